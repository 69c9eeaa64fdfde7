// Stand-in for the framework's checked exception (the real library is not served by any registry).
package com.lanbelor.exception;

import com.lanbelor.exception.info.SExceptionInfo;

/**
 * Checked exception of the framework; the message names the info and the texts.
 */
public class SException extends Exception {

	private static final long serialVersionUID = 1L;

	public SException(SExceptionInfo info, String text) {
		this(info, text, null, null);
	}

	public SException(SExceptionInfo info, String text, String text2) {
		this(info, text, text2, null);
	}

	public SException(SExceptionInfo info, String text, Throwable cause) {
		this(info, text, null, cause);
	}

	public SException(SExceptionInfo info, String text, String text2, Throwable cause) {
		super(info + ": " + text + (text2 != null ? " [" + text2 + "]" : ""), cause);
	}
}
