// Stand-in for the framework's logging marker interface (the real library is not served by any registry).
package com.lanbelor.generalpurpose.stl;

/**
 * The logging type that the audit API hands around; STL implements it.
 */
public interface STLGenUtils {
}
