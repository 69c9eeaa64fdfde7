package com.lanbelor.atna.client;

import com.lanbelor.atna.client.objects.Audit;
import com.lanbelor.audit.client.AuditBase;
import com.lanbelor.exception.SException;
import com.lanbelor.susi.tcpe.client.Transport;
import com.lanbelor.translog.log.msg.STL;

import java.util.List;

public interface AuditClient {
	
	/**
	  * send an audit to an audit transport endpoint (UDP/TCP/WSE)
	  * used transports: the audit's own transports, otherwise the configured transports.
	  * @param audit an audit instance
	  * @param stl STL
	  * @throws SException if the audit is null, the client is not active, no transport is configured
	  *         or the audit could not be built or sent
	  */	
	public void send(Audit audit, STL stl) throws SException ;
	
	/**
	 * Returns the audit's own transports when it has any, otherwise the client's configured
	 * default transports.
	 */
	public List<Transport> transports(Audit audit);
	
	public String configPath();

	/**
	 * Client-wide serializer, used only when neither the audit nor the transport names one.
	 */
	public AuditBase.AuditSerializers serializer();
}
