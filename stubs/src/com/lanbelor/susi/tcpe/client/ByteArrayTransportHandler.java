// Stand-in for the framework's byte array handler (the real library is not served by any registry).
package com.lanbelor.susi.tcpe.client;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes the given bytes and reads nothing back.
 */
public class ByteArrayTransportHandler extends TransportHandler {

	private final byte[] data;

	public ByteArrayTransportHandler(byte[] data) {
		this.data = data;
	}

	@Override
	public void writeData(OutputStream out) throws IOException {
		out.write(data);
	}

	@Override
	public void readData(InputStream in) throws IOException {
	}
}
