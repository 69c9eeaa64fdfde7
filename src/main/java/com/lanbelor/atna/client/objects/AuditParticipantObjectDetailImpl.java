package com.lanbelor.atna.client.objects;

import com.lanbelor.audit.client.AuditParticipantObjectDetail;

/**
 * Type/value pair of a participant object, stored as given; either may be null.
 */
public class AuditParticipantObjectDetailImpl implements AuditParticipantObjectDetail {

	private final String type;
	private final String value;

	public AuditParticipantObjectDetailImpl(String type, String value) {
		this.type = type;
		this.value = value;
	}

	@Override
	public String getType() {
		return type;
	}

	@Override
	public String getValue() {
		return value;
	}
}
