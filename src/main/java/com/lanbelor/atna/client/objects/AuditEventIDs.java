/*
 * Defines shared, predefined AuditCodeValue constants for audit event IDs, grouped by code system.
 * Numeric codes use code system name "DCM", codes starting "IHE" use the name "IHE", and "TS"
 * codes carry an explicit code system OID. No constant sets an original text, and the private
 * constructor keeps the class a pure holder of constants.
 */
package com.lanbelor.atna.client.objects;

import com.lanbelor.audit.client.AuditCodeValue;

/**
 * Event ID code values. These constants represent
 * only the Spirit required values. Customers can define their own or use
 * other Standard values.

 */
public final class AuditEventIDs {

	/**
	 * Constants from here to USER_AUTHENTICATION pass null as the code system OID, so
	 * getCodeSystem() on their code system returns null and only getCodeSystemName() identifies
	 * it.
	 */
	public static final AuditCodeValue APPLICATION_ACTIVITY =
		new AuditCodeValueImpl("110100", "Application Activity"
				, null, new AuditCodeSystemImpl(null, "DCM"));
	
	public static final AuditCodeValue AUDIT_LOG_USED =
		new AuditCodeValueImpl("110101", "Audit Log Used"
				, null, new AuditCodeSystemImpl(null, "DCM"));
	
	/**
	 * Each constant builds its own AuditCodeSystemImpl, so two constants with the same code system
	 * name still hold distinct code system objects; compare them by name, not by reference.
	 */
	public static final AuditCodeValue BEGIN_TRANSFERRING_DICOM_INSTANCES =
		new AuditCodeValueImpl("110102", "Begin Transferring DICOM Instances"
				, null, new AuditCodeSystemImpl(null, "DCM"));

	public static final AuditCodeValue DICOM_INSTANCES_ACCESSED =
		new AuditCodeValueImpl("110103", "DICOM Instances Accessed"
				, null, new AuditCodeSystemImpl(null, "DCM"));
	
	/**
	 * The constants are single shared instances, and AuditCodeValueImpl has public setters, so
	 * changing one through a cast would change it for every audit that uses it.
	 */
	public static final AuditCodeValue DICOM_INSTANCES_TRANSFERRED =	
		new AuditCodeValueImpl("110104", "DICOM Instances Transferred"
				, null, new AuditCodeSystemImpl(null, "DCM"));
	
	/**
	 * The main study event, not for an instance or a series
	 */
	public static final AuditCodeValue DICOM_STUDY_DELETED =	
		new AuditCodeValueImpl("110105", "DICOM Study Deleted"
				, null, new AuditCodeSystemImpl(null, "DCM"));

	public static final AuditCodeValue EXPORT =	
		new AuditCodeValueImpl("110106", "Export"
				, null, new AuditCodeSystemImpl(null, "DCM"));
	
	public static final AuditCodeValue IMPORT =	
		new AuditCodeValueImpl("110107", "Import"
				, null, new AuditCodeSystemImpl(null, "DCM"));
	
	public static final AuditCodeValue NETWORK_ENTRY =	
		new AuditCodeValueImpl("110108", "Network Entry"
				, null, new AuditCodeSystemImpl(null, "DCM"));
	
	public static final AuditCodeValue ORDER_RECORD =	
		new AuditCodeValueImpl("110109", "Order Record"
				, null, new AuditCodeSystemImpl(null, "DCM"));
	
	public static final AuditCodeValue PATIENT_RECORD =	
		new AuditCodeValueImpl("110110", "Patient Record"
				, null, new AuditCodeSystemImpl(null, "DCM"));
	
	/** This value is the linked study of a Procedure step */
	public static final AuditCodeValue PROCEDURE_RECORD =	
		new AuditCodeValueImpl("110111", "Procedure Record"
				, null, new AuditCodeSystemImpl(null, "DCM"));
	
	/**
	 * Codes here are plain strings, e.g. QUERY.getCode() returns "110112" and getDisplayName()
	 * returns "Query".
	 */
	public static final AuditCodeValue QUERY =	
		new AuditCodeValueImpl("110112", "Query"
				, null, new AuditCodeSystemImpl(null, "DCM"));
	
	public static final AuditCodeValue SECURITY_ALERT =	
		new AuditCodeValueImpl("110113", "Security Alert"
				, null, new AuditCodeSystemImpl(null, "DCM"));
	
	public static final AuditCodeValue USER_AUTHENTICATION =	
		new AuditCodeValueImpl("110114", "UserAuthenticated"
				, null, new AuditCodeSystemImpl(null, "DCM"));
	
	/**
	 * The IHE-prefixed constants also leave the OID null and differ from the group above only in
	 * the code system name, "IHE" instead of "DCM".
	 */
	public static final AuditCodeValue HEALTH_SERVICES_PROVISION_EVENT =	
		new AuditCodeValueImpl("IHE0001", "Health Services Provision Event"
				, null, new AuditCodeSystemImpl(null, "IHE"));
	
	public static final AuditCodeValue MEDICATION_EVENT =	
		new AuditCodeValueImpl("IHE0002", "Medication Event"
				, null, new AuditCodeSystemImpl(null, "IHE"));
	
	public static final AuditCodeValue PATIENT_CARE_RESOURCEASSIGNMENT =	
		new AuditCodeValueImpl("IHE0003", "Patient Care ResourceAssignment"
				, null, new AuditCodeSystemImpl(null, "IHE"));
	
	public static final AuditCodeValue PATIENT_CARE_EPISODE =	
		new AuditCodeValueImpl("IHE0004", "Patient Care Episode"
				, null, new AuditCodeSystemImpl(null, "IHE"));
	
	public static final AuditCodeValue PATIENT_CARE_PROTOCOL =	
		new AuditCodeValueImpl("IHE0005", "Patient Care Protocol"
				, null, new AuditCodeSystemImpl(null, "IHE"));
	
	/**
	 * From here on, every constant passes the same OID string and code system name, so their code
	 * system objects hold the same values even though each is created separately.
	 */
	public static final AuditCodeValue LINK_PATIENT =	
		new AuditCodeValueImpl("TS0004", "Link Patient"
				, null
				, new AuditCodeSystemImpl("1.3.6.1.4.1.21998.2.1.1"
				, "Examplesoft Audit Event ID Codes"));

	public static final AuditCodeValue UNLINK_PATIENT =	
		new AuditCodeValueImpl("TS0005", "Unlink Patient"
				, null
				, new AuditCodeSystemImpl("1.3.6.1.4.1.21998.2.1.1"
				, "Examplesoft Audit Event ID Codes"));
	
	public static final AuditCodeValue MARK_PATIENTS_DIFFERENT =	
		new AuditCodeValueImpl("TS0006", "Mark Patients Different"
				, null
				, new AuditCodeSystemImpl("1.3.6.1.4.1.21998.2.1.1"
				, "Examplesoft Audit Event ID Codes"));
	
	public static final AuditCodeValue UNMARK_PATIENTS_DIFFERENT =	
		new AuditCodeValueImpl("TS0007", "Unmark Patients Different"
				, null
				, new AuditCodeSystemImpl("1.3.6.1.4.1.21998.2.1.1"
				, "Examplesoft Audit Event ID Codes"));
	
	public static final AuditCodeValue MAINTAIN_ORGANIZATION =	
		new AuditCodeValueImpl("TS00013", "Maintain Organization"
				, null
				, new AuditCodeSystemImpl("1.3.6.1.4.1.21998.2.1.1"
				, "Examplesoft Audit Event ID Codes"));
	
	public static final AuditCodeValue MAINTAIN_USER =	
		new AuditCodeValueImpl("TS00014", "Maintain User"
				, null
				, new AuditCodeSystemImpl("1.3.6.1.4.1.21998.2.1.1"
				, "Examplesoft Audit Event ID Codes"));
	
	public static final AuditCodeValue MAINTAIN_ROLE =	
		new AuditCodeValueImpl("TS00015", "Maintain Role"
				, null
				, new AuditCodeSystemImpl("1.3.6.1.4.1.21998.2.1.1"
				, "Examplesoft Audit Event ID Codes"));
	
	public static final AuditCodeValue POLICY_ENFORCEMENT =	
		new AuditCodeValueImpl("TS00016", "Policy Enforcement"
				, null
				, new AuditCodeSystemImpl("1.3.6.1.4.1.21998.2.1.1"
				, "Examplesoft Audit Event ID Codes"));
	
	public static final AuditCodeValue POLICY_SUBMITTED =	
		new AuditCodeValueImpl("TS00016", "Policy Submitted"
				, null
				, new AuditCodeSystemImpl("1.3.6.1.4.1.21998.2.1.1"
				, "Examplesoft Audit Event ID Codes"));

	/**
	 * The display text is "Policy Updated", not the field's own wording, so code that matches on
	 * display name must use that form.
	 */
	public static final AuditCodeValue POLICY_UPDATE =	
		new AuditCodeValueImpl("TS00017", "Policy Updated"
				, null
				, new AuditCodeSystemImpl("1.3.6.1.4.1.21998.2.1.1"
				, "Examplesoft Audit Event ID Codes"));

	public static final AuditCodeValue POLICY_DELETED =	
		new AuditCodeValueImpl("TS00018", "Policy Deleted"
				, null
				, new AuditCodeSystemImpl("1.3.6.1.4.1.21998.2.1.1"
				, "Examplesoft Audit Event ID Codes"));
	
	/**
	 * The field name and the display text differ: getDisplayName() returns "DIRECT Mail Received",
	 * not a name derived from the field.
	 */
	public static final AuditCodeValue HISP_MAIL_RECEIVED =	
		new AuditCodeValueImpl("TS00019", "DIRECT Mail Received"
				, null
				, new AuditCodeSystemImpl("1.3.6.1.4.1.21998.2.1.1"
				, "Examplesoft Audit Event ID Codes"));

	/**
	 * Private, so code outside the class cannot instantiate it; the constants are reached through
	 * static access.
	 */
	private AuditEventIDs() {}

}
