package com.lanbelor.atna.client.objects;

import com.lanbelor.audit.client.AuditCodeSystem;

/**
 * Simple code system object that is able to render a codesystem
 * for AuditMessage classes.
 * The Spirit Code Systems can be used as templates and prevent
 * the need to create new instances.
 */
public class AuditCodeSystemImpl implements AuditCodeSystem {
	
	/**
	 * May be null. Several shared constants set only the name, and nothing here checks for it.
	 */
	private String codeSystem;
	private String codeSystemName; 
	
	/**
	 * Stores both values as given. Nothing is validated.
	 */
	public AuditCodeSystemImpl(String codeSystem, String codeSystemName) {
		this.codeSystem = codeSystem;
		this.codeSystemName = codeSystemName; 
	}
	
	public void setCodeSystem(String codeSystem) {
		this.codeSystem = codeSystem;
	}
	
	public String getCodeSystem() {
		return codeSystem;
	}
	
	public void setCodeSystemName(String codeSystemName) {
		this.codeSystemName = codeSystemName;
	}
	
	public String getCodeSystemName() {
		return codeSystemName;
	}
	
}
