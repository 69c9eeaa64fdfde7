// Stand-in for the framework's audit API (the real library is not served by any registry).
package com.lanbelor.audit.client;

import com.lanbelor.generalpurpose.stl.STLGenUtils;

/**
 * Creates the configured audits by key.
 */
public interface AuditAccess {

	/**
	 * The audit keys of cfg/Audits.xml.
	 */
	enum AUDIT {
		USER_LOGIN, PATIENT_READ
	}

	AuditBase createBase(AUDIT auditKey, STLGenUtils stl) throws Exception;

	AuditBase createBase(String auditKey, STLGenUtils stl) throws Exception;
}
