/*
 * Checks the WSE (HTTP) transport against the repository's HTTP receiver. A USER_LOGIN send posts
 * the Spirit AuditEvent alone, with a UUID transport ID and the log's context ID as headers. An
 * error status, a reply other than SUCCESS, or an oversized body fails the send. The QUEUED
 * audit's send returns before the post goes out, and its failures are only logged.
 */
package com.lanbelor.atna.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class WseTest extends ClientTestBase {

	@Test
	public void postsTheSpiritEventAloneWithTransportAndContextID() throws Exception {
		AuditFac.create("USER_LOGIN", stl).send(stl);
		String[] post = repository.http.poll(5, TimeUnit.SECONDS);
		// The transport ID must be a lowercase UUID string of 8-4-4-4-12 hex digits.
		assertTrue(post[0], post[0].matches("[0-9a-f]{8}(-[0-9a-f]{4}){3}-[0-9a-f]{12}"));
		assertEquals(stl.contextID(), post[1]);
		assertTrue(post[2], post[2].matches("<\\?xml version=\"1.0\" encoding=\"UTF-8\"\\?>\n<AuditEvent auditSrcType=\"4\" datetime=\"\\S+\" destID=\"AuditClient\" "
				+ "eventType=\"110122\" result=\"0\" siteID=\"Site1\"/>"));
	}

	@Test
	public void failedRepliesAndOversizeBodiesFailTheSend() throws Exception {
		repository.status = 500;
		// An HTTP 500 status fails the send.
		assertSendFails(AuditFac.client(), AuditFac.create("USER_LOGIN", stl), "WSE_MSG_SEND_ERROR:");
		repository.status = 200;
		repository.reply = "FAILED";
		// A 200 status whose body is not SUCCESS fails the send too.
		assertSendFails(AuditFac.client(), AuditFac.create("USER_LOGIN", stl), "WSE_MSG_SEND_ERROR:");
		// the two refused posts
		repository.http.poll(5, TimeUnit.SECONDS);
		repository.http.poll(5, TimeUnit.SECONDS);
		assertSendFails(AuditFac.client(), AuditFac.create("SMALL_WSE", stl), "WS_MAX_MSG_LENGTH_EXCEEDED:");
		// The oversized message is refused before posting, so nothing arrives.
		assertNull(repository.http.poll(200, TimeUnit.MILLISECONDS));
	}

	@Test
	public void queuedSendReturnsBeforeTheMessageGoesOut() throws Exception {
		repository.hold = new CountDownLatch(1);
		AuditFac.create("QUEUED", stl).send(stl);
		// The repository is holding the post, yet send has returned; nothing arrives within 200 ms
		// until the latch is released.
		assertNull(repository.http.poll(200, TimeUnit.MILLISECONDS));
		repository.hold.countDown();
		assertTrue(repository.http.poll(5, TimeUnit.SECONDS)[2].contains("<AuditEvent "));
	}

	@Test
	public void queueLogsAFailureInsteadOfThrowing() throws Exception {
		repository.status = 500;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The queued failure is printed to standard output, so output is captured here and
		// restored in finally.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			AuditFac.create("QUEUED", stl).send(stl);
			// Checks the captured output up to 50 times, 100 ms apart, until the queued failure
			// appears.
			for (int i = 0; i < 50 && !printed.toString("UTF-8").contains("WSE_MSG_SEND_ERROR"); i++) {
				Thread.sleep(100);
			}
		} finally {
			System.setOut(out);
		}
		String log = new String(printed.toByteArray(), StandardCharsets.UTF_8);
		assertTrue(log, log.contains("ERROR [-] com.lanbelor.exception.SException: WSE_MSG_SEND_ERROR"));
	}
}
