// Stand-in for the framework's endpoint interface (the real library is not served by any registry).
package com.lanbelor.config.interfaces;

/**
 * What UDP, TCP and HTTP endpoints share.
 */
public interface Endpoint {

	/**
	 * "UDPE", "TCPE" or "WSE".
	 */
	String type();

	/**
	 * Where the endpoint stands in the configuration.
	 */
	String cfgKey();

	/**
	 * The host the endpoint names.
	 */
	String host();
}
