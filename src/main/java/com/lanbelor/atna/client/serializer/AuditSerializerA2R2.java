/*
 * Builds an A2R2 audit event by copying the audit's fields into an AuditEventParser attribute by
 * attribute. Event identification, the first source identification and the active participants
 * (chosen by role code) fill the event attributes. Participant objects then supply message
 * details, the patient ID, or custom resources. Configured values pass through getDataMapValue, so
 * placeholders are replaced before they are set. Custom resources are appended to the audit's
 * resource list only long enough for parser.complete to use them together with the transport's
 * signer, and are then removed. serialize2Stream writes the byte result inside an STL part, and
 * byteData is the hook for the final encoding.
 */
package com.lanbelor.atna.client.serializer;

import com.lanbelor.a2r2.common.define.AuditEvent;
import com.lanbelor.a2r2.common.parser.AuditEventParser;
import com.lanbelor.atna.client.objects.Audit;
import com.lanbelor.atna.client.objects.AuditActiveParticipantRoleIDs;
import com.lanbelor.audit.client.AuditActiveParticipant;
import com.lanbelor.audit.client.AuditCodeValue;
import com.lanbelor.audit.client.AuditParticipantObjectDetail;
import com.lanbelor.audit.client.AuditParticipantObjectIdentification;
import com.lanbelor.audit.client.AuditParticipantObjectTypeCode;
import com.lanbelor.audit.client.AuditParticipantObjectTypeCodeRole;
import com.lanbelor.audit.client.AuditResourceImpl;
import com.lanbelor.audit.client.AuditResourceItemImpl;
import com.lanbelor.audit.client.AuditSourceIdentification;
import com.lanbelor.exception.SException;
import com.lanbelor.exception.info.SExceptionInfoSoap;
import com.lanbelor.generalpurpose.utils.time.TimeTool;
import com.lanbelor.susi.tcpe.client.Transport;
import com.lanbelor.translog.log.msg.STL;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public class AuditSerializerA2R2 extends AuditSerializer {
	/**
	 * Marks names and detail keys that repeat per index.
	 */
	private static final String REPETITION_KEY="[x]";
	
	@Override
	public byte[] serialize2ByteA(Audit base, Transport transport, STL stl) throws SException {
		AuditEventParser parser = new AuditEventParser(stl);
		
		// Only the first event type code is used; an empty code list makes get(0) throw
		// IndexOutOfBoundsException.
		String eventType = base.getEventIdentification().getEventTypeCodes().get(0).getCode();
		parser.setValue(AuditEvent.Attribute.eventType, getDataMapValue(eventType, base, stl));
		String result = base.getEventIdentification().getEventOutcomeIndicator();
		parser.setValue(AuditEvent.Attribute.result, getDataMapValue(result, base, stl));
		// The date is formatted as UTC directly and is not passed through placeholder resolution.
		parser.setValue(AuditEvent.Attribute.datetime, TimeTool.date2StrgUTC(base.getEventIdentification().getEventDateTime()));
		
		// Only the first source identification and its first type code are read.
		if(base.getSourceIdentifications().size() > 0) {
			String auditSrcType = base.getSourceIdentifications().get(0).getAuditSourceTypeCodes().get(0).getCode();
			parser.setValue(AuditEvent.Attribute.auditSrcType, getDataMapValue(auditSrcType, base, stl));
			String siteID = base.getSourceIdentifications().get(0).getAuditEnterpriseSiteID();
			parser.setValue(AuditEvent.Attribute.siteID, getDataMapValue(siteID, base, stl));		
		}
		
		for(AuditActiveParticipant actPart : base.getActiveParticipants()) {
			if(actPart.getRoleIDCodes() != null) {
				for(AuditCodeValue roleID : actPart.getRoleIDCodes()) {
					String roleIDCode = roleID.getCode();
					// User ID and access point are resolved once per role code, before the role is
					// known.
					String usrID = getDataMapValue(actPart.getUserID(), base, stl);
					String nwkAccPointID =  getDataMapValue(actPart.getNetworkAccessPointID(), base, stl);
					// A SOURCE, APPLICATION or DESTINATION match ends the role scan for this
					// participant; USER does not break, so later codes are still checked.
					if(AuditActiveParticipantRoleIDs.SOURCE.getCode().equals(roleIDCode)) {
						parser.setValue(AuditEvent.Attribute.srcID, usrID);
						parser.setValue(AuditEvent.Attribute.srcIPAddrChain, nwkAccPointID);
						break;
					} else if(AuditActiveParticipantRoleIDs.APPLICATION.getCode().equals(roleIDCode) || AuditActiveParticipantRoleIDs.DESTINATION.getCode().equals(roleIDCode)) {
						parser.setValue(AuditEvent.Attribute.destID, usrID);
						parser.setValue(AuditEvent.Attribute.destIPAddr, nwkAccPointID);	
						break;
					} else if(AuditActiveParticipantRoleIDs.USER.getCode().equals(roleIDCode)) {
						parser.setValue(AuditEvent.Attribute.userID, usrID);
						// The user role is the list of this participant's other role codes, joined
						// by commas.
						parser.setValue(AuditEvent.Attribute.userRole, extractUsrRoles(base, actPart.getRoleIDCodes(), stl));
					}
				}
			}
		}
		// The size is recorded before custom resources are added, so exactly those additions can
		// be removed after complete.
		int configuredResources = base.resources().size();
		for(AuditParticipantObjectIdentification partObj : base.getParticipantObjectIndentifications()) {
			String partObjName = partObj.getParticipantObjectName();
			String partObjTypeCode = partObj.getParticipantObjectTypeCode();
			String partObjTypeCodeRole = partObj.getParticipantObjectTypeCodeRole();
			String participantObjectID = partObj.getParticipantObjectID();
			// The object named "Spirit" carries the A2R2 message fields in its details; detail
			// types other than the three listed are ignored.
			if("Spirit".equals(partObjName)) {
				for(AuditParticipantObjectDetail detail : partObj.getParticipantObjectDetails()) {
					String detailType = detail.getType();
					String detailValue = getDataMapValue(detail.getValue(), base, stl);
					if("a2r2-msgID".equals(detailType)) {
						parser.setValue(AuditEvent.Attribute.msgID, detailValue);
					} else if("a2r2-trID".equals(detailType)) {
						parser.setValue(AuditEvent.Attribute.trID, detailValue);
					} else if("a2r2-errorMsg".equals(detailType)) {
						// errorMsg is cut to 64 characters
						if(detailValue != null && detailValue.length() > 64) {
							detailValue = detailValue.substring(0, 64);
						}
						parser.setValue(AuditEvent.Attribute.errorMsg, detailValue);
					}
				}
			} else if(AuditParticipantObjectTypeCode.PERSON.code().equals(partObjTypeCode) && AuditParticipantObjectTypeCodeRole.PATIENT.code().equals(partObjTypeCodeRole)) {
				parser.setValue(AuditEvent.Attribute.patID, getDataMapValue(participantObjectID, base, stl));
			} else if(AuditParticipantObjectTypeCode.OTHER.code().equals(partObjTypeCode)
					&& AuditParticipantObjectTypeCodeRole.RESOURCE.code().equals(partObjTypeCodeRole)) {
				// Other objects with the resource role become custom resources in the audit's
				// list.
				handleCustomResource(partObjName, partObj, base, stl);
			}
		}
		// The parser receives the configured resources plus those added above, along with the
		// transport's signer.
		parser.complete(base.resources(), transport.getAuditSigner());
		// The resources added above belong to this message; each further transport adds its own.
		base.resources().subList(configuredResources, base.resources().size()).clear();
		try {
			// The audit's buffer encoding is used, and an IOException is wrapped as an SException
			// carrying the activity identifier.
			return byteData(parser, base.bufferEncoding());
		} catch (IOException e) {
			throw new SException(SExceptionInfoSoap.UnableToSerializeXMLElementToByteArray, e.getMessage(), stl.getActIdent().toString(), e);
		}
	}
	
	/**
	 * The bytes of the completed event; XML here.
	 */
	protected byte[] byteData(AuditEventParser parser, String encoding) throws IOException {
		return parser.getByteData(encoding);
	}

	/**
	 * Adds resources for the participant object; a name ending with the repetition key
	 * creates numbered resources until one has no value for its "[x]" keys.
	 */
	protected void handleCustomResource(String partObjName, AuditParticipantObjectIdentification partObj, Audit base, STL stl) throws SException {
		// With name "doc[x]", index 0 yields resource "doc-1" and detail keys with "[0]". Names
		// are 1-based, keys 0-based. Stops at the first index whose "[x]" keys all have no value.
		if(partObjName.endsWith(REPETITION_KEY)) {
			for(int i = 0; i < Integer.MAX_VALUE; i ++) {
				AuditResourceImpl documentResource = createAuditResource(partObjName.replace(REPETITION_KEY, "-" + (i+1)), partObj, i, base, stl);
				if(documentResource == null) {
					return;
				}
				// Numbered resources are appended in index order until createAuditResource returns
				// null.
				base.resources().add(documentResource);
			}
		} else {
			// Index -1 leaves any "[x]" in the detail keys unchanged.
			AuditResourceImpl documentResource = createAuditResource(partObjName, partObj, -1, base, stl);
			if(documentResource != null){
				base.resources().add(documentResource);
			}
		}
	}

	private AuditResourceImpl createAuditResource(String partObjName, AuditParticipantObjectIdentification partObj, int index, Audit base, STL stl) throws SException {
		AuditResourceImpl documentResource = new AuditResourceImpl(partObjName);
		boolean repeatedValue = false;
		for(AuditParticipantObjectDetail detail : partObj.getParticipantObjectDetails()) {
			String detailType = detail.getType();
			String key = detail.getValue();
			// At index 2, key "{ADM_DOC[x]}" becomes "{ADM_DOC[2]}" before lookup.
			if(index > -1 && key.contains(REPETITION_KEY)) {
				key = key.replace(REPETITION_KEY, REPETITION_KEY.replace("x", "" + index));
			}
			String detailValue = getDataMapValue(key, base, stl);
			if(detailValue != null) {
				documentResource.items().add(new AuditResourceItemImpl(detailType, detailValue));
				// Records whether a repeating key produced a value, since only that keeps a
				// numbered resource alive.
				repeatedValue |= detail.getValue().contains(REPETITION_KEY);
			}
		}
		// An empty resource, or a numbered one without a value for its "[x]" keys, is returned as
		// null, which callers treat as skip or stop.
		if(documentResource.items() == null || documentResource.items().size() == 0 || (index > -1 && !repeatedValue)) {
			documentResource = null;
		}
		return documentResource;
	}

	@Override
	public void serialize2Stream(Audit baseAudit, Transport transport, STL stl, OutputStream out) throws SException {
		// The finally block closes the STL part even when serialization or the write fails.
		stl.startPart(getClass(), "serialize2Stream");
		try {
			out.write(serialize2ByteA(baseAudit, transport, stl));
		} catch (IOException e) {
			throw new SException(SExceptionInfoSoap.UnableToSerializeXMLElementToByteArray, e.getMessage(), stl.getActIdent().toString(), e);
		} finally {
			stl.stopActPart();
		}
	}


    /**
     * USER codes are skipped and the rest are resolved; codes USER, "A", "B" give "A,B", and a
     * resolved null is joined as the text null.
     */
    private String extractUsrRoles(Audit audit, List<AuditCodeValue> roleIDs, STL stl) throws SException {
		String roles = "";
		for(AuditCodeValue roleID : roleIDs) {
			String roleIDCode = roleID.getCode();
			if(AuditActiveParticipantRoleIDs.USER.getCode().equals(roleIDCode)) {
				continue;
			}
			roles += getDataMapValue(roleIDCode, audit, stl) + ",";
		}
		// Each added role leaves a trailing comma, which is removed here; only USER codes give "".
		if(roles.length() > 0 && roles.indexOf(",") != -1) {
			roles = roles.substring(0, roles.length() -1);
		}
		return roles;
	}

}
