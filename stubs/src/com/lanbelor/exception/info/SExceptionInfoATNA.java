// Stand-in for the framework's exception info constants of the ATNA audit client (the real library is not served by any registry).
package com.lanbelor.exception.info;

public class SExceptionInfoATNA extends SExceptionInfo {

	public static final SExceptionInfoATNA AuditClientNotActive = new SExceptionInfoATNA("AuditClientNotActive");
	public static final SExceptionInfoATNA AuditEventIdentificationIsRequired = new SExceptionInfoATNA("AuditEventIdentificationIsRequired");
	public static final SExceptionInfoATNA AuditInstanceIsNull = new SExceptionInfoATNA("AuditInstanceIsNull");
	public static final SExceptionInfoATNA EmbeddedAuditClientIsNull = new SExceptionInfoATNA("EmbeddedAuditClientIsNull");
	public static final SExceptionInfoATNA EncodingException = new SExceptionInfoATNA("EncodingException");
	public static final SExceptionInfoATNA NOAuditTransportsConfigured = new SExceptionInfoATNA("NOAuditTransportsConfigured");
	public static final SExceptionInfoATNA NoSerializerFound = new SExceptionInfoATNA("NoSerializerFound");
	public static final SExceptionInfoATNA NoSyslogHeaderConfigured = new SExceptionInfoATNA("NoSyslogHeaderConfigured");
	public static final SExceptionInfoATNA OnlyOneAuditEventIdentificationAllowed = new SExceptionInfoATNA("OnlyOneAuditEventIdentificationAllowed");
	public static final SExceptionInfoATNA RequiredHeaderValueIsNull = new SExceptionInfoATNA("RequiredHeaderValueIsNull");
	public static final SExceptionInfoATNA TCP_MAX_MSG_LENGTH_EXCEEDED = new SExceptionInfoATNA("TCP_MAX_MSG_LENGTH_EXCEEDED");
	public static final SExceptionInfoATNA TCP_MSG_SEND_ERROR = new SExceptionInfoATNA("TCP_MSG_SEND_ERROR");
	public static final SExceptionInfoATNA UDP_MAX_MSG_LENGTH_EXCEEDED = new SExceptionInfoATNA("UDP_MAX_MSG_LENGTH_EXCEEDED");
	public static final SExceptionInfoATNA UDP_MSG_SEND_ERROR = new SExceptionInfoATNA("UDP_MSG_SEND_ERROR");
	public static final SExceptionInfoATNA UnableToCreateSyslogHeader = new SExceptionInfoATNA("UnableToCreateSyslogHeader");
	public static final SExceptionInfoATNA UnableToLoadAuditCfg = new SExceptionInfoATNA("UnableToLoadAuditCfg");
	public static final SExceptionInfoATNA UnableToLoadAuditClient = new SExceptionInfoATNA("UnableToLoadAuditClient");
	public static final SExceptionInfoATNA UnableToLoadAuditsCodeSystem = new SExceptionInfoATNA("UnableToLoadAuditsCodeSystem");
	public static final SExceptionInfoATNA UnableToSignAudit = new SExceptionInfoATNA("UnableToSignAudit");
	public static final SExceptionInfoATNA UnableToResolveLocalHost = new SExceptionInfoATNA("UnableToResolveLocalHost");
	public static final SExceptionInfoATNA UnableToWriteBOMToStream = new SExceptionInfoATNA("UnableToWriteBOMToStream");
	public static final SExceptionInfoATNA UnexpectedError = new SExceptionInfoATNA("UnexpectedError");
	public static final SExceptionInfoATNA WSE_MSG_SEND_ERROR = new SExceptionInfoATNA("WSE_MSG_SEND_ERROR");
	public static final SExceptionInfoATNA WSE_MSG_SEND_FAILED = new SExceptionInfoATNA("WSE_MSG_SEND_FAILED");
	public static final SExceptionInfoATNA WS_MAX_MSG_LENGTH_EXCEEDED = new SExceptionInfoATNA("WS_MAX_MSG_LENGTH_EXCEEDED");

	protected SExceptionInfoATNA(String name) {
		super(name);
	}
}
