package kr.norsanex.rider.app.config;

import android.app.Activity;
import android.app.Application;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.norsanex.rider.app.AppHost;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UPrefTest {
	private static StubServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = StubServer.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** Stored values are read back through a new screen; keys never stored read as the defaults the code relies on. */
	@Test
	public void valuesSurviveANewInstance() {
		Application app = RuntimeEnvironment.getApplication();
		UPref.setString(app, UPref.StringKey.USER_ID, "d01");
		UPref.setInt(app, UPref.IntKey.CFG_SCR_MODE, 1);
		UPref.setLong(app, UPref.LongKey.BHF_ID, 4L);
		UPref.setBool(app, UPref.BoolKey.IS_ADDRESS_ONE_LINE, true);

		Activity other = Robolectric.buildActivity(Activity.class).create().get();
		assertEquals("d01", UPref.getString(other, UPref.StringKey.USER_ID));
		assertEquals(1, UPref.getInt(other, UPref.IntKey.CFG_SCR_MODE));
		assertEquals(4L, UPref.getLong(other, UPref.LongKey.BHF_ID));
		assertTrue(UPref.getBool(other, UPref.BoolKey.IS_ADDRESS_ONE_LINE));

		assertEquals("", UPref.getString(other, UPref.StringKey.DRIVER_ID));
		assertEquals(1406L, UPref.getLong(other, UPref.LongKey.ORGNZT_TY));
		assertEquals(0, UPref.getInt(other, UPref.IntKey.MQTT_ID));
		assertEquals(-1, UPref.getInt(other, UPref.IntKey.CFG_FONT_SIZE));
		UPref.setLong(other, UPref.LongKey.BHF_ID, null);
		assertEquals(0L, UPref.getLong(app, UPref.LongKey.BHF_ID));
	}

	/** onLogout removes what the login stored and keeps the settings and the login id; closing the app keeps the password. */
	@Test
	public void logoutClearsWhatTheLoginStored() {
		AppHost.login("d01", "1234");
		Application app = RuntimeEnvironment.getApplication();
		UPref.setInt(app, UPref.IntKey.CFG_SCR_FLOW, 1);
		assertEquals("d01", UPref.getString(app, UPref.StringKey.DRIVER_ID));
		assertFalse(UPref.getString(app, UPref.StringKey.ATHRKY).isEmpty());
		assertTrue(UPref.getLong(app, UPref.LongKey.HEDOFC_ID) != 0L);

		UPref.onLogout(app, true);
		assertEquals("1234", UPref.getString(app, UPref.StringKey.USER_PW));
		UPref.onLogout(app, false);
		assertEquals("", UPref.getString(app, UPref.StringKey.USER_PW));
		assertEquals("", UPref.getString(app, UPref.StringKey.ATHRKY));
		assertEquals("", UPref.getString(app, UPref.StringKey.DRIVER_ID));
		assertEquals("", UPref.getString(app, UPref.StringKey.DRIVER_NAME));
		assertEquals(0L, UPref.getLong(app, UPref.LongKey.HEDOFC_ID));
		assertEquals(0L, UPref.getLong(app, UPref.LongKey.BHF_ID));
		assertEquals("d01", UPref.getString(app, UPref.StringKey.USER_ID));
		assertEquals(1, UPref.getInt(app, UPref.IntKey.CFG_SCR_FLOW));
	}
}
