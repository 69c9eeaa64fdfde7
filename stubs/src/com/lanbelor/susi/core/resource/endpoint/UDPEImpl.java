// Stand-in for the framework's UDPE configuration element (the real library is not served by any registry).
package com.lanbelor.susi.core.resource.endpoint;

import com.lanbelor.codesystem.model.CI;
import com.lanbelor.config.interfaces.UDPE;

/**
 * Element UDPE: attributes host and port.
 */
public class UDPEImpl extends CI implements UDPE {

	private static final long serialVersionUID = 1L;

	@Override
	public String type() {
		return "UDPE";
	}

	@Override
	public String cfgKey() {
		return buildCfgHierarchyInfo();
	}

	@Override
	public String host() {
		return getAttrVal("host");
	}

	@Override
	public int port() {
		return getAttrValInt("port", 0);
	}
}
