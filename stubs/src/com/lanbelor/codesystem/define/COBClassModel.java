// Stand-in for the framework's element registry (the real library is not served by any registry).
package com.lanbelor.codesystem.define;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Maps each configuration element name to the class that an element of that name becomes.
 */
public final class COBClassModel {

	private static final COBClassModel INSTANCE = new COBClassModel();
	private final Map<String, Class<?>> classes = new ConcurrentHashMap<String, Class<?>>();

	private COBClassModel() {}

	public static COBClassModel instance() {
		return INSTANCE;
	}

	/**
	 * Registers the class for an element name; the text describes the element for its readers.
	 */
	public void addClassDef(String elementName, Class<?> cls, String text) {
		classes.put(elementName, cls);
	}

	/**
	 * The class registered for the element name, or null.
	 */
	public Class<?> classFor(String elementName) {
		return classes.get(elementName);
	}
}
