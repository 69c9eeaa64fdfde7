// Stand-in for the framework's transport base (the real library is not served by any registry).
package com.lanbelor.susi.tcpe.client;

import com.lanbelor.audit.client.AuditBase;
import com.lanbelor.codesystem.exception.CodeSystemException;
import com.lanbelor.codesystem.model.CI;
import com.lanbelor.codesystem.model.COBIteratorFilter;
import com.lanbelor.codesystem.model.COBIteratorFilterActive;
import com.lanbelor.codesystem.model.COBIteratorFilterClass;
import com.lanbelor.codesystem.model.IteratorCOBImpl;
import com.lanbelor.config.interfaces.Endpoint;
import com.lanbelor.exception.SException;
import com.lanbelor.exception.info.SExceptionInfoA2R2Client;
import com.lanbelor.generalpurpose.utils.cfg.SSysCfgImpl;
import com.lanbelor.susi.core.service.SusiBaseServiceImpl;
import com.lanbelor.translog.log.msg.STL;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

/**
 * Configuration element of a transport: attributes msgMaxLength, encoding and serializer; an
 * AuditSigner child signs its XML messages.
 */
public abstract class TransportBase extends CI implements Transport {

	private static final long serialVersionUID = 1L;
	private Endpoint endpoint;
	private int msgMaxLength;
	private AuditSigner signer;
	private transient InetAddress inetAddress;

	@Override
	public void afterInitCS() throws CodeSystemException {
		super.afterInitCS();
		msgMaxLength = getAttrValInt("msgMaxLength", 0);
		List<AuditSigner> signers = new IteratorCOBImpl(getChilds(), new COBIteratorFilter[]{new COBIteratorFilterClass(AuditSigner.class), new COBIteratorFilterActive()}).getList();
		signer = signers.isEmpty() ? null : signers.get(0);
	}

	protected void setEndpoint(Endpoint endpoint) {
		this.endpoint = endpoint;
	}

	@Override
	public Endpoint endpoint() {
		return endpoint;
	}

	@Override
	public boolean isUDPE() {
		return "UDPE".equals(endpoint.type());
	}

	@Override
	public boolean isTCPE() {
		return "TCPE".equals(endpoint.type());
	}

	@Override
	public boolean isWSE() {
		return "WSE".equals(endpoint.type());
	}

	@Override
	public int msgMaxLength() {
		return msgMaxLength;
	}

	protected void setMsgMaxLength(int msgMaxLength) {
		this.msgMaxLength = msgMaxLength;
	}

	@Override
	public String bufferEncoding() {
		return getAttrVal("encoding", SSysCfgImpl.instance().getEncoding());
	}

	@Override
	public AuditBase.AuditSerializers serializer() {
		String name = getAttrVal("serializer");
		return name == null ? null : AuditBase.AuditSerializers.valueOf(name);
	}

	@Override
	public AuditSigner getAuditSigner() {
		return signer;
	}

	/**
	 * Resolves the endpoint's host unless its address is already known.
	 */
	public void checkInetAddress(STL stl) throws SException {
		if (inetAddress == null) {
			reNewInetAddress(System.currentTimeMillis(), stl);
		}
	}

	public InetAddress inetAddress(STL stl) throws SException {
		checkInetAddress(stl);
		return inetAddress;
	}

	/**
	 * Resolves the endpoint's host anew.
	 */
	public void reNewInetAddress(long now, STL stl) throws SException {
		try {
			inetAddress = InetAddress.getByName(endpoint.host());
			if (stl.shouldLog().debug()) {
				stl.debug("address of " + endpoint.cfgKey() + " at " + now + " is " + inetAddress);
			}
		} catch (UnknownHostException e) {
			throw new SException(SExceptionInfoA2R2Client.A2R2Client_UnableToCheckInetAddress, "unknown host " + endpoint.host(), buildCfgHierarchyInfo(), e);
		}
	}

	public abstract SusiBaseServiceImpl.StatusAliveRsp alive(STL stl, SusiBaseServiceImpl susiSrv) throws SException;
}
