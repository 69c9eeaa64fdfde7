// Stand-in for the framework's filter by type (the real library is not served by any registry).
package com.lanbelor.codesystem.model;

/**
 * Passes the objects that are instances of the given class or interface.
 */
public class COBIteratorFilterClass implements COBIteratorFilter {

	private final Class<?> cls;

	public COBIteratorFilterClass(Class<?> cls) {
		this.cls = cls;
	}

	@Override
	public boolean accept(CI cob) {
		return cls.isInstance(cob);
	}
}
