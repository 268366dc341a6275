/*
 * Stand-in for the KakaoTalk receipt service (알림톡) that the card receipt dialog posts to,
 * https://receipt.example/alimtalk_receipt.php, which can't be had here: an HTTPS server (the JDK's
 * HttpsServer, with the certificate for receipt.example that the build makes with keytool) that
 * keeps each form post.
 */
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Port from stub.receipt.port (443, the port of the app's https address), key store from
 * stub.receipt.keystore (target/receipt.example.p12, password changeit).
 */
public class ReceiptApi {

	public static final String PATH = "/alimtalk_receipt.php";

	private final List<Map<String, String>> posts = new ArrayList<>();
	private HttpsServer https;

	void start(String host, int port) throws IOException {
		char[] password = "changeit".toCharArray();
		SSLContext ssl;
		try (InputStream in = new FileInputStream(System.getProperty("stub.receipt.keystore", "target/receipt.example.p12"))) {
			KeyStore ks = KeyStore.getInstance("PKCS12");
			ks.load(in, password);
			// the JDK's own TLS, whatever provider a test environment puts first
			KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
			kmf.init(ks, password);
			ssl = SSLContext.getInstance("TLS", "SunJSSE");
			ssl.init(kmf.getKeyManagers(), null, null);
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		}
		https = HttpsServer.create(new InetSocketAddress(host, port), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		https.createContext(PATH, this::handle);
		https.start();
	}

	void stop() {
		https.stop(0);
	}

	/** The form posts received, oldest first (templateCode, phone, templateParam1..). */
	public synchronized List<Map<String, String>> posts() {
		return new ArrayList<>(posts);
	}

	private void handle(HttpExchange ex) throws IOException {
		int status = 405;
		if ("POST".equals(ex.getRequestMethod())) {
			Map<String, String> form = new LinkedHashMap<>();
			StubServer.parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), form);
			synchronized (this) {
				posts.add(form);
			}
			status = 200;
		}
		byte[] body = (status == 200 ? "OK" : "").getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		}
		ex.close();
	}
}
