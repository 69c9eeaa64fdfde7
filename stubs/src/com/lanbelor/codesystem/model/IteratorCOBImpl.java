// Stand-in for the framework's filtered object list (the real library is not served by any registry).
package com.lanbelor.codesystem.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The objects of a list that pass every filter, in list order.
 */
public class IteratorCOBImpl {

	private final List<? extends CI> cobs;
	private final COBIteratorFilter[] filters;

	public IteratorCOBImpl(List<? extends CI> cobs, COBIteratorFilter[] filters) {
		this.cobs = cobs;
		this.filters = filters;
	}

	/**
	 * The caller names the element type that its filters guarantee.
	 */
	@SuppressWarnings("unchecked")
	public <T> List<T> getList() {
		List<T> list = new ArrayList<T>();
		for (CI cob : cobs) {
			boolean passes = true;
			for (COBIteratorFilter filter : filters) {
				passes = passes && filter.accept(cob);
			}
			if (passes) {
				list.add((T) cob);
			}
		}
		return list;
	}
}
