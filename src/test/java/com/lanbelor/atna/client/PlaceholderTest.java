/*
 * Checks how placeholders such as {ADM_PATIENT} in the PATIENT_READ audit are filled at send time.
 * Values come from the audit's data map and from value resolvers, which are asked before the map.
 * When nothing yields a value, the send fails with an SException by default. With NOTICE or IGNORE
 * behaviour, the miss is logged and the message is still sent.
 */
package com.lanbelor.atna.client;

import static org.junit.Assert.assertTrue;

import com.lanbelor.atna.client.objects.AuditImpl;

import org.junit.Test;

public class PlaceholderTest extends ClientTestBase {

	private AuditImpl patientRead() throws Exception {
		return (AuditImpl) AuditFac.create("PATIENT_READ", stl);
	}

	@Test
	public void dataMapValuesReplaceThePlaceholders() throws Exception {
		AuditImpl audit = patientRead();
		audit.addToDataMap("ADM_PATIENT", "4711");
		audit.addToDataMap("ADM_USER", "alice");
		audit.send(stl);
		// The UDP and TCP copies are checked alike, so each transport's message must carry the
		// substituted values.
		for (String message : new String[]{TestRepository.next(repository.udp, "UTF-8"), TestRepository.next(repository.tcp, "UTF-8")}) {
			assertTrue(message, message.contains("ParticipantObjectID=\"4711\""));
			assertTrue(message, message.contains("UserID=\"alice\""));
		}
	}

	@Test
	public void resolversComeBeforeTheDataMap() throws Exception {
		AuditImpl audit = patientRead();
		audit.addToDataMap("ADM_PATIENT", "fromMap");
		audit.addToDataMap("ADM_USER", "userFromMap");
		audit.addValuesResolver(key -> null);
		// A resolver returning null lets the next source answer; only ADM_PATIENT gets a resolver
		// value, while ADM_USER falls back to the data map.
		audit.addValuesResolver(key -> key.equals("ADM_PATIENT") ? "fromResolver" : null);
		audit.send(stl);
		String message = TestRepository.next(repository.udp, "UTF-8");
		assertTrue(message, message.contains("ParticipantObjectID=\"fromResolver\""));
		assertTrue(message, message.contains("UserID=\"userFromMap\""));
	}

	@Test
	public void missingValueFailsTheSendWithError() throws Exception {
		AuditImpl audit = patientRead();
		audit.addToDataMap("ADM_USER", "alice");
		// With ADM_PATIENT neither in the map nor resolvable, the send fails and the message names
		// the missing key.
		assertSendFails(AuditFac.client(), audit, "UnableToResolveValue: AuditSerializer - no value set for ADM value: {ADM_PATIENT}");
		audit.addValuesResolver(key -> {
			throw new IllegalStateException("resolver down");
		});
		// A throwing resolver also fails the send with its exception message, even for ADM_USER,
		// which is in the map; the map is not used as a fallback here.
		assertSendFails(AuditFac.client(), audit, "UnableToResolveValue:  for key: ADM_USER - resolver down");
	}

	@Test
	public void noticeAndIgnoreLogTheMissAndSend() throws Exception {
		for (AuditClientImpl.AuditResolverValueNotFound behaviour : new AuditClientImpl.AuditResolverValueNotFound[]{
				AuditClientImpl.AuditResolverValueNotFound.NOTICE, AuditClientImpl.AuditResolverValueNotFound.IGNORE}) {
			AuditImpl audit = patientRead();
			audit.setValueNotFoundBehavior(behaviour);
			audit.addToDataMap("ADM_USER", "alice");
			stl.lines.clear();
			audit.send(stl);
			// NOTICE logs the miss at NOTICE level and IGNORE at DEBUG; both still send the
			// message.
			String level = behaviour == AuditClientImpl.AuditResolverValueNotFound.NOTICE ? "NOTICE" : "DEBUG";
			assertTrue(stl.lines.toString(), stl.lines.contains(level + " AuditSerializer - no value set for ADM value: {ADM_PATIENT}"));
			String message = TestRepository.next(repository.udp, "UTF-8");
			assertTrue(message, message.contains("UserID=\"alice\""));
			// The TCP copy is drained so the next loop round reads only its own messages.
			TestRepository.next(repository.tcp, "UTF-8");
		}
	}
}
