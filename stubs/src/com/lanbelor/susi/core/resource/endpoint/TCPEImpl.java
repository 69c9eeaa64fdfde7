// Stand-in for the framework's TCPE configuration element (the real library is not served by any registry).
package com.lanbelor.susi.core.resource.endpoint;

import com.lanbelor.config.interfaces.TCPE;

/**
 * Element TCPE: attributes host and port.
 */
public class TCPEImpl extends HostPortImpl implements TCPE {

	private static final long serialVersionUID = 1L;

	@Override
	public String type() {
		return "TCPE";
	}
}
