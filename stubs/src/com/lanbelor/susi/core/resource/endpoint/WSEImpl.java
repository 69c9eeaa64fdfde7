// Stand-in for the framework's WSE configuration element (the real library is not served by any registry).
package com.lanbelor.susi.core.resource.endpoint;

import com.lanbelor.codesystem.model.CI;
import com.lanbelor.config.interfaces.WSE;

import java.net.URI;

/**
 * Element WSE: attributes url and probe.
 */
public class WSEImpl extends CI implements WSE {

	private static final long serialVersionUID = 1L;

	@Override
	public String type() {
		return "WSE";
	}

	@Override
	public String cfgKey() {
		return buildCfgHierarchyInfo();
	}

	@Override
	public String host() {
		return URI.create(url()).getHost();
	}

	@Override
	public String url() {
		return getAttrVal("url");
	}

	@Override
	public String probe() {
		return getAttrVal("probe");
	}

	@Override
	public String toString() {
		return url();
	}
}
