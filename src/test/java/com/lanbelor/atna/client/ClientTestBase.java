/*
 * Shared fixture for the client tests, creating a fresh repository and starting the configured
 * client for every test. The repository is opened before the client starts and closed after it
 * stops. assertSendFails expects a send to throw an SException whose message starts with the given
 * error prefix.
 */
package com.lanbelor.atna.client;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanbelor.atna.client.objects.Audit;
import com.lanbelor.exception.SException;
import com.lanbelor.susi.core.service.SusiBaseServiceImpl;

import org.junit.After;
import org.junit.Before;

/**
 * Starts the test repository and the configured client before each test, and stops both after it.
 */
abstract class ClientTestBase {

	final RecordingSTL stl = new RecordingSTL();
	SusiBaseServiceImpl client;
	TestRepository repository;

	@Before
	public void start() throws Throwable {
		repository = new TestRepository();
		// The cast gives access to start and stop, which come from SusiBaseServiceImpl rather than
		// the AuditClient interface.
		client = (SusiBaseServiceImpl) AuditFac.client();
		client.start(stl);
	}

	@After
	public void stop() throws Throwable {
		client.stop(stl);
		repository.close();
	}

	/**
	 * Fails the test if the send returns normally; the prefix names the expected error, for
	 * example "AuditClientNotActive:".
	 */
	void assertSendFails(AuditClient sender, Audit audit, String messageStart) {
		try {
			sender.send(audit, stl);
			fail("sent although " + messageStart);
		} catch (SException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith(messageStart));
		}
	}
}
