// Stand-in for the framework's UDPE configuration element (the real library is not served by any registry).
package com.lanbelor.susi.core.resource.endpoint;

import com.lanbelor.config.interfaces.UDPE;

/**
 * Element UDPE: attributes host and port.
 */
public class UDPEImpl extends HostPortImpl implements UDPE {

	private static final long serialVersionUID = 1L;

	@Override
	public String type() {
		return "UDPE";
	}
}
