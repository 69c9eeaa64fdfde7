// Stand-in for the framework's exception info constants (the real library is not served by any registry).
package com.lanbelor.exception.info;

/**
 * A named constant that tells what went wrong; subclasses add the constants of their area.
 */
public class SExceptionInfo {

	public static final SExceptionInfo UnableToResolveValue = new SExceptionInfo("UnableToResolveValue");

	private final String name;

	protected SExceptionInfo(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
