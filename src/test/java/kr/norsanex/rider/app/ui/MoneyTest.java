/*
 * Robolectric tests cover the rider app's money screens against a shared StubServer: withdrawal,
 * day and month settlement, the saved-money history, consignment fees, driver info, and transfers
 * to a shop. Tests log in as seeded drivers and move between screens with click, which idles the
 * main looper after each tap. open requires that the very next started intent is the expected
 * screen, and values are read from BotLineTextView fields. Server-side balances are read under the
 * data lock so they can be compared before and after an action. Two tests point UMem's API server
 * at a refused port or at a local HttpServer that answers 204, and restore it in finally.
 */
package kr.norsanex.rider.app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import kr.norsanex.lib.app.ui.view.BotLineTextView;
import kr.norsanex.lib.app.ui.view.InputTxtView;
import kr.norsanex.lib.app.ui.view.SelDateView;
import kr.norsanex.lib.app.utils.UDate;
import kr.norsanex.rider.app.AppHost;
import kr.norsanex.rider.app.R;
import kr.norsanex.rider.app.config.UMem;
import kr.norsanex.rider.app.config.UPref;
import kr.norsanex.rider.app.ui.dialog.SavedListDetailDialog;
import kr.norsanex.rider.app.ui.dialog.TransferMoneyDialog;
import kr.norsanex.rider.app.ui.dialog.WithdrawDialog;
import kr.lantevo.lib.api.resp.call.Call;
import stub.server.StubData;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settlement, saved money, withdrawal, transfer to a shop, consignment fees and driver info (J23–J28). */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {
	/**
	 * Every test uses this server; its data object is the lock taken around every read of seeded
	 * records.
	 */
	private static StubServer server;
	/**
	 * Each test sets this at its own login; nothing resets it between tests.
	 */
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
	public void withdrawalLowersTheBalanceShownOnHome() {
		main = AppHost.login("d03", "1234");
		WithdrawDialog dialog = openWithdraw(main);
		// 12,000 saved, 10,000 must stay, fee 500
		assertEquals("1,500원", value(dialog, R.id.v_withdrawable_amount));

		// Requests 1000. On the server the balance drops from 12,000 to 10,500, which is the 1000
		// requested plus the 500 fee.
		input(dialog, R.id.v_request_withdrawable_price, "1000");
		input(dialog, R.id.v_withdrawable_desc, "생활비");
		click(dialog.findViewById(R.id.txt_request_withdrawal));
		// Confirms the request in the confirmation popup.
		click(popup().getButton(DialogInterface.BUTTON_POSITIVE));
		AppHost.waitFor(() -> "출금이 완료되었습니다".equals(toast()) && !dialog.isShowing());
		synchronized (server.data()) {
			assertEquals(10500, (int) server.data().driver("d03").accmlBlce);
		}

		// the stand-in's 적립금 message makes home fetch the balance again
		TextView balance = home(main).findViewById(R.id.v_saved_fee_remain);
		AppHost.waitFor(() -> "10,500원".equals(balance.getText().toString()));
	}

	@Test
	public void withdrawalChecksAmountAndMemo() {
		main = AppHost.login("d01", "1234");
		WithdrawDialog dialog = openWithdraw(main);
		// The withdrawable amount is parsed from text such as "1,500원" by removing everything that
		// is not a digit.
		int withdrawable = Integer.parseInt(value(dialog, R.id.v_withdrawable_amount).replaceAll("[^0-9]", ""));
		int before = balanceOf("d01");

		// An empty amount is rejected first. The order of checks is amount, then memo, then limit.
		click(dialog.findViewById(R.id.txt_request_withdrawal));
		assertEquals("이체 금액을 입력하세요", toast());

		// The amount is one over the limit, but the memo is still empty, so the memo toast
		// appears. This shows the memo is checked before the limit.
		input(dialog, R.id.v_request_withdrawable_price, String.valueOf(withdrawable + 1));
		click(dialog.findViewById(R.id.txt_request_withdrawal));
		assertEquals("메모를 입력하세요", toast());

		input(dialog, R.id.v_withdrawable_desc, "생활비");
		click(dialog.findViewById(R.id.txt_request_withdrawal));
		assertEquals("출금 가능 금액 보다 적은 금액을 입력하세요", toast());
		// The over-limit request is rejected: the dialog stays open and the server balance is
		// unchanged.
		assertTrue(dialog.isShowing());
		assertEquals(before, balanceOf("d01"));
	}

	@Test
	public void daySettlementShowsTheStandInFigures() {
		main = AppHost.login("d01", "1234");
		// Tapping the month total on home opens the settlement screen.
		click(home(main).findViewById(R.id.v_total_a_month));
		SettleMoneyActivity settle = open(main, SettleMoneyActivity.class);
		// seed: d01 "today"
		AppHost.waitFor(() -> "85,000원".equals(value(settle, R.id.v_cur_balence)));
		assertEquals("70,000원", value(settle, R.id.v_pre_date_money));
		assertEquals("1,000원", value(settle, R.id.v_minus_a_day));
		assertEquals("19,000원", value(settle, R.id.v_cash_money));
		assertEquals("7,000원", value(settle, R.id.v_saved_money));
		assertEquals("26,000원", value(settle, R.id.v_total_money));
		assertEquals("1,500원", value(settle, R.id.v_commission));
		assertEquals("3,000원", value(settle, R.id.v_consign_price));
		assertEquals("11,000원", value(settle, R.id.v_revenue_a_day));
		assertEquals("15,000원", value(settle, R.id.v_deposit_on_day));

		// the day before: seed "-1d"
		click(settle.findViewById(R.id.img_cal_pre));
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DATE, -1);
		assertEquals(UDate.convertStringFromLong(yesterday.getTimeInMillis(), "yyyy-MM-dd"), ((SelDateView) settle.findViewById(R.id.v_date)).getDate());
		AppHost.waitFor(() -> "70,000원".equals(value(settle, R.id.v_cur_balence)));
		assertEquals("5,000원", value(settle, R.id.v_credit_money));
		assertEquals("21,000원", value(settle, R.id.v_revenue_a_day));
		// picked in the date view: seed "-2d"
		Calendar before = Calendar.getInstance();
		before.add(Calendar.DATE, -2);
		pick(settle.findViewById(R.id.v_date), before);
		AppHost.waitFor(() -> "60,000원".equals(value(settle, R.id.v_cur_balence)));
		assertEquals("40,000원", value(settle, R.id.v_pre_date_money));

		// the month ends on today's balance
		click(settle.findViewById(R.id.txt_month));
		assertEquals(UDate.convertStringFromLong(System.currentTimeMillis(), "yyyy-MM"), ((SelDateView) settle.findViewById(R.id.v_date)).getDate());
		AppHost.waitFor(() -> "85,000원".equals(value(settle, R.id.v_cur_balence)));

		// no connection: the toast and zeros
		String api = UMem.Inst.getApiServer();
		// Nothing listens on port 1, so the request made by the next-day arrow fails. The screen
		// then shows the connection toast and every field falls back to 0원.
		UMem.Inst.setApiServer("http://127.0.0.1:1/");
		try {
			click(settle.findViewById(R.id.img_cal_next));
			AppHost.waitFor(() -> "0원".equals(value(settle, R.id.v_cur_balence)));
		} finally {
			UMem.Inst.setApiServer(api);
		}
		assertEquals("서버에 연결할 수 없습니다.\n네트워크 상태를 확인해 주세요.", toast());
		assertEquals("0원", value(settle, R.id.v_pre_date_money));
	}

	@Test
	public void savedListShowsTodayReceiptsAndAccounts() {
		main = AppHost.login("d02", "1234");
		click(home(main).findViewById(R.id.v_more_view));
		SavedListActivity saved = open(main, SavedListActivity.class);
		// The account texts are checked before any wait, so they are already set when the screen
		// opens.
		assertEquals("가상계좌 국민은행 (123-45-000002)", ((TextView) saved.findViewById(R.id.txt_virtual_account)).getText().toString());
		assertEquals("출금계좌 우리은행 (1002-222-333333)", ((TextView) saved.findViewById(R.id.txt_withdrawal_account)).getText().toString());
		// seed: d02 got 30,000 yesterday and nothing today
		AppHost.waitFor(() -> "30,000원".equals(value(saved, R.id.v_cur_money)));
		assertEquals("0원", value(saved, R.id.v_day_money));
		assertEquals("0원", value(saved, R.id.v_charge_money));
		RecyclerView list = saved.findViewById(R.id.recycler_saved_list);
		AppHost.waitFor(() -> list.getAdapter().getItemCount() == 0 && !progressShowing());

		Calendar today = Calendar.getInstance();
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DATE, 1);
		// End defaults to today, so a start date of tomorrow is rejected. Then an end date of
		// yesterday, before the start, is rejected and the end stays today.
		pick(saved.findViewById(R.id.v_start_dt), tomorrow);
		assertEquals("종료일자 이전으로 날짜를 선택하세요.", toast());
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DATE, -1);
		pick(saved.findViewById(R.id.v_end_dt), yesterday);
		assertEquals("시작일자 이후로 날짜를 선택하세요.", toast());
		assertEquals(UDate.convertStringFromLong(today.getTimeInMillis(), "yyyy-MM-dd"), ((SelDateView) saved.findViewById(R.id.v_end_dt)).getDate());

		// Moving the start back to yesterday takes in the 30,000 deposit, which gives one row.
		pick(saved.findViewById(R.id.v_start_dt), yesterday);
		AppHost.waitFor(() -> list.getAdapter().getItemCount() == 1);
		// The list is measured and laid out by hand so that the holder for position 0 exists and
		// can be clicked.
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 1920);
		click(list.findViewHolderForAdapterPosition(0).itemView);
		SavedListDetailDialog detail = latest(SavedListDetailDialog.class);
		assertEquals("현금", value(detail, R.id.v_part));
		assertEquals("입금", value(detail, R.id.v_deposit_withdrawal));
		assertEquals("30,000원", value(detail, R.id.v_price));
		assertEquals("30,000원", value(detail, R.id.v_total_saved_money));
		assertEquals("적립금 입금", value(detail, R.id.v_remarks));
	}

	@Test
	public void consignmentFeesForTheChosenDates() {
		main = AppHost.login("d01", "1234");
		click(home(main).findViewById(R.id.v_more_view));
		SavedListActivity saved = open(main, SavedListActivity.class);
		click(saved.findViewById(R.id.txt_look_up_consign));
		ConsignActivity consign = open(saved, ConsignActivity.class);
		RecyclerView list = consign.findViewById(R.id.recycler_consign_list);
		// seed: d01 has one today (-1h, unless just after midnight), one yesterday and one two days ago
		AppHost.waitFor(() -> !progressShowing() && list.getAdapter().getItemCount() == countConsign(0));
		Calendar from = Calendar.getInstance();
		from.add(Calendar.DATE, -2);
		// Moving the start two days back takes in all three seeded charges.
		pick(consign.findViewById(R.id.v_start_dt), from);
		AppHost.waitFor(() -> list.getAdapter().getItemCount() == 3);
	}

	@Test
	public void driverInfoIsShownAndStored() {
		main = AppHost.login("d01", "1234");
		click(home(main).findViewById(R.id.v_driver_info));
		DriverInfoActivity info = open(main, DriverInfoActivity.class);
		// %,d groups thousands in the default locale; for example, 12000 becomes "12,000원".
		String balance = String.format("%,d원", balanceOf("d01"));
		AppHost.waitFor(() -> balance.equals(value(info, R.id.v_saved_money)));
		assertEquals("강남지사", value(info, R.id.v_belong));
		assertEquals("김민수", value(info, R.id.v_name));
		assertEquals("01012345678", value(info, R.id.v_cid));
		assertEquals("국민은행 (123-45-678901)", value(info, R.id.v_vitual_account));
		assertEquals("신한은행 (110-123-456789)", value(info, R.id.v_withdraw_account));
		assertEquals("김민수", value(info, R.id.v_account_name));
		// The fetched info is also stored in the preferences and in UMem.
		assertEquals("강남지사", UPref.getString(info, UPref.StringKey.ORGNZT_NM));
		assertEquals("김민수", UPref.getString(info, UPref.StringKey.DRIVER_NAME));
		assertEquals(balanceOf("d01"), UMem.Inst.getAccmlBlce());
	}

	/** J28: an info reply with no body (204) shows the failure toast and closes the screen, and the transfer dialog alike. */
	@Test
	public void driverInfoWithoutReplyClosesTheScreen() throws IOException {
		main = AppHost.login("d01", "1234");
		CallDetailActivity detail = callDetail(1010L);
		// Port 0 picks any free port. Every path is answered with 204 and length −1, which means
		// no body.
		HttpServer empty = HttpServer.create(new InetSocketAddress(StubServer.HOST, 0), 0);
		empty.createContext("/", ex -> {
			ex.sendResponseHeaders(204, -1);
			ex.close();
		});
		empty.start();
		String api = UMem.Inst.getApiServer();
		UMem.Inst.setApiServer("http://" + StubServer.HOST + ":" + empty.getAddress().getPort() + "/");
		try {
			// The transfer dialog fetches the driver info first. An empty reply shows the failure
			// toast and dismisses the dialog.
			click(detail.findViewById(R.id.txt_shop_charge));
			TransferMoneyDialog dialog = latest(TransferMoneyDialog.class);
			AppHost.waitFor(() -> "기사 정보 조회를 실패하였습니다.\n다시 시도해 주세요.".equals(toast()) && !dialog.isShowing());
			// Clears the toasts so that the next wait cannot match the previous toast.
			ShadowToast.reset();

			click(home(main).findViewById(R.id.v_driver_info));
			DriverInfoActivity info = open(main, DriverInfoActivity.class);
			AppHost.waitFor(() -> "기사 정보 조회를 실패하였습니다.\n다시 시도해 주세요.".equals(toast()));
			// The screen may finish after a delay, so 500 ms of fake time is run before the check.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			assertTrue(info.isFinishing());
		} finally {
			UMem.Inst.setApiServer(api);
			empty.stop(0);
		}
	}

	@Test
	public void transferToTheShopOfACall() {
		main = AppHost.login("d01", "1234");
		CallDetailActivity detail = callDetail(1010L);
		click(detail.findViewById(R.id.txt_shop_charge));
		TransferMoneyDialog dialog = latest(TransferMoneyDialog.class);
		AppHost.waitFor(() -> !value(dialog, R.id.v_transferable_amount).isEmpty());
		assertEquals("행복치킨 역삼점", value(dialog, R.id.v_target_shop));
		int available = Integer.parseInt(value(dialog, R.id.v_transferable_amount).replaceAll("[^0-9]", ""));
		int before = balanceOf("d01");
		// The transferable amount is the balance minus 20,000.
		assertEquals(before - 20000, available);

		input(dialog, R.id.v_transfer_amount, String.valueOf(available + 1));
		click(dialog.findViewById(R.id.txt_request_transfer));
		assertEquals("이체 가능 금액 보다 적은 금액을 입력하세요", toast());

		int shopBefore;
		synchronized (server.data()) {
			// The shop's balance is read before the transfer so it can be compared afterwards.
			shopBefore = server.data().merchant(101L).accmlBlce;
		}
		input(dialog, R.id.v_transfer_amount, "5000");
		click(dialog.findViewById(R.id.txt_request_transfer));
		click(popup().getButton(DialogInterface.BUTTON_POSITIVE));
		// 5000 moves from d01 to shop 101; both sides are checked below.
		AppHost.waitFor(() -> !dialog.isShowing());
		assertEquals("출금이 완료되었습니다", toast());
		assertEquals(before - 5000, balanceOf("d01"));
		synchronized (server.data()) {
			assertEquals(shopBefore + 5000, (int) server.data().merchant(101L).accmlBlce);
		}
	}

	@Test
	public void transferIsOffWhenTheLoginSaysSo() {
		// d02's login has mrhstReserveMoneyTransfer "N"
		main = AppHost.login("d02", "1234");
		CallDetailActivity detail = callDetail(1030L);
		// The button is already disabled when setup completes.
		assertFalse(detail.findViewById(R.id.txt_shop_charge).isEnabled());
	}

	// --- helpers ---

	private static WithdrawDialog openWithdraw(MainActivity main) {
		click(home(main).findViewById(R.id.v_more_view));
		SavedListActivity saved = open(main, SavedListActivity.class);
		// Waits until the saved list has finished loading before tapping withdraw.
		AppHost.waitFor(() -> !progressShowing() && !value(saved, R.id.v_cur_money).isEmpty());
		click(saved.findViewById(R.id.txt_request_withdrawal));
		WithdrawDialog dialog = latest(WithdrawDialog.class);
		AppHost.waitFor(() -> !value(dialog, R.id.v_withdrawable_amount).isEmpty());
		return dialog;
	}

	/** The call as the stand-in sends it, opened the way the call list opens it. */
	private static CallDetailActivity callDetail(long callSn) {
		Call call;
		synchronized (server.data()) {
			Gson gson = new Gson();
			// A round trip through Gson turns the server's call record into the app's Call class,
			// in the same form a server reply would be parsed into.
			call = gson.fromJson(gson.toJson(server.data().call(callSn)), Call.class);
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallDetailActivity.class);
		intent.putExtra("ext_reg_call_detail", call);
		return Robolectric.buildActivity(CallDetailActivity.class, intent).setup().get();
	}

	private static View home(MainActivity main) {
		return main.getSupportFragmentManager().findFragmentById(R.id.fragment_main).getView();
	}

	private static <T extends Activity> T open(Activity from, Class<T> type) {
		// Takes only the very next started intent. If no activity was started, next is null and
		// the test fails here.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	private static <T extends Dialog> T latest(Class<T> type) {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// Searches from the newest shown dialog backwards.
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (type.isInstance(shown.get(i))) return type.cast(shown.get(i));
		}
		throw new AssertionError("no " + type.getSimpleName() + " shown");
	}

	/** The latest popup that is not the progress dialog. */
	private static AlertDialog popup() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			Dialog d = shown.get(i);
			// ProgressDialog is an AlertDialog, so it is excluded explicitly. Only dialogs still
			// showing count.
			if (d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing()) return (AlertDialog) d;
		}
		throw new AssertionError("no popup shown");
	}

	private static boolean progressShowing() {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof ProgressDialog && d.isShowing()) return true;
		}
		return false;
	}

	/** Picks a date in the view's date picker. */
	private static void pick(SelDateView view, Calendar date) {
		click(view);
		DatePickerDialog picker = latest(DatePickerDialog.class);
		// Calendar months are 0-based, the same as updateDate expects, so the month is passed
		// unchanged.
		picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
		click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
	}

	/** Clicks and lets the main looper run, which also re-enables ButterKnife's click debouncing for the next click. */
	private static void click(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String value(Activity a, int id) {
		// Every field read this way must be a BotLineTextView.
		return ((BotLineTextView) a.findViewById(id)).getValue();
	}

	private static String value(Dialog d, int id) {
		return ((BotLineTextView) d.findViewById(id)).getValue();
	}

	private static void input(Dialog d, int id, String text) {
		((InputTxtView) d.findViewById(id)).setInputText(text);
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	private static int balanceOf(String drverId) {
		synchronized (server.data()) {
			return server.data().driver(drverId).accmlBlce;
		}
	}

	/** d01's consignment charges since the start of the day, daysBack days ago */
	private static int countConsign(int daysBack) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, -daysBack);
		// The count starts at the beginning of the day daysBack days ago.
		long from = StubData.startOfDay(c.getTimeInMillis());
		synchronized (server.data()) {
			return (int) server.data().cnsgnmChrges.get("d01").stream().filter(x -> x.getReqTime() >= from).count();
		}
	}
}
