/*
 * Builds an audit message as a DOM tree from an Audit object and writes it out as a byte array or
 * to a stream. serialize2Xml creates an AuditMessage root element and fills it through the write
 * helpers in a fixed order. When the transport has an audit signer, the signer replaces the
 * document. serialize2Stream and serialize2ByteA wrap this and pass the result to a serializer
 * that does not indent. Most string values pass through the superclass's getDataMapValue before
 * being written, and getUsedSpecializer decides the code attribute name and DCM-specific rules.
 * Each public method opens a named STL part and closes it in a finally block, so nested calls stay
 * paired even on exceptions.
 */
package com.lanbelor.atna.client.serializer;

import com.lanbelor.atna.client.objects.Audit;
import com.lanbelor.audit.client.AuditActiveParticipant;
import com.lanbelor.audit.client.AuditCodeSystem;
import com.lanbelor.audit.client.AuditCodeValue;
import com.lanbelor.audit.client.AuditEventIdentification;
import com.lanbelor.audit.client.AuditParticipantObjectDescription;
import com.lanbelor.audit.client.AuditParticipantObjectDescriptionSOPClass;
import com.lanbelor.audit.client.AuditParticipantObjectDetail;
import com.lanbelor.audit.client.AuditParticipantObjectIdentification;
import com.lanbelor.audit.client.AuditSourceIdentification;
import com.lanbelor.exception.SException;
import com.lanbelor.exception.info.SExceptionInfoSoap;
import com.lanbelor.susi.tcpe.client.Transport;
import com.lanbelor.translog.log.msg.STL;
import com.lanbelor.xml.writer.XmlSerializer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.xml.serialize.OutputFormat;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

class AuditSerializerXml extends AuditSerializer
{
	/**
	 * The factory is shared by every instance and configured once in the static block below. Each
	 * serialize call asks it for a fresh DocumentBuilder rather than reusing a builder.
	 */
	private static DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
	static
	{		
		// Documents are built in memory here, not parsed, so validation is off. Namespace
		// awareness is on for the builders it creates.
		builderFactory.setValidating(false);
		builderFactory.setNamespaceAware(true);
	}
	/**
	 * Appends the four top-level sections in the order they are called, and that order becomes
	 * their document order in the output. Reordering the calls reorders the elements. A missing
	 * section only produces an STL warning or debug entry, not an exception. The returned document
	 * is the signed one whenever a signer is present.
	 */
	public Document serialize2Xml(Audit audit, Transport transport, STL stl) throws SException
	{
		stl.startPart(this.getClass(), "serializeAudit2Xml");
		try
		{
			try
			{
				Document xml = builderFactory.newDocumentBuilder().newDocument();				
				Element root = xml.createElement("AuditMessage");
				xml.appendChild(root);
				writeEventIdentification(audit, root, stl);				
				writeActiveParticipant(audit, root, stl);
				writeSourceIdentification(audit, root, stl);
				writeParticipantObjectIdentification(audit, root, stl);
				// The signer's result replaces xml, so the caller receives whatever document the
				// signer returns instead of the unsigned tree.
				if (transport.getAuditSigner() != null)
				{					
					xml = transport.getAuditSigner().signAudit(xml, stl);
				}
				
				return xml;
			}
			catch (ParserConfigurationException e)
			{
				// A builder configuration failure is wrapped in SException with the current STL
				// action identifier, so callers only ever handle SException.
				throw new SException(SExceptionInfoSoap.UnableToCreateXml, e.getMessage(), stl.getActIdent().toString(), e);
			}
		}
		finally
		{
			// Runs whether the method returns or throws, keeping the STL part stack balanced with
			// the startPart call above.
			stl.stopActPart();
		}
	}

	
	/**
	 * Collects the stream output in memory. Nesting gives three STL parts: serialize2ByteA, then
	 * serialize2Stream, then serializeAudit2Xml.
	 */
	@Override
	public byte[] serialize2ByteA(Audit audit, Transport transport, STL stl) throws SException
	{
		stl.startPart(this.getClass(), "serialize2ByteA");
		try
		{
			// A ByteArrayOutputStream needs no closing. The bytes come out in the encoding given
			// by audit.bufferEncoding(), or the serializer's default when that is empty.
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			serialize2Stream(audit, transport, stl, out);
			return out.toByteArray();
		}
		finally
		{
			stl.stopActPart();
		}
	}
	
	@Override
	public void serialize2Stream(Audit audit, Transport transport, STL stl, OutputStream out) throws SException
	{
		stl.startPart(this.getClass(), "serialize2Stream");
		try
		{	
			// The signature-respecting writer is used with indenting disabled, so no whitespace is
			// inserted into the tree after a signer may have signed it. Added whitespace would
			// change the signed content.
			write2StreamWithSignatureRespect(serialize2Xml(audit, transport, stl), audit.bufferEncoding(), out, stl);
		}
		finally
		{
			stl.stopActPart();
		}
	}
	
	
	private void write2Stream(Document xml, String encoding, OutputStream out, STL stl) throws SException
	{
		Source source = new DOMSource(xml);
		Result result = new StreamResult(out);
		try
		{
			Transformer xformer = TransformerFactory.newInstance().newTransformer();
			if(encoding != null && encoding.length() > 0)
			{
				if(stl.shouldLog().trace())
				{
					stl.trace("write2Stream - set buffer encoding to :" + encoding);
				}
				xformer.setOutputProperty(OutputKeys.ENCODING, encoding);	
			}
			else
			{
				if(stl.shouldLog().trace())
				{
					stl.trace("write2Stream - set NO specific buffer encoding");					
				}
			}						
		    xformer.setOutputProperty(OutputKeys.INDENT, "yes");
			xformer.transform(source, result);
		}
		catch (Exception e)
		{
			throw new SException(SExceptionInfoSoap.UnableToSerializeXMLElementToByteArray, e.getMessage(), stl.getActIdent().toString(), e);
		}
	}

	/**
	 * Uses the project's XmlSerializer with an OutputFormat whose indenting is turned off. Only
	 * IOException is caught and wrapped; other exceptions from the serializer pass through
	 * unchanged.
	 */
	private void write2StreamWithSignatureRespect(Document xml, String encoding, OutputStream out, STL stl) throws SException
	{
		OutputFormat of = new OutputFormat();
		of.setIndenting(false);

	    try
	    {
	    	XmlSerializer serializer;
			// A null or zero-length encoding both fall back to the no-argument XmlSerializer. Any
			// other string is handed to the serializer as is, without checking that it names a
			// known charset.
			if(encoding != null && encoding.length() > 0)
			{
				if(stl.shouldLog().trace())
				{
					stl.trace("write2Stream: set buffer encoding to: " + encoding);
				}
				serializer = new XmlSerializer(encoding);	
			}
			else
			{
				if(stl.shouldLog().trace())
				{
					stl.trace("write2Stream: set NO specific buffer encoding");					
				}
				serializer = new XmlSerializer();
			}	
			serializer.serialize(xml, out, of);
		}
	    catch (IOException e)
		{
			throw new SException(SExceptionInfoSoap.UnableToSerializeXMLElementToByteArray, e.getMessage(), stl.getActIdent().toString(), e);

		}
	}
	
	/**
	 * Writes exactly one EventIdentification element. The action code, date and outcome become
	 * attributes, while EventID, each EventTypeCode and PurposeOfUse become child code elements.
	 * Null attributes are simply omitted. A null identification logs a warning and leaves the
	 * message without this section.
	 */
	private void writeEventIdentification(Audit audit, Element parent, STL stl) throws SException
	{
		AuditEventIdentification ident = audit.getEventIdentification();
		if (ident != null)
		{
			if (stl.shouldLog().trace())
			{
				stl.trace("write EventIdentification");
			}
			
			Element event = parent.getOwnerDocument().createElement("EventIdentification");
			parent.appendChild(event);						
			String actionCode = ident.getEventActionCode();
			if (actionCode != null)
			{				
				event.setAttribute("EventActionCode", getDataMapValue(actionCode, audit, stl));				
			}
			Date date = ident.getEventDateTime();
			if (date != null)
			{
				// Converts the java.util.Date to UTC and writes the ISO 8601 text that Joda's
				// DateTime.toString produces. For example, a local time of 14:30 at offset +02:00
				// is written as 12:30:00.000Z.
				event.setAttribute("EventDateTime", new DateTime(date).toDateTime(DateTimeZone.UTC).toString());
			}			
			String outcome = ident.getEventOutcomeIndicator();
			if (outcome != null)
			{
				event.setAttribute("EventOutcomeIndicator", getDataMapValue(outcome, audit, stl));
			}												
			// writeCodeValue ignores a null code value, so a missing EventID just produces no
			// EventID child.
			writeCodeValue(audit, ident.getEventID(), event, "EventID", stl);
			List<AuditCodeValue> eventTypeCodes = ident.getEventTypeCodes();
			for (AuditCodeValue cv : eventTypeCodes)
			{
				writeCodeValue(audit, cv, event, "EventTypeCode", stl);
			}
			AuditCodeValue pou = ident.getPurposeOfUse();
			if (pou != null)
			{
				writeCodeValue(audit, pou, event, "PurposeOfUse", stl);
			}
		}
		else
		{
			stl.warn("AuditEventIdentification should not be null in AuditBase");
		}
	}

	/**
	 * Writes one AuditSourceIdentification element per entry, each with optional mapped site and
	 * source IDs and one AuditSourceTypeCode child per type code. An empty or null list logs a
	 * warning instead of failing.
	 */
	private void writeSourceIdentification(Audit audit, Element parent, STL stl) throws SException
	{
		List<AuditSourceIdentification> idents = audit.getSourceIdentifications();
		if (idents != null && idents.size() > 0)
		{
			if (stl.shouldLog().trace())
			{
				stl.trace("write '" + idents.size() + "' AuditSourceIdentification");				
			}
			
			for (AuditSourceIdentification ident : idents)
			{
				Element identElem = parent.getOwnerDocument().createElement("AuditSourceIdentification");
				parent.appendChild(identElem);
				String eid = ident.getAuditEnterpriseSiteID();
				if (eid != null)
				{
					identElem.setAttribute("AuditEnterpriseSiteID", getDataMapValue(eid, audit, stl));
				}
				String aid = ident.getAuditSourceID();
				if (aid != null)
				{
					identElem.setAttribute("AuditSourceID", getDataMapValue(aid, audit, stl));
				}
				List<AuditCodeValue> sourceTypeCodes = ident.getAuditSourceTypeCodes();
				for (AuditCodeValue cv : sourceTypeCodes)
				{
					writeCodeValue(audit, cv, identElem, "AuditSourceTypeCode", stl);
				}
			}
		}
		else
		{
			stl.warn("AuditSourceIdentification list should not be null or empty");
		}
	}
	
	/**
	 * Writes one ActiveParticipant element per participant. Each string attribute is mapped and
	 * set only when non-null, and role codes are skipped when their list is null.
	 */
	private void writeActiveParticipant(Audit audit, Element parent, STL stl) throws SException
	{
		List<AuditActiveParticipant> parts = audit.getActiveParticipants();
		if (parts != null && parts.size() > 0)
		{
			if (stl.shouldLog().trace())
			{
				stl.trace("write '" + parts.size() + "' ActiveParticipants");				
			}
			for (AuditActiveParticipant part : parts)
			{
				Element activePart = parent.getOwnerDocument().createElement("ActiveParticipant");
				parent.appendChild(activePart);
				String val = part.getUserID();
				if (val != null)
				{
					activePart.setAttribute("UserID", getDataMapValue(val, audit, stl));
				}												
				val = part.getAlternativeUserID();
				if (val != null)
				{
					activePart.setAttribute("AlternativeUserID", getDataMapValue(val, audit, stl));
				}
				val = part.getUserName();
				if (val != null)
				{
					activePart.setAttribute("UserName", getDataMapValue(val, audit, stl));
				}
				// Unlike the other attributes, UserIsRequestor is always written. The boolean
				// becomes "true" or "false" through string concatenation and then goes through the
				// data map like any other value.
				activePart.setAttribute("UserIsRequestor", getDataMapValue(part.userIsRequestor() + "", audit, stl));
				val = part.getNetworkAccessPointID();
				if (val != null)
				{
					activePart.setAttribute("NetworkAccessPointID", getDataMapValue(val, audit, stl));
				}
				String ac = part.getNetworkAccessPointTypeCode();
				if (ac != null)
				{
					activePart.setAttribute("NetworkAccessPointTypeCode", getDataMapValue(ac, audit, stl));
				}
				List<AuditCodeValue> roleCodes = part.getRoleIDCodes();
				if (roleCodes != null)
				{
					for (AuditCodeValue cv : roleCodes)
					{
						writeCodeValue(audit, cv, activePart, "RoleIDCode", stl);
					}					
				}
			}
		}
		else
		{
			stl.warn("ActiveParticipant list should not be null or empty");
		}
	}
	
	/**
	 * Writes one ParticipantObjectIdentification element per entry. Each element gets mapped
	 * attributes, the ID type code, an optional name and query as text children, one
	 * ParticipantObjectDetail per detail and the description subtree. Unlike the other sections,
	 * an empty list is only logged at debug level.
	 */
	private void writeParticipantObjectIdentification(Audit audit, Element parent, STL stl) throws SException
	{
		List<AuditParticipantObjectIdentification> parts = audit.getParticipantObjectIndentifications();
		if (parts != null && parts.size() > 0)
		{
			for (AuditParticipantObjectIdentification part : parts)
			{				
				if (stl.shouldLog().trace())
				{
					stl.trace("write '" + parts.size() + "' ParticipantObjectIdentifications");										
				}
							
				// Acts as a conditional include. With no check value the object is always written.
				// With a check value, the object is dropped when getDataMapValue maps it to null,
				// and any non-null mapped value lets it through.
				if(part.checkShouldAddValue() != null)
				{
					String checkAddValue = getDataMapValue(part.checkShouldAddValue(), audit, stl);
					stl.debug("AuditParticipantObjectIdentification.checkShouldAddValue '" + part.checkShouldAddValue() + "' value is :" + checkAddValue);
					if(checkAddValue == null)
					{
						stl.info("AuditParticipantObjectIdentification.checkShouldAddValue is NULL - do not add AuditParticipantObjectIdentification");
						continue;						
					}
				}
				
				Element partObjId = parent.getOwnerDocument().createElement("ParticipantObjectIdentification");
				parent.appendChild(partObjId);
				String val = part.getParticipantObjectID();
				if (val != null)
				{
					partObjId.setAttribute("ParticipantObjectID", getDataMapValue(val, audit, stl));
				}
				String pot = part.getParticipantObjectTypeCode();
				if (pot != null)
				{
					partObjId.setAttribute("ParticipantObjectTypeCode", getDataMapValue(pot, audit, stl));
				}
				String por = part.getParticipantObjectTypeCodeRole();
				if (por != null)
				{					
					partObjId.setAttribute("ParticipantObjectTypeCodeRole", getDataMapValue(por, audit, stl));
				}
				String pod = part.getParticipantObjectDataLifeCycle();
				if (pod != null)
				{					
					partObjId.setAttribute("ParticipantObjectDataLifeCycle", getDataMapValue(pod, audit, stl));
				}
				val = part.getParticipantObjectSensitivity();
				if (val != null)
				{
					partObjId.setAttribute("ParticipantObjectSensitivity", getDataMapValue(val, audit, stl));
				}
				writeCodeValue(audit, part.getParticipantObjectIDTypeCode(), partObjId, "ParticipantObjectIDTypeCode", stl);
				
				String partObjNameStr = part.getParticipantObjectName();				
				String query = part.getParticipantObjectQuery();
				// Both children are still written after the warning. The code only reports the
				// conflict and does not choose between name and query.
				if (query != null && partObjNameStr != null)
				{
					stl.warn("ParticipantObjectName and ParticipantObjectQuery not null - this will violate the schema");					
				}
				
				if (partObjNameStr != null)
				{
					Element partObjName = parent.getOwnerDocument().createElement("ParticipantObjectName");
					partObjId.appendChild(partObjName);
					partObjName.setTextContent(getDataMapValue(partObjNameStr, audit, stl));
				}
							
				if (query != null)
				{
					Element queryElem = parent.getOwnerDocument().createElement("ParticipantObjectQuery");
					partObjId.appendChild(queryElem);
					queryElem.setTextContent(getDataMapValue(query, audit, stl));
				}
				
				List<AuditParticipantObjectDetail> details = part.getParticipantObjectDetails();
				if (details != null)
				{
					for (AuditParticipantObjectDetail detail : details)
					{
						Element detailElem = parent.getOwnerDocument().createElement("ParticipantObjectDetail");
						partObjId.appendChild(detailElem);
						if (detail.getType() != null)
						{
							detailElem.setAttribute("type", getDataMapValue(detail.getType(), audit, stl));
						}
						if (detail.getValue() != null)
						{
							detailElem.setAttribute("value", getDataMapValue(detail.getValue(), audit, stl));
						}						
					}					
				}
							
				writeAuditParticipantObjectDescription(part.getParticipantObjectDescriptions(), partObjId, stl);
			}
		}
		else
		{
			stl.debug("ParticipantObjectIdentification list should not be null or empty");
		}
	}
	
	
					
	/**
	 * Builds the ParticipantObjectDescription subtree. Each description holds Accession, MPPS and
	 * SOPClass children, and each SOPClass holds Instance children. Unlike the other sections,
	 * these strings are written without getDataMapValue, and a null list of descriptions writes
	 * nothing.
	 */
	private void writeAuditParticipantObjectDescription(List<AuditParticipantObjectDescription> dscs, Element parent, STL stl) throws SException
	{
		if(dscs == null)
		{	
			return;
		}
		for (AuditParticipantObjectDescription dsc : dscs)
		{
			Element partObjDsc = parent.getOwnerDocument().createElement("ParticipantObjectDescription");
			parent.appendChild(partObjDsc);
			
			List<String> accs = dsc.accession();
			for(String acc: accs)
			{
				Element acce = partObjDsc.getOwnerDocument().createElement("Accession");
				partObjDsc.appendChild(acce);
				acce.setAttribute("Number", acc);
			}
			
			List<String> mppss = dsc.mpps();
			for(String mpps: mppss)
			{
				Element mppsElem = partObjDsc.getOwnerDocument().createElement("MPPS");
				partObjDsc.appendChild(mppsElem);
				mppsElem.setAttribute("UID", mpps);
			}
			
			List<AuditParticipantObjectDescriptionSOPClass> sopClasses = dsc.soapClass();
			for(AuditParticipantObjectDescriptionSOPClass sopClass: sopClasses)
			{
				Element sopClassElem = partObjDsc.getOwnerDocument().createElement("SOPClass");
				partObjDsc.appendChild(sopClassElem);
				sopClassElem.setAttribute("UID", sopClass.uid());
				// NumberOfInstances comes from the object's own count, not from the size of the
				// instances list below. The two can therefore differ in the output.
				sopClassElem.setAttribute("NumberOfInstances", sopClass.numberOfInstances() + "");
				List<String> instances = sopClass.instances();
				for(String inst: instances)
				{
					Element ie = sopClassElem.getOwnerDocument().createElement("Instance");
					sopClassElem.appendChild(ie);
					ie.setAttribute("UID", inst);
				}
			}
		}
	}
			
	
	/**
	 * Appends one element named codeElemName under parent and leaves it without attributes for any
	 * null field. The code attribute name comes from the active specializer. Under DCM the
	 * codeSystem attribute is left out and originalText is always set.
	 */
	private void writeCodeValue(Audit audit, AuditCodeValue codeValue, Element parent, String codeElemName, STL stl) throws SException
	{
		if (codeValue == null)
		{
			return;
		}
		Element codeValueElem = parent.getOwnerDocument().createElement(codeElemName);
		parent.appendChild(codeValueElem);		
		String code = codeValue.getCode();
		if (code != null)
		{			
			code = getDataMapValue(code, audit, stl);
			codeValueElem.setAttribute(getUsedSpecializer().getCodeValueAttribute(), code);
		}
						
		AuditCodeSystem cs = codeValue.getCodeSystem();
		if (cs != null)
		{		
			String csOid = cs.getCodeSystem();
			// The OID-style codeSystem attribute is written for every specializer except DCM. The
			// codeSystemName attribute below is written for all of them.
			if (csOid != null && getUsedSpecializer().specializer() != AuditSerializer.AuditSpecializer.DCM)
			{
				codeValueElem.setAttribute("codeSystem", getDataMapValue(csOid, audit, stl));
			}				
			String csName = cs.getCodeSystemName();
			if (csName != null)
			{				
				codeValueElem.setAttribute("codeSystemName", getDataMapValue(csName, audit, stl));
			}
		}
		
		String display = codeValue.getDisplayName();
		if (display != null)
		{			
			display = getDataMapValue(display, audit, stl);
			codeValueElem.setAttribute("displayName", display);
		}		
		if(getUsedSpecializer().specializer() == AuditSerializer.AuditSpecializer.DCM)
		{
			String orgTxt = codeValue.getOriginalText();
			if (orgTxt != null)
			{			
				codeValueElem.setAttribute("originalText", getDataMapValue(orgTxt, audit, stl));				
			}
			else
			{
				// The fallback takes the already-mapped display, or else the mapped code. For
				// example, code X1 with display Read and no original text yields
				// originalText="Read". Code X1 with no display yields the mapped X1.
				stl.debug("DCM audit schema requires originalText but originalText is null - use [display != null ? display : code] as originalText");
				codeValueElem.setAttribute("originalText", display != null?display:code);
			}
		}
	}


}
