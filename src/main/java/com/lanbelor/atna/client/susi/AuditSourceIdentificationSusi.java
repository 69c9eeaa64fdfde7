/*
 * Builds the audit source identification from the auditEnterpriseSiteID and auditSourceID
 * attributes plus the active source type code children. afterInitCS gathers these once, and
 * createAuditObj makes a new AuditSourceIdentification holding one source type code per child.
 */
package com.lanbelor.atna.client.susi;

import com.lanbelor.atna.client.objects.AuditSourceIdentificationImpl;
import com.lanbelor.audit.client.AuditSourceIdentification;
import com.lanbelor.codesystem.exception.CodeSystemException;
import com.lanbelor.codesystem.model.COBIteratorFilter;
import com.lanbelor.codesystem.model.COBIteratorFilterActive;
import com.lanbelor.codesystem.model.COBIteratorFilterClass;
import com.lanbelor.codesystem.model.CP;
import com.lanbelor.codesystem.model.IteratorCOBImpl;

import java.util.List;

public class AuditSourceIdentificationSusi extends CP implements AuditObjSusi<AuditSourceIdentification> {

	private static final long serialVersionUID = 1L;
	
	private String auditEnterpriseSiteID;
	private String auditSourceID;
	
	private List<AuditSourceTypeCodeSusi> sourceTypeCodes;

	@Override
	public void afterInitCS() throws CodeSystemException {
		auditEnterpriseSiteID=getAttrVal("auditEnterpriseSiteID",null);
		auditSourceID=getAttrVal("auditSourceID",null);
			
		// Left null until afterInitCS runs, and until then the loop in createAuditObj throws
		// NullPointerException. An empty list gives a source with no type codes.
		sourceTypeCodes=new IteratorCOBImpl(getChilds(),new COBIteratorFilter[]{
				new COBIteratorFilterClass(AuditSourceTypeCodeSusi.class),
				new COBIteratorFilterActive()
				}).getList();
	}

	@Override
	public AuditSourceIdentification createAuditObj() {
		AuditSourceIdentification as=new AuditSourceIdentificationImpl();		
		as.setAuditEnterpriseSiteID(auditEnterpriseSiteID);
		as.setAuditSourceID(auditSourceID);
		for (AuditSourceTypeCodeSusi st : sourceTypeCodes) {
			as.addAuditSourceTypeCode(st.createAuditObj());
		}
		return as;
	}

	
}
