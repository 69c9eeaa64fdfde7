// Stand-in for the framework's HTTP connection setup (the real library is not served by any registry).
// Shell: HTTP is not written yet.
package com.lanbelor.susi.soap.connection;

import com.lanbelor.config.interfaces.WSE;
import com.lanbelor.translog.log.msg.STL;

import java.io.IOException;
import java.net.URL;

public class URLConnectionSetup {

	public URL setup(WSE wse, STL stl, Object options) throws IOException {
		throw new UnsupportedOperationException("URLConnectionSetup is not written yet");
	}
}
