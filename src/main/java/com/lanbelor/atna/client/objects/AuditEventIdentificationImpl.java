package com.lanbelor.atna.client.objects;

import com.lanbelor.audit.client.AuditCodeValue;
import com.lanbelor.audit.client.AuditEventActionCode;
import com.lanbelor.audit.client.AuditEventIdentification;
import com.lanbelor.audit.client.AuditEventOutcomeIndicator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implementation of the Event Identification
 * <p>
 * Holds the coded value identifying the type of event, optional event
 * type codes that categorize the activity the Audit Record represents,
 * the purpose of use, the action code, the outcome indicator and the
 * date of the event.
 */
public class AuditEventIdentificationImpl implements AuditEventIdentification {

	private AuditCodeValue eventID;
	/**
	 * Never null, so getEventTypeCodes always returns a list, empty when no type code was added.
	 * The capacity of 3 is only a sizing hint.
	 */
	private final List<AuditCodeValue> typeCodes = new ArrayList<AuditCodeValue>(3);
	private AuditCodeValue purposeOfUse;
	private String actionCode;
	private String outcome;
	private Date date;

	public void setEventID(AuditCodeValue eventID) {
		this.eventID = eventID;
	}

	public AuditCodeValue getEventID() {
		return eventID;
	}

	public void addEventTypeCode(AuditCodeValue typeCode) {
		typeCodes.add(typeCode);
	}

	/**
	 * Returns the internal list, so changes by the caller change this event.
	 */
	public List<AuditCodeValue> getEventTypeCodes() {
		return typeCodes;
	}

	public void setEventActionCode(AuditEventActionCode actionCode) {
		// Stores only the code string of the enum. Throws NullPointerException on null, while the
		// String overload stores null.
		this.actionCode = actionCode.code();
	}

	public void setEventActionCode(String actionCode) {
		this.actionCode = actionCode;
	}

	public String getEventActionCode() {
		return actionCode;
	}

	public void setEventDateTime(Date date) {
		// Stores the caller's Date object itself. Changing that Date later also changes the event
		// time.
		this.date = date;
	}

	public Date getEventDateTime() {
		return date;
	}

	public void setEventOutcomeIndicator(
			AuditEventOutcomeIndicator outcome) {
		// Stores only the code string. Throws NullPointerException on null, unlike the String
		// overload.
		this.outcome = outcome.code();
	}

	public void setEventOutcomeIndicator(
			String outcome) {
		this.outcome = outcome;
	}

	public String getEventOutcomeIndicator() {
		return outcome;
	}

	public AuditCodeValue getPurposeOfUse() {
		return purposeOfUse;
	}

	public void setPurposeOfUse(AuditCodeValue purposeOfUse) {
		this.purposeOfUse = purposeOfUse;
	}
}
