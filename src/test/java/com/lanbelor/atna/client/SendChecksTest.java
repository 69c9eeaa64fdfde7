/*
 * Checks the conditions under which a send is refused and nothing goes out. The cases are a
 * stopped client, a client without transports, a client without a syslog header, a header that
 * cannot be built, and messages longer than a transport's maximum length.
 */
package com.lanbelor.atna.client;

import static org.junit.Assert.assertNull;

import com.lanbelor.atna.client.objects.Audit;
import com.lanbelor.atna.client.objects.AuditImpl;
import com.lanbelor.atna.client.objects.SyslogHeaderImpl;
import com.lanbelor.susi.core.service.SusiBaseServiceImpl;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class SendChecksTest extends ClientTestBase {

	@Test
	public void clientMustBeStarted() throws Throwable {
		client.stop(stl);
		// Stopping the shared client first makes the send fail with the not-active error.
		assertSendFails(AuditFac.client(), AuditFac.create("USER_LOGIN", stl), "AuditClientNotActive:");
	}

	@Test
	public void transportsAndSyslogHeaderAreRequired() throws Throwable {
		for (String key : new String[]{"NoTransportClient", "NoHeaderClient"}) {
			SusiBaseServiceImpl other = (SusiBaseServiceImpl) AuditFac.client(key);
			other.start(stl);
			try {
				assertSendFails((AuditClient) other, AuditFac.create("USER_LOGIN", stl),
						key.equals("NoTransportClient") ? "NOAuditTransportsConfigured:" : "NoSyslogHeaderConfigured:");
				if (key.equals("NoHeaderClient")) {
					// without a priority, a header needs both facility and severity
					Audit audit = AuditFac.create("USER_LOGIN", stl);
					audit.setSyslogHeader(new SyslogHeaderImpl("1", "app", 5, -1, null, null, -1));
					assertSendFails((AuditClient) other, audit, "UnableToCreateSyslogHeader:");
					// The refused send must leave the UDP queue empty for 200 ms.
					assertNull(repository.udp.poll(200, TimeUnit.MILLISECONDS));
				}
			} finally {
				// Each extra client is stopped in finally, so a failed assertion does not leave it
				// running.
				other.stop(stl);
			}
		}
	}

	@Test
	public void longerMessagesThanMsgMaxLengthAreNotSent() throws Exception {
		assertSendFails(AuditFac.client(), AuditFac.create("SMALL_TCP", stl), "TCP_MAX_MSG_LENGTH_EXCEEDED:");
		// UDP takes 65535 bytes when msgMaxLength is not configured
		AuditImpl audit = (AuditImpl) AuditFac.create("PATIENT_READ", stl);
		audit.addToDataMap("ADM_PATIENT", "4711");
		// A 65535-character user ID together with the rest of the message exceeds the 65535-byte
		// UDP default.
		audit.addToDataMap("ADM_USER", new String(new char[65535]).replace('\0', 'u'));
		assertSendFails(AuditFac.client(), audit, "UDP_MAX_MSG_LENGTH_EXCEEDED:");
		// Neither transport receives anything, so the UDP refusal also stops the TCP copy.
		assertNull(repository.udp.poll(200, TimeUnit.MILLISECONDS));
		assertNull(repository.tcp.poll(200, TimeUnit.MILLISECONDS));
	}
}
