/*
 * Builds audit messages and delivers them over UDP, TCP or web-service (WSE) transports.
 * afterInitCS collects the active transport children and the optional client syslog header. send,
 * serviceStart, alive and afterStoppingMainService all iterate that transport list, so afterInitCS
 * must run first. For each transport chosen, send either frames a syslog message (header, optional
 * UTF-8 BOM, serialized payload) or, for WSE, serializes the audit alone. It then checks the
 * length limit and hands the bytes to a QueueEntry that queues them or sends them. Every STL part
 * that is started is stopped in a finally block, so nested logging parts stay balanced on failure.
 */
package com.lanbelor.atna.client;

import com.lanbelor.atna.client.objects.Audit;
import com.lanbelor.atna.client.objects.SyslogHeader;
import com.lanbelor.atna.client.serializer.AuditSerializer;
import com.lanbelor.atna.client.susi.AuditSyslogHeaderSusi;
import com.lanbelor.atna.client.susi.UDPEAuditTransport;
import com.lanbelor.atna.client.susi.WSEAuditTransport;
import com.lanbelor.audit.client.AuditBase;
import com.lanbelor.codesystem.exception.CodeSystemException;
import com.lanbelor.codesystem.model.COBIteratorFilter;
import com.lanbelor.codesystem.model.COBIteratorFilterActive;
import com.lanbelor.codesystem.model.COBIteratorFilterClass;
import com.lanbelor.codesystem.model.IteratorCOBImpl;
import com.lanbelor.exception.SException;
import com.lanbelor.exception.info.SExceptionInfoA2R2Client;
import com.lanbelor.exception.info.SExceptionInfoATNA;
import com.lanbelor.susi.core.service.StatusCheckRsp;
import com.lanbelor.susi.core.service.SusiBaseServiceImpl;
import com.lanbelor.susi.core.service.SusiService;
import com.lanbelor.susi.tcpe.client.ByteArrayTransportHandler;
import com.lanbelor.susi.tcpe.client.QueueEntry;
import com.lanbelor.susi.tcpe.client.TCPETransport;
import com.lanbelor.susi.tcpe.client.Transport;
import com.lanbelor.susi.tcpe.client.TransportBase;
import com.lanbelor.susi.tcpe.client.TransportHandler;
import com.lanbelor.translog.log.msg.STL;
import com.lanbelor.translog.log.obj.STLContentByteArray;
import com.lanbelor.translog.log.obj.STLLevel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class AuditClientImpl  extends SusiBaseServiceImpl implements AuditClient {
	private static final long serialVersionUID = 1L;
	/**
	 * Host name resolved lazily by localHost() and reused for every later header; null until the
	 * first syslog header is built.
	 */
	private String localHost=null;	
	/**
	 * default transports.
	 * each audit will use these transports if no audit transport is configured.
	 */
	private List<Transport> transports;	
	/**
	 * Client-level syslog header taken from the single active AuditSyslogHeaderSusi child; it is
	 * null when there is none, and then UDP and TCP sends need the audit's own header.
	 */
	private transient SyslogHeader headerClient;
	/**
	 * Client default serializer, the last fallback in getSerializerEnum after the audit and the
	 * transport.
	 */
	private AuditBase.AuditSerializers serializer;
	/**
	 * Client default for unresolved values; when null, valueNotFound(audit) falls back to ERROR
	 * unless the audit sets its own.
	 */
	private AuditResolverValueNotFound valueNotFound=null;
	/**
	 * When false, message bytes are never written to the trace, even at content trace level.
	 */
	private boolean logAuditOnTrace=true;

	
	@Override
	public void afterInitCS() throws CodeSystemException {
		super.afterInitCS();
		// Only children that are both Transport instances and active become the default
		// transports, in the order getChilds returns them, which is also the send order.
		transports = new IteratorCOBImpl(getChilds(), new COBIteratorFilter[]{new COBIteratorFilterClass(Transport.class),new COBIteratorFilterActive()}).getList();
		List<AuditSyslogHeaderSusi> headers = new IteratorCOBImpl(getChilds(), new COBIteratorFilter[]{new COBIteratorFilterClass(AuditSyslogHeaderSusi.class),new COBIteratorFilterActive()}).getList();
		// A second active header is rejected at init, so the client header used by the priority
		// and field lookups is never ambiguous.
		if(headers.size()>1){
			throw new CodeSystemException("only one syslog header is allowed in :"+buildCfgHierarchyInfo());
		}
		if(headers.size()==1){
			headerClient = headers.get(0).createAuditObj();
		}
		serializer =  AuditBase.AuditSerializers.valueOf(getAttrVal("serializer","IHE_TXT"));
		if(getAttrVal("valueNotFound",null)!=null){
			// Enum.valueOf throws IllegalArgumentException for a name other than NOTICE, ERROR or
			// IGNORE, so a bad attribute fails initialization.
			valueNotFound = AuditResolverValueNotFound.valueOf(getAttrVal("valueNotFound", null));
		}
		logAuditOnTrace = getAttrValBool("logAuditOnTrace", true);
		
		
	}
	
	/**
	 * Checks run in a fixed order: null audit, then inactive client, then the transport list. A
	 * failure inside the loop leaves transports earlier in the list already queued or sent.
	 */
	public void send(Audit audit,STL stl) throws SException {
		if(audit==null){
			throw new SException(SExceptionInfoATNA.AuditInstanceIsNull,buildCfgHierarchyInfo());
		}
		if(!active()){
			throw new SException(SExceptionInfoATNA.AuditClientNotActive,buildCfgHierarchyInfo());
		}
		if(stl.shouldLog().debug()){
			stl.debug("process '"+audit.configPath()+"' using client '"+configPath()+"', sender :"+audit.auditSender());
		}
		//Transports
		List<Transport> usedTransports = transports(audit);
		// An audit with no transports of its own and a client with none configured end up here.
		if(usedTransports==null || usedTransports.size()==0){
			throw new SException(SExceptionInfoATNA.NOAuditTransportsConfigured, buildCfgHierarchyInfo());
		}else{
			if(stl.shouldLog().trace()){
				stl.trace("having '"+usedTransports.size()+"' Transports");
			}
			for(Transport transport : usedTransports){
				if(stl.shouldLog().trace()){
					stl.trace("handle '"+transport.getClass().getSimpleName()+"' start");
				}
				// UDP and TCP both need a syslog header from the audit or the client, and WSE does
				// not. The check runs per transport, so a WSE transport earlier in the list is
				// still handled before this error.
				if(transport.isUDPE()){
					if(headerClient==null && audit.syslogHeader()==null){
						throw new SException(SExceptionInfoATNA.NoSyslogHeaderConfigured, buildCfgHierarchyInfo());
					}
					sendUDP(audit, stl, (UDPEAuditTransport)transport);
				}else if(transport.isTCPE()){
					if(headerClient==null && audit.syslogHeader()==null){
						throw new SException(SExceptionInfoATNA.NoSyslogHeaderConfigured, buildCfgHierarchyInfo());
					}
					sendTCP(audit, stl, (TCPETransport)transport);
				}else if(transport.isWSE()){
					sendWSE(audit, stl, (WSEAuditTransport)transport);
				}else{
					// Any other transport kind aborts the remaining transports for this audit.
					throw new SException(SExceptionInfoATNA.UnexpectedError, "only UDP/TCP/WSE transport impl", buildCfgHierarchyInfo());
				}
			}
		}
	}

	/*
	 * SEND
	 */
	private void sendUDP(final Audit audit,STL stl,final UDPEAuditTransport transport) throws SException{
		try{ 
			stl.startPart(this.getClass(), "sendAuditUdp");
			stl.info("process audit '"+audit.configPath()+"' using transport '"+transport.buildCfgHierarchyInfo()+" 'to ["+transport.udpe().host()+":"+transport.udpe().port()+"]");
			final byte[] message = createSyslogMessage(audit,stl,transport);
			// A limit of zero or less disables the check. With a limit of 1024, a 1500-byte
			// message throws before anything is queued.
			if(transport.msgMaxLength()>0 && message.length>transport.msgMaxLength()){
				throw new SException(SExceptionInfoATNA.UDP_MAX_MSG_LENGTH_EXCEEDED, "configured msgMaxLength :"+transport.msgMaxLength()+", msg length is :"+message.length, buildCfgHierarchyInfo());
			}
			// The entry captures the final message bytes. data() exposes them for queueing, and
			// process sends them whenever queueOrProcess runs it, now or later.
			QueueEntry entry = new QueueEntry() {
				protected void process(STL stl) throws SException {transport.send(stl,new ByteArrayTransportHandler(message));}
				@Override
				protected byte[] data() {return message;}
			};
			entry.queueOrProcess(stl, transport);
		}finally{
			stl.stopActPart();
		}
	}	
	
	private void sendTCP(final Audit audit,STL stl,final TCPETransport transport) throws SException{
		/*
		* create the TCP Handler to write an audit message
		*/
		stl.startPart(this.getClass(), "sendAuditTcp");
		try{
			stl.info("process audit '"+audit.configPath()+"' using transport '"+transport.buildCfgHierarchyInfo()+" 'to ["+transport.tcpe().host()+":"+transport.tcpe().port()+"]");
			final byte[] message = createSyslogMessage(audit,stl,transport);
			if(transport.msgMaxLength()>0 && message.length>transport.msgMaxLength()){
				throw new SException(SExceptionInfoATNA.TCP_MAX_MSG_LENGTH_EXCEEDED, "configured msgMaxLength :"+transport.msgMaxLength()+", msg length is :"+message.length, buildCfgHierarchyInfo());
			}	
			QueueEntry entry = new QueueEntry() {				
				@Override
				protected byte[] data() {return message;}				
				@Override
				protected void process(STL stl) throws SException {
					// Uses syslog octet-counting framing: the decimal byte count in ASCII, one
					// space, then the message. A 312-byte message goes out as "312 " followed by
					// its bytes.
					TransportHandler dataHandler = new TransportHandler(){			
						public void writeData(OutputStream out) throws IOException{
							out.write( String.valueOf(message.length).getBytes("ASCII"));
							out.write(' ');
							out.write(message);
						}	
						// Nothing is read back from the TCP peer.
						public void readData(InputStream in) throws IOException{}
					};
					transport.send(stl,dataHandler);
				}
			};
			entry.queueOrProcess(stl, transport);
		}finally{
			stl.stopActPart();
		}
	}	

	private void sendWSE(final Audit audit,STL stl,final WSEAuditTransport transport) throws SException{
		stl.startPart(this.getClass(), "sendAuditWse");
		try{
			stl.info("process audit '"+audit.configPath()+"' using transport '"+transport.buildCfgHierarchyInfo()+" 'to ["+transport.wse().url()+"]");
			/*
			 * create audit serializer
			 */
			stl.startPart(this.getClass(), "serializeAudit");
			AuditBase.AuditSerializers seri;
			final byte[] message;
			try{
				seri = getSerializerEnum(audit,transport,stl);
				// Unlike UDP and TCP, WSE gets no syslog header or BOM; the audit is serialized
				// straight to a byte array.
				message = AuditSerializer.serializer(seri,valueNotFound(audit)).serialize2ByteA(audit,transport,stl);
			}finally{
				stl.stopActPart();
			}
			if(stl.shouldLog().trace()){
				stl.trace("sending a WSE audit of length :"+message.length+", logAuditOnTrace :"+logAuditOnTrace);
			}
			if(stl.shouldLog().traceContent() && logAuditOnTrace){
				stl.trace(new STLContentByteArray(message, transport.endpoint().type()+":"+seri.baseType()+"Audit"));
			}
			if(transport.msgMaxLength()>0 && message.length>transport.msgMaxLength()){
				throw new SException(SExceptionInfoATNA.WS_MAX_MSG_LENGTH_EXCEEDED, "configured msgMaxLength :"+transport.msgMaxLength()+", msg length is :"+message.length, buildCfgHierarchyInfo());
			}	
			QueueEntry entry = new QueueEntry() {				
				@Override
				protected byte[] data() {return message;}				
				@Override
				protected void process(STL stl) throws SException {
					/*
					 * verify the address, then send the serialized audit
					 */
					transport.checkInetAddress(stl);
					transport.send(stl,new ByteArrayTransportHandler(message));
				}
			};
			entry.queueOrProcess(stl, transport);
		}finally{
			stl.stopActPart();
		}
	}	
	
	private byte[] createSyslogMessage(Audit audit,STL stl,Transport transport) throws SException{
		// Opens two parts, closed in reverse order by the two stopActPart calls below, on failure too.
		stl.startPart(this.getClass(), "createSyslogMessage");
		try{
			// The header is written into this stream first; the BOM and the payload are then
			// appended to the same stream, giving header + optional BOM + payload.
			ByteArrayOutputStream out = createSyslogHeader(audit,stl);
			stl.startPart(this.getClass(),"writePayloadBuffer");
			AuditBase.AuditSerializers seri;
			final byte[] message;
			try{
				// Only the payload follows encoding(); header fields are always ASCII, whatever
				// the audit or transport encoding.
				checkAddBOM(audit,out,stl,transport);
				seri = getSerializerEnum(audit,transport,stl);
				AuditSerializer.serializer(seri,valueNotFound(audit)).serialize2Stream(audit,transport,stl,out);
				message = out.toByteArray();
			}finally{
				stl.stopActPart();
			}
			if(stl.shouldLog().trace()){
				stl.trace("syslog message length is :"+message.length+", logAuditOnTrace :"+logAuditOnTrace);
			}
			if(stl.shouldLog().traceContent() && logAuditOnTrace){
				stl.trace(new STLContentByteArray(message,transport.endpoint().type()+":"+seri.baseType()+"Audit"));
			}
			return message;
		}finally{
			stl.stopActPart();
		}
	}


	/**
	 * Writes the UTF-8 byte order mark (0xEF 0xBB 0xBF) before the payload
	 * if the audit is encoded as UTF-8.
	 */
	private void checkAddBOM(Audit audit,OutputStream out,STL stl,Transport transport) throws SException{
		// The match is exact and case-sensitive, so only the text "UTF-8" from the audit or
		// transport adds the BOM.
		if(encoding(audit,transport).equals("UTF-8")){
			//add BOM
			if(stl.shouldLog().trace()){
				stl.trace("IS UTF-8 payload - add BOM [0xEF,0xBB,0xBF] before message payload");
			}
			try {
				out.write(0xEF);
				out.write(0xBB);
				out.write(0xBF);
			} catch (IOException e) {
				throw new SException(SExceptionInfoATNA.UnableToWriteBOMToStream, e.getMessage(), buildCfgHierarchyInfo(), e);
			}
		}else{
			if(stl.shouldLog().trace()){
				stl.trace("is NO UTF-8 payload - do not add BOM");
			}
		}
	}

	
	/**
	 * Writes "<PRI>VERSION TIMESTAMP HOSTNAME APP-NAME PROCID MSGID - ", where the lone "-" is
	 * empty structured data. Priority 85 and version "1" start the header as "<85>1 ".
	 */
	private ByteArrayOutputStream createSyslogHeader(Audit audit,STL stl) throws SException{
		stl.startPart(this.getClass(), "createSyslogHeader");
		boolean trace = stl.shouldLog().trace();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write('<');
			out.write(bufferFor("PRI", SyslogEncoding.ASCII, getPriority(audit)+"", trace,false,stl));
			out.write('>');
			out.write(bufferFor("VERSION", SyslogEncoding.ASCII, getVersion(audit),trace,false,stl));							
			out.write(' ');
			// Current time converted to UTC; Joda's toString gives ISO 8601 with milliseconds and
			// offset.
			String date = new DateTime().toDateTime(DateTimeZone.forID("UTC")).toString();
			out.write(bufferFor("TIMESTAMP", SyslogEncoding.ASCII, date ,trace,false,stl));
			out.write(' ');
			out.write(bufferFor("HOSTNAME", SyslogEncoding.ASCII, localHost(),trace,false,stl));
			out.write(' ');
			// Spaces and hyphens are stripped so the name stays one header token: "My App-1"
			// becomes "MyApp1".
			out.write(bufferFor("APP-NAME", SyslogEncoding.ASCII, getAppName(audit).replaceAll(" ", "").replaceAll("-", ""),trace,false,stl));
			out.write(' ');
			// PROCID and MSGID are nil-able, so bufferFor writes "-" for null instead of failing
			// as it does for the other fields.
			out.write(bufferFor("PROCID", SyslogEncoding.ASCII, getProcId(audit).replaceAll(" ", "").replaceAll("-", ""),trace,true,stl));
			out.write(' ');
			out.write(bufferFor("MSGID", SyslogEncoding.ASCII, getMsgId(audit),trace,true,stl));
			out.write(' ');
			out.write('-');
			out.write(' ');
			return out;
		} catch (IOException e) {
			throw new SException(SExceptionInfoATNA.UnableToCreateSyslogHeader, e.getMessage(), buildCfgHierarchyInfo(), e);
		}finally{
			stl.stopActPart();
		}
	}
	
	/**
	 * Converts one header field to bytes, using the enum's toString as the charset name: ASCII
	 * stays "ASCII" and UTF8 maps to "UTF-8". Tracing happens before the null check, so a null
	 * value is logged as null.
	 */
	private byte[] bufferFor(String tagName,SyslogEncoding encoding,String value,boolean trace,boolean nilAble,STL stl) throws SException{
		try {
			if(trace){
				stl.trace("set "+tagName+" to '"+value+"' as "+encoding);
			}
			if(value==null){
				if(nilAble){
					return new byte[]{'-'};
				}else{
					throw new SException(SExceptionInfoATNA.RequiredHeaderValueIsNull, tagName, buildCfgHierarchyInfo());
				}
			}
			return value.getBytes(encoding.toString());
		} catch (UnsupportedEncodingException e) {
			throw new SException(SExceptionInfoATNA.EncodingException, tagName + " '" + value
					+ "'" + ", msg:" + e.getMessage(), buildCfgHierarchyInfo(), e);
		}
	}
	
	/**
	 * A successful lookup is cached in the field. A failed lookup is not stored, so the next
	 * header build tries again.
	 */
	private String localHost() throws SException {
		if (localHost != null) {
			return localHost;
		}
		try {
			InetAddress addr = InetAddress.getLocalHost();
			localHost = addr.getHostName();
		} catch (UnknownHostException e) {
			throw new SException(SExceptionInfoATNA.UnableToResolveLocalHost,e.getMessage(),buildCfgHierarchyInfo(),e);
		}
		return localHost;
	}
	
	/**
	 * toString supplies the Java charset name used by bufferFor.
	 */
	enum SyslogEncoding{
		ASCII, UTF8 {
			@Override
			public String toString() {
				return "UTF-8";
			}
		}
	}
	/**
	 * The audit's encoding takes precedence over the transport's.
	 */
	private String encoding(Audit audit,Transport transport){
		return (audit.bufferEncoding()!=null) ? audit.bufferEncoding() : transport.bufferEncoding();
	}

	@Override
	protected void serviceStart(STL stl) throws Throwable {
		stl.debug("start :"+buildCfgHierarchyInfo());
		// Only logs the configured transports; an empty list is just a notice here, and send is
		// what later fails.
		for(Transport transport : transports){
			stl.debug("transport :"+transport.endpoint().cfgKey());
		}
		if(transports.size()==0){
			stl.notice("no transports (WSE, UDPE, TCPE) defined for the audit client");
		}
	}
	
	@Override
	protected void serviceStop(STL stl) throws Throwable {
		stl.debug("stop :"+buildCfgHierarchyInfo());
	}

	/**
	 * the application can throw an audit to specific audit transport(s)
	 */
	@Override
	public List<Transport> transports(Audit audit) {
		// A non-empty audit list replaces the defaults rather than adding to them; a null audit
		// gets the defaults.
		if(audit==null || audit.transports()==null ||audit.transports().size()==0){
			return transports;
		}
		return audit.transports();
	}
	
	/**
	 * A priority above zero from the audit header, then the client header, is used as is;
	 * otherwise facility*8+severity, e.g. facility 10 and severity 5 give 85. A value of 0 counts
	 * as unset throughout; without a priority, an unset facility or severity fails the header.
	 */
	private int getPriority(Audit audit) throws SException{
		SyslogHeader header = audit.syslogHeader();
		if(header!=null && header.getPriority()>0){
			return header.getPriority();
		}else if(headerClient!=null && headerClient.getPriority()>0){
			return headerClient.getPriority();
		}
		if(getFacility(audit)<0 || getSeverity(audit)<0){
			throw new SException(SExceptionInfoATNA.UnableToCreateSyslogHeader, "no priority and no facility or severity set", buildCfgHierarchyInfo());
		}
		return (getFacility(audit)*8)+getSeverity(audit);
	}
	
	/**
	 * Values of zero or less count as unset at both levels; -1 tells getPriority that neither
	 * header supplies one.
	 */
	private int getSeverity(Audit audit){
		SyslogHeader header = audit.syslogHeader();
		if(header!=null && header.getSeverity()>0){
			return header.getSeverity();
		}else if(headerClient!=null && headerClient.getSeverity()>0){
			return headerClient.getSeverity();
		}
		return -1;
	}
	
	private int getFacility(Audit audit){
		SyslogHeader header = audit.syslogHeader();
		if(header!=null && header.getFacility()>0){
			return header.getFacility();
		}else if(headerClient!=null && headerClient.getFacility()>0){
			return headerClient.getFacility();
		}
		return -1;
	}
	
	/**
	 * Audit header first, then client header; with neither, the literal text null is written into
	 * VERSION.
	 */
	private String getVersion(Audit audit){
		SyslogHeader header = audit.syslogHeader();
		if(header!=null && header.getVersion()!=null){
			return header.getVersion();
		}else if(headerClient!=null && headerClient.getVersion()!=null){
			return headerClient.getVersion();
		}
		return "null";
	}
	/**
	 * Defaults to the name of the thread building the header, which is the thread calling send,
	 * since the message is built before queueing.
	 */
	private String getProcId(Audit audit){
		SyslogHeader header = audit.syslogHeader();
		if(header!=null && header.getProcId()!=null){
			return header.getProcId();
		}else if(headerClient!=null && headerClient.getProcId()!=null){
			return headerClient.getProcId();
		}
		return Thread.currentThread().getName();
	}
	/**
	 * Audit header first, then client header, then a fixed default message ID.
	 */
	private String getMsgId(Audit audit){
		SyslogHeader header = audit.syslogHeader();
		if(header!=null && header.getMsgId()!=null){
			return header.getMsgId();
		}else if(headerClient!=null && headerClient.getMsgId()!=null){
			return headerClient.getMsgId();
		}
		return "IHE+RFC3881";
	}	
	
	/**
	 * Audit header first, then client header, then a fixed default name that createSyslogHeader
	 * strips of spaces and hyphens.
	 */
	private String getAppName(Audit audit){
		SyslogHeader header = audit.syslogHeader();
		if(header!=null && header.getAppName()!=null){
			return header.getAppName();
		}else if(headerClient!=null && headerClient.getAppName()!=null){
			return headerClient.getAppName();
		}
		return "Acme Health Application";
	}

	/**
	 * Precedence is audit, then transport, then client; only the absence of all three fails.
	 */
	private AuditBase.AuditSerializers getSerializerEnum(Audit audit,Transport transport,STL stl) throws SException{
		if(audit.serializer()!=null){
			if(stl.shouldLog().debug()){
				stl.debug("use serializer '"+audit.serializer()+"' from audit event ");
			}
			return audit.serializer();
		}else if(transport.serializer()!=null){
			if(stl.shouldLog().debug()){
				stl.debug("use serializer '"+transport.serializer()+"' from audit transport ");
			}
			return transport.serializer();
		}
		if(serializer==null){
			throw new SException(SExceptionInfoATNA.NoSerializerFound, buildCfgHierarchyInfo());
		}
		if(stl.shouldLog().debug()){
			stl.debug("use serializer '"+serializer+"' from audit client ");
		}
		return serializer;
	}	
	/**
	 * Precedence is audit, then client attribute, then ERROR, so the result is never null.
	 */
	private AuditResolverValueNotFound valueNotFound(Audit audit){
		AuditResolverValueNotFound notFound = audit.valueNotFoundBehavior();
		if(notFound==null){
			notFound=valueNotFound;
		}
		if(notFound==null){
			notFound=AuditResolverValueNotFound.ERROR;
		}
		return notFound;
	}

	
	@Override
	public String configPath() {
		return buildCfgHierarchyInfo();
	}

	@Override
	public AuditBase.AuditSerializers serializer() {
		return serializer;
	}
	public static enum AuditResolverValueNotFound{
		NOTICE,
		ERROR,
		IGNORE
	}	
	@Override
	public StatusAliveRsp alive(STL l,SusiService rqService) throws SException{
		StatusAliveRsp act = super.alive(l, rqService);
		// When the base check reports NOT_REPEATED, the transports are not checked.
		if(act.equals(StatusAliveRsp.NOT_REPEATED)){
			return act;
		}
		// Every default transport must be a TransportBase, or the casts below throw
		// ClassCastException. Audit-specific transports are not checked.
		for(Transport transport : transports){
			/*
			 * check the InetAddress (UDP,TCP,WSE)
			 */
			try {
				((TransportBase)transport).reNewInetAddress(System.currentTimeMillis(),l);
				addCheck(new StatusCheckRsp(this, true, STLLevel.INFO, "audit transport ["+transport.buildCfgHierarchyInfo()+"] inetAddress successfully verified"));
			}catch(Exception e){
				l.error(e);
				// An address failure is recorded and marks the result ERROR, but the loop goes on
				// to the remaining transports.
				act=StatusAliveRsp.ERROR;
				addCheck(new StatusCheckRsp(this, false, STLLevel.ERROR, "Error checking Transport InetAddress",
						new SException(SExceptionInfoA2R2Client.A2R2Client_UnableToCheckInetAddress,e.getMessage(), transport.buildCfgHierarchyInfo(),e)));
			}
			/*
			 * call alive on the transport (for TCP Connection, WSE)
			 */
			StatusAliveRsp t = ((TransportBase)transport).alive(l,this);
			// The transport result replaces act only while act is still SUCCESS, so the first
			// non-success result is kept and an earlier ERROR is not overwritten.
			if(act.equals(StatusAliveRsp.SUCCESS) && !t.equals(StatusAliveRsp.SUCCESS)){
				act = t;
			}
		}		
		return act;
	}
	
	public void afterStoppingMainService(STL l) throws Throwable {
		super.afterStoppingMainService(l);		
		// Stops only the default transports after the base shutdown; transports carried by
		// individual audits are not stopped here.
		for(Transport transport : transports){
			transport.stop(l);
		}
	}
}
