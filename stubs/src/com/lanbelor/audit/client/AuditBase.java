// Stand-in for the framework's audit API (the real library is not served by any registry).
package com.lanbelor.audit.client;

import com.lanbelor.KeyValuesResolver;
import com.lanbelor.generalpurpose.stl.STLGenUtils;

import java.util.List;
import java.util.Map;

/**
 * An audit message as applications see it.
 */
public interface AuditBase {

	/**
	 * The serializers; the part after "_" names the form of the bytes.
	 */
	enum AuditSerializers {
		IHE_XML, IHE_TXT, DCM_XML, DCM_TXT, SPIRIT_XML, SPIRIT_JSON, SPIRIT_TXT;

		public String baseType() {
			return name().substring(name().indexOf('_') + 1);
		}
	}

	String configPath();

	String auditSender();

	Map<String, Object> dataMap();

	List<KeyValuesResolver> valuesResolver();

	AuditEventIdentification getEventIdentification();

	List<AuditActiveParticipant> getActiveParticipants();

	List<AuditSourceIdentification> getSourceIdentifications();

	List<AuditParticipantObjectIdentification> getParticipantObjectIndentifications();

	List<AuditResource> resources();

	void send(STLGenUtils stl) throws Exception;
}
