// Stand-in for the framework's audit API (the real library is not served by any registry).
package com.lanbelor.audit.client;

/**
 * RFC 3881 participant object type codes.
 */
public enum AuditParticipantObjectTypeCode {
	PERSON("1"),
	SYSTEM_OBJECT("2"),
	ORGANIZATION("3"),
	OTHER("4");

	private final String code;

	AuditParticipantObjectTypeCode(String code) {
		this.code = code;
	}

	public String code() {
		return code;
	}
}
