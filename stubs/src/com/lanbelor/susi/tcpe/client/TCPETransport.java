// Stand-in for the framework's TCP transport (the real library is not served by any registry).
package com.lanbelor.susi.tcpe.client;

import com.lanbelor.codesystem.exception.CodeSystemException;
import com.lanbelor.config.interfaces.TCPE;
import com.lanbelor.exception.SException;
import com.lanbelor.exception.info.SExceptionInfoA2R2Client;
import com.lanbelor.exception.info.SExceptionInfoATNA;
import com.lanbelor.susi.core.service.StatusCheckRsp;
import com.lanbelor.susi.core.service.SusiBaseServiceImpl;
import com.lanbelor.translog.log.msg.STL;
import com.lanbelor.translog.log.obj.STLLevel;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Element AuditTransportTCP with a TCPE child: one plain TCP connection per message.
 */
public class TCPETransport extends TransportBase {

	private static final long serialVersionUID = 1L;
	private static final int TIMEOUT_MILLIS = 10000;
	private TCPE tcpe;

	@Override
	public void afterInitCS() throws CodeSystemException {
		super.afterInitCS();
		tcpe = (TCPE) getCINotNull("TCPE");
		setEndpoint(tcpe);
	}

	public TCPE tcpe() {
		return tcpe;
	}

	private Socket connect(STL stl) throws Exception {
		Socket socket = new Socket();
		socket.connect(new InetSocketAddress(inetAddress(stl), tcpe.port()), TIMEOUT_MILLIS);
		socket.setSoTimeout(TIMEOUT_MILLIS);
		return socket;
	}

	@Override
	public void send(STL stl, TransportHandler handler) throws SException {
		stl.startPart(getClass(), "send");
		try (Socket socket = connect(stl)) {
			OutputStream out = socket.getOutputStream();
			handler.writeData(out);
			out.flush();
			handler.readData(socket.getInputStream());
		} catch (Exception e) {
			throw new SException(SExceptionInfoATNA.TCP_MSG_SEND_ERROR, e.getMessage(), buildCfgHierarchyInfo(), e);
		} finally {
			stl.stopActPart();
		}
	}

	/**
	 * Passes when a connection to the endpoint can be opened.
	 */
	@Override
	public SusiBaseServiceImpl.StatusAliveRsp alive(STL stl, SusiBaseServiceImpl susiSrv) throws SException {
		try (Socket socket = connect(stl)) {
			susiSrv.addCheck(new StatusCheckRsp(this, true, STLLevel.INFO, "TCP audit transport [" + buildCfgHierarchyInfo() + "] connected to " + tcpe.host() + ":" + tcpe.port()));
			return SusiBaseServiceImpl.StatusAliveRsp.SUCCESS;
		} catch (Exception e) {
			stl.error(e);
			susiSrv.addCheck(new StatusCheckRsp(this, false, STLLevel.ERROR, "unable to connect to " + tcpe.host() + ":" + tcpe.port(),
					new SException(SExceptionInfoA2R2Client.A2R2Client_UnableToCheckTransport, e.getMessage(), buildCfgHierarchyInfo(), e)));
			return SusiBaseServiceImpl.StatusAliveRsp.ERROR;
		}
	}

	@Override
	public void stop(STL stl) {
		// every message has its own connection, so nothing stays open
	}
}
