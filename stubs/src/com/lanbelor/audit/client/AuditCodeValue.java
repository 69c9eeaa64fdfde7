// Stand-in for the framework's audit API (the real library is not served by any registry).
package com.lanbelor.audit.client;

/**
 * A coded value: code, display name, original text and code system.
 */
public interface AuditCodeValue {

	String getCode();

	AuditCodeSystem getCodeSystem();

	String getDisplayName();

	String getOriginalText();
}
