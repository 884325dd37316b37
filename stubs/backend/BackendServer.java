package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the program's backend server (the string resource api_url points at it): serves
 * the files under stubs/server/ as they lie, for GET and POST alike, and 404 for a missing file.
 */
public class BackendServer implements HttpHandler {
	public static final int PORT = 8089;
	public static final File ROOT = new File("stubs/server");
	private static HttpServer server;

	/** Starts the server once for this process; later calls do nothing. */
	public static synchronized void start() throws IOException {
		if (server != null)
			return;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		server.createContext("/", new BackendServer());
		server.start();
	}

	public void handle(HttpExchange exchange) throws IOException {
		File file = new File(ROOT, exchange.getRequestURI().getPath());
		byte[] body = file.isFile() && file.getCanonicalPath().startsWith(ROOT.getCanonicalPath())
				? Files.readAllBytes(file.toPath()) : null;
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		if (body != null)
			out.write(body);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("backend stand-in on http://127.0.0.1:" + PORT + "/ serving " + ROOT);
	}
}
