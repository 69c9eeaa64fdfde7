// Stand-in for the framework's core configuration (the real library is not served by any registry).
package com.lanbelor.susi.core;

import com.lanbelor.codesystem.define.COBClassModel;
import com.lanbelor.susi.core.resource.endpoint.TCPEImpl;
import com.lanbelor.susi.core.resource.endpoint.UDPEImpl;
import com.lanbelor.susi.core.resource.endpoint.WSEImpl;

/**
 * Registers the framework's own configuration elements, once.
 */
public final class SusiCfgImpl {

	static {
		COBClassModel.instance().addClassDef("UDPE", UDPEImpl.class, "UDP endpoint: host, port");
		COBClassModel.instance().addClassDef("TCPE", TCPEImpl.class, "TCP endpoint: host, port");
		COBClassModel.instance().addClassDef("WSE", WSEImpl.class, "HTTP endpoint: url, probe");
	}

	private SusiCfgImpl() {}

	public static void init() {}
}
