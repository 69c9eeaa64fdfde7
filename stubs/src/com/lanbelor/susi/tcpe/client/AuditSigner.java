// Stand-in for the framework's XML signer (the real library is not served by any registry).
// Shell: signing is not written yet.
package com.lanbelor.susi.tcpe.client;

import com.lanbelor.codesystem.model.CI;
import com.lanbelor.exception.SException;
import com.lanbelor.translog.log.msg.STL;

import org.w3c.dom.Document;

/**
 * Element AuditSigner under a transport.
 */
public class AuditSigner extends CI {

	private static final long serialVersionUID = 1L;

	public Document signAudit(Document audit, STL stl) throws SException {
		throw new UnsupportedOperationException("AuditSigner is not written yet");
	}
}
