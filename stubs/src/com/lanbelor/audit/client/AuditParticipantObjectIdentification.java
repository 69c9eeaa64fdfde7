// Stand-in for the framework's audit API (the real library is not served by any registry).
package com.lanbelor.audit.client;

import java.util.List;

/**
 * RFC 3881 participant object identification.
 */
public interface AuditParticipantObjectIdentification {

	void setParticipantObjectTypeCode(String typeCode);

	String getParticipantObjectTypeCode();

	void setParticipantObjectTypeCodeRole(String roleCode);

	String getParticipantObjectTypeCodeRole();

	void setParticipantObjectDataLifeCycle(String dataLifeCycle);

	String getParticipantObjectDataLifeCycle();

	void setParticipantObjectIDTypeCode(AuditCodeValue idTypeCode);

	AuditCodeValue getParticipantObjectIDTypeCode();

	void setParticipantObjectSensitivity(String sensitivity);

	String getParticipantObjectSensitivity();

	void setParticipantObjectID(String id);

	String getParticipantObjectID();

	void setParticipantObjectName(String name);

	String getParticipantObjectName();

	void setParticipantObjectQuery(String base64Query);

	String getParticipantObjectQuery();

	void addParticipantObjectDetail(AuditParticipantObjectDetail detail);

	List<AuditParticipantObjectDetail> getParticipantObjectDetails();

	List<AuditParticipantObjectDescription> getParticipantObjectDescriptions();

	/**
	 * A key whose value decides whether the object is written; null writes it always.
	 */
	String checkShouldAddValue();

	void setCheckShouldAddValue(String checkShouldAddValue);
}
