/*
 * Sends the FULL audit with each serializer and compares the written code elements. IHE output
 * carries code and codeSystem but no originalText. DCM output uses csd-code with originalText and
 * leaves out codeSystem. Elements are compared as sorted attribute lists, so attribute order in
 * the output does not matter.
 */
package com.lanbelor.atna.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanbelor.atna.client.objects.Audit;
import com.lanbelor.atna.client.objects.AuditImpl;
import com.lanbelor.audit.client.AuditBase.AuditSerializers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class SerializerTest extends ClientTestBase {

	private String send(AuditSerializers serializer) throws Exception {
		Audit audit = AuditFac.create("FULL", stl);
		audit.setUsedSerializer(serializer);
		audit.send(stl);
		String datagram = TestRepository.next(repository.udp, "ISO-8859-1");
		// Cuts off the syslog header so the comparison starts at the XML declaration.
		return datagram.substring(datagram.indexOf("<?xml"));
	}

	/**
	 * The attributes of each element of that name, sorted, since the XML writer sorts them.
	 */
	private static List<String> elements(String xml, String name) {
		List<String> found = new ArrayList<String>();
		Matcher m = Pattern.compile("<" + name + " ([^>]*)/>").matcher(xml);
		while (m.find()) {
			// Splits only at spaces that start a new attribute name, so a space inside a value
			// such as "Patient Record" stays within its attribute.
			String[] attributes = m.group(1).split(" (?=[\\w-]+=)");
			Arrays.sort(attributes);
			found.add(String.join(" ", attributes));
		}
		return found;
	}

	@Test
	public void iheWritesCodeAndCodeSystem() throws Exception {
		for (AuditSerializers serializer : new AuditSerializers[]{AuditSerializers.IHE_XML, AuditSerializers.IHE_TXT}) {
			String xml = send(serializer);
			assertEquals(xml, Arrays.asList("code=\"110110\" codeSystem=\"1.2.840.10008\" codeSystemName=\"DCM\" displayName=\"Patient Record\""), elements(xml, "EventID"));
			// A type code configured without a display name writes no displayName attribute, as T1
			// shows.
			assertEquals(xml, Arrays.asList("code=\"T1\"", "code=\"T2\" displayName=\"Second\""), elements(xml, "EventTypeCode"));
			assertEquals(xml, Arrays.asList("code=\"TREAT\" displayName=\"Treatment\""), elements(xml, "PurposeOfUse"));
			assertEquals(xml, Arrays.asList("type=\"pages\" value=\"3\""), elements(xml, "ParticipantObjectDetail"));
			assertFalse(xml, xml.contains("originalText"));
		}
	}

	@Test
	public void dcmWritesCsdCodeAndAlwaysOriginalText() throws Exception {
		for (AuditSerializers serializer : new AuditSerializers[]{AuditSerializers.DCM_XML, AuditSerializers.DCM_TXT}) {
			String xml = send(serializer);
			assertEquals(xml, Arrays.asList("codeSystemName=\"DCM\" csd-code=\"110110\" displayName=\"Patient Record\" originalText=\"Patient record changed\""), elements(xml, "EventID"));
			// DCM always writes originalText: T1 has only a code and gets "T1", while T2 has
			// display name "Second" and gets "Second".
			assertEquals(xml, Arrays.asList("csd-code=\"T1\" originalText=\"T1\"", "csd-code=\"T2\" displayName=\"Second\" originalText=\"Second\""), elements(xml, "EventTypeCode"));
			assertFalse(xml, xml.contains("codeSystem="));
		}
	}

	@Test
	public void textWithoutBufferEncodingIsTheDeclaredUtf8() throws Exception {
		// the tests run with ISO-8859-1 as the platform charset (pom.xml)
		AuditImpl audit = (AuditImpl) AuditFac.create("PATIENT_READ", stl);
		audit.addToDataMap("ADM_PATIENT", "4711");
		audit.addToDataMap("ADM_USER", "J\u00FCrgen");
		audit.setBufferEncoding(null);
		audit.setUsedSerializer(AuditSerializers.IHE_TXT);
		audit.send(stl);
		String message = TestRepository.next(repository.udp, "UTF-8");
		assertTrue(message, message.contains("encoding=\"UTF-8\"?>") && message.contains("UserID=\"J\u00FCrgen\""));
	}
}
