// Stand-in for the framework's audit API (the real library is not served by any registry).
package com.lanbelor.audit.client;

import java.util.List;

public interface AuditParticipantObjectDescription {

	List<String> mpps();

	List<String> accession();

	List<AuditParticipantObjectDescriptionSOPClass> soapClass();
}
