/*
 * Resolves audit definitions and audit clients by key from the Audits code system and returns them
 * as typed objects. The static block initialises the class model before any lookup. audit()
 * returns a definition only when it exists and is active, and create() then asks that definition
 * to build an Audit for the given STL. client() returns the configured AuditClient, and every
 * lookup wraps a CodeSystemException in an SException with its own info code.
 */
package com.lanbelor.atna.client;

import com.lanbelor.atna.client.objects.Audit;
import com.lanbelor.atna.client.susi.AuditInstance;
import com.lanbelor.atna.client.susi.COBClassModelAuditClient;
import com.lanbelor.audit.client.AuditAccess;
import com.lanbelor.audit.client.AuditBase;
import com.lanbelor.audit.client.AuditInstanceBase;
import com.lanbelor.codesystem.access.CSAccess;
import com.lanbelor.codesystem.access.CodeObject;
import com.lanbelor.codesystem.access.SpiritCodeSystem;
import com.lanbelor.codesystem.define.CodeSystemDef;
import com.lanbelor.codesystem.exception.CodeSystemException;
import com.lanbelor.exception.SException;
import com.lanbelor.exception.info.SExceptionInfoATNA;
import com.lanbelor.generalpurpose.stl.STLGenUtils;
import com.lanbelor.translog.log.msg.STL;

/**
 This class creates the AuditClient and provides an
 Audit object. 

 */
public class AuditFac implements AuditAccess {

	/**
	 * Runs once when the class is loaded, so COBClassModelAuditClient is initialised before the
	 * first code system lookup made through this class.
	 */
	static
	{
		COBClassModelAuditClient.init();
	}
	
	/**
	 * Looks up by the enum constant's name, e.g. AUDIT.X is resolved with key "X". Returns null
	 * when the lookup yields nothing or the entry is inactive, and the cast throws
	 * ClassCastException if the entry is not an AuditInstanceBase.
	 */
	public static AuditInstanceBase audit(AUDIT auditKey) throws SException {
		CodeObject cob = getAuditCfg(auditKey.name());
		if (cob != null && cob.isActive())
			return (AuditInstanceBase) cob;
		return null;
	}

	public static AuditInstance audit(String auditKey) throws SException {
		CodeObject cob = getAuditCfg(auditKey);
		if (cob != null && cob.isActive())
			return (AuditInstance) cob;
		return null;
	}
	
	public static Audit create(AUDIT auditKey, STL stl)
			throws SException
	{
		return create(auditKey.name(), stl);
	}

	/**
	 * Returns null, without creating anything, when audit() finds no active entry for the key.
	 */
	public static Audit create(String auditKey,STL stl)
	throws SException {
		AuditInstance audit = audit(auditKey);
		if (audit != null) {
			return audit.create(stl);
		} else
			return null;
	}
    
    public static AuditClient client(String auditClientKey) throws SException {
        return (AuditClient) getAuditClientCfg(auditClientKey);
    }
    
    public static AuditClient client() throws SException {
        return (AuditClient) getAuditClientCfg("AuditClient");
    }
    
    /**
     * Bridges the AuditAccess interface to the static create methods; the STLGenUtils argument
     * must really be an STL, otherwise the cast throws ClassCastException.
     */
    public AuditBase createBase(AUDIT auditKey, STLGenUtils stl)
    throws Exception {
		return create(auditKey, (STL) stl);
	}

	public AuditBase createBase(String auditKey, STLGenUtils stl)
	throws Exception {
		return create(auditKey, (STL) stl);
	}
    
	private static CodeObject getAuditCfg(String key)
	throws SException {
		SpiritCodeSystem cs = getAuditCS();
		try {
			return cs.getCI(key);
		} catch (CodeSystemException ex) {
			throw new SException(
					SExceptionInfoATNA.UnableToLoadAuditCfg
					, "AuditFac.getAuditCfg", ex);
		}
	}
	
	private static CodeObject getAuditClientCfg(String key) throws SException {
		SpiritCodeSystem cs = getAuditCS();
		try {
			return cs.getCINotNull(key);
		} catch (CodeSystemException ex) {
			throw new SException(
				SExceptionInfoATNA.UnableToLoadAuditClient
				, "AuditFac.getAuditClientCfg", ex);
		}
	}
	
	/**
	 * A new CSAccess is built on every call, so nothing is cached here between lookups.
	 */
	private static SpiritCodeSystem getAuditCS() throws SException {
		try {
			return new CSAccess(CodeSystemDef.Audits, null).cs();
		} catch (CodeSystemException ex) {
			throw new SException(
				SExceptionInfoATNA.UnableToLoadAuditsCodeSystem
				, "AuditFac.getAuditCS", ex);
		}
	}
}
