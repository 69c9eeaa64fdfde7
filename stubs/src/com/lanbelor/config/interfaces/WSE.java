// Stand-in for the framework's HTTP endpoint interface (the real library is not served by any registry).
package com.lanbelor.config.interfaces;

public interface WSE extends Endpoint {

	String url();

	/**
	 * A URL that answers 200 while the endpoint is up, or null.
	 */
	String probe();
}
