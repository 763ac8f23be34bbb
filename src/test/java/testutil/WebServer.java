/*
 * Serves files under a folder over HTTP on loopback: each request path is resolved against the
 * root folder and answered with the file's bytes, or with 404 when no such file exists.
 */
package testutil;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpServer;

/** A static file server on 127.0.0.1 for a folder, as the install and lab web servers are. */
public class WebServer implements AutoCloseable {

	HttpServer server;
	public final String strUrl;

	public WebServer(File fileRoot) throws Exception {
		// Port 0 lets the system pick a free port, so the URL is built from the bound address.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			File file = new File(fileRoot, exchange.getRequestURI().getPath());
			if (file.isFile()) {
				byte[] bytes = Files.readAllBytes(file.toPath());
				exchange.sendResponseHeaders(200, bytes.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(bytes);
				}
			} else {
				// A length of -1 sends the 404 with no body.
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
		strUrl = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void close() {
		server.stop(0);
	}
}
