// Stand-in for the framework's configuration exception (the real library is not served by any registry).
package com.lanbelor.codesystem.exception;

public class CodeSystemException extends Exception {

	private static final long serialVersionUID = 1L;

	public CodeSystemException(String message) {
		super(message);
	}

	public CodeSystemException(String message, Throwable cause) {
		super(message, cause);
	}
}
