/*
 * Checks the Spirit (A2R2) output of the SPIRIT audit, whose data-map values are mapped onto
 * AuditEvent attributes and resources. The output is written as XML over UDP and TCP, and as JSON
 * in the audit's own buffer encoding. Indexed keys ADM_DOC[0] and ADM_DOC[1] become numbered
 * resources doc-1 and doc-2, each with its id and a fixed kind item.
 */
package com.lanbelor.atna.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanbelor.atna.client.objects.AuditImpl;
import com.lanbelor.audit.client.AuditBase.AuditSerializers;

import org.junit.Test;

public class SpiritTest extends ClientTestBase {

	/**
	 * Attributes are listed in alphabetical order; errorMsg holds the first 64 of the 70
	 * characters put into ADM_ERROR.
	 */
	private static final String VALUES = "auditSrcType=\"4\" datetime=\"DATE\" destID=\"dest-app\" destIPAddr=\"10.2.2.2\" "
			+ "errorMsg=\"0123456789012345678901234567890123456789012345678901234567890123\" eventType=\"DOC_READ\" msgID=\"msg-1\" "
			+ "patID=\"4711\" result=\"0\" siteID=\"SITE-A\" srcID=\"src-app\" srcIPAddrChain=\"10.1.1.1,10.1.1.2\" trID=\"tr-9\" "
			+ "userID=\"J\u00FCrgen\" userRole=\"DOCTOR,ADMIN\"";
	private AuditImpl spirit() throws Exception {
		AuditImpl audit = (AuditImpl) AuditFac.create("SPIRIT", stl);
		audit.addToDataMap("ADM_USER", "J\u00FCrgen");
		audit.addToDataMap("ADM_PATIENT", "4711");
		audit.addToDataMap("ADM_ERROR", "0123456789012345678901234567890123456789012345678901234567890123456789");
		audit.addToDataMap("ADM_DOC[0]", "d0");
		audit.addToDataMap("ADM_DOC[1]", "d1");
		return audit;
	}

	private static String payload(String message, String start) {
		// Replaces each millisecond UTC timestamp with DATE, so the send time does not break the
		// exact comparison.
		return message.substring(message.indexOf(start)).replaceAll("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d\\.\\d{3}Z", "DATE");
	}

	// a numbered resource's fixed detail must not keep the numbering going
	@Test(timeout = 10000)
	public void spiritXmlCarriesTheMappedValuesAndResources() throws Exception {
		// A send that does not return within the 10-second timeout fails the test.
		spirit().send(stl);
		String expected = "<AuditEvent " + VALUES + "><Resource type=\"report\"><Item type=\"title\" value=\"Findings\"/></Resource>"
				+ "<Resource type=\"doc-1\"><Item type=\"id\" value=\"d0\"/><Item type=\"kind\" value=\"document\"/></Resource>"
				+ "<Resource type=\"doc-2\"><Item type=\"id\" value=\"d1\"/><Item type=\"kind\" value=\"document\"/></Resource></AuditEvent>";
		// the audit's serializer goes over both transports, each message with the resources once
		assertEquals(expected, payload(TestRepository.next(repository.udp, "UTF-8"), "<AuditEvent"));
		assertEquals(expected, payload(TestRepository.next(repository.tcp, "UTF-8"), "<AuditEvent"));
	}

	@Test
	public void spiritJsonCarriesTheSameInTheAuditsEncoding() throws Exception {
		AuditImpl audit = spirit();
		audit.setUsedSerializer(AuditSerializers.SPIRIT_JSON);
		audit.setBufferEncoding("ISO-8859-1");
		audit.send(stl);
		String json = payload(TestRepository.next(repository.udp, "ISO-8859-1"), "{");
		// JSON keys follow a fixed field order, not the alphabetical order of the XML attributes.
		assertTrue(json, json.startsWith("{\"eventType\":\"DOC_READ\",\"result\":\"0\",\"datetime\":\"DATE\",\"auditSrcType\":\"4\",\"siteID\":\"SITE-A\","));
		assertTrue(json, json.contains(",\"userID\":\"J\u00FCrgen\",\"userRole\":\"DOCTOR,ADMIN\",\"msgID\":\"msg-1\","));
		assertTrue(json, json.endsWith(",\"patID\":\"4711\",\"resources\":[{\"type\":\"report\",\"items\":[{\"type\":\"title\",\"value\":\"Findings\"}]},"
				+ "{\"type\":\"doc-1\",\"items\":[{\"type\":\"id\",\"value\":\"d0\"},{\"type\":\"kind\",\"value\":\"document\"}]},"
				+ "{\"type\":\"doc-2\",\"items\":[{\"type\":\"id\",\"value\":\"d1\"},{\"type\":\"kind\",\"value\":\"document\"}]}]}"));
	}
}
