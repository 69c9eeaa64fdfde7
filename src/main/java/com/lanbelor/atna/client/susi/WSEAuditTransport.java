/*
 * Posts a serialized audit over HTTP to the configured WSE endpoint and counts it as delivered
 * only when the server answers 200 with a body containing the text SUCCESS. The alive check
 * optionally requests the endpoint's probe URL and records a passing or failing status check based
 * on whether that request returns 200. afterInitCS must run before either method, since it
 * resolves the WSE element and registers it as the endpoint.
 */
package com.lanbelor.atna.client.susi;

import com.lanbelor.codesystem.exception.CodeSystemException;
import com.lanbelor.config.interfaces.WSE;
import com.lanbelor.exception.SException;
import com.lanbelor.exception.info.SExceptionInfoA2R2Client;
import com.lanbelor.exception.info.SExceptionInfoATNA;
import com.lanbelor.generalpurpose.utils.cfg.SSysCfgImpl;
import com.lanbelor.generalpurpose.utils.filesystem.FileSystemUtil;
import com.lanbelor.susi.core.resource.endpoint.WSEWrapped;
import com.lanbelor.susi.core.service.StatusCheckRsp;
import com.lanbelor.susi.core.service.SusiBaseServiceImpl;
import com.lanbelor.susi.soap.connection.URLConnectionSetup;
import com.lanbelor.susi.tcpe.client.TransportBase;
import com.lanbelor.susi.tcpe.client.TransportHandler;
import com.lanbelor.translog.log.msg.STL;
import com.lanbelor.translog.log.obj.STLLevel;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.UUID;

public class WSEAuditTransport extends TransportBase {

	private static final long serialVersionUID = 1L;
	private WSE wse;
	
	@Override
	public void afterInitCS() throws CodeSystemException {
		super.afterInitCS();
		wse = (WSE) getCINotNull("WSE");
		setEndpoint(wse);
	}
	
	public WSE wse() {
		return wse;
	}
	
	@Override
	public SusiBaseServiceImpl.StatusAliveRsp alive(
			STL stl, 
			SusiBaseServiceImpl susiSrv) throws SException {
		
		// Without a probe URL, no request is made and no status entry is added; the transport
		// simply reports SUCCESS.
		if(wse().probe() == null) //no probe no check 
			return SusiBaseServiceImpl.StatusAliveRsp.SUCCESS;

		//verify this transport by connecting to the probe URL
		try {	
			HttpURLConnection uc = (HttpURLConnection) new URLConnectionSetup().setup(new WSEWrapped(wse, wse().probe()), stl, null).openConnection();
			uc.connect();
			
			// A non-200 status is turned into an exception here so that the catch block below
			// records it as a failed check.
			if(uc.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new Exception("HTTP status :"+uc.getResponseCode() + " / "+uc.getResponseMessage());
			
			susiSrv.addCheck(new StatusCheckRsp(
					this, true, STLLevel.INFO, 
					"WSE audit transport ["+buildCfgHierarchyInfo()+"] URLConnectionSetup " +wse() + " successfully verified"));
			return SusiBaseServiceImpl.StatusAliveRsp.SUCCESS;

		} catch(Exception e) {
			stl.error(e);
			// The failure is logged and recorded as a failed check at ERROR level wrapping
			// A2R2Client_UnableToCheckTransport, and the method returns ERROR instead of throwing.
			susiSrv.addCheck(	new StatusCheckRsp(
					this, 
					false, STLLevel.ERROR, 
					"Error checking audit transport '"+wse()+"' Error: "+e.getMessage(), 
					new SException(SExceptionInfoA2R2Client.A2R2Client_UnableToCheckTransport, e.getMessage(), 
							buildCfgHierarchyInfo(), 
							e)));
			return SusiBaseServiceImpl.StatusAliveRsp.ERROR;
		}
	}
	
	
	public void send(
			STL stl, 
			TransportHandler msgHandler) throws SException {
		
		stl.startPart(getClass(), "send");
		try {
			stl.getActPart().setIsCommunicationPart();
			checkInetAddress(stl);
			HttpURLConnection uc = (HttpURLConnection) new URLConnectionSetup().setup(wse(), stl, null).openConnection();
			
			// One random UUID per send goes both into the transportID request header and into the
			// log as a sub-transaction marker, tying this request to the log entries; contextID
			// carries the current log context.
			String auditTransportID = UUID.randomUUID().toString();
			uc.setRequestProperty("transportID", auditTransportID);
			uc.setRequestProperty("contextID", stl.contextID());
			uc.setRequestMethod("POST");
			stl.addSubTransactionMarker(auditTransportID);
			uc.setDoOutput(true);
			// Closing the output stream finishes the request body before getResponseCode is read.
			OutputStream outx  = uc.getOutputStream();
			outx.write(msgHandler.writeDataToArray());
			outx.close();
			
			// A non-200 status is logged as a warning and thrown; the catch block below rewraps it
			// as WSE_MSG_SEND_ERROR with this exception as the cause.
			if(uc.getResponseCode() != HttpURLConnection.HTTP_OK){
				String rspMsg = "HttpStatus is :" +uc.getResponseCode() + ", txt:" + uc.getResponseMessage();
				stl.warn(rspMsg); 
				throw new SException(SExceptionInfoATNA.WSE_MSG_SEND_FAILED, rspMsg, buildCfgHierarchyInfo());
			}
			uc.getInputStream();
			byte[] httpRsp = FileSystemUtil.readBytesFromStream(uc.getInputStream());
			// The body is decoded with the system encoding from SSysCfgImpl. For example, a body
			// of "status SUCCESS" passes, while an empty body or "FAILED" raises
			// WSE_MSG_SEND_FAILED.
			String httpRspStrg = new String(httpRsp, SSysCfgImpl.instance().getEncoding());
			
			if(httpRspStrg == null || httpRspStrg.length() == 0 || !httpRspStrg.contains("SUCCESS"))
				throw new SException(SExceptionInfoATNA.WSE_MSG_SEND_FAILED, httpRspStrg, buildCfgHierarchyInfo());

		} catch (Throwable e) {
			   // Throwable is caught, so every failure, including the SExceptions thrown above and
			   // JVM Errors, leaves the method as WSE_MSG_SEND_ERROR.
			   throw new SException(SExceptionInfoATNA.WSE_MSG_SEND_ERROR, e.getMessage(), buildCfgHierarchyInfo(), e);
		} finally {
			stl.stopActPart();
		}
		
	}

	@Override
	public void stop(STL parentSTL) {
		//no thread or anything else to shutdown
	}

}
