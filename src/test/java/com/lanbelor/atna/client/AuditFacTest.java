/*
 * Tests how AuditFac builds audits from configuration keys. A string key such as "FULL" maps to
 * the config path "Audits/FULL" and fills event identification, active participants, participant
 * objects and source identifications. It also fills the per-audit syslog header, transports,
 * serializer, buffer encoding and value-not-found behaviour. An enum key yields an audit that
 * leaves those per-audit settings null. Inactive or unknown keys yield null, and AuditFac.client()
 * hands back one shared client instance.
 */
package com.lanbelor.atna.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lanbelor.atna.client.objects.Audit;
import com.lanbelor.audit.client.AuditAccess;
import com.lanbelor.audit.client.AuditActiveParticipant;
import com.lanbelor.audit.client.AuditBase;
import com.lanbelor.audit.client.AuditCodeValue;
import com.lanbelor.audit.client.AuditEventIdentification;
import com.lanbelor.audit.client.AuditParticipantObjectIdentification;

import java.util.Date;

import org.junit.Test;

public class AuditFacTest {

	@Test
	public void createBuildsEveryConfiguredPart() throws Exception {
		RecordingSTL stl = new RecordingSTL();
		Date before = new Date();
		Audit audit = AuditFac.create("FULL", stl);

		assertEquals("Audits/FULL", audit.configPath());
		AuditEventIdentification event = audit.getEventIdentification();
		assertEquals("U", event.getEventActionCode());
		assertEquals("4", event.getEventOutcomeIndicator());
		// The event time is taken at creation, so it must fall between the instant taken before
		// create and the moment of this check.
		assertTrue(!event.getEventDateTime().before(before) && !event.getEventDateTime().after(new Date()));
		AuditCodeValue eventID = event.getEventID();
		// The code parts are joined into one string so a single assertion covers code, code
		// system, code system name, display name and original text.
		assertEquals("110110 1.2.840.10008 DCM Patient Record Patient record changed", eventID.getCode() + " " + eventID.getCodeSystem().getCodeSystem()
				+ " " + eventID.getCodeSystem().getCodeSystemName() + " " + eventID.getDisplayName() + " " + eventID.getOriginalText());
		assertEquals(2, event.getEventTypeCodes().size());
		// The first event type code is configured without a code system, so its code system stays
		// null.
		assertNull(event.getEventTypeCodes().get(0).getCodeSystem());
		assertEquals("TREAT", event.getPurposeOfUse().getCode());

		assertEquals(1, audit.getActiveParticipants().size());
		AuditActiveParticipant part = audit.getActiveParticipants().get(0);
		assertEquals("u1 alt User One 10.0.0.1 2 true", part.getUserID() + " " + part.getAlternativeUserID() + " " + part.getUserName()
				+ " " + part.getNetworkAccessPointID() + " " + part.getNetworkAccessPointTypeCode() + " " + part.userIsRequestor());
		assertEquals(2, part.getRoleIDCodes().size());

		AuditParticipantObjectIdentification obj = audit.getParticipantObjectIndentifications().get(0);
		assertEquals("doc-7 Document 2 3 3 N 12", obj.getParticipantObjectID() + " " + obj.getParticipantObjectName() + " " + obj.getParticipantObjectTypeCode()
				+ " " + obj.getParticipantObjectTypeCodeRole() + " " + obj.getParticipantObjectDataLifeCycle() + " " + obj.getParticipantObjectSensitivity()
				+ " " + obj.getParticipantObjectIDTypeCode().getCode());
		assertEquals(1, obj.getParticipantObjectDetails().size());
		assertEquals("pages=3", obj.getParticipantObjectDetails().get(0).getType() + "=" + obj.getParticipantObjectDetails().get(0).getValue());

		assertEquals("site src 4", audit.getSourceIdentifications().get(0).getAuditEnterpriseSiteID() + " " + audit.getSourceIdentifications().get(0).getAuditSourceID()
				+ " " + audit.getSourceIdentifications().get(0).getAuditSourceTypeCodes().get(0).getCode());
		assertEquals("Full App-1", audit.syslogHeader().getAppName());
		assertEquals(2, audit.syslogHeader().getSeverity());
		assertEquals(1, audit.transports().size());
		assertTrue(audit.transports().get(0).isUDPE());
		assertEquals(AuditBase.AuditSerializers.DCM_XML, audit.serializer());
		assertEquals("ISO-8859-1", audit.bufferEncoding());
		assertEquals(AuditClientImpl.AuditResolverValueNotFound.NOTICE, audit.valueNotFoundBehavior());
		assertTrue(audit.hasAuditClient());

		// Each create builds a fresh event identification instead of sharing one, so filling in
		// one audit cannot change another.
		assertNotSame(event, AuditFac.create("FULL", stl).getEventIdentification());
	}

	@Test
	public void createByEnumKeyUsesTheClientDefaults() throws Exception {
		Audit audit = AuditFac.create(AuditAccess.AUDIT.USER_LOGIN, new RecordingSTL());
		assertEquals("Audits/USER_LOGIN", audit.configPath());
		// USER_LOGIN sets none of the per-audit options; of those checked here, only the buffer
		// encoding has a value, UTF-8.
		assertNull(audit.serializer());
		assertNull(audit.transports());
		assertNull(audit.syslogHeader());
		assertEquals("UTF-8", audit.bufferEncoding());
		assertNull(audit.valueNotFoundBehavior());
		assertEquals("110114", audit.getEventIdentification().getEventID().getCode());
	}

	@Test
	public void inactiveOrUnknownKeyGivesNull() throws Exception {
		// An inactive configured audit and a key with no configuration both give null rather than
		// an exception, so callers must check the result.
		assertNull(AuditFac.create("INACTIVE", new RecordingSTL()));
		assertNull(AuditFac.create("NO_SUCH_AUDIT", new RecordingSTL()));
	}

	@Test
	public void clientIsTheConfiguredOne() throws Exception {
		AuditClient client = AuditFac.client();
		assertEquals("Audits/AuditClient", client.configPath());
		assertEquals(AuditBase.AuditSerializers.IHE_XML, client.serializer());
		// The key "AuditClient" returns the very same instance as the no-argument call.
		assertSame(client, AuditFac.client("AuditClient"));
	}
}
