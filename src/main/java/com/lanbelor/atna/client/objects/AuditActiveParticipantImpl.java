/*
 * Holds one active participant of an audit record as plain mutable fields. A type code given as
 * AuditNetworkAccessPointTypeCodes is stored as its code() string, so the enum and String setters
 * share one field. Role ID codes collect in a list that is created on the first addRoleIDCode
 * call.
 */
package com.lanbelor.atna.client.objects;

import com.lanbelor.audit.client.AuditActiveParticipant;
import com.lanbelor.audit.client.AuditCodeValue;
import com.lanbelor.audit.client.AuditNetworkAccessPointTypeCodes;

import java.util.ArrayList;
import java.util.List;

public class AuditActiveParticipantImpl implements AuditActiveParticipant {

	private String userID;

	private String alternativeUserID;

	private String userName;

	private String networkAccessPointID;

	/**
	 * Defaults to true, so a participant made with the no-argument constructor counts as the
	 * requestor until set otherwise.
	 */
	private boolean userIsRequestor = true;

	private List<AuditCodeValue> roleIdCodes = null;

	private String networkAccessPointTypeCode = null;
	
	public AuditActiveParticipantImpl() { }
	
	/**
	 * networkAccessPointTypeCode must not be null, because its code() is called here; a null
	 * roleIdCode just leaves the role list unset.
	 */
	public AuditActiveParticipantImpl(String userID, String alternativeUserID,
			String userName, boolean userIsRequestor,
			String networkAccessPointID,
			AuditNetworkAccessPointTypeCodes networkAccessPointTypeCode,
			AuditCodeValue roleIdCode) {
		this.userID = userID;
		this.alternativeUserID = alternativeUserID;
		this.userName = userName;
		this.networkAccessPointID = networkAccessPointID;
		this.userIsRequestor = userIsRequestor;
		this.networkAccessPointTypeCode = networkAccessPointTypeCode.code();
		if (roleIdCode != null)
			addRoleIDCode(roleIdCode);
	}

	@Override
	public void setUserID(String userID) {
		this.userID = userID;

	}

	@Override
	public String getUserID() {
		return userID;
	}

	@Override
	public void setAlternativeUserID(String alternativeUserID) {
		this.alternativeUserID = alternativeUserID;
	}

	@Override
	public String getAlternativeUserID() {
		return alternativeUserID;
	}

	@Override
	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public String getUserName() {
		return userName;
	}

	@Override
	public void setUserIsRequestor(boolean userIsRequestor) {
		this.userIsRequestor = userIsRequestor;
	}

	@Override
	public boolean userIsRequestor() {
		return userIsRequestor;
	}

	@Override
	public void addRoleIDCode(AuditCodeValue cv) {
		if (roleIdCodes == null)
			roleIdCodes = new ArrayList<AuditCodeValue>();
		roleIdCodes.add(cv);
	}

	/**
	 * Returns null when no role code was ever added. Otherwise it returns the internal list
	 * itself, so changes made by the caller alter this participant.
	 */
	@Override
	public List<AuditCodeValue> getRoleIDCodes() {
		return roleIdCodes;
	}

	/**
	 * Only the code() string is kept, so getNetworkAccessPointTypeCode can never return the enum.
	 */
	public void setNetworkAccessPointTypeCode(
			AuditNetworkAccessPointTypeCodes networkAccessPointTypeCode) {
		this.networkAccessPointTypeCode = networkAccessPointTypeCode.code();
	}

	@Override
	public void setNetworkAccessPointTypeCode(String networkAccessPointTypeCode) {
		this.networkAccessPointTypeCode = networkAccessPointTypeCode;
	}
		@Override
	public String getNetworkAccessPointTypeCode() {
		return networkAccessPointTypeCode;
	}

	@Override
	public void setNetworkAccessPointID(String networkAccessPointID) {
		this.networkAccessPointID = networkAccessPointID;
	}

	@Override
	public String getNetworkAccessPointID() {
		return networkAccessPointID;
	}
}
