package com.lanbelor.atna.client;

import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Receives on the test configuration's ports: UDP 25514 and TCP 25515; a TCP connection's whole
 * content is one received message.
 */
class TestRepository implements AutoCloseable {

	final BlockingQueue<byte[]> udp = new LinkedBlockingQueue<byte[]>();
	final BlockingQueue<byte[]> tcp = new LinkedBlockingQueue<byte[]>();
	private final DatagramSocket udpSocket;
	private final ServerSocket tcpSocket;
	private final Thread udpThread;
	private final Thread tcpThread;

	TestRepository() throws IOException {
		InetAddress localhost = InetAddress.getLoopbackAddress();
		udpSocket = new DatagramSocket(25514, localhost);
		tcpSocket = new ServerSocket(25515, 50, localhost);
		udpThread = new Thread(() -> {
			byte[] buffer = new byte[70000];
			while (!udpSocket.isClosed()) {
				DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
				try {
					udpSocket.receive(packet);
					udp.add(Arrays.copyOf(packet.getData(), packet.getLength()));
				} catch (IOException e) {
					// closed
				}
			}
		});
		tcpThread = new Thread(() -> {
			while (!tcpSocket.isClosed()) {
				try (Socket socket = tcpSocket.accept(); InputStream in = socket.getInputStream()) {
					byte[] data = in.readAllBytes();
					if (data.length > 0) {
						tcp.add(data);
					}
				} catch (IOException e) {
					// closed
				}
			}
		});
		udpThread.setDaemon(true);
		tcpThread.setDaemon(true);
		udpThread.start();
		tcpThread.start();
	}

	static String next(BlockingQueue<byte[]> queue, String charset) throws Exception {
		byte[] data = queue.poll(5, TimeUnit.SECONDS);
		if (data == null) {
			throw new AssertionError("nothing received");
		}
		return new String(data, charset);
	}

	@Override
	public void close() throws Exception {
		udpSocket.close();
		tcpSocket.close();
		// a socket stays open until the thread that waits on it has left
		udpThread.join();
		tcpThread.join();
	}
}
