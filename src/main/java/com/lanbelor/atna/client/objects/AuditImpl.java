/*
 * Holds one audit event on the client side as a mutable record: a syslog header, an event
 * identification and lists of active participants, source identifications, participant objects and
 * resources. It also holds the settings used to ship the event: serializer kind and
 * implementation, transports, buffer encoding, value resolvers, value-not-found behavior, config
 * path and sender. Callers fill it through the add and set methods and then call send, which
 * passes the whole object to the AuditClient attached with setAuditClient. Without that client,
 * send fails. The list getters return the internal lists themselves, so changes made through them
 * alter this audit.
 */
package com.lanbelor.atna.client.objects;

import com.lanbelor.KeyValuesResolver;
import com.lanbelor.atna.client.AuditClient;
import com.lanbelor.atna.client.AuditClientImpl;
import com.lanbelor.atna.client.serializer.AuditSerializer;
import com.lanbelor.audit.client.AuditActiveParticipant;
import com.lanbelor.audit.client.AuditBase;
import com.lanbelor.audit.client.AuditEventIdentification;
import com.lanbelor.audit.client.AuditParticipantObjectIdentification;
import com.lanbelor.audit.client.AuditResource;
import com.lanbelor.audit.client.AuditSourceIdentification;
import com.lanbelor.exception.SException;
import com.lanbelor.exception.info.SExceptionInfoATNA;
import com.lanbelor.generalpurpose.stl.STLGenUtils;
import com.lanbelor.generalpurpose.utils.map.UnmodifiableMap;
import com.lanbelor.susi.tcpe.client.Transport;
import com.lanbelor.translog.log.msg.STL;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <b>AuditImpl represents an audit on the client side</b><br>
 * 
 *
 */
public class AuditImpl	implements Audit
{

	public AuditImpl()
	{
		super();
	}

	/**
	 * Leaves every other field at its default: empty lists, the IHE_XML serializer, no client and
	 * no transports.
	 */
	public AuditImpl(SyslogHeader header, AuditEventIdentification eventIdentification)
	{
		this.header = header;
		this.eventIdentification = eventIdentification;
	}

	/**
	 * Only the buffer encoding is set; the header and event identification stay null until their
	 * setters run.
	 */
	public AuditImpl(String encoding)
	{
		super();
		this.encoding = encoding;
	}

	/**
	 * Does this audit have a reference to an AuditClient
	 * 
	 * @return true if client reference is not null
	 */
	@Override
	public boolean hasAuditClient()
	{
		return clientRef != null;
	}

	/**
	 * Requires setAuditClient to have been called with a non-null client; otherwise an SException
	 * carrying the STL's activity identifier is thrown before anything is logged or sent. The
	 * client receives this object itself, not a copy.
	 */
	@Override
	public void send(STL stl) throws SException
	{
		//Throw an exception if we have not AuditClient to send this thru
		if (!this.hasAuditClient())
			throw new SException(SExceptionInfoATNA.EmbeddedAuditClientIsNull, stl.getActIdent().toString());

		//Write log
		if (stl.shouldLog().trace())
			stl.trace("AuditImpl embedded AuditClient is used to process the audit event");

		//Finally send
		clientRef.send(this, stl);
	}

	// ----------------------------------------------------------------
	// Map
	// ----------------------------------------------------------------

	/** Aplicative data map that can be filled by any kind of application layer role */
	private Map<String, Object>	dataMap = null;

	/**
	 * The key must start with ADM_: for example ADM_user passes, while user throws
	 * IllegalArgumentException. A null key fails with NullPointerException at startsWith.
	 */
	public void addToDataMap(String key, Object value)
	{
		if ( !key.startsWith("ADM_"))
			throw new IllegalArgumentException("to avoid unwanted conflicts a data map key must start with 'ADM_'");

		// The map is created only on the first accepted add, so dataMap() returns null until then.
		if (dataMap == null)
			this.dataMap = new UnmodifiableMap();

		this.dataMap.put(key, value);
	}

	@Override
	public Map<String, Object> dataMap()
	{
		return dataMap;
	}

	// ----------------------------------------------------------------
	// WrapperAuditSender
	// ----------------------------------------------------------------

	@Override
	public AuditBase.AuditSerializers serializer()
	{
		return usedSerializer;
	}

	// ----------------------------------------------------------------
	// WrapperAuditSend
	// ----------------------------------------------------------------

	@Override
	public List<Transport> transports()
	{
		return transports;
	}

	// ----------------------------------------------------------------
	// UtilityClient
	// ----------------------------------------------------------------

	private String configPath = null;

	public void setConfigPath(String configPath)
	{
		this.configPath = configPath;
	}

	@Override
	public String configPath()
	{
		return this.configPath;
	}

	/**
	 * Returns null unless the AuditSerializer overload of setUsedSerializer has been called.
	 */
	@Override
	public AuditSerializer usedSerializerImpl()
	{
		return serializer;
	}

	/**
	 * Casts the argument to STL and reuses send(STL); an argument that is not an STL at runtime
	 * raises ClassCastException.
	 */
	public void send(STLGenUtils stl) throws Exception
	{
		send((STL)stl);
	}

	// ----------------------------------------------------------------
	// Inner variable set and read methods
	// ----------------------------------------------------------------

	@Override
	public void setSyslogHeader(SyslogHeader header)
	{
		this.header = header;
	}

	@Override
	public SyslogHeader syslogHeader()
	{
		return this.header;
	}

	public void setEventIdentification(AuditEventIdentification eventIdent)
	{
		this.eventIdentification = eventIdent;
	}

	@Override
	public AuditEventIdentification getEventIdentification()
	{
		 return this.eventIdentification;
	}

	/**
	 * Nulls and duplicates are appended as given, and the list keeps insertion order.
	 */
	public void addActiveParticipant(AuditActiveParticipant participant)
	{
		this.activeParticipant.add(participant);
	}

	@Override
	public List<AuditActiveParticipant> getActiveParticipants()
	{
		return this.activeParticipant;
	}

	public void addSourceIdentification(AuditSourceIdentification sourceIdent)
	{
		this.sourceIdentifications.add(sourceIdent);
	}

	@Override
	public List<AuditSourceIdentification> getSourceIdentifications()
	{
		return this.sourceIdentifications;
	}

	public void addParticipantObjectIdentification(AuditParticipantObjectIdentification participantObject)
	{
		this.participantObjectIdentifications.add(participantObject);
	}

	@Override
	public List<AuditParticipantObjectIdentification> getParticipantObjectIndentifications()
	{
		return this.participantObjectIdentifications;
	}

	@Override
	public List<AuditResource> resources()
	{
		return this.resources;
	}

	@Override
	public void setBufferEncoding(String encoding)
	{
		this.encoding = encoding;
	}

	@Override
	public String bufferEncoding()
	{
		return this.encoding;
	}

	/**
	 * This overload sets only the serializer kind. The AuditSerializer overload below sets a
	 * separate field, read by usedSerializerImpl, and neither overload changes the other.
	 */
	@Override
	public void setUsedSerializer(AuditBase.AuditSerializers usedSerializer)
	{
		this.usedSerializer = usedSerializer;
	}

	@Override
	public void setUsedSerializer(AuditSerializer usedSerializer)
	{
		this.serializer = usedSerializer;
	}

	/**
	 * Stores the caller's list reference; transports() stays null until this runs.
	 */
	@Override
	public void setTransports(List<Transport> transports)
	{
		this.transports = transports;
	}

	/**
	 * Passing null detaches the client, after which send throws again.
	 */
	public void setAuditClient(AuditClient client)
	{
		this.clientRef = client;
	}

	public AuditClient auditClient()
	{
		return clientRef;
	}

	@Override
	public List<KeyValuesResolver> valuesResolver()
	{
		return this.valuesResolver;
	}

	public void addValuesResolver(KeyValuesResolver valuesResolver)
	{
		this.valuesResolver.add(valuesResolver);
	}

	@Override
	public String auditSender()
	{
		return this.auditSender;
	}

	public void setAuditSender(String auditSender)
	{
		this.auditSender = auditSender;
	}

	// ----------------------------------------------------------------
	// Inner variables
	// ----------------------------------------------------------------

	private SyslogHeader															header						= null;
	/**
	 * The three-element sizes are only initial capacities; the lists grow as entries are added.
	 */
	private final List<AuditParticipantObjectIdentification>	participantObjectIdentifications	= new ArrayList<AuditParticipantObjectIdentification>(3);
	private final List<AuditSourceIdentification>					sourceIdentifications			= new ArrayList<AuditSourceIdentification>(3);
	private final List<AuditActiveParticipant>						activeParticipant					= new ArrayList<AuditActiveParticipant>(3);
	private AuditEventIdentification											eventIdentification			= null;
	/**
	 * No add method exists for resources; entries go in through the list returned by resources().
	 */
	private final List<AuditResource>										resources					= new ArrayList<AuditResource>(10);
	private String																		encoding					= null;
	/**
	 * The serializer kind stays IHE_XML when setUsedSerializer is never called.
	 */
	private AuditBase.AuditSerializers														usedSerializer				= AuditBase.AuditSerializers.IHE_XML;
	private AuditSerializer														serializer;
	private List<Transport>															transports;
	private AuditClient
																clientRef	= null;
	/**
	 * Resolvers are kept in the order they were added and are returned live by valuesResolver().
	 */
	private List<KeyValuesResolver>	valuesResolver			= new ArrayList<KeyValuesResolver>();
	private String					auditSender;
	private AuditClientImpl.AuditResolverValueNotFound
																valueNotFound	= null;

	/**
	 * Returns null until setValueNotFoundBehavior is called.
	 */
	@Override
	public AuditClientImpl.AuditResolverValueNotFound valueNotFoundBehavior()
	{
		return valueNotFound;
	}

	@Override
	public void setValueNotFoundBehavior(AuditClientImpl.AuditResolverValueNotFound valueNotFound)
	{
		this.valueNotFound = valueNotFound;
	}
	
}
