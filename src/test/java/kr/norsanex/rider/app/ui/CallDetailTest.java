package kr.norsanex.rider.app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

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
import java.util.List;

import kr.lantevo.lib.api.resp.call.Call;
import kr.lantevo.lib.type.DLVR_STTUS;
import kr.lantevo.lib.type.SETLE_SE;
import kr.norsanex.lib.app.ui.view.BotLineTextView;
import kr.norsanex.lib.app.ui.view.InputTxtView;
import kr.norsanex.lib.app.utils.Utils;
import kr.norsanex.rider.app.AppHost;
import kr.norsanex.rider.app.R;
import kr.norsanex.rider.app.config.UMem;
import kr.norsanex.rider.app.ui.fragment.CallFragment;
import stub.server.StubData;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallDetailTest {
	private static StubServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = StubServer.start();
	}

	@AfterClass
	public static void stopServer() {
		// AppHost.stop ends the app's MQTT client first, so the server stopping does not look like
		// a lost connection that triggers a reconnect.
		AppHost.stop(server);
	}

	private MainActivity main;

	@Before
	public void login() {
		main = AppHost.login("d01", "1234");
	}

	/** The home screen goes away, or the next login screen sees it (gMainActivity) and closes at once; no fix is left behind. */
	@After
	public void leave() {
		// One idle lets pending main-thread work finish before the screen is destroyed.
		AppHost.waitFor(() -> true);
		UMem.Inst.setLocation(null);
		if (main != null && !main.isDestroyed()) InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
	}

	/** New call 1001 (cash) taken, picked up and completed with a memo, as the stand-in and the 완료 tab show; then its history and payment cancel. */
	@Test
	public void callGoesFromReceiptToCashCompletion() {
		CallDetailActivity detail = open(tab(R.id.v_receipt), 1001L);
		assertEquals("접수 콜 상세", title(detail));
		// Opening a new call already grabs it on the server for this driver, before any accept.
		assertEquals("d01", rec(1001L).grabbedBy);
		tap(detail, R.id.txt_accept);
		closes(detail);
		assertEquals(DLVR_STTUS.운행.getCode(), (int) call(1001L).getDlvrSttus());
		assertEquals("d01", call(1001L).getDriverId());
		assertNull("own accept is not another driver's", popup("타기사로 배차된 콜입니다."));

		detail = open(tab(R.id.v_progress), 1001L);
		assertEquals("운행 콜 상세", title(detail));
		tap(detail, R.id.txt_pickup);
		closes(detail);
		assertEquals(DLVR_STTUS.픽업.getCode(), (int) call(1001L).getDlvrSttus());

		detail = open(tab(R.id.v_progress), 1001L);
		assertEquals("픽업 콜 상세", title(detail));
		assertEquals("현금", ((BotLineTextView) detail.findViewById(R.id.v_way_charge)).getValue());
		((InputTxtView) detail.findViewById(R.id.v_driver_memo)).setInputText("경비실에 맡김");
		tap(detail, R.id.txt_complete);
		closes(detail);
		Call done = call(1001L);
		assertEquals(DLVR_STTUS.완료.getCode(), (int) done.getDlvrSttus());
		assertEquals(SETLE_SE.현금.getCode(), (int) done.getRealSetleSe());
		assertEquals("경비실에 맡김", done.getDriverMemo());
		assertEquals(0, CallFragment.currentTab);

		// 완료: 변경이력 leaves out the grab (가배차) rows; 결제취소 takes the cash completion back
		detail = open(tab(R.id.v_complete), 1001L);
		assertEquals("완료 콜 상세", title(detail));
		// On a completed call, txt_pickup opens 변경이력 and txt_complete sends 결제취소.
		tap(detail, R.id.txt_pickup);
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals(CallHistoryActivity.class.getName(), next.getComponent().getClassName());
		CallHistoryActivity history = Robolectric.buildActivity(CallHistoryActivity.class, next).setup().get();
		// The history loads asynchronously; find lays the list out on every round so newly arrived
		// rows get bound.
		AppHost.waitFor(() -> find(history.findViewById(R.id.recycler_history), "완료(현금)") != null);
		assertNull(find(history.findViewById(R.id.recycler_history), "가배차"));
		tap(detail, R.id.txt_complete);
		closes(detail);
		// Cancelling the payment puts the call back to 픽업.
		assertEquals(DLVR_STTUS.픽업.getCode(), (int) call(1001L).getDlvrSttus());
	}

	/** Battle mode runs out on new call 1002: the grab is released and new calls are locked for cancelLimit+1 s. */
	@Test
	public void battleModeExpiryReleasesTheGrabAndLocksNewCalls() {
		CallFragment list = tab(R.id.v_receipt);
		CallDetailActivity detail = open(list, 1002L);
		assertEquals("d01", rec(1002L).grabbedBy);

		// 20 s of battle mode, ticking at once and then each second
		clock(5000);
		// With open's 600 ms, 5.6 s have passed: ticks at 0 to 5 s are six, and 20 - 6 = 14.
		assertEquals("취소(14)", ((TextView) detail.findViewById(R.id.txt_cancel)).getText().toString());
		// 21.6 s in total, past the 20 s, so the countdown has ended.
		clock(16000);
		closes(detail);
		assertNull(rec(1002L).grabbedBy);
		assertEquals("N", call(1002L).getCallGrabYn());
		int lockout = main.callCancelLimit;
		// The lockout counts down while the test runs, so only a range is checked, not its exact
		// start.
		assertTrue("lockout " + lockout, lockout > 0 && lockout <= 11);

		// while locked, a tap on a new call opens nothing
		list.callClick(1001L);
		AppHost.waitFor(() -> true);
		assertNull(shadowOf(main).getNextStartedActivity());
		// CallDelayTimer counts the lockout down each second
		AppHost.waitFor(() -> main.callCancelLimit < lockout);
	}

	/** A new call taken in battle mode's last moment: the countdown's end, before the screen closes, asks for no release. */
	@Test
	public void callTakenAtTheEndOfBattleModeIsNotReleased() {
		tab(R.id.v_receipt);
		Long sn = newCall();
		CallDetailActivity detail = open(tab(R.id.v_receipt), sn);
		clock(19000); // 19.6 s of the 20
		tap(detail, R.id.txt_accept);
		// The accept's progress dialog closing means the server answered before the countdown
		// ended.
		AppHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		// 19.6 + 0.45 s passes the 20 s mark while the screen is still open.
		clock(450);
		Dialog d = ShadowDialog.getLatestDialog();
		assertFalse("release asked for", d instanceof ProgressDialog && d.isShowing());
		assertEquals("d01", call(sn).getDriverId());
		server.office().cancel(sn); // d01 stays within his limit (opratCo)
	}

	/** 위치 on a new call opens the map; a call taken there closes the detail screen too, which would release it later. */
	@Test
	public void callTakenOnTheLocationMapClosesTheDetail() {
		tab(R.id.v_receipt);
		Long sn = newCall();
		CallDetailActivity detail = open(tab(R.id.v_receipt), sn);
		// guarded resets the double-tap guard, which the location button goes through.
		guarded(detail.findViewById(R.id.txt_location));
		Intent request = shadowOf(detail).getNextStartedActivity();
		CallMapActivity map = Robolectric.buildActivity(CallMapActivity.class, request).setup().get();
		map.findViewById(R.id.txt_accept).performClick();
		AppHost.waitFor(() -> {
			// Each round advances the clock, so the map's delayed finish can run.
			clock(100);
			return map.isFinishing();
		});
		// Robolectric does not pass results between separately built activities, so the map's
		// result code is handed to the detail screen by hand.
		shadowOf(detail).receiveResult(request, shadowOf(map).getResultCode(), null);
		assertTrue(detail.isFinishing());
		server.office().cancel(sn); // d01 stays within his limit (opratCo)
	}

	/** The office gave running call 1012 to d02 while d01 had it open: 완료 is refused with the server's message and the screen stays. */
	@Test
	public void completingACallNoLongerMineShowsTheServerMessage() {
		CallDetailActivity detail = open(tab(R.id.v_progress), 1012L);
		// The change is made on the server after the screen opened, so the screen still shows the
		// call as d01's.
		server.office().takenBy(1012L, "d02");
		tap(detail, R.id.txt_complete);
		delivered();
		assertEquals("기사님에게 배차된 콜이 아닙니다.", ShadowToast.getTextOfLatestToast());
		assertFalse(detail.isFinishing());
		assertEquals(DLVR_STTUS.운행.getCode(), (int) call(1012L).getDlvrSttus());
		assertEquals("d02", call(1012L).getDriverId());
	}

	/** New call 1003 open on screen goes to another driver: the MQTT change reaches the screen, which says so and closes. */
	@Test
	public void callTakenByAnotherDriverRaisesThePopup() {
		CallDetailActivity detail = open(tab(R.id.v_receipt), 1003L);
		server.office().takenBy(1003L, "d03");
		// The screen learns of the change only from the MQTT message, so this waits for the popup
		// rather than checking at once.
		AppHost.waitFor(() -> popup("타기사로 배차된 콜입니다.") != null);
		popup("타기사로 배차된 콜입니다.").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.waitFor(() -> true);
		assertTrue(detail.isFinishing());
	}

	/** The office forces new calls on d01: a 배차 left alone is refused after 10 s; a forced 운행 is acknowledged when its popup closes. */
	@Test
	public void forcedDispatchRefusedAfterTenSecondsAndForcedRunAcknowledged() {
		tab(R.id.v_receipt);
		Long allot = newCall();
		server.office().forceDispatch(allot, "d01", DLVR_STTUS.배차);
		CallDetailActivity detail = started();
		assertTrue(popup("직권 배차 된 콜입니다.") != null);
		assertEquals("배차", ((TextView) detail.findViewById(R.id.txt_accept)).getText().toString());
		// 10 s with no answer makes the app refuse the forced 배차 by itself.
		clock(10000);
		delivered();
		assertEquals("배차 취소 되었습니다.", ShadowToast.getTextOfLatestToast());
		closes(detail);
		assertEquals(DLVR_STTUS.접수.getCode(), (int) call(allot).getDlvrSttus());
		assertNull(call(allot).getDriverId());

		Long run = newCall();
		server.office().forceDispatch(run, "d01", DLVR_STTUS.운행);
		detail = started();
		assertEquals("닫기", ((TextView) detail.findViewById(R.id.txt_complete)).getText().toString());
		popup("직권 운행/픽업 된 콜입니다.").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		delivered();
		assertEquals("기사님에게 운행 처리 되었습니다.", ShadowToast.getTextOfLatestToast());
		assertFalse(detail.isFinishing());
		// The acknowledgement is recorded in the call's history as its latest row.
		assertEquals("직권운행 확인 - 김민수", last(rec(run).history).getChghst());
		// the office takes it back, so d01's running calls stay within his limit (opratCo) for the other tests
		server.office().cancel(run);
	}

	/** On running call 1010 the memo and the food price (typed as 23,000) are saved, and the method changed to 선결제 is the one 완료 sends. */
	@Test
	public void runningCallMemoPriceAndChangedPaymentReachTheServer() {
		CallDetailActivity detail = open(tab(R.id.v_progress), 1010L);
		InputTxtView memo = detail.findViewById(R.id.v_driver_memo);
		assertEquals("문 앞에 두고 벨", memo.getInputText());
		memo.setInputText("벨 누르지 마세요");
		tap(detail, R.id.txt_save);
		delivered();
		assertEquals("메모를 등록하였습니다.", ShadowToast.getTextOfLatestToast());
		assertEquals("벨 누르지 마세요", call(1010L).getDriverMemo());

		InputTxtView price = detail.findViewById(R.id.v_food_price);
		// Typed without a comma; the server must receive 23000.
		price.setInputText("23000");
		tap(detail, R.id.txt_money_save);
		delivered();
		assertEquals("음식 가격을 변경하였습니다.", ShadowToast.getTextOfLatestToast());
		assertEquals(23000, (int) call(1010L).getFoodChrge());

		tap(detail, R.id.txt_change_charge);
		Dialog change = ShadowDialog.getLatestDialog();
		((RadioButton) change.findViewById(R.id.rb_prepayment)).setChecked(true);
		change.findViewById(R.id.txt_change).performClick();
		AppHost.waitFor(() -> true);
		BotLineTextView wayCharge = detail.findViewById(R.id.v_way_charge);
		assertEquals("결제방식", ((TextView) wayCharge.findViewById(R.id.lib_txt_subject)).getText().toString());
		assertEquals("선결제", wayCharge.getValue());
		tap(detail, R.id.txt_complete);
		closes(detail);
		assertEquals(DLVR_STTUS.완료.getCode(), (int) call(1010L).getDlvrSttus());
		assertEquals(SETLE_SE.선결제.getCode(), (int) call(1010L).getRealSetleSe());
	}

	/** Picked-up call 1011: navigation goes to the store without the map app, else routes to the customer; phone and SMS dial the numbers. */
	@Test
	public void navigationPhoneAndSmsLeaveWithTheCallsNumbers() {
		CallDetailActivity detail = open(tab(R.id.v_progress), 1011L);
		tap(detail, R.id.txt_navi);
		// Without the map app installed, navigation opens its store page instead.
		assertEquals("market://details?id=net.daum.android.map", shadowOf(detail).getNextStartedActivity().getDataString());

		PackageInfo map = new PackageInfo();
		map.packageName = "net.daum.android.map";
		shadowOf(detail.getPackageManager()).installPackage(map);
		Location here = new Location("gps");
		here.setLatitude(37.5);
		here.setLongitude(127.03);
		UMem.Inst.setLocation(here);
		tap(detail, R.id.txt_navi);
		// sp is the location set just above, and the route goes by car.
		assertEquals("daummaps://route?sp=37.5,127.03&ep=37.511,127.022&by=CAR", shadowOf(detail).getNextStartedActivity().getDataString());

		tap(detail, R.id.layout_customer_phone);
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:01055550011", dial.getDataString());
		tap(detail, R.id.layout_shop_phone);
		assertEquals("tel:02-555-1002", shadowOf(detail).getNextStartedActivity().getDataString());
		tap(detail, R.id.txt_sms);
		Intent sms = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("sms:01055550011", sms.getDataString());
	}

	/** Rows that open no detail: new call 1004 whose shop is over 50 km away, and a call in the other drivers' tab. */
	@Test
	public void farShopAndOtherDriversCallOpenNothing() {
		Location here = new Location("gps");
		here.setLatitude(37.4979);
		here.setLongitude(127.0276);
		UMem.Inst.setLocation(here);
		CallFragment list = tab(R.id.v_receipt);
		// The location is set before the tab loads, so the 50 km check has a fix to measure from.
		AppHost.waitFor(() -> shows(list, 1004L));
		list.callClick(1004L);
		AppHost.waitFor(() -> true);
		assertTrue(popup("거리 50km 초과로 배차를 제한합니다.\n확인 후 다시 요청해 주세요.") != null);
		assertNull(rec(1004L).grabbedBy);

		tab(R.id.v_third_party);
		// Only a toast follows; the idle below makes sure no detail screen is started later.
		list.callClick(1030L);
		assertEquals("타 기사의 콜 입니다.", ShadowToast.getTextOfLatestToast());
		AppHost.waitFor(() -> true);
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	// --- helpers --------------------------------------------------------------------------------

	/** J13: 콜취소 on running call 1013 hands it back; the stand-in has it as 접수 with no driver. */
	@Test
	public void cancelledRunningCallGoesBackToReceipt() {
		CallDetailActivity detail = open(tab(R.id.v_progress), 1013L);
		tap(detail, R.id.txt_call_cancel);
		delivered();
		assertEquals("콜 취소를 요청하였습니다.", ShadowToast.getTextOfLatestToast());
		assertEquals(DLVR_STTUS.접수.getCode(), (int) call(1013L).getDlvrSttus());
		assertNull(call(1013L).getDriverId());
	}

	/** Opens the call list (from home, unless it shows already) and then one of its tabs, once its rows are in. */
	private CallFragment tab(int tabId) {
		// The list may still show from an earlier step, and then btn_call_list is not tapped
		// again.
		if (!(main.getSupportFragmentManager().findFragmentById(R.id.fragment_main) instanceof CallFragment)) {
			guarded(main.findViewById(R.id.btn_call_list));
			AppHost.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_main) instanceof CallFragment);
		}
		CallFragment list = (CallFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
		guarded(list.getView().findViewById(tabId));
		// Rows arrive from the server asynchronously, and an empty list means they have not come
		// yet.
		AppHost.waitFor(() -> !rows(list).isEmpty());
		return list;
	}

	private static List<Call> rows(CallFragment list) {
		return ReflectionHelpers.getField(list, "mList");
	}

	private static boolean shows(CallFragment list, Long callSn) {
		for (Call c : rows(list)) if (c.getCallSn().equals(callSn)) return true;
		return false;
	}

	/** A new call of shop 101, added by the shop. */
	private static Long newCall() {
		Call c = new Call();
		c.setMrhstId(101L);
		c.setAlocDong("역삼동");
		c.setAlocLa(37.497);
		c.setAlocLo(127.035);
		return server.office().newCall(c).getCallSn();
	}

	/** The detail screen the home screen opened (a forced dispatch). */
	private CallDetailActivity started() {
		Intent[] next = new Intent[1];
		AppHost.waitFor(() -> {
			Intent i = shadowOf(main).getNextStartedActivity();
			// Other activities the home screen starts are skipped; only a CallDetailActivity
			// counts.
			if (i != null && CallDetailActivity.class.getName().equals(i.getComponent().getClassName())) next[0] = i;
			return next[0] != null;
		});
		assertTrue(next[0].getBooleanExtra("ext_reg_call_detail_force_enter", false));
		return Robolectric.buildActivity(CallDetailActivity.class, next[0]).setup().get();
	}

	private static <T> T last(List<T> list) {
		// The server's threads change StubData while the test reads it, so reads hold its lock.
		synchronized (server.data()) {
			return list.get(list.size() - 1);
		}
	}

	/** The TextView under parent whose text contains part, or null, after laying a list out. */
	private static TextView find(View parent, String part) {
		if (parent instanceof RecyclerView) {
			// A RecyclerView binds rows only once laid out; a fixed 1080×4000 px area gives it
			// room for them.
			parent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
			parent.layout(0, 0, 1080, 4000);
		}
		if (parent instanceof TextView && ((TextView) parent).getText().toString().contains(part)) return (TextView) parent;
		if (parent instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) parent).getChildCount(); i++) {
				TextView t = find(((ViewGroup) parent).getChildAt(i), part);
				if (t != null) return t;
			}
		}
		return null;
	}

	/** Taps the call's row (CallListAdapter hands the tap to callClick) and opens the detail screen it asks for. */
	private CallDetailActivity open(CallFragment list, Long callSn) {
		AppHost.waitFor(() -> shows(list, callSn));
		list.callClick(callSn);
		Intent[] next = new Intent[1];
		// getNextStartedActivity consumes the intent, so it is kept here to build the screen.
		AppHost.waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
		assertEquals(CallDetailActivity.class.getName(), next[0].getComponent().getClassName());
		CallDetailActivity detail = Robolectric.buildActivity(CallDetailActivity.class, next[0]).setup().get();
		// a phone has been up far longer than txt_complete's 500 ms double-tap guard; the test clock has not
		clock(600);
		return detail;
	}

	/** Taps a view; the idle lets ButterKnife take the next tap (it re-enables clicks in a posted task). */
	private static void tap(CallDetailActivity detail, int id) {
		detail.findViewById(id).performClick();
		AppHost.waitFor(() -> true);
	}

	/** Waits until the request's progress dialog closes, the answer handled. */
	private static void delivered() {
		AppHost.waitFor(() -> {
			// 10 ms per round lets the request's delayed main-thread posts run.
			clock(10);
			Dialog d = ShadowDialog.getLatestDialog();
			return !(d instanceof ProgressDialog) || !d.isShowing();
		});
	}

	/** The answer arrives and the screen closes (delayFinish). */
	private static void closes(CallDetailActivity detail) {
		AppHost.waitFor(() -> {
			// delayFinish closes the screen after a delay, so the clock has to move for it to
			// happen.
			clock(100);
			return detail.isFinishing();
		});
	}

	private static void clock(long ms) {
		// Advances the main looper's test clock and runs the tasks due within ms; real time does
		// not move.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static String title(CallDetailActivity detail) {
		return ((TextView) detail.findViewById(R.id.v_titlebar).findViewById(R.id.lib_txt_title)).getText().toString();
	}

	private static AlertDialog popup(String msg) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			// Only showing AlertDialogs match, so a dismissed one with the same message gives
			// null.
			if (d instanceof AlertDialog && d.isShowing() && msg.equals(shadowOf((AlertDialog) d).getMessage().toString())) return (AlertDialog) d;
		}
		return null;
	}

	private static void guarded(View v) {
		// Utils' guard drops a tap that comes too soon after the last one; resetting its time lets
		// every guarded tap through.
		ReflectionHelpers.setStaticField(Utils.class, "lastClickTime", 0L);
		v.performClick();
		AppHost.waitFor(() -> true);
	}

	private static StubData.CallRec rec(Long callSn) {
		synchronized (server.data()) {
			return server.data().rec(callSn);
		}
	}

	private static Call call(Long callSn) {
		return rec(callSn).call;
	}
}
