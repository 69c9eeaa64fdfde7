// Stand-in for an audit record repository: it listens on localhost and prints every message it
// receives, one block a message with its channel: UDP datagrams, TCP frames ("LEN SP MSG") and
// HTTP POST bodies. A POST is answered 200 "SUCCESS", a GET 200.
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Usage: AuditRepository [udpPort tcpPort httpPort] (default 5514 5515 8088).
 */
public final class AuditRepository {

	private AuditRepository() {}

	public static void main(String[] args) throws Exception {
		int udpPort = args.length > 0 ? Integer.parseInt(args[0]) : 5514;
		int tcpPort = args.length > 1 ? Integer.parseInt(args[1]) : 5515;
		int httpPort = args.length > 2 ? Integer.parseInt(args[2]) : 8088;
		InetAddress localhost = InetAddress.getLoopbackAddress();

		DatagramSocket udp = new DatagramSocket(udpPort, localhost);
		// Accepts plain TCP without TLS and prints each frame unparsed, unlike RFC 5425 syslog
		// transport, which uses the same "LEN SP MSG" octet counting but runs over TLS.
		ServerSocket tcp = new ServerSocket(tcpPort, 50, localhost);
		HttpServer http = HttpServer.create(new InetSocketAddress(localhost, httpPort), 0);
		http.createContext("/", AuditRepository::answer);
		http.start();
		new Thread(() -> receiveUdp(udp), "udp").start();
		new Thread(() -> acceptTcp(tcp), "tcp").start();
		System.out.println("AuditRepository on " + localhost.getHostAddress() + ": UDP " + udpPort + ", TCP " + tcpPort + ", HTTP " + httpPort);
	}

	private static synchronized void print(String channel, byte[] message) {
		System.out.println("=== " + channel + ", " + message.length + " bytes ===");
		System.out.println(new String(message, StandardCharsets.UTF_8));
		System.out.flush();
	}

	private static void receiveUdp(DatagramSocket udp) {
		byte[] buffer = new byte[65536];
		while (true) {
			DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
			try {
				udp.receive(packet);
				print("UDP datagram", Arrays.copyOf(packet.getData(), packet.getLength()));
			} catch (IOException e) {
				System.out.println("UDP: " + e);
			}
		}
	}

	private static void acceptTcp(ServerSocket tcp) {
		while (true) {
			try (Socket socket = tcp.accept(); InputStream in = new BufferedInputStream(socket.getInputStream())) {
				readFrames(in);
			} catch (IOException e) {
				System.out.println("TCP: " + e);
			}
		}
	}

	/**
	 * Reads "LEN SP MSG" frames until the connection ends.
	 */
	private static void readFrames(InputStream in) throws IOException {
		while (true) {
			int c = in.read();
			if (c < 0) {
				return;
			}
			int length = 0;
			for (; c != ' '; c = in.read()) {
				if (c < '0' || c > '9') {
					throw new IOException("bad frame length character " + c);
				}
				length = length * 10 + (c - '0');
			}
			byte[] message = in.readNBytes(length);
			if (message.length < length) {
				throw new IOException("frame ended after " + message.length + " of " + length + " bytes");
			}
			print("TCP frame", message);
		}
	}

	private static void answer(HttpExchange exchange) throws IOException {
		byte[] reply = new byte[0];
		if ("POST".equals(exchange.getRequestMethod())) {
			byte[] body = exchange.getRequestBody().readAllBytes();
			print("HTTP POST " + exchange.getRequestURI() + " transportID=" + exchange.getRequestHeaders().getFirst("transportID")
					+ " contextID=" + exchange.getRequestHeaders().getFirst("contextID"), body);
			reply = "SUCCESS".getBytes(StandardCharsets.US_ASCII);
		}
		exchange.sendResponseHeaders(200, reply.length == 0 ? -1 : reply.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(reply);
		}
	}
}
