// Stand-in for the framework's audit API (the real library is not served by any registry).
package com.lanbelor.audit.client;

import com.lanbelor.generalpurpose.stl.STLGenUtils;

/**
 * A configured audit that builds a new audit message on each call.
 */
public interface AuditInstanceBase {

	AuditBase createBase(STLGenUtils stl) throws Exception;
}
