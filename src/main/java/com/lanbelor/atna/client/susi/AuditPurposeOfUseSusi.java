/*
 * Coded value node for the purpose of use, with all behaviour inherited from AuditCodeValueSusi.
 */
package com.lanbelor.atna.client.susi;

public class AuditPurposeOfUseSusi extends AuditCodeValueSusi {

	private static final long serialVersionUID = 1L;

}
