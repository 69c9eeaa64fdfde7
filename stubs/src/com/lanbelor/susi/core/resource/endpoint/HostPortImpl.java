// Stand-in for the framework's host and port configuration element (the real library is not served by any registry).
package com.lanbelor.susi.core.resource.endpoint;

import com.lanbelor.codesystem.model.CI;

/**
 * An endpoint element with the attributes host and port.
 */
abstract class HostPortImpl extends CI {

	private static final long serialVersionUID = 1L;

	public String cfgKey() {
		return buildCfgHierarchyInfo();
	}

	public String host() {
		return getAttrVal("host");
	}

	public int port() {
		return getAttrValInt("port", 0);
	}
}
