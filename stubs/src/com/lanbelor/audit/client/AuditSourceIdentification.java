// Stand-in for the framework's audit API (the real library is not served by any registry).
package com.lanbelor.audit.client;

import java.util.List;

/**
 * RFC 3881 audit source identification.
 */
public interface AuditSourceIdentification {

	void setAuditEnterpriseSiteID(String enterpriseSiteID);

	String getAuditEnterpriseSiteID();

	void setAuditSourceID(String auditSourceID);

	String getAuditSourceID();

	void addAuditSourceTypeCode(AuditCodeValue typeCode);

	List<AuditCodeValue> getAuditSourceTypeCodes();
}
