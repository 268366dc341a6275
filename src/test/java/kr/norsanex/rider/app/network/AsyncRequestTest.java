/*
 * Runs a local HttpServer that answers every path with the status and body the test sets. It
 * points the app's API base at that server's port, then checks that AsyncRequest.putToastMsg turns
 * an HTTP error into the response's code and message.
 */
package kr.norsanex.rider.app.network;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import kr.lantevo.lib.api.resp.HCallResp;
import kr.norsanex.rider.app.config.UMem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AsyncRequestTest {
	private HttpServer server;
	private int status;
	private String body;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port, read back when the API base is set.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("Content-Type", "application/json");
			// Length -1 sends no body; a length of 0 would make the JDK server send a chunked body
			// instead.
			exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		UMem.Inst.setApiServer("http://api-server.example:" + server.getAddress().getPort() + "/");
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	@Test
	public void errorStatusBecomesCodeAndMessage() throws Exception {
		// The handler reads status and body on each exchange, so they must be set before the
		// request.
		status = 503;
		body = "";
		HCallResp resp = AsyncRequest.putToastMsg("Y", "session");
		assertEquals(Integer.valueOf(503), resp.getCode());
		assertTrue(resp.getMsg().endsWith("[503]"));
	}
}
