/*
 * Three receivers run until close: a UDP thread and a TCP thread that copy each received message
 * into their queues, and an HTTP server whose handler records each POST. Tests read messages with
 * next() or poll the queues directly. They set status, reply and hold before a send to steer the
 * HTTP answer.
 */
package com.lanbelor.atna.client;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Receives on the test configuration's ports: UDP 25514, TCP 25515 (a connection's whole content is
 * one received message) and HTTP 28088 (each POST as transportID, contextID and body, answered with
 * status and reply once hold, when set, is released; a GET gets 200).
 */
class TestRepository implements AutoCloseable {

	final BlockingQueue<byte[]> udp = new LinkedBlockingQueue<byte[]>();
	final BlockingQueue<byte[]> tcp = new LinkedBlockingQueue<byte[]>();
	final BlockingQueue<String[]> http = new LinkedBlockingQueue<String[]>();
	/**
	 * These three are read by the HTTP handler thread, hence volatile, so a change made by the
	 * test is seen on the next request.
	 */
	volatile int status = 200;
	volatile String reply = "SUCCESS";
	volatile CountDownLatch hold;
	private final HttpServer httpServer;
	private final DatagramSocket udpSocket;
	private final ServerSocket tcpSocket;
	private final Thread udpThread;
	private final Thread tcpThread;

	TestRepository() throws IOException {
		InetAddress localhost = InetAddress.getLoopbackAddress();
		udpSocket = new DatagramSocket(25514, localhost);
		tcpSocket = new ServerSocket(25515, 50, localhost);
		udpThread = new Thread(() -> {
			// 70000 bytes is more than any UDP payload, so no datagram is truncated.
			byte[] buffer = new byte[70000];
			while (!udpSocket.isClosed()) {
				DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
				try {
					udpSocket.receive(packet);
					// The buffer is reused, so each datagram is copied out at its own length.
					udp.add(Arrays.copyOf(packet.getData(), packet.getLength()));
				} catch (IOException e) {
					// closed
				}
			}
		});
		tcpThread = new Thread(() -> {
			while (!tcpSocket.isClosed()) {
				try (Socket socket = tcpSocket.accept(); InputStream in = socket.getInputStream()) {
					// Reads until the sender closes the connection, so one connection yields one
					// message; a connection that sends nothing adds no message.
					byte[] data = in.readAllBytes();
					if (data.length > 0) {
						tcp.add(data);
					}
				} catch (IOException e) {
					// closed
				}
			}
		});
		httpServer = HttpServer.create(new InetSocketAddress(localhost, 28088), 0);
		httpServer.createContext("/", exchange -> {
			if ("POST".equals(exchange.getRequestMethod())) {
				if (hold != null) {
					try {
						// Waits up to 5 seconds for the test to release hold, so a queued send can
						// be seen not to have arrived yet; after the timeout it answers anyway.
						hold.await(5, TimeUnit.SECONDS);
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
					}
				}
				String[] post = {exchange.getRequestHeaders().getFirst("transportID"), exchange.getRequestHeaders().getFirst("contextID"),
						new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)};
				byte[] body = reply.getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(status, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
				// The post is queued only after the response is written and the exchange closed.
				http.add(post);
			} else {
				// Other methods get 200 with no body; -1 means no response body.
				exchange.sendResponseHeaders(200, -1);
				exchange.close();
			}
		});
		httpServer.start();
		// Daemon threads cannot keep the JVM running if close is never called.
		udpThread.setDaemon(true);
		tcpThread.setDaemon(true);
		udpThread.start();
		tcpThread.start();
	}

	static String next(BlockingQueue<byte[]> queue, String charset) throws Exception {
		// Waits up to 5 seconds, then fails the test with an AssertionError.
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
		httpServer.stop(0);
		// a socket stays open until the thread that waits on it has left
		udpThread.join();
		tcpThread.join();
	}
}
