/*
 * Holds one audit source identification: an enterprise site ID, an audit source ID and a list of
 * source type codes that is created when the first code is added.
 */
package com.lanbelor.atna.client.objects;

import com.lanbelor.audit.client.AuditCodeValue;
import com.lanbelor.audit.client.AuditSourceIdentification;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>AuditSourceIdentificationImpl represents an audit source indentification on the client side</b><br>
 * 
 *
 */
public class AuditSourceIdentificationImpl implements
		AuditSourceIdentification
{
	public AuditSourceIdentificationImpl()
	{
		super();
	}

	/**
	 * A null typeCode is skipped, so the list stays null; a non-null one becomes the first entry.
	 */
	public AuditSourceIdentificationImpl(String enterpriseSiteID, String auditSourceID, AuditCodeValue typeCode)
	{
		super();
		this.enterpriseSiteID = enterpriseSiteID;
		this.auditSourceID = auditSourceID;
		if (typeCode != null)
			addAuditSourceTypeCode(typeCode);
	}

	@Override
	public void setAuditEnterpriseSiteID(String enterpriseSiteID)
	{
		this.enterpriseSiteID = enterpriseSiteID;
	}

	@Override
	public String getAuditEnterpriseSiteID()
	{
		return this.enterpriseSiteID;
	}

	@Override
	public void setAuditSourceID(String auditSourceID)
	{
		this.auditSourceID = auditSourceID;
	}

	@Override
	public String getAuditSourceID()
	{
		return this.auditSourceID;
	}

	/**
	 * Null codes passed here are appended, unlike in the constructor; getAuditSourceTypeCodes
	 * returns null until the first add.
	 */
	@Override
	public void addAuditSourceTypeCode(AuditCodeValue typeCode)
	{
		if(typeCodes==null)
			typeCodes = new ArrayList<AuditCodeValue>();

		typeCodes.add(typeCode);
	}

	@Override
	public List<AuditCodeValue> getAuditSourceTypeCodes()
	{
		return typeCodes;
	}
	
	private String					enterpriseSiteID;
	private String					auditSourceID	;
	private List<AuditCodeValue>	typeCodes		;

}
