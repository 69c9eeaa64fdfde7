/*
 * Extends AuditBase with the delivery settings of one audit entry: its transports, the serializer
 * kind and implementation, the syslog header, the buffer encoding and the behaviour on unresolved
 * values. It also adds send(), which emits the entry for a given STL.
 */
package com.lanbelor.atna.client.objects;

import com.lanbelor.atna.client.AuditClientImpl;
import com.lanbelor.atna.client.serializer.AuditSerializer;
import com.lanbelor.audit.client.AuditBase;
import com.lanbelor.exception.SException;
import com.lanbelor.susi.tcpe.client.Transport;
import com.lanbelor.translog.log.msg.STL;

import java.util.List;

/**
 * This interface describes a SpiritLink Audit entry. 

 *
 */
public interface Audit extends AuditBase {
	List<Transport> transports();
	void setTransports(List<Transport> transports);
	AuditBase.AuditSerializers serializer();

	AuditClientImpl.AuditResolverValueNotFound valueNotFoundBehavior();
	void setValueNotFoundBehavior(
			AuditClientImpl.AuditResolverValueNotFound valueNotFoundBehavior);
	String bufferEncoding();
	void setBufferEncoding(String bufferEncoding);
	SyslogHeader syslogHeader();
	void setSyslogHeader(SyslogHeader syslogHeader);
	boolean hasAuditClient();
	void send(STL stl) throws SException;
	/**
	 * The two setters select the serializer either by its enum kind or by a concrete
	 * AuditSerializer instance.
	 */
	void setUsedSerializer(final AuditBase.AuditSerializers serializer);
	void setUsedSerializer(final AuditSerializer serializerImpl);
	AuditSerializer usedSerializerImpl();

}
