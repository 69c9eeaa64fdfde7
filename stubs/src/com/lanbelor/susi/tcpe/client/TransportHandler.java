// Stand-in for the framework's transport handler (the real library is not served by any registry).
package com.lanbelor.susi.tcpe.client;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes a message to a connection and reads what comes back.
 */
public abstract class TransportHandler {

	public abstract void writeData(OutputStream out) throws IOException;

	public abstract void readData(InputStream in) throws IOException;

	/**
	 * What writeData writes, as bytes.
	 */
	public byte[] writeDataToArray() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		writeData(out);
		return out.toByteArray();
	}
}
