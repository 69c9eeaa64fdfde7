/*
 * Describes one participant object of an audit. afterInitCS reads the ID, name, query,
 * sensitivity, life cycle, type code and type code role attributes, plus an ID type code child and
 * the active detail children. createAuditObj copies all of these into a new
 * AuditParticipantObjectIdentification. Three of the attributes may be given as constant names of
 * their audit enums and are turned into codes at load time. The checkShouldAdd attribute is passed
 * through unchanged to the created object.
 */
package com.lanbelor.atna.client.susi;

import com.lanbelor.atna.client.objects.AuditParticipantObjectIdentificationImpl;
import com.lanbelor.audit.client.AuditParticipantObjectIdentification;
import com.lanbelor.audit.client.AuditParticipantObjectLifeCycle;
import com.lanbelor.audit.client.AuditParticipantObjectTypeCode;
import com.lanbelor.audit.client.AuditParticipantObjectTypeCodeRole;
import com.lanbelor.codesystem.exception.CodeSystemException;
import com.lanbelor.codesystem.model.COBIteratorFilter;
import com.lanbelor.codesystem.model.COBIteratorFilterActive;
import com.lanbelor.codesystem.model.COBIteratorFilterClass;
import com.lanbelor.codesystem.model.CP;
import com.lanbelor.codesystem.model.IteratorCOBImpl;

import java.util.List;

public class AuditParticipantObjectIdentificationSusi extends CP implements AuditObjSusi<AuditParticipantObjectIdentification> {

	private String participantObjectDataLifeCycle;
	private String participantObjectID;
	private String participantObjectName;
	private String participantObjectQuery;
	private String participantObjectTypeCodeRole;
	private String participantObjectTypeCode;
	private String participantObjectSensitivity;
	private AuditParticipantObjectIDTypeCodeSusi participantObjectIDTypeCode;
	
	private List<AuditParticipantObjectDetailSusi> listParticipantObjectDetail;
	
	/**
	 * Raw text of the checkShouldAdd attribute, which this class does not interpret.
	 */
	private String checkShouldAddValue;
	
	
	private static final long serialVersionUID = 1L;

	@Override
	public void afterInitCS() throws CodeSystemException {
		super.afterInitCS();
		participantObjectDataLifeCycle=getAttrVal("participantObjectDataLifeCycle",null);
		// Only a non-null value is converted. A constant name becomes its code(), while any text
		// that valueOf rejects is kept verbatim, so both names and ready-made codes are accepted.
		if (participantObjectDataLifeCycle!=null) {
			try {
				participantObjectDataLifeCycle=AuditParticipantObjectLifeCycle.valueOf(participantObjectDataLifeCycle).code();
			} catch (Throwable e) {
			}
		}
		participantObjectID=getAttrVal("participantObjectID",null);
		// Found by the child name AuditParticipantObjectIDTypeCode. If getCP returns null,
		// createAuditObj leaves the ID type code unset.
		participantObjectIDTypeCode=(AuditParticipantObjectIDTypeCodeSusi)getCP("AuditParticipantObjectIDTypeCode");
		
		participantObjectName=getAttrVal("participantObjectName",null);
		participantObjectQuery=getAttrVal("participantObjectQuery",null);
		participantObjectSensitivity=getAttrVal("participantObjectSensitivity",null);

		// Same conversion as the life cycle. For example, a value matching an
		// AuditParticipantObjectTypeCode constant name is stored as that constant's code(), and
		// other text is stored as given.
		participantObjectTypeCode=getAttrVal("participantObjectTypeCode",null);
		if (participantObjectTypeCode!=null) {
			try {
				participantObjectTypeCode=AuditParticipantObjectTypeCode.valueOf(participantObjectTypeCode).code();
			} catch (Throwable e) {
			}
		}
		participantObjectTypeCodeRole=getAttrVal("participantObjectTypeCodeRole",null);
		if (participantObjectTypeCodeRole!=null) {
			try {
				participantObjectTypeCodeRole=AuditParticipantObjectTypeCodeRole.valueOf(participantObjectTypeCodeRole).code();
			} catch (Throwable e) {
			}
		}
		
		// Must be filled before createAuditObj runs, because its loop over this list would
		// otherwise throw NullPointerException; an empty list adds no details.
		listParticipantObjectDetail=new IteratorCOBImpl(getChilds(),new COBIteratorFilter[]{
				new COBIteratorFilterClass(AuditParticipantObjectDetailSusi.class),
				new COBIteratorFilterActive()
				}).getList();

		checkShouldAddValue=getAttrVal("checkShouldAdd", null);
		
	}

	public AuditParticipantObjectIdentification createAuditObj() {
		AuditParticipantObjectIdentification obj=new AuditParticipantObjectIdentificationImpl();
		obj.setParticipantObjectDataLifeCycle(participantObjectDataLifeCycle);
		obj.setParticipantObjectID(participantObjectID);
		if (participantObjectIDTypeCode!=null) {
			obj.setParticipantObjectIDTypeCode(participantObjectIDTypeCode.createAuditObj());
		}
		obj.setParticipantObjectName(participantObjectName);
		obj.setParticipantObjectQuery(participantObjectQuery);
		obj.setParticipantObjectSensitivity(participantObjectSensitivity);
		
		
		obj.setParticipantObjectTypeCode(participantObjectTypeCode);
		obj.setParticipantObjectTypeCodeRole(participantObjectTypeCodeRole);

		for (AuditParticipantObjectDetailSusi detail:listParticipantObjectDetail) {
			obj.addParticipantObjectDetail(detail.createAuditObj());
		}

		obj.setCheckShouldAddValue(checkShouldAddValue);
		
		return obj;
	}	

}
