// Stand-in for the framework's audit API (the real library is not served by any registry).
package com.lanbelor.audit.client;

public class AuditResourceItemImpl implements AuditResourceItem {

	private final String type;
	private final String value;

	public AuditResourceItemImpl(String type, String value) {
		this.type = type;
		this.value = value;
	}

	@Override
	public String type() {
		return type;
	}

	@Override
	public String value() {
		return value;
	}
}
