/*
 * Registers the audit client's configuration element names with the shared COBClassModel, mapping
 * each name to its implementing Java class and a description text. All registration happens in a
 * static initializer, so it runs once, when the JVM initializes this class. The empty init method
 * lets callers force that initialization simply by invoking it. SusiCfgImpl.init runs before any
 * class definition is added. AuditEvent, StartAudit and StopAudit all map to the same AuditSusi
 * class and differ only in name and description.
 */
package com.lanbelor.atna.client.susi;

import com.lanbelor.atna.client.AuditClientImpl;
import com.lanbelor.codesystem.define.COBClassModel;
import com.lanbelor.susi.core.SusiCfgImpl;
import com.lanbelor.susi.tcpe.client.AuditSigner;
import com.lanbelor.susi.tcpe.client.ClientMemQueue;
import com.lanbelor.susi.tcpe.client.TCPETransport;

public final class COBClassModelAuditClient {
	/**
	 * Has no body: calling it makes the JVM load and initialize this class, which runs the static
	 * registration block below if it has not already run.
	 */
	public static void init() {}

	/**
	 * Also empty; since it is an instance method, a caller must first construct the class, and
	 * that likewise triggers the static block on first use.
	 */
	public void initNonStatic() {}

	static {
		// Called ahead of every addClassDef, so the configuration core is initialized before any
		// definition enters the class model.
		SusiCfgImpl.init();
		
		// Registers AuditClientImpl under the element name AuditClient. The descriptions are
		// string literals joined with +, and adjacent literals join with no separator, so any
		// space between sentences must be written inside a literal.
		COBClassModel.instance().addClassDef(
				"AuditClient", 
				AuditClientImpl.class,  
				"An audit client that processes the passed AuditBase message via UDP, TCP via TLS or http. "
				+ "Only one sendAudit message is available, based on theconfigured UDPE, TCPE and WSE the audit "
				+ "is processed to all configured endpoints using the protocol defined by the endpoint "
				+ "[UDPE=syslog IHE RFC3881 via UDP, TCPE=syslog IHE RFC 3881 via TCP, WSE=http or https "
				+ "- the syslog header is embedded as sysLogHeader string and each separate"
				+ "sysLogHeader value as http header attribute]"
				+ "The audit buffer and the format is coming from the AuditSerializer "
				+ "that serializes the RFC 3881 java objects for the specialized AuditSerializer"
				+ "which can be set for each AuditBase message (AuditSerializers).");

		// The three transport element names map to UDPEAuditTransport, TCPETransport and
		// WSEAuditTransport, matching the UDPE, TCPE and WSE endpoint kinds named in the
		// AuditClient description.
		COBClassModel.instance().addClassDef(
				"AuditTransportUDP",
				UDPEAuditTransport.class,
				"Specific audit transport for the UDP protocol");

		COBClassModel.instance().addClassDef(
				"AuditTransportTCP",
				TCPETransport.class,
				"The TCPE transport using TCP and TLS. The SSLConfig is consumed from the TCPE");

		COBClassModel.instance().addClassDef(
				"AuditTransportWS",
				WSEAuditTransport.class,
				"http specific transport for audits");

		// The element name is taken from the class's simple name, so renaming the AuditSigner
		// class also renames the configuration element it is registered under.
		COBClassModel.instance().addClassDef(
				AuditSigner.class.getSimpleName(),
				AuditSigner.class, 
				"AuditSigner configuration");
		

		//specific auditing object mappings
		COBClassModel.instance().addClassDef(
				"AuditEvent" , 
				AuditSusi.class,  
				"Audit message configuration to create audits according to RFC 3881 "
				+ "- instantiates the audit and implements the interfaces AuditInstance, AuditInstanceBase");

		// The event id, purpose of use, role id and event type code entries each register a
		// separate Susi class. Each is described as an RFC 3881 coded value.
		COBClassModel.instance().addClassDef(
				"AuditEventID" , 
				AuditEventIdSusi.class,  
				"audit event id in format of audit code value as used in RFC 3881 http://tools.ietf.org/html/rfc3881#section-5.1.4 ");
		COBClassModel.instance().addClassDef(
				"AuditPurposeOfUse" , 
				AuditPurposeOfUseSusi.class,  
				"audit event purpose of use in format of audit code value as used in RFC 3881 http://tools.ietf.org/html/rfc3881#section-5.1.4 ");
		COBClassModel.instance().addClassDef(
				"AuditRoleID" , 
				AuditRoleIdSusi.class,  
				"audit role id in format of audit code value as used in RFC 3881 http://tools.ietf.org/html/rfc3881#section-5.1.4 ");
		COBClassModel.instance().addClassDef(
				"AuditEventTypeCode" , 
				AuditEventTypeCodeSusi.class,  
				"audit event type code in format of audit code value as used in RFC 3881 http://tools.ietf.org/html/rfc3881#section-5.1.4 ");
		
		// The remaining RFC 3881 groups follow: event identification, active participant,
		// participant object with its id type code and detail, and audit source with its type
		// code. Each has its own Susi class.
		COBClassModel.instance().addClassDef(
				"AuditEventIdentification" , 
				AuditEventIdentificationSusi.class, 
				"EventIdentification interface following RFC 3881 - http://tools.ietf.org/html/rfc3881#section-5.1"
				+ "The following data identifies the name, action type, time, and disposition of the audited event. There is only one set of event identification data per audited event.");

		COBClassModel.instance().addClassDef(
				"AuditActiveParticipant" , 
				AuditActiveParticipantSusi.class,  
				"Active Participant Identification of RFC 3881 http://tools.ietf.org/html/rfc3881#section-5.2"
				+ "The following data identify a user for the purpose of documenting accountability for the audited event. "
				+ "A user may be a person, or a hardwaredevice or software process for events that are not initiated by a person."
				+ "Optionally, the user's network access location may be specified."
				+ "There may be more than one user per event, for example, in cases of actions initiated by one user for other users, or in events that involve more"
				+ "than one user, hardware device, or system process. However, only one user may be the initiator/requestor for the event");


		COBClassModel.instance().addClassDef(
				"AuditParticipantObjectIdentification" , 
				AuditParticipantObjectIdentificationSusi.class,  
				"RFC 3881 Participant Object Identification http://tools.ietf.org/html/rfc3881#section-5.5\n"
				+ "The following data assist the auditing process by indicating specific instances of data or objects that have been accessed.\n"
				+ "These data are required unless the values for Event Identification, Active Participant Identification, and Audit Source Identification are"
				+ "sufficient to document the entire auditable event. Production of audit records containing these data may be enabled or suppressed, as determined by"
				+ "healthcare organization policy and regulatory requirements.\n"
				+ "Because events may have more than one participant object, this group can be a repeating set of values. For example, depending on institutional"
				+ "policies and implementation choices:\n\n"
				+ "- Two participant object value-sets can be used to identify access to patient data by medical record number plus the specific health care encounter"
				+ "or episode for the patient.\n"
				+ "- A patient participant and his authorized representative may be identified concurrently.\n"
				+ "- An attending physician and consulting referrals may be identified concurrently.\n"
				+ "- All patients identified on a worklist may be identified.\n"
				+ "- For radiological studies, a set of related participant objects identified by accession number or study number, may be identified.\n"
				+ "Note: though, that each audit message documents only a single usage instance of such participant object relationships and does not serve to"
				+ "document all relationships that may be present or possible."
				);

		COBClassModel.instance().addClassDef(
				"AuditParticipantObjectIDTypeCode" , 
				AuditParticipantObjectIDTypeCodeSusi.class,  
				"audit ParticipantObjectIDTypeCode in format of audit code value as used in RFC 3881 http://tools.ietf.org/html/rfc3881#section-5.1.4 ");


		COBClassModel.instance().addClassDef(
				"AuditParticipantObjectDetail" , 
				AuditParticipantObjectDetailSusi.class,  
				"audit participant object detail");
		
		COBClassModel.instance().addClassDef(
				"AuditSourceIdentification" , 
				AuditSourceIdentificationSusi.class,  
				"SourceIdentification interface following RFC 3881 - http://tools.ietf.org/html/rfc3881#section-5.4\n"
				+ "The following data are required primarily for application systems and processes. Since multi-tier, distributed, or composite applications make"
				+ "source identification ambiguous, this collection of fields may repeat for each application or process actively involved in the event. For example,"
				+ "multiple value-sets can identify participating web servers, application processes, and database server threads in an n-tier distributed"
				+ "application. Passive event participants, e.g., low-level network transports, need not be identified.\n"
				+ "Depending on implementation strategies, it is possible that the components in a multi-tier, distributed, or composite applications may generate"
				+ "more than one audit message for a single application event. Various data in the audit message may be used to identify such cases, supporting"
				+ "subsequent data reduction. This document anticipates that the repository and reporting mechanisms will perform data reduction when required, but does not specify those mechanism.");
				
		COBClassModel.instance().addClassDef(
				"AuditSourceTypeCode" , 
				AuditSourceTypeCodeSusi.class,  
				"audit SourceTypeCode in format of audit code value as used in RFC 3881 http://tools.ietf.org/html/rfc3881#section-5.1.4 ");

		
		// Maps the AuditSyslogHeader element to AuditSyslogHeaderSusi, whose afterInitCS reads the
		// version, procId, msgId, appName, priority, severity and facility attributes.
		COBClassModel.instance().addClassDef(
				"AuditSyslogHeader" , 
				AuditSyslogHeaderSusi.class,  
				"Configuration for the syslog header - used from the AuditBase impl or the AuditClient impl");

		// The queue's own description states that entries are held only in memory and are lost on
		// reload, restart or crash. Entries with retry counts up to maxFIFORetry go to one
		// executor, and those above it go to a second executor.
		COBClassModel.instance().addClassDef(
				"AuditQueue" , 
				ClientMemQueue.class,
				"This class offers a memory queue for the Client based on two separate ThreadPoolExecutor. One executor is processing all queue entries with"
		    	+"retry <= maxFIFORetry and another executor is process all queue entries with retry > machFIFORetry. If the queue is used the queue entry is fully created"
		    	+"from the client and afterwards queued in memory. A count and time limit of the queue can be configured to reject newly added queue entries if one"
		    	+"of the configured limits is hit.\n"
		    	+"Attention: This queue is not storing any data therefore if the service is reloaded, restarted or crashing entries will get lost - the queue"
		    	+"is only allowed to be used with eg. 2 phase audits for the seconds phase. Even in this scenario the usage of this implementation is questionable.");
				

		// StartAudit and StopAudit reuse AuditSusi, the class behind AuditEvent, so any change to
		// AuditSusi affects all three element names at once.
		COBClassModel.instance().addClassDef(
				"StartAudit" , 
				AuditSusi.class,  
				"same as AuditEvent - specific COB element for the start audit");

		COBClassModel.instance().addClassDef(
				"StopAudit" , 
				AuditSusi.class,  
				"same as AuditEvent - specific COB element for the stop audit");
	}
}
