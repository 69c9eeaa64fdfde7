// Stand-in for the framework's HTTP connection setup (the real library is not served by any registry).
package com.lanbelor.susi.soap.connection;

import com.lanbelor.config.interfaces.WSE;
import com.lanbelor.translog.log.msg.STL;

import java.io.IOException;
import java.net.URI;
import java.net.URL;

/**
 * Gives the URL to open for a WSE.
 */
public class URLConnectionSetup {

	/**
	 * @param options the host's connection options (TLS and the like); this stand-in takes none,
	 *                and callers pass null
	 */
	public URL setup(WSE wse, STL stl, Object options) throws IOException {
		URL url = URI.create(wse.url()).toURL();
		if (stl.shouldLog().debug()) {
			stl.debug("connection to " + url + " for " + wse.cfgKey());
		}
		return url;
	}
}
