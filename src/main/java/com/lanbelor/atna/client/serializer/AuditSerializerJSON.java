package com.lanbelor.atna.client.serializer;

/**
 * The Spirit (A2R2) event written as JSON.
 * Shell: the JSON form is not written yet.
 */
class AuditSerializerJSON extends AuditSerializerA2R2 {

	AuditSerializerJSON() {
		throw new UnsupportedOperationException("AuditSerializerJSON is not written yet");
	}
}
