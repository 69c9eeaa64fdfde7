/*
 * Stores the identification of one participant object in an audit: type code, role, data life
 * cycle, ID type code, sensitivity, ID, name, a query string, optional detail and description
 * lists, and a checkShouldAddValue string. Type code, role and life cycle each have a String
 * setter and an overload that takes a typed code and stores its code() value, so both paths end in
 * the same String field. Every field starts null, and the two lists are created lazily on the
 * first add.
 */
package com.lanbelor.atna.client.objects;

import com.lanbelor.audit.client.AuditCodeValue;
import com.lanbelor.audit.client.AuditParticipantObjectDescription;
import com.lanbelor.audit.client.AuditParticipantObjectDetail;
import com.lanbelor.audit.client.AuditParticipantObjectIdentification;
import com.lanbelor.audit.client.AuditParticipantObjectLifeCycle;
import com.lanbelor.audit.client.AuditParticipantObjectTypeCode;
import com.lanbelor.audit.client.AuditParticipantObjectTypeCodeRole;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>AuditParticipantObjectIdentificationImpl represents an audit object identification on the client side</b><br>
 * 
 *
 */
public class AuditParticipantObjectIdentificationImpl implements
		AuditParticipantObjectIdentification
{

	@Override
	public void setParticipantObjectTypeCode(String typeCode)
	{
		this.typeCode = typeCode;
	}

	/**
	 * Stores typeCode.code(), so a null argument raises NullPointerException, unlike the String
	 * overload, which accepts null.
	 */
	public void setParticipantObjectTypeCode(AuditParticipantObjectTypeCode typeCode)
	{
		this.typeCode = typeCode.code();
	}

	@Override
	public String getParticipantObjectTypeCode()
	{
		return this.typeCode;
	}

	/**
	 * As with the type-code overload, the code() string is stored. The String overload below
	 * writes the same field, so whichever runs last wins.
	 */
	public void setParticipantObjectTypeCodeRole(
			AuditParticipantObjectTypeCodeRole roleCode)
	{
		this.roleCode = roleCode.code();
	}

	@Override
	public void setParticipantObjectTypeCodeRole(String roleCode)
	{
		this.roleCode = roleCode;
	}

	@Override
	public String getParticipantObjectTypeCodeRole()
	{
		return this.roleCode;
	}

	@Override
	public void setParticipantObjectDataLifeCycle(String dataLifeCycle)
	{
		this.dataLifeCycle = dataLifeCycle;
	}

	public void setParticipantObjectDataLifeCycle(AuditParticipantObjectLifeCycle dataLifeCycle)
	{
		this.dataLifeCycle = dataLifeCycle.code();
	}

	@Override
	public String getParticipantObjectDataLifeCycle()
	{
		return this.dataLifeCycle;
	}

	/**
	 * Keeps the AuditCodeValue object itself rather than a string, unlike the other coded fields.
	 */
	@Override
	public void setParticipantObjectIDTypeCode(AuditCodeValue idTypeCode)
	{
		this.idTypeCode = idTypeCode;
	}

	@Override
	public AuditCodeValue getParticipantObjectIDTypeCode()
	{
		return this.idTypeCode;
	}

	@Override
	public void setParticipantObjectSensitivity(String sensitivity)
	{
		this.sensitivity = sensitivity;
	}

	@Override
	public String getParticipantObjectSensitivity()
	{
		return this.sensitivity;
	}

	@Override
	public void setParticipantObjectID(String id)
	{
		this.id = id;
	}

	@Override
	public String getParticipantObjectID()
	{
		return this.id;
	}

	@Override
	public void setParticipantObjectName(String name)
	{
		this.name = name;
	}

	@Override
	public String getParticipantObjectName()
	{
		return this.name;
	}

	/**
	 * The value is stored exactly as given; nothing here encodes or decodes it.
	 */
	@Override
	public void setParticipantObjectQuery(String base64Query)
	{
		this.base64Query = base64Query;
	}

	@Override
	public String getParticipantObjectQuery()
	{
		return this.base64Query;
	}

	/**
	 * Null details are ignored silently, so no list is created for them;
	 * getParticipantObjectDetails returns null until a non-null detail is added.
	 */
	@Override
	public void addParticipantObjectDetail(AuditParticipantObjectDetail detail)
	{
		if (detail == null)
			return;

		if (details == null)
			details = new ArrayList<AuditParticipantObjectDetail>();

		details.add(detail);
	}

	@Override
	public List<AuditParticipantObjectDetail> getParticipantObjectDetails()
	{
		return this.details;
	}

	/**
	 * Returns null until addParticipantObjectDescriptions is first called.
	 */
	@Override
	public List<AuditParticipantObjectDescription> getParticipantObjectDescriptions()
	{
		return this.participantObjectDescription;
	}
	
	/**
	 * Unlike addParticipantObjectDetail, a null argument is appended as an element; the list is
	 * created on the first call either way.
	 */
	public void addParticipantObjectDescriptions(AuditParticipantObjectDescription participantObjectDescription)
	{
		if (this.participantObjectDescription == null)
			this.participantObjectDescription = new ArrayList<AuditParticipantObjectDescription>();
		
		this.participantObjectDescription.add(participantObjectDescription);
	}
	
	private String						typeCode	;
	private String						roleCode	;
	private String						dataLifeCycle;
	private List<AuditParticipantObjectDetail>				details		;
	private AuditCodeValue						idTypeCode	;
	private String						sensitivity	;
	private String						id			;
	private String						name		;
	private String						base64Query	;
	private String 						checkShouldAddValue;
	private List<AuditParticipantObjectDescription>			participantObjectDescription;

	@Override
	public String checkShouldAddValue()
	{
		return checkShouldAddValue;
	}
	
	@Override
	public void setCheckShouldAddValue(String checkShouldAddValue)
	{
		this.checkShouldAddValue = checkShouldAddValue;
	}

}
