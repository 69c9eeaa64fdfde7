// Stand-in for the framework's log levels (the real library is not served by any registry).
package com.lanbelor.translog.log.obj;

/**
 * Log levels, from the most detailed to the most severe.
 */
public enum STLLevel {
	TRACE, DEBUG, INFO, NOTICE, WARN, ERROR
}
