// Stand-in for the framework's A2R2 event parser (the real library is not served by any registry).
// Shell: the event document is not written yet.
package com.lanbelor.a2r2.common.parser;

import com.lanbelor.a2r2.common.define.AuditEvent;
import com.lanbelor.audit.client.AuditResource;
import com.lanbelor.exception.SException;
import com.lanbelor.susi.tcpe.client.AuditSigner;
import com.lanbelor.translog.log.msg.STL;

import java.io.IOException;
import java.util.List;

public class AuditEventParser {

	public AuditEventParser(STL stl) {
		throw new UnsupportedOperationException("AuditEventParser is not written yet");
	}

	public void setValue(AuditEvent.Attribute attribute, String value) {
		throw new UnsupportedOperationException("AuditEventParser is not written yet");
	}

	public void complete(List<AuditResource> resources, AuditSigner signer) throws SException {
		throw new UnsupportedOperationException("AuditEventParser is not written yet");
	}

	public byte[] getByteData(String encoding) throws IOException {
		throw new UnsupportedOperationException("AuditEventParser is not written yet");
	}
}
