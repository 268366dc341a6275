/*
 * Exercises the call-list fragment in the home screen: the new-call tab's sort order and next-page
 * loading, its branch and distance filters, calls held back on a timer, and the minute counts on
 * running and completed rows. Tests open the list through CallLists and read its data from the
 * fragment's mList. Calls a test adds are put on the class's shared StubServer under its lock and
 * marked 취소 in a finally block. After each test, closeHome destroys the home screen and clears the
 * stored location so the next test starts clean.
 */
package kr.norsanex.rider.app.ui.fragment;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kr.lantevo.lib.api.resp.call.Call;
import kr.lantevo.lib.type.DLVR_STTUS;
import kr.norsanex.lib.app.utils.Utils;
import kr.norsanex.rider.app.AppHost;
import kr.norsanex.rider.app.R;
import kr.norsanex.rider.app.config.UMem;
import kr.norsanex.rider.app.ui.MainActivity;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The call lists (J4): the new-call tab as the stand-in lists it, its order, filters and paging,
 * and calls held back until their release time.
 */
@RunWith(RobolectricTestRunner.class)
public class CallFragmentTest {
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
		// The home screen is destroyed by hand so one test's screen doesn't keep working into the
		// next; the null and destroyed checks cover tests that never opened it.
		if (main != null && !main.isDestroyed()) InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
		// Clears the location the distance test set, so later distance-based lists don't start
		// from it.
		UMem.Inst.setLocation(null);
	}

	@Test
	public void newCallsListedInTimeOrderAndNextPageLoadedAtTheBottom() {
		List<Call> older = new ArrayList<>();
		// Adds 18 calls requested 60 to 77 minutes ago, enough to fill more than one page.
		for (int i = 0; i < 18; i++) older.add(call(101L, System.currentTimeMillis() - (60 + i) * 60_000L));
		add(older);
		try {
			main = CallLists.open("d01");
			List<Long> first = CallLists.sns(main);
			// The first page holds 20 calls, in ascending request time.
			assertEquals(20, first.size());
			assertTrue(ascending(reqTimes()));

			CallLists.pick(main, R.id.v_drop_kind, 1); // 시간역순
			// Waits until the order has changed and a full 20-call page is back, so the old list
			// is never checked by mistake.
			AppHost.waitFor(() -> !CallLists.sns(main).equals(first) && CallLists.sns(main).size() == 20);
			assertTrue(ascending(reversed(reqTimes())));
			assertEquals(Long.valueOf(1004), CallLists.sns(main).get(0));

			RecyclerView rv = main.findViewById(R.id.recycler_call);
			// Scrolling to the last row and letting a second pass makes the fragment load the next
			// page, growing the list to 22 and keeping the reversed order.
			rv.smoothScrollToPosition(19);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			AppHost.waitFor(() -> CallLists.sns(main).size() == 22);
			assertTrue(ascending(reversed(reqTimes())));
		} finally {
			cancel(older);
		}
	}

	@Test
	public void branchAndDistanceFiltersNarrowTheNewList() {
		Location shop101 = new Location(LocationManager.GPS_PROVIDER);
		shop101.setLatitude(37.5);
		shop101.setLongitude(127.03);
		shop101.setTime(System.currentTimeMillis());
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// The driver's position is set through the location service before the list opens, so the
		// distance filter has it from the start.
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, shop101);
		main = CallLists.open("d01");

		CallLists.pick(main, R.id.v_drop_kind_2, 2); // 타지사
		AppHost.waitFor(() -> CallLists.sns(main).equals(Collections.singletonList(1003L)));
		CallLists.pick(main, R.id.v_drop_kind_2, 1); // 자기지사
		AppHost.waitFor(() -> CallLists.sns(main).contains(1001L) && CallLists.sns(main).contains(1002L));
		assertFalse(CallLists.sns(main).contains(1003L));

		assertEquals(View.VISIBLE, main.findViewById(R.id.v_drop_distance).getVisibility());
		CallLists.pick(main, R.id.v_drop_distance, 1); // 1km from the driver, who stands at shop 101
		// The 1 km filter keeps 1001 and drops 1002 and 1004, which the other filters alone would
		// not separate.
		AppHost.waitFor(() -> CallLists.sns(main).contains(1001L) && !CallLists.sns(main).contains(1002L));
		assertFalse(CallLists.sns(main).contains(1004L));
	}

	@Test
	public void otherBranchCallHeldBackUntilItsDelayHasPassed() {
		main = CallLists.open("d01");
		Call held = call(103L, System.currentTimeMillis());
		// A delay on the other-branch call keeps it in timerCallMap instead of the list until the
		// delay runs out.
		held.setCnrsDelayTime(4);
		add(Collections.singletonList(held));
		try {
			main.findViewById(R.id.v_receipt).performClick();
			AppHost.waitFor(() -> main.timerCallMap.containsKey(held.getCallSn()));
			assertFalse(CallLists.sns(main).contains(held.getCallSn()));
			// Waits, with the real clock running, for the call to move from the timer map into the
			// list.
			AppHost.waitFor(() -> CallLists.sns(main).contains(held.getCallSn()));
			assertFalse(main.timerCallMap.containsKey(held.getCallSn()));
		} finally {
			cancel(Collections.singletonList(held));
		}
	}

	/** Minutes of an hour or more: picked up 75 minutes after the request, and a delivery that took 70. */
	@Test
	public void runningAndCompletedRowsCountMinutesPastAnHour() {
		long now = System.currentTimeMillis();
		Call picked = call(101L, now - 80 * 60_000L);
		picked.setDlvrSttus(DLVR_STTUS.픽업.getCode());
		picked.setDriverId("d01");
		picked.setPickupTime(now - 5 * 60_000L);
		Call done = call(101L, now - 100 * 60_000L);
		done.setDlvrSttus(DLVR_STTUS.완료.getCode());
		done.setDriverId("d01");
		done.setCompTime(now - 30 * 60_000L);
		add(Arrays.asList(picked, done));
		try {
			main = CallLists.open("d01");
			main.findViewById(R.id.v_progress).performClick();
			AppHost.waitFor(() -> CallLists.sns(main).contains(picked.getCallSn()));
			assertEquals("75", shown(picked.getCallSn(), R.id.txt_waiting_delay));
			// The picked call was requested 80 minutes ago and picked up 5 minutes ago: 80 - 5 =
			// 75 of waiting, and 80 since the request.
			assertEquals("80", shown(picked.getCallSn(), R.id.txt_driving_delay));
			ReflectionHelpers.setStaticField(Utils.class, "lastClickTime", 0L); // the tab's click guard runs on the paused clock
			main.findViewById(R.id.v_complete).performClick();
			AppHost.waitFor(() -> CallLists.sns(main).contains(done.getCallSn()));
			// The done call was requested 100 minutes ago and completed 30 minutes ago: 100 - 30 =
			// 70.
			assertEquals("70", shown(done.getCallSn(), R.id.txt_waiting));
		} finally {
			cancel(Arrays.asList(picked, done));
		}
	}

	// --- helpers ----------------------------------------------------------------------------------

	private static void add(List<Call> calls) {
		synchronized (server.data()) {
			for (Call c : calls) server.data().addCall(c);
		}
	}

	private static void cancel(List<Call> calls) {
		synchronized (server.data()) {
			// Runs in finally, so even a failing test leaves its calls cancelled rather than open
			// on the shared server.
			for (Call c : calls) c.setDlvrSttus(DLVR_STTUS.취소.getCode());
		}
	}

	/**
	 * Every call gets the same coordinates, so only the merchant and time set here tell them
	 * apart.
	 */
	private static Call call(Long mrhstId, long reqTime) {
		Call c = new Call();
		c.setMrhstId(mrhstId);
		c.setReqTime(reqTime);
		c.setAlocLa(37.497);
		c.setAlocLo(127.035);
		return c;
	}

	/** A text of the call's row, the row bound as the list draws it. */
	private String shown(Long callSn, int id) {
		// A fresh holder is created and bound at the call's index instead of reading an on-screen
		// view, so rows outside the drawn area can still be read.
		RecyclerView rv = main.findViewById(R.id.recycler_call);
		RecyclerView.Adapter adapter = rv.getAdapter();
		int i = CallLists.sns(main).indexOf(callSn);
		RecyclerView.ViewHolder row = adapter.onCreateViewHolder(rv, adapter.getItemViewType(i));
		adapter.onBindViewHolder(row, i);
		return ((TextView) row.itemView.findViewById(id)).getText().toString();
	}

	private List<Long> reqTimes() {
		List<Long> times = new ArrayList<>();
		// Reads the fragment's own list in its current order, which is what the ordering checks
		// compare.
		for (Call c : CallLists.list(main)) times.add(c.getReqTime());
		return times;
	}

	private static List<Long> reversed(List<Long> list) {
		List<Long> r = new ArrayList<>(list);
		Collections.reverse(r);
		return r;
	}

	private static boolean ascending(List<Long> list) {
		// Compares with a sorted copy, so equal times count as ascending and an empty list passes.
		List<Long> sorted = new ArrayList<>(list);
		Collections.sort(sorted);
		return sorted.equals(list);
	}
}
