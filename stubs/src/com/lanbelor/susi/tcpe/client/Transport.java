// Stand-in for the framework's transport interface (the real library is not served by any registry).
package com.lanbelor.susi.tcpe.client;

import com.lanbelor.audit.client.AuditBase;
import com.lanbelor.config.interfaces.Endpoint;
import com.lanbelor.exception.SException;
import com.lanbelor.translog.log.msg.STL;

/**
 * A configured way to send messages to one endpoint.
 */
public interface Transport {

	boolean isUDPE();

	boolean isTCPE();

	boolean isWSE();

	Endpoint endpoint();

	/**
	 * The largest message in bytes; 0 or less for no limit.
	 */
	int msgMaxLength();

	String bufferEncoding();

	/**
	 * The serializer this transport names, or null.
	 */
	AuditBase.AuditSerializers serializer();

	/**
	 * The active signer configured under this transport, or null.
	 */
	AuditSigner getAuditSigner();

	void send(STL stl, TransportHandler handler) throws SException;

	void stop(STL stl);

	String buildCfgHierarchyInfo();
}
