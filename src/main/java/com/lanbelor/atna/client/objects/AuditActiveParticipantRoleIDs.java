package com.lanbelor.atna.client.objects;

import com.lanbelor.audit.client.AuditCodeValue;

/**
 * Role ID code values for active participants. These constants represent
 * only the Spirit required values. Customers can define their own or use
 * other Standard values.
 *
 */
public final class AuditActiveParticipantRoleIDs {

	/**
	 * A program that uses the ATNA profile can perform one or more
	 * functions.
	 */
	public static final AuditCodeValue APPLICATION =
		new AuditCodeValueImpl("110150", "Application"
				, null, new AuditCodeSystemImpl(null, "DCM"));
	
	/**
	 * A program that launches applications
	 */

	public static final AuditCodeValue APPLICATION_LAUNCHER =
		new AuditCodeValueImpl("110151", "Application Launcher"
				, null, new AuditCodeSystemImpl(null, "DCM"));
	
	/**
	 * All kinds of target systems 
	 */
	public static final AuditCodeValue DESTINATION =
		new AuditCodeValueImpl("110152", "Destination"
				, null, new AuditCodeSystemImpl(null, "DCM"));
	
	/**
		 * All kinds of source systems 
		 */
	public static final AuditCodeValue SOURCE =
		new AuditCodeValueImpl("110153", "Source"
				, null, new AuditCodeSystemImpl(null, "DCM"));
	
	/**
	 * A destination media
	 */

	public static final AuditCodeValue DESTINATION_MEDIA =
		new AuditCodeValueImpl("110154", "Destination Media"
				, null, new AuditCodeSystemImpl(null, "DCM"));
	
	/**
	 * A source media
	 */

	public static final AuditCodeValue SOURCE_MEDIA =
		new AuditCodeValueImpl("110155", "Source Media"
				, null, new AuditCodeSystemImpl(null, "DCM"));
	
	/**
	 * Unlike the entries above, which set only the name "DCM", USER and ORGANIZATION also set a
	 * code system identifier.
	 */
	public static final AuditCodeValue USER =
		new AuditCodeValueImpl("USR", "User"
				, null
				, new AuditCodeSystemImpl("1.3.6.1.4.1.21998.2.1.5"
				, "DCM"));
	
	public static final AuditCodeValue ORGANIZATION =
		new AuditCodeValueImpl("ORG", "Organization"
				, null
				, new AuditCodeSystemImpl("1.3.6.1.4.1.21998.2.1.5"
				, "DCM"));
	
	/**
	 * Spirit Local-Central Adapter
	 */
	public static final AuditCodeValue SPIRIT_LOCAL_CENTRAL_ADAPTER =
		new AuditCodeValueImpl("SLA-SCA", "Spirit Local-Central Adapter"
				, null
				, new AuditCodeSystemImpl("1.3.6.1.4.1.21998.2.1.5"
				, "Examplesoft Audit Participant Role ID Codes"));

	
	/**
	 * Holds constants only, so it is never instantiated.
	 */
	private AuditActiveParticipantRoleIDs() {}

}
