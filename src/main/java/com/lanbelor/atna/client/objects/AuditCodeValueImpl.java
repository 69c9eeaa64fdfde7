package com.lanbelor.atna.client.objects;

import com.lanbelor.audit.client.AuditCodeSystem;
import com.lanbelor.audit.client.AuditCodeValue;

/**
 * Implementation to represent a CodeValue structure. 

 */
public class AuditCodeValueImpl implements AuditCodeValue {

	private String code;
	private String display;
	private String orgTxt; 
	private AuditCodeSystem codeSystem; 
	

	/**
	 * The Spirit Code Systems can be used as templates and prevent
	 * the need to create new instances.
	 * @param code
	 * @param display
	 * @param orgTxt
	 * @param codeSystem
 	 */
	public AuditCodeValueImpl(String code, 
							String display,
							String orgTxt, 
							AuditCodeSystem codeSystem) {
		// Stores the arguments as given, nulls included. The shared constants always pass null as
		// original text.
		this.code = code;
		this.display = display;
		this.orgTxt = orgTxt; 
		this.codeSystem = codeSystem;
	}
	
	/**
	 * These setters change the object in place. Calling them on a shared constant from
	 * AuditEventIDs or AuditActiveParticipantRoleIDs changes it for every user of that constant.
	 */
	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * @see com.lanbelor.audit.client.AuditCodeValue#getCode()
	 */
	public String getCode() {
		return code;
	}

	public void setCodeSystem(AuditCodeSystem codeSystem) {
		this.codeSystem = codeSystem;
	}

	/**
	 * @see com.lanbelor.audit.client.AuditCodeValue#getCodeSystem()
	 */
	public AuditCodeSystem getCodeSystem() {
		return codeSystem;
	}

	public void setDisplayName(String displayName) {
		this.display = displayName;
	}

	/**
	 * @see com.lanbelor.audit.client.AuditCodeValue#getDisplayName()
	 */
	public String getDisplayName() {
		return display;
	}

	public void setOriginalText(String orgTxt) {
		this.orgTxt = orgTxt;
	}

	/**
	 * @see com.lanbelor.audit.client.AuditCodeValue#getOriginalText()
	 */
	public String getOriginalText() {
		return orgTxt;
	}

}
