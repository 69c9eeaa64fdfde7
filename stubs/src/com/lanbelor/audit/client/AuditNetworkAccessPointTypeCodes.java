// Stand-in for the framework's audit API (the real library is not served by any registry).
package com.lanbelor.audit.client;

/**
 * RFC 3881 network access point type codes.
 */
public enum AuditNetworkAccessPointTypeCodes {
	MACHINE_NAME("1"),
	IP_ADDRESS("2"),
	TELEPHONE_NUMBER("3"),
	EMAIL_ADDRESS("4"),
	URI("5");

	private final String code;

	AuditNetworkAccessPointTypeCodes(String code) {
		this.code = code;
	}

	public String code() {
		return code;
	}
}
