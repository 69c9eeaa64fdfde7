// Stand-in for the framework's audit API (the real library is not served by any registry).
package com.lanbelor.audit.client;

/**
 * RFC 3881 event action codes.
 */
public enum AuditEventActionCode {
	CREATE("C"),
	READ("R"),
	UPDATE("U"),
	DELETE("D"),
	EXECUTE("E");

	private final String code;

	AuditEventActionCode(String code) {
		this.code = code;
	}

	public String code() {
		return code;
	}
}
