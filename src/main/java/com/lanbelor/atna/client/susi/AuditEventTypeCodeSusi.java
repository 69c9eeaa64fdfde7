/*
 * Coded value node for an event type code, with all behaviour inherited from AuditCodeValueSusi.
 */
package com.lanbelor.atna.client.susi;

public class AuditEventTypeCodeSusi extends AuditCodeValueSusi{

	private static final long serialVersionUID = 1L;

}
