// Stand-in for the framework's A2R2 event parser (the real library is not served by any registry).
package com.lanbelor.a2r2.common.parser;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.lanbelor.a2r2.common.define.AuditEvent;
import com.lanbelor.audit.client.AuditResource;
import com.lanbelor.audit.client.AuditResourceItem;
import com.lanbelor.exception.SException;
import com.lanbelor.exception.info.SExceptionInfoSoap;
import com.lanbelor.susi.tcpe.client.AuditSigner;
import com.lanbelor.translog.log.msg.STL;
import com.lanbelor.xml.writer.XmlSerializer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.xml.serialize.OutputFormat;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Builds an A2R2 audit event: its attributes, then one Resource element per resource that has
 * items, with one Item element per item:
 * &lt;AuditEvent eventType=".." ..&gt;&lt;Resource type=".."&gt;&lt;Item type=".." value=".."/&gt;&lt;/Resource&gt;&lt;/AuditEvent&gt;
 */
public class AuditEventParser {

	private final STL stl;
	private final Map<AuditEvent.Attribute, String> values = new EnumMap<AuditEvent.Attribute, String>(AuditEvent.Attribute.class);
	private final List<AuditResource> resources = new ArrayList<AuditResource>();
	private Document event;

	public AuditEventParser(STL stl) {
		this.stl = stl;
	}

	/**
	 * Sets an attribute of the event; null leaves it out.
	 */
	public void setValue(AuditEvent.Attribute attribute, String value) {
		if (value == null) {
			values.remove(attribute);
		} else {
			values.put(attribute, value);
		}
	}

	/**
	 * Builds the event document from the values and the resources that have items, and signs it
	 * when a signer is given.
	 */
	public void complete(List<AuditResource> auditResources, AuditSigner signer) throws SException {
		for (AuditResource resource : auditResources) {
			if (resource.items() != null && resource.items().size() > 0) {
				resources.add(resource);
			}
		}
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			event = factory.newDocumentBuilder().newDocument();
		} catch (ParserConfigurationException e) {
			throw new SException(SExceptionInfoSoap.UnableToCreateXml, e.getMessage(), stl.getActIdent(), e);
		}
		Element root = event.createElement("AuditEvent");
		event.appendChild(root);
		for (Map.Entry<AuditEvent.Attribute, String> value : values.entrySet()) {
			root.setAttribute(value.getKey().name(), value.getValue());
		}
		for (AuditResource resource : resources) {
			Element resourceElem = event.createElement("Resource");
			resourceElem.setAttribute("type", resource.type());
			root.appendChild(resourceElem);
			for (AuditResourceItem item : resource.items()) {
				Element itemElem = event.createElement("Item");
				itemElem.setAttribute("type", item.type());
				itemElem.setAttribute("value", item.value());
				resourceElem.appendChild(itemElem);
			}
		}
		if (signer != null) {
			event = signer.signAudit(event, stl);
		}
	}

	/**
	 * The completed event as XML in that encoding, written as it is so that a signature stays valid.
	 */
	public byte[] getByteData(String encoding) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		OutputFormat format = new OutputFormat();
		format.setIndenting(false);
		new XmlSerializer(encoding).serialize(event, out, format);
		return out.toByteArray();
	}

	/**
	 * The same values and resources as JSON in that encoding:
	 * {"eventType":"..",..,"resources":[{"type":"..","items":[{"type":"..","value":".."}]}]}
	 */
	public byte[] getJsonData(String encoding) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (JsonGenerator json = new JsonFactory().createGenerator(new OutputStreamWriter(out, encoding))) {
			json.writeStartObject();
			for (Map.Entry<AuditEvent.Attribute, String> value : values.entrySet()) {
				json.writeStringField(value.getKey().name(), value.getValue());
			}
			json.writeArrayFieldStart("resources");
			for (AuditResource resource : resources) {
				json.writeStartObject();
				json.writeStringField("type", resource.type());
				json.writeArrayFieldStart("items");
				for (AuditResourceItem item : resource.items()) {
					json.writeStartObject();
					json.writeStringField("type", item.type());
					json.writeStringField("value", item.value());
					json.writeEndObject();
				}
				json.writeEndArray();
				json.writeEndObject();
			}
			json.writeEndArray();
			json.writeEndObject();
		}
		return out.toByteArray();
	}
}
