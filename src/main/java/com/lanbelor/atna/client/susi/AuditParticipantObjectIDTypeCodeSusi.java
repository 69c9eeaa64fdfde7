/*
 * Coded value node for a participant object ID type, with all behaviour inherited from
 * AuditCodeValueSusi.
 */
package com.lanbelor.atna.client.susi;

public class AuditParticipantObjectIDTypeCodeSusi extends AuditCodeValueSusi {

	private static final long serialVersionUID = 1L;

}
