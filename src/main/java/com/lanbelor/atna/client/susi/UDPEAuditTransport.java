/*
 * Sends a serialized audit as a single UDP datagram to the host and port of the configured UDPE
 * endpoint. afterInitCS must run first: it resolves the endpoint, passes it to the base class, and
 * sets a 65535-byte message limit when none is configured. Each send opens a fresh DatagramSocket
 * and closes it afterwards, so the transport holds no connection between calls and stop has
 * nothing to release.
 */
package com.lanbelor.atna.client.susi;

import com.lanbelor.codesystem.exception.CodeSystemException;
import com.lanbelor.config.interfaces.UDPE;
import com.lanbelor.exception.SException;
import com.lanbelor.exception.info.SExceptionInfoATNA;
import com.lanbelor.susi.core.service.StatusCheckRsp;
import com.lanbelor.susi.core.service.SusiBaseServiceImpl;
import com.lanbelor.susi.tcpe.client.TransportBase;
import com.lanbelor.susi.tcpe.client.TransportHandler;
import com.lanbelor.translog.log.msg.STL;
import com.lanbelor.translog.log.obj.STLLevel;

import java.net.DatagramPacket;
import java.net.DatagramSocket;

public class UDPEAuditTransport extends TransportBase {

	private static final long serialVersionUID = 1L;
	private UDPE udpe;
    
	@Override
	public void afterInitCS() throws CodeSystemException {
		super.afterInitCS();
		udpe = (UDPE) getCINotNull("UDPE");
		setEndpoint(udpe);
		//define default if not specified
		if(msgMaxLength() <= 0) {
			setMsgMaxLength(65535);
		}
		
	}
	
	public UDPE udpe() {
		return udpe;
	}
	
	@Override
	public SusiBaseServiceImpl.StatusAliveRsp alive(STL parentSTL, SusiBaseServiceImpl susiSrv) throws SException {
		// No network call is made here: a check flagged true at INFO level is added and SUCCESS is
		// always returned.
		susiSrv.addCheck(
				new StatusCheckRsp(
						this, 
						true,
						STLLevel.INFO,
						"unable to check audit transport ["+buildCfgHierarchyInfo()+"] on port :" +udpe().host()+ ":"+udpe().port()));
		return SusiBaseServiceImpl.StatusAliveRsp.SUCCESS;
	}

	public void send(
			STL stlParent, 
			TransportHandler msgHandler) throws SException {
		
		DatagramSocket s = null;
		try {
			stlParent.startPart(getClass(), "send");
			checkInetAddress(stlParent);
			
			byte[] msg = msgHandler.writeDataToArray();
			s = new DatagramSocket();
			// The datagram carries the whole handler buffer in one packet. Any failure in the try
			// block, such as an unresolvable host or an oversized message, is rethrown as
			// UDP_MSG_SEND_ERROR with the original cause.
			s.send(new DatagramPacket(msg, msg.length, inetAddress(stlParent), udpe().port()));
			
			if(stlParent.shouldLog().debug()) //if debug is needed
				stlParent.debug("processing audit SUCCEEDED using client '"+getKey()+" using transport '"+getKey()+" 'to ["+udpe().host() + ":" + udpe().port()+"]");
			
		} catch (Exception e) {
			throw new SException(SExceptionInfoATNA.UDP_MSG_SEND_ERROR, e.getMessage(), buildCfgHierarchyInfo(), e);
		} finally {
			// The socket stays null when an exception occurs before it is created, hence the
			// check. stopActPart closes the log part opened by startPart at the top of the try.
			if(s != null)
				s.close();
			stlParent.stopActPart();
		}
	}

	
	@Override
	public void stop(STL stlParent) {
		//no thread or anything else to shutdown		
	}

}
