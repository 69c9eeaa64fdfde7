// Stand-in for the framework's audit API (the real library is not served by any registry).
package com.lanbelor.audit.client;

/**
 * RFC 3881 participant object data life cycle codes.
 */
public enum AuditParticipantObjectLifeCycle {
	ORIGINATION("1"),
	IMPORT("2"),
	AMENDMENT("3"),
	VERIFICATION("4"),
	TRANSLATION("5"),
	ACCESS("6"),
	DEIDENTIFICATION("7"),
	AGGREGATION("8"),
	REPORT("9"),
	EXPORT("10"),
	DISCLOSURE("11"),
	RECEIPT_OF_DISCLOSURE("12"),
	ARCHIVING("13"),
	LOGICAL_DELETION("14"),
	PERMANENT_ERASURE("15");

	private final String code;

	AuditParticipantObjectLifeCycle(String code) {
		this.code = code;
	}

	public String code() {
		return code;
	}
}
