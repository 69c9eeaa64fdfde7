/*
 * Renders an audit object as XML text by appending to a single StringBuffer inside an AuditMessage
 * root. serialize2Stream calls serialize2ByteA, which calls serialize2StringBuffer; that method
 * runs the element writers in a fixed order: EventIdentification, ActiveParticipant,
 * AuditSourceIdentification, then ParticipantObjectIdentification. Each writer passes the buffer
 * on to writeCodeValue for coded children. Most text values pass through the inherited
 * getDataMapValue before being written, and many are also escaped with SUtil.toXmlString. The
 * specializer returned by getUsedSpecializer decides the code attribute name and whether
 * DCM-specific rules apply to coded values.
 */
package com.lanbelor.atna.client.serializer;

import com.lanbelor.atna.client.objects.Audit;
import com.lanbelor.audit.client.AuditActiveParticipant;
import com.lanbelor.audit.client.AuditBase;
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
import com.lanbelor.generalpurpose.utils.SUtil;
import com.lanbelor.susi.tcpe.client.Transport;
import com.lanbelor.translog.log.msg.STL;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Text serializer registered under the IHE_TXT type; it keeps no state of its own beyond what
 * AuditSerializer provides, so the same instance only depends on the audit, transport and logger
 * passed in.
 */
class AuditSerializerString extends AuditSerializer {

	//////////////////////// INTERFACE ///////////////////////////////////
	public StringBuffer serialize2StringBuffer(Audit auditBase, Transport trans,
			STL stl) throws SException {
		// Each startPart here is closed by stopActPart in the finally block, so the logging part
		// is closed even when a writer throws an SException.
		stl.startPart(getClass(), "serializeAudit2String");
		try{
			String bufferEncoding = auditBase.bufferEncoding();
			// The XML declaration names the audit's bufferEncoding, or UTF-8 when it is null, so
			// the header matches the charset serialize2ByteA uses for a non-empty encoding name.
			String encodingString = "<?xml version=\"1.0\" encoding=\""+
					(bufferEncoding != null ? bufferEncoding : "UTF-8" )+"\"?>";
			// The header and root start tag seed the buffer; every helper appends after this in
			// call order, so reordering the writer calls reorders the elements in the output.
			String startString = encodingString+"<AuditMessage>\n";
			StringBuffer sb = new StringBuffer(startString);
			//EventIdentification
			writeEventIdentification(auditBase, sb, stl);
			//ActiveParticipant
			writeActiveParticipant(auditBase, sb, stl);
			//AuditSourceIdentification
			writeSourceIdentification(auditBase, sb, stl);
			//ParticipantObjectIdentification
			writeParticipantObjectIdentification(auditBase, sb, stl);
			// Root close tag is appended after all writers return; a writer that only logs a
			// warning still leaves a well-formed root.
			sb.append("</AuditMessage>\n");
			// A configured signer does not change the output; the text form is returned unsigned
			// and only a warning names the XML serializer type instead.
			if (trans.getAuditSigner() != null) {
				stl.warn("signing not supported for SerialierType: "+AuditBase.AuditSerializers.IHE_TXT+" --> use "+AuditBase.AuditSerializers.IHE_XML);
			}
			return sb;
		}finally {
			stl.stopActPart();
		}
	}
	
	@Override
	public byte[] serialize2ByteA(Audit auditBase, Transport trans,
			STL stl) throws SException {
		stl.startPart(getClass(), "serialize2ByteA");
		try{
			// The text is built first in full, then converted; nothing is encoded incrementally.
			StringBuffer sb = serialize2StringBuffer(auditBase, trans, stl);
			String stringData = sb.toString();
			String bufferEncoding = auditBase.bufferEncoding();
			// A non-empty encoding name is used directly as the charset for getBytes, matching the
			// name already written into the XML declaration.
			if (bufferEncoding != null && bufferEncoding.length() > 0) {
				if (stl.shouldLog().trace()) {stl.trace("write2Stream - set buffer encoding to :"+bufferEncoding);}
				try {
					return stringData.getBytes(bufferEncoding);
				} catch (UnsupportedEncodingException e) {
					// An encoding name the JVM does not know is reported as an SException carrying
					// the current log identifier, with the original exception as cause.
					throw new SException(SExceptionInfoSoap.UnableToSerializeXMLElementToByteArray,
							e.getMessage(), stl.getActIdent().toString(), e);
				}
			}else {
				// Null or empty encoding falls through to UTF-8 bytes.
				if (stl.shouldLog().trace()) {stl.trace("write2Stream - set NO specific buffer encoding");}
				// With no encoding set, the bytes are UTF-8, as the header declares.
				return stringData.getBytes(StandardCharsets.UTF_8);
			}
		}finally {
			stl.stopActPart();
		}
	}

	@Override
	public void serialize2Stream(Audit auditBase, Transport trans, STL stl,
			OutputStream stream) throws SException {
		try {
			// The whole message is built in memory as one byte array and written in one call; the
			// stream is neither flushed nor closed here, which is left to the caller.
			stream.write(serialize2ByteA(auditBase, trans, stl));
		} catch (IOException e) {
			// Write failures are wrapped in the same SException kind as encoding failures, so
			// callers see one error type for both.
			throw new SException(SExceptionInfoSoap.UnableToSerializeXMLElementToByteArray,
					e.getMessage(), stl.getActIdent().toString(), e);
		}
	}

	
	
	
	////////////////////////// HELPER ///////////////////////////////////////
	
	/**
	 * writes the EventIdentification element with its EventID,
	 * EventTypeCode and PurposeOfUse children
	 * @param a
	 * @param sb
	 * @param stl 
	 * @throws SException 
	 */
	private void writeEventIdentification(Audit a,
			StringBuffer sb,  STL stl) throws SException {
		// A null event identification produces no element at all; the method only warns and
		// serialization continues with the next writer.
		AuditEventIdentification eventId = a.getEventIdentification();
		if (eventId != null) {
			if (stl.shouldLog().trace()){stl.trace("write EventIdentification");}
			sb.append("<EventIdentification");
			String eventActionCode = eventId.getEventActionCode();
			if (eventActionCode != null) {
				// Each attribute is added only when its source value is non-null, and the value is
				// first replaced through the data map.
				sb.append(" EventActionCode=\""+getDataMapValue(eventActionCode, a, stl)+"\"");
			}
			Date eventDateTime = eventId.getEventDateTime();
			if (eventDateTime != null) {
				// The event date is converted to UTC and printed in Joda's ISO-8601 text form, so
				// the written time does not depend on the JVM's default zone.
				sb.append(" EventDateTime=\""+
						new DateTime(eventDateTime).toDateTime(DateTimeZone.UTC).toString()+
						"\"");
			}
			String eventOutcomeIndicator = eventId.getEventOutcomeIndicator();
			if (eventOutcomeIndicator != null) {
				sb.append(" EventOutcomeIndicator=\""+getDataMapValue(eventOutcomeIndicator, a, stl)+"\"");
			}
			List<AuditCodeValue> eventTypeCodes = eventId.getEventTypeCodes();
			// The element is self-closed only when there is no EventID and no type code;
			// PurposeOfUse is written only in the open form, so a PurposeOfUse alone does not keep
			// the element open.
			if (eventId.getEventID() == null && (eventTypeCodes == null || eventTypeCodes.size() <= 0)) {
				sb.append("/>\n");
			}else {
				sb.append(">\n");
				//EventID
				writeCodeValue(a, eventId.getEventID(), sb, "EventID", stl);
				
				//EventTypeCode
				if (eventTypeCodes != null) {
					// Each type code becomes its own EventTypeCode element, in list order; an
					// empty list writes none.
					for (AuditCodeValue auditCodeValue : eventTypeCodes) {
						writeCodeValue(a, auditCodeValue, sb, "EventTypeCode", stl);
					}
				}
				
				// PurposeofUse
				AuditCodeValue purposeOfUse = eventId.getPurposeOfUse();
				if (purposeOfUse != null) {
					writeCodeValue(a, purposeOfUse, sb, "PurposeOfUse", stl);
				}
				sb.append("</EventIdentification>\n");
			}
		}else {
			// A warning is logged rather than an exception thrown, so the caller still receives a
			// message without this element.
			stl.warn("AuditEventIdentification should not be null in AuditBase");
		}
	}

	/**
	 * AuditSourceIdentification	1..n	M	RQ
@AuditEnterpriseSiteID	0..1	MU	ST
@AuditSourceID	1..1	M	ST
<AuditSourceTypeCode>	0..n	MU	CE
	 * @param a
	 * @param sb
	 * @param stl 
	 * @throws SException 
	 */
	private void writeSourceIdentification(Audit a, StringBuffer sb,
			STL stl) throws SException {
		// One AuditSourceIdentification element is written per list entry, in list order.
		List<AuditSourceIdentification> auditSourceIdentifications = a.getSourceIdentifications();
		if (auditSourceIdentifications != null && auditSourceIdentifications.size() > 0) {
			if (stl.shouldLog().trace()){stl.trace("write '"+auditSourceIdentifications.size()+"' AuditSourceIdentification");}
			for (AuditSourceIdentification auditSourceIdentification : auditSourceIdentifications) {
				sb.append("<AuditSourceIdentification");
				String auditEnterpriseSiteID = auditSourceIdentification.getAuditEnterpriseSiteID();
				// Site and source IDs are mapped through the data map and then escaped before
				// being placed in attributes.
				if (auditEnterpriseSiteID != null) {
					sb.append(" AuditEnterpriseSiteID=\""+
							SUtil.toXmlString(getDataMapValue(auditEnterpriseSiteID, a, stl))+"\"");
				}
				String auditSourceID = auditSourceIdentification.getAuditSourceID();
				if (auditSourceID != null) {
					sb.append(" AuditSourceID=\""+
							SUtil.toXmlString(getDataMapValue(auditSourceID, a, stl))+"\"");
				}
				List<AuditCodeValue> auditSourceTypeCodes = auditSourceIdentification.getAuditSourceTypeCodes();
				// With at least one type code the element is opened and closed explicitly;
				// otherwise it is self-closed, e.g. an entry with only AuditSourceID yields a
				// single empty element.
				if (auditSourceTypeCodes != null && auditSourceTypeCodes.size() > 0) {
					sb.append(">\n");
					for (AuditCodeValue auditCodeValue : auditSourceTypeCodes) {
						writeCodeValue(a, auditCodeValue, sb, "AuditSourceTypeCode", stl);
					}
					sb.append("</AuditSourceIdentification>\n");
				}else {
					sb.append("/>\n");
				}
			}
		}else {
			// A null or empty list writes nothing and only warns.
			stl.warn("AuditSourceIdentification list should not be null or empty");
		}
	}

	/**
	 * <ActiveParticipant UserID="" UserIsRequestor="" NetworkAccessPointID=""
NetworkAccessPointTypeCode="" AlternativeUserID="" UserName="">

	 * @param a
	 * @param sb
	 * @param stl 
	 * @throws SException 
	 */
	private void writeActiveParticipant(Audit a, StringBuffer sb,
			STL stl) throws SException {
		// Each participant becomes one ActiveParticipant element, attributes first and RoleIDCode
		// children after.
		List<AuditActiveParticipant>activeParticipants = a.getActiveParticipants();
		
		if (activeParticipants != null && activeParticipants.size() > 0) {
			if (stl.shouldLog().trace()){stl.trace("write '"+activeParticipants.size()+"' ActiveParticipants");}
			for (AuditActiveParticipant auditActiveParticipant : activeParticipants) {
				sb.append("<ActiveParticipant");

				// The same local variable is reused for each optional string attribute; each is
				// tested for null before it is appended.
				String val = auditActiveParticipant.getUserID();
				if (val != null) {
					sb.append(" UserID=\""+
							SUtil.toXmlString(getDataMapValue(val, a, stl))+"\"");
				}
				val = auditActiveParticipant.getAlternativeUserID();
				if (val != null) {
					sb.append(" AlternativeUserID=\""+
							SUtil.toXmlString(getDataMapValue(val, a, stl))+"\"");
				}
				// After the optional UserName, UserIsRequestor is appended for every participant:
				// the boolean is turned into the text true or false and passed through the data
				// map, so a mapping entry can replace it.
				val = auditActiveParticipant.getUserName();
				if (val != null) {
					sb.append(" UserName=\""+
							SUtil.toXmlString(getDataMapValue(val, a, stl))+"\"");
				}
				//add the AuditActiveParticipant.userIsRequestor() attribute
				sb.append(" UserIsRequestor=\""+
						//also use data mapping for this boolean value
						getDataMapValue(auditActiveParticipant.userIsRequestor()+"", a, stl)+"\"");
						
				val = auditActiveParticipant.getNetworkAccessPointID();
				if (val != null) {
					sb.append(" NetworkAccessPointID=\""+
							getDataMapValue(val, a, stl)+"\"");
				}
				String ac = auditActiveParticipant.getNetworkAccessPointTypeCode();
				if (ac != null) {
					sb.append(" NetworkAccessPointTypeCode=\""+
							getDataMapValue(ac, a, stl)+"\"");
				}
				
				List<AuditCodeValue> roleIDCodes = auditActiveParticipant.getRoleIDCodes();
				// RoleIDCode children force the open form; without any the element is self-closed.
				if (roleIDCodes != null && roleIDCodes.size() > 0) {
					sb.append(">\n");
					for (AuditCodeValue auditCodeValue : roleIDCodes) {
						writeCodeValue(a, auditCodeValue, sb, "RoleIDCode", stl);
					}
					sb.append("</ActiveParticipant>\n");
				}else {
					sb.append("/>\n");
				}
			}
		}else {
			// Null or empty participant list writes nothing and only warns.
			stl.warn("ActiveParticipant list should not be null or empty");
		}
	}

	/**
	 * 
	 * <ParticipantObjectIdentification ParticipantObjectID="" ParticipantObjectTypeCode=""
ParticipantObjectTypeCodeRole="" ParticipantObjectDataLifeCycle="" ParticipantObjectSensitivity="">
	 * @param a
	 * @param sb
	 * @param stl
	 * @throws SException 
	 */
	private void writeParticipantObjectIdentification(
			Audit a, StringBuffer sb, STL stl)
					throws SException {
		List<AuditParticipantObjectIdentification> objIdentifications = 
				a.getParticipantObjectIndentifications();
		
		if (objIdentifications != null && objIdentifications.size() > 0) {
			if (stl.shouldLog().trace()){stl.trace("write '"+objIdentifications.size()+"' ParticipantObjectIdentifications");}
			// Objects are written in list order, but an object can be skipped by the check below.
			for (AuditParticipantObjectIdentification auditParticipantObjectIdentification : objIdentifications) {
				
				//for flexible logging based on some data-map values we can evaluate 
				// if the next object should be added by its checkShouldAddValue String
				if (auditParticipantObjectIdentification.checkShouldAddValue() != null) {
					// The check string is resolved through the data map; a null result skips this
					// object with continue, while any non-null result, including an empty one,
					// lets it be written.
					String checkAddValue = getDataMapValue(auditParticipantObjectIdentification.checkShouldAddValue(), a, stl);
					stl.debug("AuditParticipantObjectIdentification.checkShouldAddValue '"+
								auditParticipantObjectIdentification.checkShouldAddValue()+
								"' value is :"+checkAddValue);
					if (checkAddValue == null) {
						stl.info("AuditParticipantObjectIdentification.checkShouldAddValue is NULL - do not add AuditParticipantObjectIdentification");
						continue;
					}
				}
				
				// Attributes are appended only for non-null values, each after data-map
				// replacement.
				sb.append("<ParticipantObjectIdentification");
				String val = auditParticipantObjectIdentification.getParticipantObjectID();
				if (val != null) {
					sb.append(" ParticipantObjectID=\""+
							SUtil.toXmlString(getDataMapValue(val, a, stl))+"\"");
				}
				String pot = auditParticipantObjectIdentification.getParticipantObjectTypeCode();
				if (pot != null) {
					sb.append(" ParticipantObjectTypeCode=\""+getDataMapValue(pot, a, stl)+"\"");
				}
				String por = auditParticipantObjectIdentification.getParticipantObjectTypeCodeRole();
				if (por != null) {
					sb.append(" ParticipantObjectTypeCodeRole=\""+getDataMapValue(por, a, stl)+"\"");
				}
				String pod = auditParticipantObjectIdentification.getParticipantObjectDataLifeCycle();
				if (pod != null) {
					sb.append(" ParticipantObjectDataLifeCycle=\""+getDataMapValue(pod, a, stl)+"\"");
				}
				val = auditParticipantObjectIdentification.getParticipantObjectSensitivity();
				if (val != null) {
					sb.append(" ParticipantObjectSensitivity=\""+SUtil.toXmlString(getDataMapValue(val, a, stl))+"\"");
				}
				
				//write now the last CE types
				sb.append(">\n");
				// The start tag is always closed with a plain bracket since children may follow;
				// writeCodeValue writes nothing for a null ID type code, leaving only the other
				// children.
				writeCodeValue(a, auditParticipantObjectIdentification.getParticipantObjectIDTypeCode(), sb, 
						"ParticipantObjectIDTypeCode", stl);
				
				//ParticipantObjectName
				String partObjNameStr = auditParticipantObjectIdentification.getParticipantObjectName();
				String query = auditParticipantObjectIdentification.getParticipantObjectQuery();
				// When both name and query are set, both elements are still written after the
				// warning, name first.
				if (query != null && partObjNameStr != null) {
					stl.warn("ParticipantObjectName and ParticipantObjectQuery not null - "
							+ "this will violate the schema");
				}
				if (partObjNameStr != null) {
					sb.append("<ParticipantObjectName>"+
							SUtil.toXmlString(getDataMapValue(partObjNameStr, a, stl))+"</ParticipantObjectName>\n");
				}
				if (query != null) {
					sb.append("<ParticipantObjectQuery>"+
							SUtil.toXmlString(getDataMapValue(query, a, stl))+"</ParticipantObjectQuery>\n");
				}
				
				//ParticipantObjectDetail type=""
				List<AuditParticipantObjectDetail> details = 
						auditParticipantObjectIdentification.getParticipantObjectDetails();
				// Each detail becomes a self-closed element with optional type and value
				// attributes, both mapped and escaped.
				if (details != null) {
					for (AuditParticipantObjectDetail auditParticipantObjectDetail : details) {
						sb.append("<ParticipantObjectDetail");
						if (auditParticipantObjectDetail.getType() != null) {
							sb.append(" type=\""+SUtil.toXmlString(getDataMapValue(auditParticipantObjectDetail.getType(), a, stl))+"\"");
						}
						if (auditParticipantObjectDetail.getValue() != null) {
							sb.append(" value=\""+SUtil.toXmlString(getDataMapValue(auditParticipantObjectDetail.getValue(), a, stl))+"\"");
						}
						sb.append("/>\n");
					}
				}
				
				//ParticipantObjectDescription
				//insert the Accession, MPPS and/or SOPClass
				writeAuditParticipantObjectDescription(
						auditParticipantObjectIdentification.getParticipantObjectDescriptions(), sb, stl);

				// The closing tag is written for every object that passed the check, even when it
				// has no children.
				sb.append("</ParticipantObjectIdentification>\n");
			}
		}else {
			// Unlike the other writers, an absent object list is logged only at debug level.
			stl.debug("ParticipantObjectIdentification list should not be null or empty");
	}
	}
	
	/**
	 * writes the ParticipantObjectDescription objects
	 *(FULL list - but so a object has many
	 *ParticipantObjectDescriptions elements)
    <ParticipantObjectDescription>
    	<Accession Number="..."/>
    	<MPPS UID="..."/>		
    	<SOPClass NumberOfInstances="" UID="...">
    		<Instance UID="..."/>
    	</SOPClass>
    </ParticipantObjectDescription>
	 * @param dscs 
	 * @param sb
	 * @param stl 
	 * @throws SException 
	 */
	private void writeAuditParticipantObjectDescription(
			List<AuditParticipantObjectDescription> dscs, StringBuffer sb, STL stl)
			throws SException {
		// A null description list writes nothing; the enclosing object element is still closed by
		// the caller.
		if (dscs == null) {
			return;
		}
		// Each description becomes one ParticipantObjectDescription element; the accession, mpps
		// and soapClass lists are iterated directly, so each must be non-null, while an empty list
		// writes no child.
		for (AuditParticipantObjectDescription dsc : dscs) {
			sb.append("<ParticipantObjectDescription>\n");
			//we write the access number attribute
			List<String> accs = dsc.accession();
			for (String acc : accs) {
				// Accession numbers are escaped but not passed through the data map, since this
				// method receives no audit to resolve against.
				sb.append("<Accession Number=\""+SUtil.toXmlString(acc)+"\"/>\n");
			}
			
			//according to AuditParticipantObjectDescription.mpps
			//we write the MPPS UID's
			List<String> mppss = dsc.mpps();
			for (String mpps : mppss) {
				sb.append("<MPPS UID=\""+mpps+"\"/>\n");
			}
			
			//according to AuditParticipantObjectDescription.soapClass
			//we write the SOP class elements
			List<AuditParticipantObjectDescriptionSOPClass> sopClasses = dsc.soapClass();
			for (AuditParticipantObjectDescriptionSOPClass sopClass : sopClasses) {
				List<String> instances = sopClass.instances();

				// NumberOfInstances comes from numberOfInstances(), not from the list size; with
				// e.g. two instance UIDs the SOPClass is opened, gets two Instance children and is
				// closed, while an empty list gives a self-closed SOPClass.
				if (instances.size() > 0) {
					sb.append("<SOPClass NumberOfInstances=\""+sopClass.numberOfInstances()+"\" UID=\""+sopClass.uid()+"\">\n");
					for (String inst : instances) {
						sb.append("<Instance UID=\""+inst+"\"/>\n");
					}
					sb.append("</SOPClass>\n");
				}else {
					sb.append("<SOPClass NumberOfInstances=\""+sopClass.numberOfInstances()+"\" UID=\""+sopClass.uid()+"\"/>\n");
				}
			}
			sb.append("</ParticipantObjectDescription>\n");
		}
		
	}

	/**
	 * @param codeValue the code value to write, e.g. an <EventID>, <EventTypeCode> or <PurposeOfUse>
	 * @param codeElemName the element name to write the code value with
	 * @param stl 
	 * @throws SException 
	 */
	private void writeCodeValue(Audit a, AuditCodeValue codeValue,
			StringBuffer sb,String codeElemName, STL stl) throws SException {
		// A null code value writes nothing, so callers can pass optional codes without checking.
		if (codeValue == null) {
			return;
		}
		sb.append("<"+ codeElemName);

		String code = codeValue.getCode();
		if (code != null){
			// The code is resolved through the data map before writing, and the resolved value is
			// kept in code so the DCM fallback below reuses it.
			code = getDataMapValue(code, a, stl);
			// The attribute name for the code comes from the active specializer, so the same
			// AuditCodeValue can be written under different schema attribute names.
			sb.append(" " + getUsedSpecializer().getCodeValueAttribute() + 
					"=\""+SUtil.toXmlString(code) + "\"");
		}
		AuditCodeSystem cs = codeValue.getCodeSystem();
		if (cs != null) {
			String csOid = cs.getCodeSystem();
			//write code system only if != null and not for the DCM schema
			if (csOid != null && this.getUsedSpecializer().specializer() != AuditSpecializer.DCM) {
				sb.append(" codeSystem=\"" + SUtil.toXmlString(getDataMapValue(csOid, a, stl)) + "\"");
			}
			String csName = cs.getCodeSystemName();
			if (csName != null) {
				sb.append(" codeSystemName=\"" + SUtil.toXmlString(getDataMapValue(csName, a, stl)) + "\"");
			}
		}
		String display = codeValue.getDisplayName();
		if (display != null) {
			// The display name is resolved once here and reused as the first choice for the DCM
			// originalText fallback.
			display = getDataMapValue(display, a, stl);
			sb.append(" displayName=\"" + SUtil.toXmlString(display) + "\"");
		}
		
		// DCM output always carries originalText: the mapped original text if set, else the
		// resolved display name, else the resolved code; e.g. code A1 with no display and no
		// original text gives originalText A1.
		if (this.getUsedSpecializer().specializer() == AuditSpecializer.DCM) {
			String orgTxt = codeValue.getOriginalText();
			if (orgTxt != null) {
				sb.append(" originalText=\""+SUtil.toXmlString(getDataMapValue(orgTxt, a, stl))+"\"");
			}else {
				stl.debug("DCM audit schema requires originalText but originalText is null - "
						+ "use [display != null ? display : code] as originalText");
				sb.append(" originalText=\""+SUtil.toXmlString(display != null ? display : code)+"\"");
			}
		}

		// Every coded value is written as a self-closed element with attributes only.
		sb.append("/>\n");
	}

	
}
