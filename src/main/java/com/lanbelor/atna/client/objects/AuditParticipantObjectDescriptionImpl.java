/*
 * Holds three lists for one participant object description: mpps, accession and soapClass. Each
 * list is created empty at construction and never replaced. There are no add methods; callers fill
 * the lists through the returned references, which are the internal lists themselves.
 */
package com.lanbelor.atna.client.objects;

import com.lanbelor.audit.client.AuditParticipantObjectDescription;
import com.lanbelor.audit.client.AuditParticipantObjectDescriptionSOPClass;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>AuditParticipantObjectDescription represents an audit participant object description on the client side</b><br>
 * 
 *
 */
public class AuditParticipantObjectDescriptionImpl implements
		AuditParticipantObjectDescription
{

	@Override
	public List<String> mpps()
	{
		return this.mpps;
	}
	
	@Override
	public List<String> accession()
	{
		return this.accession;
	}
	
	@Override
	public List<AuditParticipantObjectDescriptionSOPClass> soapClass()
	{
		return this.soapClass;
	}
	
	private final List<String>																mpps			= new ArrayList<String>(3);
	private final List<String>																accession		= new ArrayList<String>(3);
	private final List<AuditParticipantObjectDescriptionSOPClass>	soapClass		= new ArrayList<AuditParticipantObjectDescriptionSOPClass>(3);
}
