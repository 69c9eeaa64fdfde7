// Stand-in for the framework's A2R2 audit event definition (the real library is not served by any registry).
package com.lanbelor.a2r2.common.define;

/**
 * The A2R2 audit event: its attribute names.
 */
public final class AuditEvent {

	public enum Attribute {
		eventType, result, datetime, auditSrcType, siteID, srcID, srcIPAddrChain, destID, destIPAddr, userID, userRole,
		msgID, trID, errorMsg, patID
	}

	private AuditEvent() {}
}
