// Stand-in for the framework's audit API (the real library is not served by any registry).
package com.lanbelor.audit.client;

import java.util.Date;
import java.util.List;

/**
 * RFC 3881 event identification.
 */
public interface AuditEventIdentification {

	AuditCodeValue getEventID();

	List<AuditCodeValue> getEventTypeCodes();

	String getEventActionCode();

	Date getEventDateTime();

	String getEventOutcomeIndicator();

	AuditCodeValue getPurposeOfUse();
}
