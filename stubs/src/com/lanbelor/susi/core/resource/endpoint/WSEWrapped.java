// Stand-in for the framework's WSE with another url (the real library is not served by any registry).
package com.lanbelor.susi.core.resource.endpoint;

import com.lanbelor.config.interfaces.WSE;

import java.net.URI;

/**
 * A WSE like the given one, at another url (e.g. its probe).
 */
public class WSEWrapped implements WSE {

	private final WSE wse;
	private final String url;

	public WSEWrapped(WSE wse, String url) {
		this.wse = wse;
		this.url = url;
	}

	@Override
	public String type() {
		return wse.type();
	}

	@Override
	public String cfgKey() {
		return wse.cfgKey();
	}

	@Override
	public String host() {
		return URI.create(url).getHost();
	}

	@Override
	public String url() {
		return url;
	}

	@Override
	public String probe() {
		return wse.probe();
	}

	@Override
	public String toString() {
		return url;
	}
}
