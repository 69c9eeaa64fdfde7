/*
 * Reads syslog header settings from configuration attributes once initialization finishes, and
 * builds a SyslogHeader audit object from them on demand. afterInitCS must run before
 * createAuditObj; otherwise the object is built from null strings and zero integers.
 */
package com.lanbelor.atna.client.susi;

import com.lanbelor.atna.client.objects.SyslogHeader;
import com.lanbelor.atna.client.objects.SyslogHeaderImpl;
import com.lanbelor.codesystem.exception.CodeSystemException;
import com.lanbelor.codesystem.model.CI;

public class AuditSyslogHeaderSusi extends CI implements AuditObjSusi<SyslogHeader>{

	private static final long serialVersionUID = 1L;
	private String version;
	private String procId;
	private String msgId;
	private String appName;
	private int priority;
	private int severity;
	private int facility;


	@Override
	public void afterInitCS() throws CodeSystemException {
		super.afterInitCS();
		version = getAttrVal("version",  null);
		procId = getAttrVal("procId",  null);
		msgId = getAttrVal("msgId",  null);
		appName = getAttrVal("appName",  null);
		// Integer attributes fall back to -1 when absent, so an unset priority, severity or
		// facility reaches the header as -1 rather than 0.
		priority = getAttrValInt("priority",  -1);
		severity = getAttrValInt("severity",  -1);
		facility = getAttrValInt("facility",  -1);
	}

	@Override
	public SyslogHeader createAuditObj() {
		return new SyslogHeaderImpl(version, appName, severity, facility, procId, msgId, priority);
	}

}
