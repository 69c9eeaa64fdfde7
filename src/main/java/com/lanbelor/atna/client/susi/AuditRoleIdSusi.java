/*
 * Coded value node for a role ID, with all behaviour inherited from AuditCodeValueSusi.
 */
package com.lanbelor.atna.client.susi;

public class AuditRoleIdSusi extends AuditCodeValueSusi{
	
	private static final long serialVersionUID = 1L;

}
