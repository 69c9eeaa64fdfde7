// Stand-in for the framework's file system utilities (the real library is not served by any registry).
package com.lanbelor.generalpurpose.utils.filesystem;

import java.io.IOException;
import java.io.InputStream;

public final class FileSystemUtil {

	private FileSystemUtil() {}

	/**
	 * Reads the stream to its end; the stream stays open.
	 */
	public static byte[] readBytesFromStream(InputStream in) throws IOException {
		return in.readAllBytes();
	}
}
