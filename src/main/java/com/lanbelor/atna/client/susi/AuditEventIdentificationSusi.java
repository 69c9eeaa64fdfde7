/*
 * Builds the event identification part of an audit from configuration. The parts are the action
 * code and outcome indicator attributes, an optional event ID child, the active event type code
 * children and an optional purpose of use child. afterInitCS resolves these once, and
 * createAuditObj assembles a new AuditEventIdentification from them on every call, stamped with
 * the current time.
 */
package com.lanbelor.atna.client.susi;

import com.lanbelor.atna.client.objects.AuditEventIdentificationImpl;
import com.lanbelor.audit.client.AuditEventActionCode;
import com.lanbelor.audit.client.AuditEventIdentification;
import com.lanbelor.audit.client.AuditEventOutcomeIndicator;
import com.lanbelor.codesystem.exception.CodeSystemException;
import com.lanbelor.codesystem.model.CI;
import com.lanbelor.codesystem.model.COBIteratorFilter;
import com.lanbelor.codesystem.model.COBIteratorFilterActive;
import com.lanbelor.codesystem.model.COBIteratorFilterClass;
import com.lanbelor.codesystem.model.IteratorCOBImpl;

import java.util.Date;
import java.util.List;

public class AuditEventIdentificationSusi extends CI implements AuditObjSusi<AuditEventIdentification>{

	private static final long serialVersionUID = 1L;
	private String eventActionCode;
	private String outcomeIndicator;
	private AuditEventIdSusi eventIdS;
	private AuditPurposeOfUseSusi purposeOfUse;
	
	
	/**
	 * Stays null until afterInitCS runs, so calling createAuditObj earlier makes its loop over
	 * this list throw NullPointerException.
	 */
	private List<AuditEventTypeCodeSusi> typeCodes=null;
	
	@Override
	public void afterInitCS() throws CodeSystemException {
		super.afterInitCS();
		eventActionCode=getAttrVal("eventActionCode",null);
		// A name of an AuditEventActionCode constant is replaced by its code(), and any text that
		// valueOf rejects is kept as the raw attribute value; the outcome indicator below is
		// handled the same way.
		try {
			if (eventActionCode!=null) {
				eventActionCode=AuditEventActionCode.valueOf(eventActionCode).code();
			}
		} catch (Throwable e) {
		}
		outcomeIndicator=getAttrVal("eventOutcomeIndicator",null);
		try {
			if (outcomeIndicator!=null) {
				outcomeIndicator=AuditEventOutcomeIndicator.valueOf(outcomeIndicator).code();
			}
		} catch (Throwable e) {
		}
		
		// The child is looked up by the name AuditEventID, and an inactive match is dropped so
		// that createAuditObj leaves the event ID unset.
		eventIdS=(AuditEventIdSusi)getCP("AuditEventID");
		if (eventIdS!=null&&eventIdS.isActive()==false) {
			eventIdS=null;
		}
		typeCodes=new IteratorCOBImpl(getChilds(),new COBIteratorFilter[]{
				new COBIteratorFilterClass(AuditEventTypeCodeSusi.class),
				new COBIteratorFilterActive()
				}).getList();
		purposeOfUse=(AuditPurposeOfUseSusi)getCP("AuditPurposeOfUse");
		if (purposeOfUse!=null&&purposeOfUse.isActive()==false) {
			purposeOfUse=null;
		}
		
	}

	public AuditEventIdentification createAuditObj() {
		AuditEventIdentificationImpl eventIdImpl=new AuditEventIdentificationImpl();
		eventIdImpl.setEventActionCode(eventActionCode);
		// The timestamp is taken at build time, so each created object carries the moment it was
		// built, not the time the configuration was loaded.
		eventIdImpl.setEventDateTime(new Date());
		eventIdImpl.setEventOutcomeIndicator(outcomeIndicator);
		if (eventIdS!=null) {
			eventIdImpl.setEventID(eventIdS.createAuditObj());
		}
		for (AuditEventTypeCodeSusi  tc : typeCodes) {
			eventIdImpl.addEventTypeCode(tc.createAuditObj());
		}
		if (purposeOfUse!=null) {
			eventIdImpl.setPurposeOfUse(purposeOfUse.createAuditObj());
		}
		return eventIdImpl;
	}

	
}
