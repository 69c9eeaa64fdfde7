// Stand-in for the framework's audit API (the real library is not served by any registry).
package com.lanbelor.audit.client;

/**
 * A type/value pair of a participant object.
 */
public interface AuditParticipantObjectDetail {

	String getType();

	String getValue();
}
