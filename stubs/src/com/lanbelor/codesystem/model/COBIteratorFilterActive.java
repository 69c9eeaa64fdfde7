// Stand-in for the framework's filter of active objects (the real library is not served by any registry).
package com.lanbelor.codesystem.model;

public class COBIteratorFilterActive implements COBIteratorFilter {

	@Override
	public boolean accept(CI cob) {
		return cob.isActive();
	}
}
