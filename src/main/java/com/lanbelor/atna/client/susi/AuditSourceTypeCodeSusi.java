/*
 * Coded value node for an audit source type code, with all behaviour inherited from
 * AuditCodeValueSusi.
 */
package com.lanbelor.atna.client.susi;

public class AuditSourceTypeCodeSusi extends AuditCodeValueSusi {
	
	private static final long serialVersionUID = 1L;

}
