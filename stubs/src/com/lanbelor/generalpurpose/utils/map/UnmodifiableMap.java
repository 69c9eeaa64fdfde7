// Stand-in for the framework's data map (the real library is not served by any registry).
package com.lanbelor.generalpurpose.utils.map;

import java.util.HashMap;

/**
 * The map an audit keeps its application data in; it takes new entries.
 */
public class UnmodifiableMap extends HashMap<String, Object> {

	private static final long serialVersionUID = 1L;
}
