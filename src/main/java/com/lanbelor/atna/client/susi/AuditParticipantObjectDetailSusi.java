/*
 * Reads a type and value pair from configuration attributes and wraps them in a new
 * AuditParticipantObjectDetail on each call. afterInitCS must run first, or both fields are still
 * null when copied.
 */
package com.lanbelor.atna.client.susi;

import com.lanbelor.atna.client.objects.AuditParticipantObjectDetailImpl;
import com.lanbelor.audit.client.AuditParticipantObjectDetail;
import com.lanbelor.codesystem.exception.CodeSystemException;
import com.lanbelor.codesystem.model.CP;

public class AuditParticipantObjectDetailSusi extends CP implements AuditObjSusi<AuditParticipantObjectDetail> {

	private String	type;
	private String	value;

	private static final long serialVersionUID = 1L;

	
	@Override
	public void afterInitCS() throws CodeSystemException {
		super.afterInitCS();
		type=getAttrVal("type",null);
		value=getAttrVal("value",null);
	}

	@Override
	public AuditParticipantObjectDetail createAuditObj() {
		return new AuditParticipantObjectDetailImpl(type, value);
	}

	
}
