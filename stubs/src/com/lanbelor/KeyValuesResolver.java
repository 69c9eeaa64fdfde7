// Stand-in for the framework's value resolver interface (the real library is not served by any registry).
package com.lanbelor;

/**
 * Handed in by applications: gives the value of a key such as "ADM_PATIENT", or null when it has none.
 */
public interface KeyValuesResolver {

	String resolveKey(String key) throws Exception;
}
