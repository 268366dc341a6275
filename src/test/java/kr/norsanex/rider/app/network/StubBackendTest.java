package kr.norsanex.rider.app.network;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import kr.lantevo.driver.api.resp.call.GetCallListResp;
import kr.lantevo.driver.api.resp.session.PostSessionResp;
import kr.lantevo.lib.api.resp.call.Call;
import kr.lantevo.lib.api.resp.etc.GetServerInfoResp;
import kr.lantevo.lib.api.resp.etc.ServerInfo;
import kr.lantevo.lib.api.validation.Validation;
import kr.lantevo.lib.type.DLVR_STTUS;
import kr.norsanex.lib.app.utils.Utils;
import kr.norsanex.rider.app.config.UMem;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The app's own requests against the backend stand-in, as LoginActivity and the call list make them. */
@RunWith(RobolectricTestRunner.class)
public class StubBackendTest {
	private static final int SUCCESS = Validation.SUCCESS.getCode();
	private static StubServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = StubServer.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void defaultServer() {
		UMem.Inst.setApiServer("http://api-server.example:18033/");
		UMem.Inst.setSessionId(null);
	}

	@Test
	public void loginThenListNewCalls() throws IOException {
		GetServerInfoResp info = AsyncRequest.getServerInfo("d01", "1234");
		assertEquals(SUCCESS, info.getCode().intValue());
		for (ServerInfo s : info.getServerInfoList()) {
			if (s.getApp_flag() == 2) UMem.Inst.setApiServer(s.getUrl() + ":" + s.getPort());
		}

		PostSessionResp login = AsyncRequest.login("d01", Utils.encryptPassword("1234"), "01012345678", "device-1", 3001);
		assertEquals(SUCCESS, login.getCode().intValue());
		String session = UMem.Inst.getSessionId();
		assertNotNull(session);

		GetCallListResp calls = AsyncRequest.getNewCallList(null, null, null, null, null, null, 1, 20, session);
		assertEquals(SUCCESS, calls.getCode().intValue());
		assertFalse(calls.getCalls().isEmpty());
		for (Call c : calls.getCalls()) assertEquals(DLVR_STTUS.접수.getCode(), c.getDlvrSttus().intValue());
	}

	@Test
	public void wrongPasswordAndUnknownSessionRefused() throws IOException {
		assertNotEquals(SUCCESS, AsyncRequest.getServerInfo("d01", "4321").getCode().intValue());
		PostSessionResp login = AsyncRequest.login("d01", Utils.encryptPassword("4321"), "01012345678", "device-1", 3001);
		assertNotEquals(SUCCESS, login.getCode().intValue());
		assertNull(UMem.Inst.getSessionId());

		GetCallListResp calls = AsyncRequest.getNewCallList(null, null, null, null, null, null, 1, 20, "no-such-session");
		assertEquals(401, calls.getCode().intValue());
	}
}
