// Stand-in for the framework's TCPE endpoint interface (the real library is not served by any registry).
package com.lanbelor.config.interfaces;

public interface TCPE extends Endpoint {

	int port();
}
