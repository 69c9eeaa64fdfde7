// Stand-in for the framework's audit API (the real library is not served by any registry).
package com.lanbelor.audit.client;

import java.util.ArrayList;
import java.util.List;

/**
 * A resource of the given type; its item list starts empty and is filled by the caller.
 */
public class AuditResourceImpl implements AuditResource {

	private final String type;
	private final List<AuditResourceItem> items = new ArrayList<AuditResourceItem>();

	public AuditResourceImpl(String type) {
		this.type = type;
	}

	@Override
	public String type() {
		return type;
	}

	@Override
	public List<AuditResourceItem> items() {
		return items;
	}
}
