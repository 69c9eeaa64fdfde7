/*
 * Sends audits through the configured client and checks what the test repository receives on UDP
 * and TCP, then checks the client's alive report across its transports. Each UDP datagram is the
 * syslog header followed by the XML message. The TCP message carries the same header and message,
 * prefixed by its length and a space.
 */
package com.lanbelor.atna.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanbelor.atna.client.objects.Audit;
import com.lanbelor.audit.client.AuditAccess;
import com.lanbelor.susi.core.service.SusiBaseServiceImpl;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class AuditSendTest extends ClientTestBase {

	/**
	 * The UTF-8 byte order mark bytes EF BB BF, written as the characters they become when a
	 * datagram is decoded byte for byte as ISO-8859-1.
	 */
	private static final String BOM = "\u00EF\u00BB\u00BF";
	@Test
	public void sendsSyslogOverUdpAndFramedOverTcp() throws Exception {
		AuditFac.create(AuditAccess.AUDIT.USER_LOGIN, stl).send(stl);

		// Priority 85 is facility 10 times 8 plus severity 5; then come version 1, time, host, app
		// name AuditClient, a process ID, MSGID IHE+RFC3881, "-" for no structured data, and the
		// BOM before the UTF-8 text.
		String header = "<85>1 \\S+Z \\S+ AuditClient \\S+ IHE\\+RFC3881 - " + BOM;
		String datagram = TestRepository.next(repository.udp, "ISO-8859-1");
		assertTrue(datagram, datagram.matches("(?s)" + header + "<\\?xml version=\"1.0\" encoding=\"UTF-8\"\\?>\n<AuditMessage><EventIdentification .*"
				+ "<EventID code=\"110114\" codeSystemName=\"DCM\" displayName=\"User Authentication\"/>.*</AuditMessage>"));

		String frame = TestRepository.next(repository.tcp, "ISO-8859-1");
		Matcher framed = Pattern.compile("(?s)(\\d+) (.*)").matcher(frame);
		assertTrue(frame, framed.matches());
		// The leading count must equal the length of the rest; decoded as ISO-8859-1 with one
		// character per byte, this compares byte counts.
		assertEquals(Integer.parseInt(framed.group(1)), framed.group(2).length());
		assertTrue(frame, framed.group(2).matches("(?s)" + header + "<\\?xml version=\"1.0\" encoding=\"UTF-8\"\\?><AuditMessage>\n<EventIdentification .*"
				+ "<RoleIDCode code=\"110150\" codeSystemName=\"DCM\" displayName=\"Application\"/>\n</ActiveParticipant>\n.*</AuditMessage>\n"));
	}

	@Test
	public void headerValuesComeFromAuditThenClientThenDefaults() throws Exception {
		Audit audit = AuditFac.create("FULL", stl);
		audit.send(stl);
		String datagram = TestRepository.next(repository.udp, "ISO-8859-1");
		// severity 2 from the audit, facility 10, version and host from the client, MSGID by default;
		// ISO-8859-1 gets no BOM
		assertTrue(datagram, datagram.matches("(?s)<82>1 \\S+ \\S+ FullApp1 \\S+ IHE\\+RFC3881 - <\\?xml version=\"1.0\" encoding=\"ISO-8859-1\"\\?>.*"));
	}

	@Test
	public void aliveChecksEveryTransport() throws Exception {
		assertEquals(SusiBaseServiceImpl.StatusAliveRsp.SUCCESS, client.alive(stl, client));
		// There is one check per configured element, six in all, ordered so that index 3 is the
		// TCP transport and index 5 the WSE transport.
		assertEquals(6, client.checks().size());
		assertTrue(client.checks().get(0).toString(), client.checks().get(0).toString().contains("[Audits/AuditClient/AuditTransportUDP] inetAddress"));
		assertTrue(client.checks().toString(), client.checks().get(3).toString().startsWith("INFO passed TCPETransport"));
		assertTrue(client.checks().toString(), client.checks().get(5).toString().startsWith("INFO passed WSEAuditTransport"));

		// With the repository closed, the connection-based TCP and WSE checks fail and the overall
		// status turns to ERROR.
		repository.close();
		assertEquals(SusiBaseServiceImpl.StatusAliveRsp.ERROR, client.alive(stl, client));
		assertTrue(client.checks().toString(), client.checks().get(3).toString().startsWith("ERROR failed TCPETransport"));
		assertTrue(client.checks().toString(), client.checks().get(5).toString().startsWith("ERROR failed WSEAuditTransport"));
	}
}
