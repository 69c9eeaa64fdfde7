// Stand-in for the framework's audit API (the real library is not served by any registry).
package com.lanbelor.audit.client;

import java.util.List;

/**
 * A named group of items that an A2R2 event carries beside its attributes.
 */
public interface AuditResource {

	String type();

	/**
	 * The items, or null when there are none.
	 */
	List<AuditResourceItem> items();
}
