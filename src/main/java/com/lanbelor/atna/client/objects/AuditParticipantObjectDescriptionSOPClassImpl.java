/*
 * Holds one SOP class entry of a participant object description: a fixed uid, a settable instance
 * count and a list of instance strings.
 */
package com.lanbelor.atna.client.objects;

import com.lanbelor.audit.client.AuditParticipantObjectDescriptionSOPClass;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>AuditParticipantObjectDescription-SOPClass represents an audit participant object description on the client side</b><br>
 * 
 *
 */
public class AuditParticipantObjectDescriptionSOPClassImpl implements
		AuditParticipantObjectDescriptionSOPClass
{
	/**
	 * The count is stored as given and is not tied to the instances list. For example, a count of
	 * 5 with an empty list is kept as is, and only setNumberOfInstances changes it.
	 */
	public AuditParticipantObjectDescriptionSOPClassImpl(String uid, int numberOfInstances)
	{
		this.uid = uid;
		this.numberOfInstances = numberOfInstances;
	}

	@Override
	public String uid()
	{
		return uid;
	}

	@Override
	public int numberOfInstances()
	{
		return numberOfInstances;
	}

	@Override
	public List<String> instances()
	{
		return instances;
	}

	private final String		uid			;
	private int			numberOfInstances	= 0;
	private final List<String>	instances		= new ArrayList<String>();
	
	public void setNumberOfInstances(int numberOfInstances)
	{
		this.numberOfInstances = numberOfInstances;
	}
}
