// Stand-in for the framework's audit API (the real library is not served by any registry).
package com.lanbelor.audit.client;

public interface AuditCodeSystem {

	String getCodeSystem();

	String getCodeSystemName();
}
