package com.lanbelor.atna.client;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanbelor.atna.client.objects.Audit;
import com.lanbelor.atna.client.objects.AuditImpl;
import com.lanbelor.exception.SException;
import com.lanbelor.susi.core.service.SusiBaseServiceImpl;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SendChecksTest {

	private final RecordingSTL stl = new RecordingSTL();
	private TestRepository repository;

	@Before
	public void start() throws Throwable {
		repository = new TestRepository();
	}

	@After
	public void stop() throws Exception {
		repository.close();
	}

	private static void assertSendFails(AuditClient client, Audit audit, String info, RecordingSTL stl) {
		try {
			client.send(audit, stl);
			fail("sent although " + info);
		} catch (SException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith(info + ":"));
		}
	}

	@Test
	public void clientMustBeStarted() throws Exception {
		assertSendFails(AuditFac.client(), AuditFac.create("USER_LOGIN", stl), "AuditClientNotActive", stl);
	}

	@Test
	public void transportsAndSyslogHeaderAreRequired() throws Throwable {
		for (String key : new String[]{"NoTransportClient", "NoHeaderClient"}) {
			SusiBaseServiceImpl client = (SusiBaseServiceImpl) AuditFac.client(key);
			client.start(stl);
			try {
				assertSendFails((AuditClient) client, AuditFac.create("USER_LOGIN", stl),
						key.equals("NoTransportClient") ? "NOAuditTransportsConfigured" : "NoSyslogHeaderConfigured", stl);
			} finally {
				client.stop(stl);
			}
		}
	}

	@Test
	public void longerMessagesThanMsgMaxLengthAreNotSent() throws Throwable {
		AuditClient client = AuditFac.client();
		((SusiBaseServiceImpl) client).start(stl);
		try {
			assertSendFails(client, AuditFac.create("SMALL_TCP", stl), "TCP_MAX_MSG_LENGTH_EXCEEDED", stl);
			// UDP takes 65535 bytes when msgMaxLength is not configured
			AuditImpl audit = (AuditImpl) AuditFac.create("PATIENT_READ", stl);
			audit.addToDataMap("ADM_PATIENT", "4711");
			audit.addToDataMap("ADM_USER", new String(new char[65535]).replace('\0', 'u'));
			assertSendFails(client, audit, "UDP_MAX_MSG_LENGTH_EXCEEDED", stl);
			assertNull(repository.udp.poll(200, TimeUnit.MILLISECONDS));
			assertNull(repository.tcp.poll(200, TimeUnit.MILLISECONDS));
		} finally {
			((SusiBaseServiceImpl) client).stop(stl);
		}
	}
}
