// Stand-in for the framework's status check result (the real library is not served by any registry).
package com.lanbelor.susi.core.service;

import com.lanbelor.exception.SException;
import com.lanbelor.translog.log.obj.STLLevel;

/**
 * The result of one check that a service made of itself or of a part of it.
 */
public class StatusCheckRsp {

	private final Object checked;
	private final boolean ok;
	private final STLLevel level;
	private final String text;
	private final SException exception;

	public StatusCheckRsp(Object checked, boolean ok, STLLevel level, String text) {
		this(checked, ok, level, text, null);
	}

	public StatusCheckRsp(Object checked, boolean ok, STLLevel level, String text, SException exception) {
		this.checked = checked;
		this.ok = ok;
		this.level = level;
		this.text = text;
		this.exception = exception;
	}

	@Override
	public String toString() {
		return level + " " + (ok ? "passed" : "failed") + " " + checked.getClass().getSimpleName() + ": " + text
				+ (exception != null ? " - " + exception.getMessage() : "");
	}
}
