/*
 * Tests logging in, the logins that are refused, logging out, changing the server, the update
 * offer and the cases that force the rider back to the login screen, all against one stub server
 * started for the class. Most tests get a login screen through AppHost.login or loginScreen, type
 * into the id and password fields with tryLogin, then poll with AppHost.waitFor until a toast,
 * dialog, started activity or server-side record shows the result. Server data such as sessions,
 * driver versions and coordinates is read and written under server.data()'s monitor. Robolectric
 * only records the activities a screen starts. Tests read them with getNextStartedActivity and
 * build the next screen themselves where they need it.
 */
package kr.norsanex.rider.app.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorremex.driver.gen.request.Retrofit2Api;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kr.norsanex.lib.app.utils.Utils;
import kr.norsanex.rider.app.AppHost;
import kr.norsanex.rider.app.R;
import kr.norsanex.rider.app.config.UMem;
import kr.norsanex.rider.app.config.UPref;
import kr.norsanex.rider.app.network.API;
import kr.lantevo.driver.api.resp.driver.GetStateResp;
import kr.lantevo.lib.api.resp.etc.Version;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, the refused logins, log out, the server change, the update offer and the forced returns to the login screen (J1, J1s, J2, J3, J29). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	private static StubServer server;
	private MainActivity main;

	@BeforeClass
	public static void startServer() throws Exception {
		server = StubServer.start();
	}

	@AfterClass
	public static void stopServer() {
		AppHost.stop(server);
	}

	@Test
	public void loginShowsTodaysFiguresOnHome() throws IOException {
		main = AppHost.login("d01", "1234");
		// The expected figures are fetched from the server with the current session, so the test
		// follows the server data instead of fixed numbers. The saved-fee balance is checked
		// against a fixed amount.
		GetStateResp state = API.Factory.create(Retrofit2Api.class).getStateAsync(UMem.Inst.getSessionId()).execute().body();
		DecimalFormat won = new DecimalFormat("#,###");
		// "#,###" groups thousands, so a count of 1234 is expected to appear as "1,234건". The wait
		// covers the home screen filling its figures in after login.
		AppHost.waitFor(() -> (won.format(state.getDeliveryCount()) + "건").equals(text(R.id.v_delivery_cnt)));
		assertEquals(won.format(state.getDeliveryChargeSum()) + "원", text(R.id.v_delivery_fee));
		assertEquals("85,000원", text(R.id.v_saved_fee_remain));
	}

	/** J3: back home from the call list, the home screen rolls its banners with one timer, beside the screen's call timer. */
	@Test
	public void backHomeFromTheCallListKeepsOneBannerTimer() {
		// Timer threads left by earlier tests are recorded before logging in and removed from the
		// count afterwards. Exactly two new ones must remain: the banner timer and the call timer.
		Set<Thread> before = timers();
		main = AppHost.login("d01", "1234");
		main.findViewById(R.id.btn_call_list).performClick();
		AppHost.waitFor(() -> main.findViewById(R.id.recycler_call) != null);
		main.onBackPressed();
		AppHost.waitFor(() -> main.findViewById(R.id.pager_banner) != null);
		AppHost.waitFor(() -> {
			Set<Thread> started = timers();
			started.removeAll(before);
			return started.size() == 2;
		});
	}

	@Test
	public void refusedLoginsStayOnTheLoginScreen() {
		LoginActivity login = loginScreen();
		// An empty id and then an empty password are each refused with their own string resource
		// as the toast.
		tryLogin(login, "", "1234");
		assertEquals(login.getString(R.string.login_empty_id), ShadowToast.getTextOfLatestToast());
		tryLogin(login, "d01", "");
		assertEquals(login.getString(R.string.login_empty_pw), ShadowToast.getTextOfLatestToast());

		// A wrong password shows the server's message, starts no activity and keeps the login
		// screen open.
		tryLogin(login, "d01", "9999");
		AppHost.waitFor(() -> "아이디 또는 비밀번호가 일치하지 않습니다.".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(login.isFinishing());

		// an account the server gives no head office
		tryLogin(login, "nohq", "1234");
		AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "로그인 중 오류가 발생했습니다.\n관리자에게 문의하세요.".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void expiredSessionSendsTheRiderBackToLogin() {
		main = AppHost.login("d01", "1234");
		// Clearing every session on the server makes d01's session invalid. The next request, made
		// by opening the call list, must send the rider back to login and clear the stored ATHRKY.
		synchronized (server.data()) {
			server.data().sessions.clear();
		}
		main.findViewById(R.id.btn_call_list).performClick();
		Intent next = waitForLoginScreen();
		assertTrue(next.getBooleanExtra("RE_LOGIN", false));
		assertEquals("다시 로그인 합니다.", ShadowToast.getTextOfLatestToast());
		assertEquals("", UPref.getString(main, UPref.StringKey.ATHRKY));
	}

	@Test
	public void loginOnAnotherPhoneClosesTheApp() throws IOException {
		main = AppHost.login("d01", "1234");
		// The other phone's session is only announced over MQTT, so the second login waits until
		// home is connected.
		AppHost.waitFor(() -> main.isMqttConnected);
		// the same rider logs in on another phone; the stand-in announces the new session over MQTT
		API.Factory.create(Retrofit2Api.class).loginAsync("d01", Utils.encryptPassword("1234"), "01099998888", "another-phone", 3001).execute();
		Intent next = waitForLoginScreen();
		assertTrue(next.getBooleanExtra("FORCE", false));
		assertEquals("다른 곳에서 로그인하여 종료합니다.", ShadowToast.getTextOfLatestToast());
	}

	/** J2: 로그아웃 in the drawer ends the session at the stand-in; the login screen keeps the id and clears the password. */
	@Test
	public void logoutFromTheDrawerKeepsOnlyTheId() {
		main = AppHost.login("d01", "1234");
		// The session id is saved before logging out, so the test can check the server removed
		// exactly that session.
		String session = UMem.Inst.getSessionId();
		main.findViewById(R.id.txt_logout).performClick();
		AppHost.waitFor(() -> {
			synchronized (server.data()) {
				return !server.data().sessions.containsKey(session);
			}
		});
		LoginActivity login = AppHost.loginScreen;
		// The home screen's result is passed to the login screen by hand, because Robolectric does
		// not pass results between activities.
		shadowOf(login).receiveResult(main.getIntent(), shadowOf(main).getResultCode(), shadowOf(main).getResultIntent());
		assertFalse(login.isFinishing());
		assertEquals("d01", UPref.getString(login, UPref.StringKey.USER_ID));
		assertEquals("", UPref.getString(login, UPref.StringKey.USER_PW));
	}

	/** J1s: 11 taps on the version open the server change; an address typed without "http://" gets the next login's requests. */
	@Test
	public void changedServerGetsTheNextLogin() throws IOException {
		List<String> paths = Collections.synchronizedList(new ArrayList<>());
		// A second server on a free port, given by port 0, records each request path. It answers
		// 404 with no body (length -1), so a login there cannot get as far as home.
		HttpServer other = HttpServer.create(new InetSocketAddress(StubServer.HOST, 0), 0);
		other.createContext("/", ex -> {
			paths.add(ex.getRequestURI().getPath());
			ex.sendResponseHeaders(404, -1);
			ex.close();
		});
		other.start();
		try {
			LoginActivity login = loginScreen();
			for (int i = 0; i < 11; i++) {
				login.findViewById(R.id.txt_version).performClick();
				AppHost.waitFor(() -> true); // ButterKnife takes the next tap once its posted task has run
			}
			Dialog change = ShadowDialog.getLatestDialog();
			((EditText) change.findViewById(R.id.edt_change_api_server)).setText(StubServer.HOST + ":" + other.getAddress().getPort() + "/");
			change.findViewById(R.id.txt_change_server_ok).performClick();
			tryLogin(login, "d01", "1234");
			// The first login request reaching the other server shows the change took effect. The
			// 404 then keeps home from starting.
			AppHost.waitFor(() -> paths.contains("/apiv2/m/setting/serverinfo"));
			assertNull(shadowOf(login).getNextStartedActivity());
		} finally {
			other.stop(0);
		}
	}

	/** J29: a login whose reply names a newer version offers the update ("업데이트") instead of opening home. */
	@Test
	public void newerVersionOffersTheUpdate() {
		synchronized (server.data()) {
			// d03's login reply now names version code 2, newer than the code 1 that loginScreen
			// stores.
			server.data().driver("d03").version = new Gson().fromJson("{\"code\": 2, \"url\": \"http://api-server.example:18033/app/rider.apk\"}", Version.class);
		}
		LoginActivity login = loginScreen();
		tryLogin(login, "d03", "1234");
		AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "업데이트".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	/** An interrupted permission prompt answers with no results: the login screen stays open. */
	@Test
	public void interruptedPermissionPromptKeepsTheLoginScreen() {
		// CALL_PHONE is denied, so the login screen asks for it. Empty arrays then stand for a
		// prompt that was interrupted.
		shadowOf(AppHost.prepare()).denyPermissions(Manifest.permission.CALL_PHONE);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.onRequestPermissionsResult(shadowOf(login).getLastRequestedPermission().requestCode, new String[0], new int[0]);
		assertFalse(login.isFinishing());
	}

	/** The login screen opened again while home runs closes at once, leaving home's location service bound. */
	@Test
	public void loginScreenOpenedAgainKeepsTheLocationService() {
		main = AppHost.login("d01", "1234");
		// The count of unbound service connections before the second screen is kept. Destroying
		// that screen must not add to it.
		int unbound = shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size();
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().destroy().get();
		assertTrue(again.isFinishing());
		assertEquals(unbound, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
	}

	/** J3: home asks for the location permission it lacks; once it is granted, the fixes reach the stand-in. */
	@Test
	public void grantedLocationPermissionSendsTheCoordinates() {
		LocationManager lm = (LocationManager) AppHost.prepare().getSystemService(Context.LOCATION_SERVICE);
		// the login sends this last fix and asks for no updates
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, at(37.49, 127.02));
		// Set as loginScreen does, but here the location manager must be prepared first.
		UPref.setInt(RuntimeEnvironment.getApplication(), UPref.IntKey.CFG_VERSION_CODE, 1);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		tryLogin(login, "d02", "1234");
		Intent[] next = new Intent[1];
		// Both conditions are needed: home has been requested, and the server has received the
		// last known latitude.
		AppHost.waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null && sentLatitude() == 37.49);
		// Fine location is denied only for building home, so that home asks for it. It is then
		// granted before the result is delivered.
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
				new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
		shadowOf(lm).simulateLocation(at(37.5, 127.03));
		AppHost.waitFor(() -> sentLatitude() == 37.5);
	}

	private static Location at(double la, double lo) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(la);
		location.setLongitude(lo);
		location.setTime(System.currentTimeMillis());
		return location;
	}

	/**
	 * Returns 0 while the server has no latitude for d02, so waits on an expected latitude keep
	 * polling.
	 */
	private static double sentLatitude() {
		synchronized (server.data()) {
			Double la = server.data().driver("d02").la;
			return la == null ? 0 : la;
		}
	}

	/**
	 * Checks that the started screen is the login screen and that home finishes behind it, then
	 * returns its intent for the caller to check extras.
	 */
	private Intent waitForLoginScreen() {
		Intent[] next = new Intent[1];
		AppHost.waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
		assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
		assertTrue(main.isFinishing());
		return next[0];
	}

	/** The java.util.Timer threads running now. */
	private static Set<Thread> timers() {
		// java.util.Timer names its threads "Timer-" plus a number. Threads that have ended are
		// left out.
		Set<Thread> timers = new HashSet<>();
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getName().startsWith("Timer-") && t.isAlive()) timers.add(t);
		}
		return timers;
	}

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	private static LoginActivity loginScreen() {
		// AppHost.prepare runs before the preference is written.
		UPref.setInt(AppHost.prepare(), UPref.IntKey.CFG_VERSION_CODE, 1);
		return Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	private static void tryLogin(LoginActivity login, String id, String pw) {
		((EditText) login.findViewById(R.id.edt_id)).setText(id);
		((EditText) login.findViewById(R.id.edt_pw)).setText(pw);
		login.findViewById(R.id.txt_login).performClick();
		// As between the version taps, this lets the click's posted work run before the caller
		// checks what it did.
		AppHost.waitFor(() -> true);
	}
}
