/*
 * Runs AppReleaseInfo with -t while System.out is redirected into a UTF-8 buffer, then checks the
 * printed project, version, build and home lines.
 */
package com.lanbelor.releaseinfo.auditclient;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class AppReleaseInfoTest {

	@Test
	public void textOptionPrintsTheReleaseProperties() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			AppReleaseInfo.main(new String[]{"-t"});
		} finally {
			// Restored in finally, so a failing main still leaves System.out as it was for later
			// tests.
			System.setOut(out);
		}
		String text = printed.toString("UTF-8");
		assertTrue(text, text.startsWith("project: AuditClient\nversion: TRUNK-SNAPSHOT\nbuild number: 7343\nbuild date: "));
		// The build date value is never compared; only the surrounding lines are.
		assertTrue(text, text.contains("\nbuild time stamp: 2025-03-08T23:06:59Z\n"));
		assertTrue(text, text.endsWith("\nhome: http://www.vendor.example\n"));
	}
}
