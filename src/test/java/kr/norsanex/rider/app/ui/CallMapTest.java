package kr.norsanex.rider.app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.daum.mf.map.api.MapPOIItem;
import net.daum.mf.map.api.MapPoint;
import net.daum.mf.map.api.MapPolyline;
import net.daum.mf.map.api.MapView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kr.norsanex.lib.app.utils.Utils;
import kr.norsanex.rider.app.AppHost;
import kr.norsanex.rider.app.R;
import kr.norsanex.rider.app.ui.fragment.CallFragment;
import kr.lantevo.lib.type.DLVR_STTUS;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The call map (J20) and the running-calls map (J21) as d01 opens them from the call list, on the
 * map stand-in: markers, lines, camera, redraw on a location fix, battle-mode take and release.
 */
@RunWith(RobolectricTestRunner.class)
public class CallMapTest {
	/**
	 * One server for the whole class, so call states one test changes (1003 taken, 1001 given
	 * back) are still there for the tests after it.
	 */
	private static StubServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = StubServer.start();
	}

	@AfterClass
	public static void stopServer() {
		AppHost.stop(server);
	}

	private MainActivity main;
	/**
	 * Counts the fixes sent, so each one gets a later elapsed-realtime stamp than the last.
	 */
	private long fixes;

	@Before
	public void login() {
		// The click guard's last-click time is static and would otherwise carry over from the
		// previous test.
		resetClicks();
		main = AppHost.login("d01", "1234");
		// The driver marker of every map below starts at this point.
		fix(37.4979, 127.0276);
	}

	@After
	public void closeHome() {
		// its MQTT listener would otherwise log the next test's session out
		if (main != null && !main.isDestroyed()) InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
	}

	/** d01's 운행 call 1010 from its row's map icon: shop, driver and customer, the two lines of 운행, redrawn on a new fix. */
	@Test
	public void runningCallHoldsItsThreeMarkersAndLines() {
		CallMapActivity map = Robolectric.buildActivity(CallMapActivity.class, openMap(tab(R.id.v_progress), "(20,000원)")).setup().get();
		MapView mv = mapView(map);

		// Tags: 0 is the shop, 1 the driver and 2 the customer, as in the markers() strings below.
		MapPOIItem shop = mv.findPOIItemByTag(0), driver = mv.findPOIItemByTag(1), customer = mv.findPOIItemByTag(2);
		assertAt(37.5000, 127.0300, shop.getMapPoint());
		assertAt(37.4979, 127.0276, driver.getMapPoint());
		assertAt(37.4990, 127.0420, customer.getMapPoint());
		assertTrue(shop.getItemName(), shop.getItemName().startsWith("행복치킨 역삼점("));
		assertTrue(driver.getItemName(), driver.getItemName().startsWith("김민수("));
		assertTrue(customer.getItemName(), customer.getItemName().startsWith("역삼빌라 ("));
		assertEquals(R.drawable.map_ico_home_02, customer.getCustomImageResourceId());
		assertEquals(3, mv.getSelectedPOIItems().size());

		// 운행: driver → shop, then shop → customer, in the 운행 colour
		MapPolyline[] lines = mv.getPolylines();
		assertEquals(2, lines.length);
		assertAt(37.4979, 127.0276, lines[0].getMapPoints()[0]);
		assertAt(37.5000, 127.0300, lines[0].getMapPoints()[1]);
		assertAt(37.4990, 127.0420, lines[1].getMapPoints()[1]);
		assertEquals(Utils.getLineColor(DLVR_STTUS.운행.getCode()), lines[1].getLineColor());

		// the camera frames the driver and the shop; the customer is left out in 운행
		assertAt(37.4979, 127.0276, mv.getMapPointBounds().bottomLeft);
		assertAt(37.5000, 127.0300, mv.getMapPointBounds().topRight);
		assertEquals(150, mv.getCameraPadding());

		// txt_show_info opens and closes the info panel
		View info = map.findViewById(R.id.layout_info);
		TextView toggle = map.findViewById(R.id.txt_show_info);
		assertEquals(View.GONE, info.getVisibility());
		clickGuarded(toggle);
		assertEquals(View.VISIBLE, info.getVisibility());
		assertEquals("지도 정보 닫기", toggle.getText().toString());
		clickGuarded(toggle);
		assertEquals(View.GONE, info.getVisibility());
		assertEquals("지도 정보 보기", toggle.getText().toString());

		// a new fix moves the driver marker and leaves the camera
		fix(37.4990, 127.0290);
		// mapView() looks the view up again and asserts v_map still holds exactly one map after
		// the redraw.
		MapView now = mapView(map);
		assertAt(37.4990, 127.0290, now.findPOIItemByTag(1).getMapPoint());
		// The same bottomLeft as before the fix, so the camera kept its first framing.
		assertAt(37.4979, 127.0276, now.getMapPointBounds().bottomLeft);
	}

	/** The running-calls map from the 운행 tab: nothing drawn until rows are tapped, then the markers of the calls that have coordinates. */
	@Test
	public void runningMapDrawsTheTwoSelectedCalls() {
		tab(R.id.v_progress);
		clickGuarded(main.findViewById(R.id.txt_show_running_map));
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(RunningCallMapActivity.class.getName(), next.getComponent().getClassName());
		RunningCallMapActivity map = Robolectric.buildActivity(RunningCallMapActivity.class, next).setup().get();
		MapView mv = mapView(map);
		// With no row tapped yet, the map holds no markers.
		assertEquals(0, mv.getPOIItems().length);

		RecyclerView rows = map.findViewById(R.id.recycler_call);
		// The rows load asynchronously, so wait until one is laid out before tapping.
		AppHost.waitFor(() -> row(rows, "논현동") != null);
		row(rows, "피자나라 강남점").performClick();
		row(rows, "현금전용 족발").performClick();

		// 1011 (픽업): shop, customer, driver, one line driver → customer; 1013 (운행): the same three, two lines
		assertEquals("[37.51,127.03/0, 37.511,127.022/2, 37.4979,127.0276/1, 37.509,127.06/0, 37.5085,127.061/2, 37.4979,127.0276/1]",
				markers(mapView(map)));
		// 3 lines: one for the 픽업 call plus two for the 운행 call.
		assertEquals(3, mapView(map).getPolylines().length);

		// a second tap leaves the call out again
		row(rows, "피자나라 강남점").performClick();
		assertEquals("[37.509,127.06/0, 37.5085,127.061/2, 37.4979,127.0276/1]", markers(mapView(map)));

		// 1012 has no customer coordinates: it is left out with a toast, and 1013 stays drawn
		row(rows, "도곡동").performClick();
		assertEquals("고객의 위치정보가 없습니다.", ShadowToast.getTextOfLatestToast());
		assertEquals("[37.509,127.06/0, 37.5085,127.061/2, 37.4979,127.0276/1]", markers(mapView(map)));
	}

	/** A 접수 call from its row's map icon is held for the grab time: 배차 takes it, 취소 gives it back and counts a cancel. */
	@Test
	public void receiptCallIsTakenOrReleasedFromTheMap() {
		CallFragment list = tab(R.id.v_receipt);
		CallMapActivity take = Robolectric.buildActivity(CallMapActivity.class, openMap(list, "(9,000원)")).setup().get();
		assertEquals(View.VISIBLE, take.findViewById(R.id.layout_accept).getVisibility());
		assertEquals(View.GONE, take.findViewById(R.id.txt_show_info).getVisibility());
		clickGuarded(take.findViewById(R.id.txt_accept));
		// The screen finishes from a delayed post, so the looper clock has to run while waiting.
		waitWithClock(take::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(take).getResultCode());
		assertEquals(DLVR_STTUS.운행.getCode(), (int) server.data().call(1003L).getDlvrSttus());
		assertEquals("d01", server.data().call(1003L).getDriverId());

		CallMapActivity release = Robolectric.buildActivity(CallMapActivity.class, openMap(list, "(18,000원)")).setup().get();
		// Opening the map of a 접수 call grabs it for d01 on the server.
		assertEquals("d01", server.data().rec(1001L).grabbedBy);
		clickGuarded(release.findViewById(R.id.txt_cancel));
		waitWithClock(release::isFinishing);
		assertNull(server.data().rec(1001L).grabbedBy);
		assertEquals(DLVR_STTUS.접수.getCode(), (int) server.data().call(1001L).getDlvrSttus());
		// cancelLimit 10 + 1 seconds of lockout, counted down once a second from then on
		assertTrue("" + main.callCancelLimit, main.callCancelLimit > 0 && main.callCancelLimit <= 11);
	}

	/** New call 1002 taken on the map in the grab time's last moment: its end, before the screen closes, asks for no release. */
	@Test
	public void callTakenInTheGrabTimesLastMomentStaysTaken() {
		CallMapActivity take = Robolectric.buildActivity(CallMapActivity.class, openMap(tab(R.id.v_receipt), "(25,000원)")).setup().get();
		// 19,600 ms leaves 400 ms of the grab time, so the grab ends while the accept is in
		// flight.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(19_600)); // of the 20 s grab time
		clickGuarded(take.findViewById(R.id.txt_accept));
		AppHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		// 19,600 + 450 = 20,050 ms takes the clock past the grab time's end.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(450));
		Dialog d = ShadowDialog.getLatestDialog();
		// A ProgressDialog showing here would be the release request that the grab's end sends.
		assertFalse("release asked for", d instanceof ProgressDialog && d.isShowing());
		assertEquals("d01", server.data().call(1002L).getDriverId());
		server.office().cancel(1002L); // d01 stays within his limit (opratCo)
	}

	/** Call 1012 has no customer coordinates: the map screen says so and closes before it is shown. */
	@Test
	public void callWithoutCustomerCoordinatesToastsAndCloses() {
		// Android goes from a finish() in onCreate straight to onDestroy
		CallMapActivity map = Robolectric.buildActivity(CallMapActivity.class, openMap(tab(R.id.v_progress), "(15,000원)")).create().get();
		assertEquals("고객의 위치정보가 없습니다.", ShadowToast.getTextOfLatestToast());
		assertTrue(map.isFinishing());
	}

	// --- helpers --------------------------------------------------------------------------------

	/** A GPS fix as LocationUpdateService hears it. */
	private void fix(double la, double lo) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(la);
		l.setLongitude(lo);
		l.setTime(System.currentTimeMillis());
		// the service asks for fixes at least 3 s apart
		l.setElapsedRealtimeNanos(++fixes * 10_000_000_000L);
		shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
		AppHost.waitFor(() -> true);
	}

	/** Opens the call list from home and then one of its tabs, once its rows are shown. */
	private CallFragment tab(int tabId) {
		clickGuarded(main.findViewById(R.id.btn_call_list));
		AppHost.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_main) instanceof CallFragment);
		CallFragment list = (CallFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
		clickGuarded(list.getView().findViewById(tabId));
		RecyclerView rows = list.getView().findViewById(R.id.recycler_call);
		AppHost.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
		return list;
	}

	/** Taps the map icon of the row showing text; the intent of the map screen it asks for. */
	private Intent openMap(CallFragment list, String text) {
		RecyclerView rows = list.getView().findViewById(R.id.recycler_call);
		AppHost.waitFor(() -> row(rows, text) != null);
		View row = row(rows, text);
		while (row.getParent() != rows) row = (View) row.getParent();
		clickGuarded(row.findViewById(R.id.layout_map));
		Intent[] next = new Intent[1];
		// The one-element array lets the lambda hand the intent out.
		AppHost.waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
		assertEquals(CallMapActivity.class.getName(), next[0].getComponent().getClassName());
		return next[0];
	}

	/** Waits while letting the clock run, for what the app posts with a delay. */
	private static void waitWithClock(BooleanSupplier condition) {
		AppHost.waitFor(() -> {
			// Each check moves the main looper's clock 50 ms, so delayed posts come due.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			return condition.getAsBoolean();
		});
	}

	private static MapView mapView(Activity screen) {
		ViewGroup holder = screen.findViewById(R.id.v_map);
		assertEquals(1, holder.getChildCount());
		return (MapView) holder.getChildAt(0);
	}

	/** The TextView in the list whose text contains part, or null, after laying the list out. */
	private static TextView row(RecyclerView list, String part) {
		// Measure and lay out at 1080 x 4000 so the RecyclerView binds its rows. A list that was
		// never laid out has no children to search.
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 4000);
		return find(list, part);
	}

	private static TextView find(ViewGroup parent, String part) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			View v = parent.getChildAt(i);
			// Depth-first, so the first match in child order wins.
			if (v instanceof TextView && ((TextView) v).getText().toString().contains(part)) return (TextView) v;
			if (v instanceof ViewGroup) {
				TextView t = find((ViewGroup) v, part);
				if (t != null) return t;
			}
		}
		return null;
	}

	/** Clicks a view behind Utils.avoidDoubleClick, whose last-click time outlives the test's clock. */
	private static void clickGuarded(View v) {
		resetClicks();
		v.performClick();
		AppHost.waitFor(() -> true);
	}

	/** The click guard's last time is static, while the clock starts again with every test. */
	private static void resetClicks() {
		// With 0 stored, any clock reading counts as long after the last click.
		ReflectionHelpers.setStaticField(Utils.class, "lastClickTime", 0L);
	}

	private static String markers(MapView mv) {
		List<String> all = new ArrayList<>();
		for (MapPOIItem m : mv.getPOIItems()) {
			MapPoint.GeoCoordinate c = m.getMapPoint().getMapPointGeoCoord();
			all.add(c.latitude + "," + c.longitude + "/" + m.getTag());
		}
		return all.toString();
	}

	private static void assertAt(double la, double lo, MapPoint p) {
		assertNotNull(p);
		// A tolerance of 1e-9 degrees only absorbs double rounding.
		assertEquals(la, p.getMapPointGeoCoord().latitude, 1e-9);
		assertEquals(lo, p.getMapPointGeoCoord().longitude, 1e-9);
	}
}
