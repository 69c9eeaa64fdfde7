// Stand-in for the framework's audit API (the real library is not served by any registry).
package com.lanbelor.audit.client;

import java.util.List;

/**
 * RFC 3881 active participant.
 */
public interface AuditActiveParticipant {

	void setUserID(String userID);

	String getUserID();

	void setAlternativeUserID(String alternativeUserID);

	String getAlternativeUserID();

	void setUserName(String userName);

	String getUserName();

	void setUserIsRequestor(boolean userIsRequestor);

	boolean userIsRequestor();

	void addRoleIDCode(AuditCodeValue cv);

	List<AuditCodeValue> getRoleIDCodes();

	void setNetworkAccessPointTypeCode(String networkAccessPointTypeCode);

	String getNetworkAccessPointTypeCode();

	void setNetworkAccessPointID(String networkAccessPointID);

	String getNetworkAccessPointID();
}
