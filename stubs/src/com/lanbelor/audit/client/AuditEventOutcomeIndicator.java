// Stand-in for the framework's audit API (the real library is not served by any registry).
package com.lanbelor.audit.client;

/**
 * RFC 3881 event outcome indicators.
 */
public enum AuditEventOutcomeIndicator {
	SUCCESS("0"),
	MINOR_FAILURE("4"),
	SERIOUS_FAILURE("8"),
	MAJOR_FAILURE("12");

	private final String code;

	AuditEventOutcomeIndicator(String code) {
		this.code = code;
	}

	public String code() {
		return code;
	}
}
