package com.lanbelor.atna.client.serializer;

import com.lanbelor.a2r2.common.parser.AuditEventParser;

import java.io.IOException;

/**
 * The Spirit (A2R2) event written as JSON: the same values and resources as SPIRIT_XML, in the
 * audit's encoding.
 */
class AuditSerializerJSON extends AuditSerializerA2R2 {

	@Override
	protected byte[] byteData(AuditEventParser parser, String encoding) throws IOException {
		return parser.getJsonData(encoding);
	}
}
