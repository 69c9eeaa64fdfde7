/*
 * Holds one active participant of an audit, read from configuration, and builds a fresh
 * AuditActiveParticipant from it on each call. afterInitCS must run first: it loads the user and
 * network access point fields and collects the role code children. createAuditObj then copies
 * those fields and adds one role ID code per collected child.
 */
package com.lanbelor.atna.client.susi;

import com.lanbelor.atna.client.objects.AuditActiveParticipantImpl;
import com.lanbelor.audit.client.AuditActiveParticipant;
import com.lanbelor.audit.client.AuditNetworkAccessPointTypeCodes;
import com.lanbelor.codesystem.exception.CodeSystemException;
import com.lanbelor.codesystem.model.COBIteratorFilter;
import com.lanbelor.codesystem.model.COBIteratorFilterActive;
import com.lanbelor.codesystem.model.COBIteratorFilterClass;
import com.lanbelor.codesystem.model.CP;
import com.lanbelor.codesystem.model.IteratorCOBImpl;

import java.util.List;

public class AuditActiveParticipantSusi extends CP implements AuditObjSusi<AuditActiveParticipant>{

	private static final long serialVersionUID = 1L;
	private String alternativeUserID;
	private String networkAccessPointID;
	private String userID;
	private String userName;
	private String networkAccessPointTypeCode;
	/**
	 * Starts true, and afterInitCS replaces it with the userIsRequestor attribute, passing true as
	 * the fallback argument.
	 */
	private boolean userIsRequestor=true;
	
	/**
	 * Null until afterInitCS runs, which is how createAuditObj detects a node that was never
	 * initialised.
	 */
	private List<AuditCodeValueSusi> roleIDs;


	@Override
	public void afterInitCS() throws CodeSystemException {
		super.afterInitCS();
		alternativeUserID=getAttrVal("alternativeUserID",null);
		networkAccessPointID=getAttrVal("networkAccessPointID",null);
		userID=getAttrVal("userID",null);
		userIsRequestor=getAttrValBool("userIsRequestor", true);
		userName=getAttrVal("userName",null);
		networkAccessPointTypeCode=getAttrVal("networkAccessPointTypeCode",null);
		// A value naming an AuditNetworkAccessPointTypeCodes constant is replaced by that
		// constant's code(). If valueOf throws, the empty catch ignores it and the attribute text
		// is kept as given.
		try {
			if (networkAccessPointTypeCode!=null) {
				networkAccessPointTypeCode=AuditNetworkAccessPointTypeCodes.valueOf(networkAccessPointTypeCode).code();
			}
		} catch (Throwable e) {
		}
		
		// Keeps the children that pass both the AuditCodeValueSusi class filter and the active
		// filter.
		roleIDs=new IteratorCOBImpl(getChilds(),new COBIteratorFilter[]{
				new COBIteratorFilterClass(AuditCodeValueSusi.class),
				new COBIteratorFilterActive()
				}).getList();

	}

	public AuditActiveParticipant createAuditObj() {
		AuditActiveParticipant actPart=new AuditActiveParticipantImpl();
		actPart.setAlternativeUserID(alternativeUserID);
		actPart.setNetworkAccessPointID(networkAccessPointID);
		actPart.setNetworkAccessPointTypeCode(networkAccessPointTypeCode);
		actPart.setUserID(userID);
		actPart.setUserIsRequestor(userIsRequestor);
		actPart.setUserName(userName);
		// Fails with the configuration path instead of building a participant without roles.
		if (roleIDs==null) {
			throw new RuntimeException("roleIDs are null - afterInitCS not called"+" :"+buildCfgHierarchyInfo());
		}
		for (AuditCodeValueSusi cv : roleIDs) {
			actPart.addRoleIDCode(cv.createAuditObj());
		}
		return actPart;
	}
	


	
}
