/*
 * Root configuration node of one audit message. afterInitCS reads the encoding, valueNotFound and
 * serializer attributes and resolves the AuditClient up the configuration hierarchy. It also
 * gathers the active children: resources, active participants, participant objects, source
 * identifications, at most one syslog header, transports and exactly one event identification.
 * create then builds a new AuditImpl from this state on every call, letting each part node build
 * its audit object through createAuditObj while resources, transports and client are handed over
 * as the configured instances. With preLoadAudit set, one audit is built during init so that build
 * errors appear at load time.
 */
package com.lanbelor.atna.client.susi;

import com.lanbelor.atna.client.AuditClient;
import com.lanbelor.atna.client.AuditClientImpl;
import com.lanbelor.atna.client.objects.Audit;
import com.lanbelor.atna.client.objects.AuditImpl;
import com.lanbelor.audit.client.AuditBase;
import com.lanbelor.audit.client.AuditInstanceBase;
import com.lanbelor.codesystem.exception.CodeSystemException;
import com.lanbelor.codesystem.model.CI;
import com.lanbelor.codesystem.model.COBIteratorFilter;
import com.lanbelor.codesystem.model.COBIteratorFilterActive;
import com.lanbelor.codesystem.model.COBIteratorFilterClass;
import com.lanbelor.codesystem.model.IteratorCOBImpl;
import com.lanbelor.exception.SException;
import com.lanbelor.exception.info.SExceptionInfoATNA;
import com.lanbelor.generalpurpose.stl.STLGenUtils;
import com.lanbelor.susi.tcpe.client.Transport;
import com.lanbelor.translog.log.msg.STL;
import com.lanbelor.translog.log.msg.STLSysOut;

import java.util.List;

public class AuditSusi extends CI implements AuditInstance,AuditInstanceBase {

	private static final long serialVersionUID = 1L;	
	
	private String encoding;
	private AuditBase.AuditSerializers usedSerializer;
	private AuditEventIdentificationSusi eventIdentification=null;
	private List<AuditActiveParticipantSusi> activeParts;
	private List<AuditParticipantObjectIdentificationSusi> partObjIdent;
	private List<AuditSourceIdentificationSusi> sourceIdent;
	private AuditSyslogHeaderSusi auditSyslogHeader;
	private List<Transport> transports;
	private AuditClient client;
	private List<AuditResourceSusi> resources;
	/**
	 * Stays null unless the valueNotFound attribute is set, and create passes it to the audit
	 * either way.
	 */
	private AuditClientImpl.AuditResolverValueNotFound valueNotFound = null;

	
	@Override
	public void afterInitCS() throws CodeSystemException {
		super.afterInitCS();
		encoding=getAttrVal("encoding","UTF-8");
		// This call is not wrapped in a try, so anything valueOf throws for unknown text escapes
		// afterInitCS. The code conversions in the part nodes, by contrast, catch it and keep the
		// raw text.
		if (getAttrVal("valueNotFound",null)!=null) {
			valueNotFound = AuditClientImpl.AuditResolverValueNotFound.valueOf(getAttrVal("valueNotFound",null));
		}				
		if (getAttrVal("serializer")!=null) {
			this.usedSerializer=AuditBase.AuditSerializers.valueOf(getAttrVal("serializer"));
		}
		resources=new IteratorCOBImpl(getChilds(),new COBIteratorFilter[]{
				new COBIteratorFilterClass(AuditResourceSusi.class),
				new COBIteratorFilterActive()
				}).getList();
		activeParts=new IteratorCOBImpl(getChilds(),new COBIteratorFilter[]{
				new COBIteratorFilterClass(AuditActiveParticipantSusi.class),
				new COBIteratorFilterActive()
				}).getList();
		partObjIdent=new IteratorCOBImpl(getChilds(),new COBIteratorFilter[]{
				new COBIteratorFilterClass(AuditParticipantObjectIdentificationSusi.class),
				new COBIteratorFilterActive()
				}).getList();
		sourceIdent=new IteratorCOBImpl(getChilds(),new COBIteratorFilter[]{
				new COBIteratorFilterClass(AuditSourceIdentificationSusi.class),
				new COBIteratorFilterActive()
				}).getList();
		
		List<AuditSyslogHeaderSusi> headers=new IteratorCOBImpl(getChilds(),new COBIteratorFilter[]{
				new COBIteratorFilterClass(AuditSyslogHeaderSusi.class),
				new COBIteratorFilterActive()
				}).getList();
		// More than one active header is a configuration error. With zero headers
		// auditSyslogHeader stays null and create skips the header.
		if (headers.size()>1) {
			throw new CodeSystemException("only one syslog header is allowed in :"+buildCfgHierarchyInfo());
		}
		if (headers.size()==1) {
			auditSyslogHeader=headers.get(0);
		}
		transports=new IteratorCOBImpl(getChilds(),new COBIteratorFilter[]{
				new COBIteratorFilterClass(Transport.class),
				new COBIteratorFilterActive()
				}).getList();
		// An empty result becomes null, so the audit receives null rather than an empty list when
		// no transport is configured.
		if (transports.size()==0) {
			transports=null;
		}
		try {
			// Any failure, including a failed cast to AuditClient, is rethrown as
			// CodeSystemException carrying the configuration path.
			client=(AuditClient)resolveHierarchical(new COBIteratorFilterClass(AuditClient.class));
		} catch (Exception e) {
			throw new CodeSystemException("unable to load AuditClient for Audit :"+buildCfgHierarchyInfo(),e);
		}
		
		try {
			List<AuditEventIdentificationSusi > list=new IteratorCOBImpl(getChilds(),new COBIteratorFilter[]{
					new COBIteratorFilterClass(AuditEventIdentificationSusi.class),
					new COBIteratorFilterActive()
					}).getList();
			// Exactly one active event identification is required. It must be set before the
			// preload below, because create dereferences it.
			if (list.size()==0) {
				throw new SException(SExceptionInfoATNA.AuditEventIdentificationIsRequired,buildCfgHierarchyInfo());
			} else if (list.size()>1){
				throw new SException(SExceptionInfoATNA.OnlyOneAuditEventIdentificationAllowed,buildCfgHierarchyInfo());
			} else {
				eventIdentification=list.get(0);
			}
			// The built audit is discarded and its debug output goes to STLSysOut. An SException
			// from the build is rethrown as CodeSystemException.
			if (getAttrValBool("preLoadAudit", false)) {
				create(new STLSysOut());
			}
		} catch (SException e) {
			throw new CodeSystemException("Unable to preload audit "+e.getMessage(),e);
		}
		
	}

	public AuditBase createBase(STLGenUtils stl) throws SException {
		// The cast assumes the caller passes an STL, and any other STLGenUtils throws
		// ClassCastException.
		return create((STL)stl);
	}
	
	@Override
	public Audit create(STL stl) throws SException {
		stl.debug("start to create audit :"+buildCfgHierarchyInfo());
		AuditImpl audit=new AuditImpl();
		audit.setConfigPath(buildCfgHierarchyInfo());
		audit.setBufferEncoding(encoding);
		audit.setValueNotFoundBehavior(valueNotFound);
		audit.setTransports(transports);
		audit.setAuditClient(client);
		audit.setUsedSerializer(usedSerializer);
		// The configured resource nodes themselves are added, so every created audit refers to the
		// same AuditResourceSusi instances.
		audit.resources().addAll(resources);
		if (auditSyslogHeader!=null) {
			audit.setSyslogHeader(auditSyslogHeader.createAuditObj());
		}
		// A new event identification is built for each audit, so each one gets its own current
		// timestamp.
		audit.setEventIdentification(eventIdentification.createAuditObj());
		for (AuditActiveParticipantSusi ap : activeParts) {
			audit.addActiveParticipant(ap.createAuditObj());
		}
		for (AuditParticipantObjectIdentificationSusi po : partObjIdent) {
			audit.addParticipantObjectIdentification(po.createAuditObj());
		}
		for (AuditSourceIdentificationSusi si : sourceIdent) {
			audit.addSourceIdentification(si.createAuditObj());
		}
		return audit;
	}
	

}
