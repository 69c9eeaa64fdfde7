// Stand-in for the framework's audit API (the real library is not served by any registry).
package com.lanbelor.audit.client;

/**
 * RFC 3881 participant object type code roles.
 */
public enum AuditParticipantObjectTypeCodeRole {
	PATIENT("1"),
	LOCATION("2"),
	REPORT("3"),
	RESOURCE("4"),
	MASTER_FILE("5"),
	USER("6"),
	LIST("7"),
	DOCTOR("8"),
	SUBSCRIBER("9"),
	GUARANTOR("10"),
	SECURITY_USER_ENTITY("11"),
	SECURITY_USER_GROUP("12"),
	SECURITY_RESOURCE("13"),
	SECURITY_GRANULARITY_DEFINITION("14"),
	PROVIDER("15"),
	DATA_DESTINATION("16"),
	DATA_REPOSITORY("17"),
	SCHEDULE("18"),
	CUSTOMER("19"),
	JOB("20"),
	JOB_STREAM("21"),
	TABLE("22"),
	ROUTING_CRITERIA("23"),
	QUERY("24");

	private final String code;

	AuditParticipantObjectTypeCodeRole(String code) {
		this.code = code;
	}

	public String code() {
		return code;
	}
}
