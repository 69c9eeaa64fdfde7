// Stand-in for the framework's WSE with another url (the real library is not served by any registry).
// Shell: HTTP is not written yet.
package com.lanbelor.susi.core.resource.endpoint;

import com.lanbelor.config.interfaces.WSE;

public class WSEWrapped implements WSE {

	public WSEWrapped(WSE wse, String url) {
		throw new UnsupportedOperationException("WSEWrapped is not written yet");
	}

	@Override
	public String type() {
		throw new UnsupportedOperationException("WSEWrapped is not written yet");
	}

	@Override
	public String cfgKey() {
		throw new UnsupportedOperationException("WSEWrapped is not written yet");
	}

	@Override
	public String host() {
		throw new UnsupportedOperationException("WSEWrapped is not written yet");
	}

	@Override
	public String url() {
		throw new UnsupportedOperationException("WSEWrapped is not written yet");
	}

	@Override
	public String probe() {
		throw new UnsupportedOperationException("WSEWrapped is not written yet");
	}
}
