// Stand-in for the framework's XML signer (the real library is not served by any registry); it hands
// on to the JDK's XML signature API.
package com.lanbelor.susi.tcpe.client;

import com.lanbelor.codesystem.model.CI;
import com.lanbelor.exception.SException;
import com.lanbelor.exception.info.SExceptionInfoATNA;
import com.lanbelor.translog.log.msg.STL;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Collections;

import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignatureMethod;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;

import org.w3c.dom.Document;

/**
 * Element AuditSigner under a transport: signs each XML audit with the private key and certificate
 * of a PKCS12 keystore (attributes file, password, alias).
 */
public class AuditSigner extends CI {

	private static final long serialVersionUID = 1L;

	/**
	 * Adds an enveloped RSA-SHA256 signature with the certificate to the document's root element.
	 */
	public Document signAudit(Document audit, STL stl) throws SException {
		String file = getAttrVal("file");
		try {
			KeyStore keyStore = KeyStore.getInstance("PKCS12");
			char[] password = getAttrVal("password", "").toCharArray();
			try (InputStream in = new FileInputStream(file)) {
				keyStore.load(in, password);
			}
			String alias = getAttrVal("alias");
			PrivateKey key = (PrivateKey) keyStore.getKey(alias, password);
			X509Certificate certificate = (X509Certificate) keyStore.getCertificate(alias);
			if (key == null || certificate == null) {
				throw new IllegalArgumentException("no key and certificate under alias '" + alias + "'");
			}

			XMLSignatureFactory factory = XMLSignatureFactory.getInstance("DOM");
			Reference reference = factory.newReference("", factory.newDigestMethod(DigestMethod.SHA256, null),
					Collections.singletonList(factory.newTransform(Transform.ENVELOPED, (TransformParameterSpec) null)), null, null);
			SignedInfo signedInfo = factory.newSignedInfo(
					factory.newCanonicalizationMethod(CanonicalizationMethod.EXCLUSIVE, (C14NMethodParameterSpec) null),
					factory.newSignatureMethod(SignatureMethod.RSA_SHA256, null), Collections.singletonList(reference));
			KeyInfoFactory keyInfos = factory.getKeyInfoFactory();
			factory.newXMLSignature(signedInfo, keyInfos.newKeyInfo(Collections.singletonList(keyInfos.newX509Data(Collections.singletonList(certificate)))))
					.sign(new DOMSignContext(key, audit.getDocumentElement()));
			if (stl.shouldLog().debug()) {
				stl.debug("audit signed with '" + alias + "' of " + file);
			}
			return audit;
		} catch (Exception e) {
			throw new SException(SExceptionInfoATNA.UnableToSignAudit, e.getMessage(), buildCfgHierarchyInfo() + " keystore " + file, e);
		}
	}
}
