// Stand-in for the framework's UDPE endpoint interface (the real library is not served by any registry).
package com.lanbelor.config.interfaces;

public interface UDPE extends Endpoint {

	int port();
}
