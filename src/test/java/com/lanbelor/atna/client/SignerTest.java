/*
 * Checks XML signing of the SIGNED audit. Each XML serializer's message must carry one XML
 * signature that validates with the test keystore's public key and fails once the content changes.
 * The IHE text serializer sends unsigned and logs a warning. A keystore that cannot be opened
 * fails the send.
 */
package com.lanbelor.atna.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanbelor.atna.client.objects.Audit;
import com.lanbelor.audit.client.AuditBase.AuditSerializers;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PublicKey;

import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class SignerTest extends ClientTestBase {

	private String sendSigned(AuditSerializers serializer) throws Exception {
		Audit audit = AuditFac.create("SIGNED", stl);
		audit.setUsedSerializer(serializer);
		audit.send(stl);
		String message = TestRepository.next(repository.udp, "UTF-8");
		return message.substring(message.indexOf("<?xml"));
	}

	private static boolean validSignature(String xml) throws Exception {
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream("src/test/cfg/signer.p12")) {
			keyStore.load(in, "secret-test".toCharArray());
		}
		// The certificate stored under alias "audit" supplies the verifying public key.
		PublicKey key = keyStore.getCertificate("audit").getPublicKey();
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Namespace awareness is needed for getElementsByTagNameNS to find the Signature element
		// in the XML Signature namespace.
		factory.setNamespaceAware(true);
		Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
		NodeList signatures = doc.getElementsByTagNameNS(XMLSignature.XMLNS, "Signature");
		assertEquals(xml, 1, signatures.getLength());
		// Unmarshals the signature and validates it with the same key; validation covers both the
		// signature value and the reference digests.
		return XMLSignatureFactory.getInstance("DOM").unmarshalXMLSignature(new DOMValidateContext(key, signatures.item(0))).validate(new DOMValidateContext(key, signatures.item(0)));
	}

	@Test
	public void xmlSerializersSignWithTheKeystore() throws Exception {
		for (AuditSerializers serializer : new AuditSerializers[]{AuditSerializers.IHE_XML, AuditSerializers.DCM_XML, AuditSerializers.SPIRIT_XML}) {
			String xml = sendSigned(serializer);
			assertTrue(serializer + ": " + xml, validSignature(xml));
			// Changing "110122" after signing must break validation, so the signed content covers
			// that value.
			assertFalse(serializer + ": changed message validates", validSignature(xml.replace("110122", "110123")));
		}
	}

	@Test
	public void textStaysUnsignedWithAWarning() throws Exception {
		String text = sendSigned(AuditSerializers.IHE_TXT);
		assertFalse(text, text.contains("Signature"));
		// The warning text is matched exactly as the client logs it.
		assertTrue(stl.lines.toString(), stl.lines.contains("WARN signing not supported for SerialierType: IHE_TXT --> use IHE_XML"));
	}

	@Test
	public void unreadableKeystoreFailsTheSend() throws Exception {
		assertSendFails(AuditFac.client(), AuditFac.create("BAD_SIGNER", stl), "UnableToSignAudit: keystore password was incorrect");
	}
}
