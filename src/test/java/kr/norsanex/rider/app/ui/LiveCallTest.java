/*
 * Checks how call events published by the stub server's office side over MQTT reach the home
 * screen of a logged-in driver, either as changes in the open call list or as popups. Each test
 * opens the list through CallLists.open, has the office publish, then polls with AppHost.waitFor
 * until the call serials from CallLists.sns change, because delivery runs on other threads. One
 * server serves the whole class, so a test that changes server data, such as the order delay, puts
 * it back. closeHome runs after every test and removes the screen and location that test left
 * behind.
 */
package kr.norsanex.rider.app.ui;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;


import kr.lantevo.lib.api.resp.call.Call;
import kr.norsanex.rider.app.AppHost;
import kr.norsanex.rider.app.R;
import kr.norsanex.rider.app.config.UMem;
import kr.norsanex.rider.app.config.UPref;
import kr.norsanex.rider.app.ui.fragment.CallLists;
import stub.server.StubData;
import stub.server.StubMqtt;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Live call updates: what the stand-in's office publishes over MQTT reaches the open call list
 * through MqttService and MainActivity.onMqttMessageArrived, or raises a popup.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveCallTest {
	/**
	 * Started once for the class; every test logs in against the same data, so a change one test
	 * leaves on it is seen by the tests after it.
	 */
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

	@After
	public void closeHome() {
		// Skipped when the test already destroyed its home screen itself, as
		// homeWithoutMqttServerGoesBackToLogin does with the first one.
		if (main != null && !main.isDestroyed()) InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
		// UMem.Inst is shared by the whole process, so a location set during one test would
		// otherwise still be there when the next one starts.
		UMem.Inst.setLocation(null);
	}

	@Test
	public void newCallAddedAndRemovedWhenAnotherDriverTakesIt() {
		main = CallLists.open("d01");
		// Every call the tests publish is built by call(), so calls differ only by shop id and the
		// serial the office gives them.
		Call c = server.office().newCall(call(101L));
		AppHost.waitFor(() -> CallLists.sns(main).contains(c.getCallSn()));

		// A call taken by another driver must leave d01's list, which the wait below checks by its
		// serial.
		server.office().takenBy(c.getCallSn(), "d02");
		AppHost.waitFor(() -> !CallLists.sns(main).contains(c.getCallSn()));
	}

	@Test
	public void orderDelayHoldsNewCallUntilItsReleaseTime() {
		StubData.Account d01 = server.data().driver("d01");
		// The delay is set only around the opening and put back in finally, even if the opening
		// fails. The test still expects the delay afterwards, so the value in force is the one the
		// app got while opening.
		setOrderDelay(d01, 4);
		try {
			main = CallLists.open("d01");
		} finally {
			setOrderDelay(d01, 0);
		}
		Call c = server.office().newCall(call(101L));
		// The call first shows up in timerCallMap while it is held, and the assert right after
		// confirms it is not yet listed. The next wait then sees it appear once the 4 seconds have
		// passed.
		AppHost.waitFor(() -> main.timerCallMap.containsKey(c.getCallSn()));
		assertFalse(CallLists.sns(main).contains(c.getCallSn()));
		AppHost.waitFor(() -> CallLists.sns(main).contains(c.getCallSn()));
	}

	@Test
	public void ownCallMessagesRaisePopups() {
		main = CallLists.open("d01");
		// A call given straight to d01 raises a popup instead of joining the tab open on the list.
		Call mine = server.office().newCallFor(call(101L), "d01");
		Intent popup = nextPopup();
		assertTrue(popup.getStringExtra("ext_show_popup_activity_msg").endsWith("콜이 접수되었습니다."));
		// The popup screen is built from the intent by hand, because Robolectric records a started
		// activity but does not launch it.
		PopupActivity shown = Robolectric.buildActivity(PopupActivity.class, popup).setup().get();
		assertEquals(popup.getStringExtra("ext_show_popup_activity_msg"), ((TextView) shown.findViewById(R.id.txt_msg)).getText().toString());
		assertFalse(CallLists.sns(main).contains(mine.getCallSn()));

		// Call 1012 is already in the server data on the 운행 tab. Its edit message only raises a
		// popup once the call is listed there.
		main.findViewById(R.id.v_progress).performClick();
		AppHost.waitFor(() -> CallLists.sns(main).contains(1012L));
		server.office().edited(1012L, null);
		assertTrue(nextPopup().getStringExtra("ext_show_popup_activity_msg").endsWith("콜 정보가 변경되었습니다."));

		// Taking the call moves it into d01's list, so the cancel below has something to remove.
		server.office().takenBy(mine.getCallSn(), "d01");
		AppHost.waitFor(() -> CallLists.sns(main).contains(mine.getCallSn()));
		server.office().cancel(mine.getCallSn());
		assertTrue(nextPopup().getStringExtra("ext_show_popup_activity_msg").endsWith("콜이 취소되었습니다."));
		assertFalse(CallLists.sns(main).contains(mine.getCallSn()));
	}

	@Test
	public void distanceFilterAndUpdateLockDropNewCalls() {
		Location shop101 = new Location(LocationManager.GPS_PROVIDER);
		shop101.setLatitude(37.5);
		shop101.setLongitude(127.03);
		shop101.setTime(System.currentTimeMillis());
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// The last fix sits at shop 101's coordinates, so the 1 km filter measures from there.
		// This is why calls from shop 101 pass and the one from shop 106 does not.
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, shop101);
		main = CallLists.open("d01");
		CallLists.pick(main, R.id.v_drop_distance, 1); // 1km
		AppHost.waitFor(() -> CallLists.sns(main).contains(1001L) && !CallLists.sns(main).contains(1002L));

		// far is published before near. Once near is listed, far would already have been listed
		// too if it had passed the filter, so its absence is not just a delay.
		Call far = server.office().newCall(call(106L));
		Call near = server.office().newCall(call(101L));
		AppHost.waitFor(() -> CallLists.sns(main).contains(near.getCallSn()));
		assertFalse(CallLists.sns(main).contains(far.getCallSn()));

		// From here on, new calls are kept out of the list, but taken-by messages still change it.
		UPref.setBool(main, UPref.BoolKey.IS_MQTT_NOT_UPDATE, true);
		Call locked = server.office().newCall(call(101L));
		server.office().takenBy(near.getCallSn(), "d02"); // still applied while locked, and after the locked one
		AppHost.waitFor(() -> !CallLists.sns(main).contains(near.getCallSn()));
		// Checked only after near has gone. The locked call was published before that removal, so
		// its message has already been handled.
		assertFalse(CallLists.sns(main).contains(locked.getCallSn()));
	}

	@Test
	public void textPayloadLeavesTheConnectionUp() throws Exception {
		main = CallLists.open("d01");
		// A raw Paho client sends a plain-text payload on d01's own topic. The topic is built with
		// the server's mqtt field, which is read by reflection.
		MqttClient sender = new MqttClient(UMem.Inst.getMqttServer(), "text-sender", new MemoryPersistence());
		sender.connect();
		StubMqtt mqtt = ReflectionHelpers.getField(server, "mqtt");
		sender.publish(mqtt.driverTopic(server.data().driver("d01"), "7209"), new MqttMessage("ping".getBytes()));
		sender.disconnect();
		// A new call still arriving afterwards shows the listener kept working after the text
		// payload.
		Call c = server.office().newCall(call(101L));
		AppHost.waitFor(() -> CallLists.sns(main).contains(c.getCallSn()));
		// This toast appears when the connection is made again, so its absence shows the text
		// payload did not drop the connection.
		assertFalse(ShadowToast.showedToast("네트워크가 새로 연결되어, 화면을 새로 갱신합니다."));
	}

	@Test
	public void homeWithoutMqttServerGoesBackToLogin() {
		main = AppHost.login("d01", "1234");
		// The first home screen is destroyed before the MQTT address is cleared, so its listener
		// is not left running while the new screen starts.
		InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
		UMem.Inst.setMqttServer(null); // as after the app's process was restarted on the home screen
		// Built without a login intent. With no MQTT address, home finishes itself and starts the
		// login screen with RE_LOGIN set.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppHost.waitFor(main::isFinishing);
		assertTrue(shadowOf(main).getNextStartedActivity().getBooleanExtra("RE_LOGIN", false));
	}

	// --- helpers ----------------------------------------------------------------------------------

	private static void setOrderDelay(StubData.Account driver, int seconds) {
		// Written under the same server.data() monitor that other accesses to the server data use.
		synchronized (server.data()) {
			driver.orderDlyTm = seconds;
		}
	}

	private static Call call(Long mrhstId) {
		Call c = new Call();
		c.setMrhstId(mrhstId);
		c.setAlocLa(37.497);
		c.setAlocLo(127.035);
		return c;
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so each call yields the next activity
	 * started after the previous one, which must be a PopupActivity.
	 */
	private Intent nextPopup() {
		Intent[] next = new Intent[1];
		AppHost.waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
		assertEquals(PopupActivity.class.getName(), next[0].getComponent().getClassName());
		return next[0];
	}

}
