/*
 * Stand-in for the outside billing servers that the payment code calls: the order-creation and coin-notice
 * pages of com.app.pay.PayManager and the charge URL of the billing queue (com.zenvafen.billing.ChargeManager).
 * A small HTTP server on this machine (port 80 of 127.0.0.1, the server_host setting). It bills nothing and
 * answers every request unpaid. Start: java -cp target/classes stubs.billing.BillingServer
 */
package stubs.billing;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;

public final class BillingServer {
	public static final int PORT = 80;
	private static HttpServer server;

	/** Starts the server once; a server already listening on the port is used as it is. */
	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		} catch (BindException e) {
			return;
		}
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				answer(exchange);
			}
		});
		server.start();
	}

	private static void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String body;
		if (path.endsWith("create_order.jsp")) {
			body = "{\"ok\":[\"0\"],\"orderid\":[\"订单未支付\"],\"serviceid\":[\"\"]}";
		} else if (path.endsWith("addjh.jsp")) {
			body = "{\"ok\":[\"0\"]}";
		} else {
			body = "{\"ErrorCode\":\"1\",\"ErrorMsg\":\"unpaid\"}";
		}
		byte[] bytes = body.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("billing stand-in on http://127.0.0.1:" + PORT + "/ (answers unpaid)");
	}
}
