/*
 * Coded value node for the event ID, with all behaviour inherited from AuditCodeValueSusi.
 */
package com.lanbelor.atna.client.susi;

public class AuditEventIdSusi extends AuditCodeValueSusi {

	private static final long serialVersionUID = 1L;

}
