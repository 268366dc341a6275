/*
 * Drives card payment end to end through the call screen and the payment screen, with CardTerminal
 * answering the terminal app's requests and StubServer holding the calls, merchants and card
 * settlements. Each test makes or picks a call, opens the payment screen the way the call screen
 * does (pay or the ext_type 2 path), drives the terminal, then reads the server's records back
 * through call and cards. The server and login session are shared by the whole class, so tests add
 * fresh calls rather than reuse them. Every server read or write takes the lock on server.data(),
 * and the main looper is run by hand after each click.
 */
package kr.norsanex.rider.app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import kr.lantevo.driver.api.resp.call.GetCallResp;
import kr.lantevo.lib.api.resp.call.Call;
import kr.lantevo.lib.api.resp.call.CallSettlement;
import kr.lantevo.lib.type.DLVR_STTUS;
import kr.lantevo.lib.type.SETLE_SE;
import kr.norsanex.rider.app.AppHost;
import kr.norsanex.rider.app.R;
import kr.norsanex.rider.app.config.UMem;
import kr.norsanex.rider.app.network.AsyncRequest;
import stub.server.StubServer;
import stub.terminal.CardTerminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J11/J17/J18/J19: card payment from the call screen, against the card terminal and backend stand-ins.
 * Conscrypt off: the receipt's HttpsURLConnection then runs on the JDK's TLS, which trusts the
 * build's receipt.example certificate through javax.net.ssl.trustStore.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PaymentTest {
	/**
	 * Started once per class; every test's calls, merchants and receipt posts live here until
	 * stopServer.
	 */
	private static StubServer server;
	/**
	 * Static so it outlives the per-test instance: only the first test pays for a full login.
	 */
	private static boolean loggedIn;
	private CardTerminal terminal;

	@BeforeClass
	public static void startServer() throws Exception {
		server = StubServer.start();
		loggedIn = false;
	}

	@AfterClass
	public static void stopServer() {
		AppHost.stop(server);
	}

	@Before
	public void login() {
		// one login per class: the session stays in UMem and in the stand-in between tests
		if (loggedIn) AppHost.prepare();
		else AppHost.login("d01", "1234");
		loggedIn = true;
		// Installed before each test, with a fresh terminal object, so no answer set up in one
		// test reaches the next.
		CardTerminal.install();
		terminal = new CardTerminal();
	}

	@Test
	public void singleCardApprovedCompletesCallAsCard() throws Exception {
		long callSn = cardCall(102L, 20000);
		Screens s = pay(callSn, R.id.v_pay_card);
		waitShown(s.pay, R.id.v_business_num, "2208154321");
		click(s.pay, R.id.txt_single_billing);
		// approve() makes the terminal accept, and answer returns the Intent the payment screen
		// sent to it, so the request can be checked as well as the result.
		Intent request = terminal.approve().answer(s.pay);
		assertEquals("credit", request.getStringExtra("TRAN_TYPE"));
		// The payment screen closes after a delay, so this polls with the clock moving instead of
		// checking isFinishing once.
		finishes(s.pay);

		assertEquals(Activity.RESULT_OK, shadowOf(s.pay).getResultCode());
		Call call = call(callSn);
		assertEquals(DLVR_STTUS.완료.getCode(), (int) call.getDlvrSttus());
		assertEquals(SETLE_SE.카드.getCode(), (int) call.getRealSetleSe());
		CallSettlement card = cards(callSn).get(0);
		assertEquals(20000, (int) card.getSetle_amount());
		assertEquals("30100001", card.getConfm_no());
		// Every log line written during the payment is scanned, so a card number leaking into any
		// log fails the test.
		for (ShadowLog.LogItem log : ShadowLog.getLogs()) assertFalse(log.msg, log.msg.contains(CardTerminal.CARD_NUMBER));
		// Hands the payment result back to the call screen as startActivityForResult would, using
		// the request kept in Screens; the call screen is then expected to close.
		shadowOf(s.detail).receiveResult(s.request, Activity.RESULT_OK, null);
		assertTrue(s.detail.isFinishing());
	}

	@Test
	public void singleCardDeclinedLeavesCallOpenWithTerminalMessage() throws Exception {
		long callSn = cardCall(101L, 15000);
		Screens s = pay(callSn, R.id.v_pay_card);
		waitShown(s.pay, R.id.v_business_num, "2208112345");
		click(s.pay, R.id.txt_single_billing);
		// No approve() here, so the terminal declines; its DECLINE_MSG must reach the alert
		// unchanged, and the call stays 운행 with no card row.
		terminal.answer(s.pay);
		idle();

		assertEquals(CardTerminal.DECLINE_MSG, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(s.pay.isFinishing());
		assertEquals(DLVR_STTUS.운행.getCode(), (int) call(callSn).getDlvrSttus());
		assertTrue(cards(callSn).isEmpty());
	}

	@Test
	public void terminalAppMissingOpensPlayStore() throws Exception {
		// With the terminal app's package gone, tapping pay is expected to send the driver to its
		// market page instead of starting a payment.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("kr.co.nicevan.apppos");
		Screens s = pay(cardCall(101L, 15000), R.id.v_pay_card);
		waitShown(s.pay, R.id.v_business_num, "2208112345");
		click(s.pay, R.id.txt_single_billing);

		assertEquals("market://details?id=kr.co.nicevan.apppos", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
	}

	@Test
	public void splitPaymentOfOneCardAndCash() throws Exception {
		long callSn = cardCall(101L, 30000);
		Screens s = pay(callSn, R.id.v_pay_divide);
		ViewGroup rows = s.pay.findViewById(R.id.layout_division);
		// The split screen starts with one row; the add button is only tapped once that row
		// exists.
		AppHost.waitFor(() -> rows.getChildCount() == 1);
		click(s.pay, R.id.txt_division_add);
		EditText cardAmount = rows.getChildAt(0).findViewById(R.id.edt_price);
		// 40000 exceeds the call's 30000 food charge, so the entry is refused with a toast and the
		// test then types a valid amount.
		cardAmount.setText("40000");
		assertEquals("음식값을 초과해서 입력할 수 없습니다.", ShadowToast.getTextOfLatestToast());
		cardAmount.setText("12000");
		// The row at index 2 takes the rest: 30000 - 12000 = 18000.
		assertEquals("18000", ((EditText) rows.getChildAt(2).findViewById(R.id.edt_price)).getText().toString());

		rows.getChildAt(0).findViewById(R.id.txt_card).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.txt_billing).performClick();
		terminal.approve().answer(s.pay);
		// The card dialog closes once the approval is recorded; by then one 12000 settlement
		// exists but the call is still 운행, because the split is not confirmed yet.
		AppHost.waitFor(() -> !dialog.isShowing());
		assertEquals(12000, (int) cards(callSn).get(0).getSetle_amount());
		assertEquals(DLVR_STTUS.운행.getCode(), (int) call(callSn).getDlvrSttus());

		rows.getChildAt(2).findViewById(R.id.txt_cash).performClick();
		assertEquals("현금", ((TextView) rows.getChildAt(2).findViewById(R.id.txt_type)).getText().toString());
		// Confirming the split completes the call; the cash part adds no card row, so exactly one
		// settlement remains.
		click(s.pay, R.id.txt_division_ok);
		finishes(s.pay);

		assertEquals(Activity.RESULT_OK, shadowOf(s.pay).getResultCode());
		Call call = call(callSn);
		assertEquals(DLVR_STTUS.완료.getCode(), (int) call.getDlvrSttus());
		assertEquals(SETLE_SE.카드.getCode(), (int) call.getRealSetleSe());
		assertEquals(1, cards(callSn).size());
	}

	@Test
	public void cardReceiptPostReachesReceiptService() throws Exception {
		long callSn = cardCall(101L, 22000);
		Screens s = pay(callSn, R.id.v_pay_card);
		waitShown(s.pay, R.id.v_business_num, "2208112345");
		click(s.pay, R.id.txt_single_billing);
		Intent request = terminal.approve().answer(s.pay);
		// The receipt test also checks the request's data URI, where TRAN_CODE travels as a query
		// parameter, not an extra.
		assertEquals("0100", request.getData().getQueryParameter("TRAN_CODE"));
		finishes(s.pay);

		CallDetailActivity detail = detail(callSn);
		// Gives the call screen time to load the settlement before the receipt button is looked
		// for.
		idleFor(600);
		View button = detail.findViewById(R.id.receiptCardButton);
		assertEquals(View.VISIBLE, button.getVisibility());
		button.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();

		// Confirming the dialog posts once to the receipt service; each template parameter is
		// checked against the call, merchant and terminal data, and the 22000 amount arrives
		// formatted as "22,000원".
		List<Map<String, String>> posts = server.receipts().posts();
		assertEquals(1, posts.size());
		Map<String, String> p = posts.get(0);
		assertEquals("card", p.get("templateCode"));
		assertEquals("01055559999", p.get("phone"));
		assertEquals("행복치킨 역삼점", p.get("templateParam1"));
		assertEquals("최행복", p.get("templateParam2"));
		assertEquals("2208112345", p.get("templateParam3"));
		assertEquals("서울 강남구 테헤란로 152", p.get("templateParam4"));
		assertEquals("9420-88**-****-****", p.get("templateParam6"));
		assertEquals(cards(callSn).get(0).getConfm_no(), p.get("templateParam7"));
		assertEquals(CardTerminal.CARD_COMPANY, p.get("templateParam8"));
		assertEquals("22,000원", p.get("templateParam9"));
	}

	@Test
	public void singleCardCancelRevertsCompletion() throws Exception {
		// 1021: completed, one KICC card of 27000 (approval 30012345)
		CallDetailActivity detail = detail(1021L);
		idleFor(1000);
		click(detail, R.id.txt_complete);
		AppHost.waitFor(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
		Intent request = shadowOf(detail).getNextStartedActivityForResult().intent;
		// ext_type 2 is the value the call screen sends for a completed call, which the payment
		// screen treats as a cancel.
		assertEquals(2, request.getIntExtra("ext_type", -1));
		PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, request).setup().get();
		// The cancel screen prefills the stored approval number; waiting for it means the
		// settlement has loaded.
		waitShown(pay, R.id.v_approve_num, "30012345");
		click(pay, R.id.txt_single_billing);
		Intent cancel = terminal.approve().answer(pay);
		assertEquals("credit_cancel", cancel.getStringExtra("TRAN_TYPE"));
		assertEquals("30012345", cancel.getStringExtra("APPROVAL_NUM"));
		assertEquals("1021", cancel.getStringExtra("CALL_SN"));
		finishes(pay);

		assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
		// Cancelling the only card sends the call back from 완료 to 픽업 and deletes its settlement.
		assertEquals(DLVR_STTUS.픽업.getCode(), (int) call(1021L).getDlvrSttus());
		assertTrue(cards(1021L).isEmpty());
	}

	@Test
	public void splitCardCancelRevertsCompletionAfterLastCard() throws Exception {
		// 1022: completed, two NICE cards (10000 + 15000) and 5000 cash
		CallDetailActivity detail = detail(1022L);
		idleFor(1000);
		click(detail, R.id.txt_complete);
		AppHost.waitFor(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
		PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
		ViewGroup rows = pay.findViewById(R.id.layout_division);
		AppHost.waitFor(() -> rows.getChildCount() == 3);
		// Set once before the loop; both cancels below rely on the terminal still approving.
		terminal.approve();
		// Rows 0 and 2 are cancelled one after the other, each through its own dialog, while row 1
		// is left alone.
		for (int row : new int[]{0, 2}) {
			rows.getChildAt(row).findViewById(R.id.txt_cancel).performClick();
			Dialog dialog = ShadowDialog.getLatestDialog();
			dialog.findViewById(R.id.txt_billing).performClick();
			terminal.answer(pay);
			AppHost.waitFor(() -> !dialog.isShowing());
		}
		finishes(pay);

		// The call only reverts to 픽업 after the last card is gone, which this checks once both are
		// cancelled.
		assertTrue(cards(1022L).isEmpty());
		assertEquals(DLVR_STTUS.픽업.getCode(), (int) call(1022L).getDlvrSttus());
	}

	@Test
	public void noCardInformationClosesScreen() throws Exception {
		// 104 has no card terminal data
		Screens s = pay(cardCall(104L, 32000), R.id.v_pay_card);
		// The missing-data alert is raised by the screen's own loading, so the test waits for that
		// message rather than tapping pay.
		AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("카드 결제를 위한 정보가 없어"));
		AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
		popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(s.pay.isFinishing());
	}

	@Test
	public void unknownVanRefusesPayment() throws Exception {
		// The merchant record is changed under the server lock so no request reads it
		// half-written; 9105 is a VAN id the app is expected not to know.
		synchronized (server.data()) {
			server.data().merchant(105L).vanId = 9105;
		}
		Screens s = pay(cardCall(105L, 21000), R.id.v_pay_card);
		waitShown(s.pay, R.id.v_business_num, "2208100005");
		click(s.pay, R.id.txt_single_billing);

		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("카드 사업자 정보가 없습니다."));
		// Besides the alert, no request must go to any terminal app.
		assertEquals(null, shadowOf(s.pay).getNextStartedActivityForResult());
	}

	// --- helpers --------------------------------------------------------------------------------

	/** The call screen, the payment screen it opened and the Intent it opened it with. */
	private static class Screens {
		/**
		 * Kept so a test can hand the payment result back to the screen that asked for it.
		 */
		CallDetailActivity detail;
		/**
		 * The exact Intent the call screen started the payment screen with; reused to build that
		 * screen and to route its result back.
		 */
		Intent request;
		PaymentActivity pay;
	}

	/** A call of d01 on its way to the customer, paid by card at the shop's terminal. */
	private static long cardCall(long mrhstId, int foodChrge) {
		// Each call gets a new callSn from the server, so tests never share one.
		Call c = new Call();
		c.setMrhstId(mrhstId);
		c.setDriverId("d01");
		c.setDlvrSttus(DLVR_STTUS.운행.getCode());
		c.setSetleSe(SETLE_SE.카드.getCode());
		c.setFoodChrge(foodChrge);
		c.setAlocTelno("01055559999");
		c.setAlocLa(37.4960);
		c.setAlocLo(127.0380);
		// The server assigns the callSn while it adds the call, so both happen under its lock.
		synchronized (server.data()) {
			return server.data().addCall(c).call.getCallSn();
		}
	}

	/** The call screen as the call list opens it. */
	private static CallDetailActivity detail(long callSn) throws Exception {
		// Fetches the call over the app's own request code with the logged-in session, so the
		// screen opens with what the server really holds.
		GetCallResp resp = AsyncRequest.getCall(callSn, UMem.Inst.getSessionId());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallDetailActivity.class);
		intent.putExtra("ext_reg_call_detail", resp.getCall());
		intent.putExtra("ext_call_detail_grab_time", resp.getGrabTime());
		intent.putExtra("ext_call_detail_cancel_limit", resp.getCancelLimit());
		return Robolectric.buildActivity(CallDetailActivity.class, intent).setup().get();
	}

	/** 완료 on the call screen, then single (v_pay_card) or split (v_pay_divide) card payment. */
	private static Screens pay(long callSn, int choice) throws Exception {
		Screens s = new Screens();
		s.detail = detail(callSn);
		// Lets the call screen's startup loading run, with the clock moving, before 완료 is tapped.
		idleFor(1000);
		click(s.detail, R.id.txt_complete);
		// Tapping 완료 shows a chooser dialog; the picked option starts the payment screen for a
		// result, whose Intent is captured next.
		ShadowDialog.getLatestDialog().findViewById(choice).performClick();
		s.request = shadowOf(s.detail).getNextStartedActivityForResult().intent;
		s.pay = Robolectric.buildActivity(PaymentActivity.class, s.request).setup().get();
		return s;
	}

	private static void waitShown(Activity screen, int id, String text) {
		// The value of a BotLineTextView on the payment screen only matches once the merchant or
		// settlement data has loaded, so this is the readiness check.
		AppHost.waitFor(() -> text.equals(((kr.norsanex.lib.app.ui.view.BotLineTextView) screen.findViewById(id)).getValue()));
	}

	/** Runs the main looper, its clock moving on, until the screen closes (delayFinish waits 500 ms). */
	private static void finishes(Activity screen) {
		// Each poll advances the clock by 100 ms, so the 500 ms delay passes after about five
		// polls.
		AppHost.waitFor(() -> {
			idleFor(100);
			return screen.isFinishing();
		});
	}

	private static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		// Runs whatever the click posted to the main looper before the test reads the result.
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void idleFor(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static Call call(long callSn) {
		synchronized (server.data()) {
			return server.data().rec(callSn).call;
		}
	}

	private static List<CallSettlement> cards(long callSn) {
		synchronized (server.data()) {
			// Copied while the lock is held, so the test can read the list after releasing it even
			// if the server changes it.
			return new java.util.ArrayList<>(server.data().rec(callSn).cards);
		}
	}
}
