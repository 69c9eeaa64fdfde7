// Stand-in for the framework's logged byte content (the real library is not served by any registry).
package com.lanbelor.translog.log.obj;

import java.nio.charset.StandardCharsets;

/**
 * Bytes to be logged under a name, e.g. a message as it goes out.
 */
public class STLContentByteArray {

	private final byte[] content;
	private final String name;

	public STLContentByteArray(byte[] content, String name) {
		this.content = content;
		this.name = name;
	}

	@Override
	public String toString() {
		return name + " (" + content.length + " bytes): " + new String(content, StandardCharsets.UTF_8);
	}
}
