/*
 * Robolectric tests drive the rider app's message screens against one StubServer that is started
 * once and shared by every test in the class. Each test seeds or reads the server's data while
 * holding its lock, logs in through AppHost, then clicks views and waits until lists, toasts or
 * popups reflect server replies or pushed events. Screens are chained by open, which polls for the
 * next started intent of the wanted class and builds that activity from it. settle moves the main
 * looper's clock forward while it polls. item and text read adapter rows and text views. After
 * each test the chat and user screens' static references are cleared.
 */
package kr.norsanex.rider.app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.DecimalFormat;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import kr.lantevo.driver.api.resp.message.Notice;
import kr.lantevo.lib.api.resp.call.Call;
import kr.lantevo.lib.api.resp.message.Message;
import kr.lantevo.lib.type.OWNER_SE;
import kr.norsanex.rider.app.AppHost;
import kr.norsanex.rider.app.R;
import kr.norsanex.rider.app.config.UMem;
import kr.norsanex.rider.app.ui.dialog.NoticeDialog;
import stub.server.StubData;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chats, the user lists, notices and the pushed 7209 messages (J30–J32). */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
	/**
	 * Every test uses this server. Its data object is also the lock held whenever a test reads or
	 * changes seeded records, because the server works on other threads.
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

	/** The screens' statics outlive the test. */
	@After
	public void closeApp() {
		// Besides running after each test, this is called partway through
		// noticesPageAndReadMarkSurvivesRestart to act as if the app were closed before the second
		// login.
		MsgChatActivity.msgChatActivity = null;
		MsgUserActivity.msgUserActivity = null;
	}

	/**
	 * Call detail → 가맹점 메시지: the chat shows the stand-in's newest 20 messages with the shop, the older
	 * ones when scrolled to the top, and a sent message is appended and stored there.
	 */
	@Test
	public void shopChatShowsHistoryAndStoresSent() {
		// Seeds twenty messages from shop 101 to d01, one second apart and ending one second ago.
		// For example, i=0 gets now−20 s and i=19 gets now−1 s, so "주문 19" is the newest and is
		// listed last.
		synchronized (server.data()) {
			for (int i = 0; i < 20; i++) {
				StubData.Msg m = new StubData.Msg();
				m.messageid = server.data().nextMessageId();
				m.fromSe = OWNER_SE.MRHST.name();
				m.fromId = "101";
				m.fromNm = "행복치킨 역삼점";
				m.toSe = OWNER_SE.DRVER.name();
				m.toId = "d01";
				m.message = "주문 " + i;
				m.regdt = System.currentTimeMillis() - (20 - i) * 1000L;
				server.data().messages.add(m);
			}
		}
		MainActivity main = login("d01");
		Intent detail = new Intent(main, CallDetailActivity.class);
		synchronized (server.data()) {
			// Passes call 1010 from the seeded records as the detail extra, the way the call list
			// does. It is read under the data lock.
			detail.putExtra("ext_reg_call_detail", server.data().rec(1010L).call);
		}
		CallDetailActivity call = Robolectric.buildActivity(CallDetailActivity.class, detail).setup().get();
		call.findViewById(R.id.txt_shop_message).performClick();
		// Tapping the shop-message row makes the detail screen start the chat, and open picks up
		// that intent.
		MsgChatActivity chat = open(call, MsgChatActivity.class);
		ListView list = chat.findViewById(R.id.list_chat);
		// The first page holds 20 messages, so only the seeded ones appear, and index 19 is the
		// newest.
		AppHost.waitFor(() -> list.getAdapter().getCount() == 20);
		assertEquals("주문 19", item(list, 19).getMessage());
		assertEquals("행복치킨 역삼점", item(list, 19).getSendernm());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the chat has scrolled to its end
		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// Robolectric does not report scroll states by itself. The list's private listener is
		// therefore read by reflection and called with SCROLL_STATE_IDLE, as if a finger had
		// lifted.
		AbsListView.OnScrollListener scrolled = ReflectionHelpers.getField(list, "mOnScrollListener");
		scrolled.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE); // the finger leaves the list at its top
		// Three older messages are added in front of the 20, giving 23. That moves "주문 0" from
		// index 0 to index 3.
		AppHost.waitFor(() -> list.getAdapter().getCount() == 23);
		assertEquals("기사님 도착하시면 뒷문으로 와주세요.", item(list, 0).getMessage());
		assertEquals("", item(list, 1).getSendernm());
		assertEquals("주문 0", item(list, 3).getMessage());

		// Fills the input and taps send. The list should grow to 24 and the input field should be
		// cleared.
		send(chat, "곧 도착합니다.");
		AppHost.waitFor(() -> list.getAdapter().getCount() == 24);
		assertEquals("곧 도착합니다.", item(list, 23).getMessage());
		assertEquals("", ((EditText) chat.findViewById(R.id.lib_edit_chat_msg)).getText().toString());
		// The last message stored on the server must come from d01 and address the shop by its
		// owner type and id 101.
		synchronized (server.data()) {
			StubData.Msg last = server.data().messages.get(server.data().messages.size() - 1);
			assertEquals("곧 도착합니다.", last.message);
			assertEquals("d01", last.fromId);
			assertEquals(OWNER_SE.MRHST.name(), last.toSe);
			assertEquals("101", last.toId);
		}
	}

	/** A chat opened without its partner says so and closes. */
	@Test
	public void chatWithoutPartnerCloses() {
		// Only the chat id is given, with no partner name or owner type. The screen shows the
		// toast and finishes during setup.
		Intent intent = new Intent(AppHost.prepare(), MsgChatActivity.class).putExtra("ext_chat_id", "101");
		MsgChatActivity chat = Robolectric.buildActivity(MsgChatActivity.class, intent).setup().get();
		assertEquals("채팅 대상 아이디와 이름을 확인해 주세요.", ShadowToast.getTextOfLatestToast());
		assertTrue(chat.isFinishing());
	}

	/** A driver's private chat over MQTT pops the alert; 대화하기 opens the chat, where the next one is appended. */
	@Test
	public void privateChatPopsAlertThenAppendsToOpenChat() {
		MainActivity main = login("d01");
		// Pushes a private chat from driver d02 to d01. The main screen reacts by starting
		// PopupActivity.
		server.office().chat(OWNER_SE.DRVER, "d02", "d01", "지금 어디세요?");
		PopupActivity popup = open(main, PopupActivity.class);
		assertEquals("채팅 수신 알림", text(popup, R.id.txt_title));
		assertEquals("발신:이준호\n메시지:지금 어디세요?", text(popup, R.id.txt_msg));
		// The OK button closes the popup and starts the chat from it, which is why the next open
		// reads from popup rather than main.
		popup.findViewById(R.id.txt_ok).performClick();
		assertTrue(popup.isFinishing());

		MsgChatActivity chat = open(popup, MsgChatActivity.class);
		ListView list = chat.findViewById(R.id.list_chat);
		AppHost.waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("지금 어디세요?", item(list, 1).getMessage());

		server.office().chat(OWNER_SE.DRVER, "d02", "d01", "역삼역 앞입니다.");
		AppHost.waitFor(() -> list.getAdapter().getCount() == 3);
		assertEquals("역삼역 앞입니다.", item(list, 2).getMessage());
		assertEquals("이준호", item(list, 2).getSendernm());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	/** The message screen's tabs: office staff, the branch's group chat (sent and pushed), the other drivers. */
	@Test
	public void userTabsAndGroupChat() {
		MainActivity main = login("d01");
		MsgUserActivity users = Robolectric.buildActivity(MsgUserActivity.class, new Intent(main, MsgUserActivity.class)).setup().get();
		RecyclerView recycler = users.findViewById(R.id.recycler_user);
		// The first tab lists two office users once they have loaded.
		AppHost.waitFor(() -> recycler.getAdapter().getItemCount() == 2);

		users.findViewById(R.id.txt_group_msg).performClick();
		ListView list = users.findViewById(R.id.list_chat);
		AppHost.waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("논현동 공사 구간 우회하세요.", item(list, 1).getMessage());
		send(users, "확인했습니다.");
		AppHost.waitFor(() -> list.getAdapter().getCount() == 3);
		synchronized (server.data()) {
			StubData.Msg last = server.data().messages.get(server.data().messages.size() - 1);
			// The group message is addressed to owner type "ALL" with id 4, the same group id that
			// groupChat pushes to below.
			assertEquals("ALL", last.toSe);
			assertEquals("4", last.toId);
		}
		// A pushed group chat for branch gangnam01, group 4, is appended as the fourth item.
		server.office().groupChat("gangnam01", 4L, "5시에 회의합니다.");
		AppHost.waitFor(() -> list.getAdapter().getCount() == 4);
		assertEquals("강남지사 관제", item(list, 3).getSendernm());

		users.findViewById(R.id.txt_privacy_msg).performClick();
		// The other-drivers tab lists one row for d01.
		AppHost.waitFor(() -> recycler.getAdapter().getItemCount() == 1);
		// Row holders exist only after layout, so settle advances the clock until position 0 is
		// bound.
		settle(() -> recycler.findViewHolderForAdapterPosition(0) != null);
		recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.v_msg_box).performClick();
		// Tapping the row's message box starts a chat whose extras carry d02 and the driver owner
		// code.
		Intent chat = shadowOf(users).getNextStartedActivity();
		assertEquals("d02", chat.getStringExtra("ext_chat_id"));
		assertEquals(OWNER_SE.DRVER.getCode(), chat.getIntExtra("ext_chat_owner", -1));
	}

	/** Notices come 20 a page, the next page on scrolling to the end; a read notice stays read after a restart. */
	@Test
	public void noticesPageAndReadMarkSurvivesRestart() {
		// Adds 18 older notices with ids 100 to 117, dated 20 to 37 days back so they sort after
		// the existing ones. Together with the notices already seeded, the total becomes 25: a
		// first page of 20 plus 5.
		synchronized (server.data()) {
			for (int i = 0; i < 18; i++) {
				Notice n = new Notice();
				n.setNoticeId(100L + i);
				n.setNotice("지난 공지 " + i + "\n내용");
				n.setRegDt(System.currentTimeMillis() - (20 + i) * 86400000L);
				server.data().notices.add(n);
			}
		}
		MainActivity main = login("d01");
		main.findViewById(R.id.v_more).performClick();
		ExpandableListView list = open(main, NoticeActivity.class).findViewById(R.id.list_notice);
		AppHost.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 20);
		// Selecting the last of the 20 rows reaches the end of the list, which loads the next
		// page. settle lets the scroll callbacks run until the count reaches 25.
		list.setSelection(19);
		settle(() -> list.getExpandableListAdapter().getGroupCount() == 25);
		list.setSelection(0);
		settle(() -> list.getChildCount() > 1);
		assertEquals("오늘의 공지", text(list.getChildAt(0), R.id.lib_txt_first));
		// Row 1 is unread, so its new mark is visible. Expanding it reads it.
		assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.lib_txt_two_line_new).getVisibility());
		list.expandGroup(1);

		closeApp();
		// Clears the in-memory read marks so that the second login sees only what was saved.
		UMem.Inst.setNoticeRead(null); // a new process remembers only what was saved
		main = login("d01");
		main.findViewById(R.id.v_more).performClick();
		ExpandableListView again = open(main, NoticeActivity.class).findViewById(R.id.list_notice);
		settle(() -> again.getExpandableListAdapter().getGroupCount() == 20 && again.getChildCount() > 1);
		// After the restart, row 0 still shows the new mark because it was never opened, while row
		// 1 stays read.
		assertEquals(View.VISIBLE, again.getChildAt(0).findViewById(R.id.lib_txt_two_line_new).getVisibility());
		assertEquals(View.GONE, again.getChildAt(1).findViewById(R.id.lib_txt_two_line_new).getVisibility());
	}

	/** 공지 over MQTT: a spoken alert whose 목록보기 opens the notices (toastMsg N), else a toast; the home row opens it. */
	@Test
	@Config(qualifiers = "h1000dp") // room for the home notice rows
	public void pushedNoticeAlertsOrToasts() {
		MainActivity main = login("d02");
		// Pushes a notice with its text and sender. With the toast setting not yet "Y", this
		// brings up the popup.
		server.office().notice("비상 연락망 점검\n오늘 중으로 확인 바랍니다.", "강남지사");
		PopupActivity popup = open(main, PopupActivity.class);
		assertEquals("공지 수신 알림", text(popup, R.id.txt_title));
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		// The shadow never calls the init listener itself, so the test reports success by hand.
		// The spoken text is the title, then the sender, then a fixed sentence.
		shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals("공지 수신 알림 발신:강남지사\n공지 메시지가 수신되었습니다.", shadowOf(tts).getLastSpokenText());
		popup.findViewById(R.id.txt_ok).performClick();
		Intent next = shadowOf(popup).getNextStartedActivity();
		assertEquals(NoticeActivity.class.getName(), next.getComponent().getClassName());

		UMem.Inst.setToastMsg("Y");
		server.office().notice("휴무 안내. 일요일은 쉽니다.", "강남지사");
		AppHost.waitFor(() -> "발신:강남지사\n공지 메시지가 수신되었습니다.".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(main).getNextStartedActivity());

		RecyclerView home = main.findViewById(R.id.recycler_notice);
		settle(() -> home.findViewHolderForAdapterPosition(0) != null);
		// The first home notice row is the newest notice. Tapping its group view opens
		// NoticeDialog with the full text.
		home.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.v_notice_group).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof NoticeDialog && dialog.isShowing());
		assertEquals("휴무 안내. 일요일은 쉽니다.", text(dialog.findViewById(R.id.txt_notice)));
	}

	/** 7209 messages: the one-line notice, saved money paid in (state re-read), and a shop's 음식준비완료 on the running list. */
	@Test
	public void lineNoticeDepositAndFoodReady() {
		MainActivity main = login("d01");
		server.office().lineNotice("오늘 저녁 도로 통제가 있습니다.");
		// A pushed one-line notice replaces the home notice text.
		AppHost.waitFor(() -> "오늘 저녁 도로 통제가 있습니다.".equals(text(main, R.id.txt_notice)));
		int saved = UMem.Inst.getAccmlBlce();
		server.office().deposit("d01", 5000, "프로모션 적립");
		// The pushed deposit of 5000 raises the balance held in UMem. The home screen then shows
		// it with grouping, for example 12000 + 5000 displayed as "17,000", so the test checks it
		// with startsWith because of the unit that follows.
		AppHost.waitFor(() -> UMem.Inst.getAccmlBlce() == saved + 5000);
		assertTrue(text(main, R.id.v_saved_fee_remain).startsWith(new DecimalFormat("#,###").format(saved + 5000)));

		main.findViewById(R.id.btn_call_list).performClick();
		// The progress tab's view exists only after the call list is shown, so the test waits for
		// it before tapping.
		AppHost.waitFor(() -> main.findViewById(R.id.v_progress) != null);
		main.findViewById(R.id.v_progress).performClick();
		RecyclerView calls = main.findViewById(R.id.recycler_call);
		AppHost.waitFor(() -> foodReadyRow(calls, 1010L) != null);
		assertEquals(View.GONE, foodReadyRow(calls, 1010L).getVisibility());
		// The mark for call 1010 is hidden until the server pushes foodReady for that call.
		server.office().foodReady(1010L);
		AppHost.waitFor(() -> foodReadyRow(calls, 1010L).getVisibility() == View.VISIBLE);
	}

	private MainActivity login(String id) {
		// Every login in this class uses the password "1234".
		return AppHost.login(id, "1234");
	}

	/** The food-ready mark of the call's row as the list draws it, null while the call is not listed. */
	private static View foodReadyRow(RecyclerView calls, long callSn) {
		RecyclerView.Adapter adapter = calls.getAdapter();
		// Reads the adapter's private mList by reflection. The result is null until an adapter is
		// set.
		List<Call> list = adapter == null ? null : ReflectionHelpers.getField(adapter, "mList");
		for (int i = 0; list != null && i < list.size(); i++) {
			if (list.get(i).getCallSn() != callSn) continue;
			// For the matching call, a fresh holder is created and bound, so the result reflects
			// the adapter's current data without waiting for a layout pass.
			RecyclerView.ViewHolder row = adapter.onCreateViewHolder(calls, adapter.getItemViewType(i));
			adapter.onBindViewHolder(row, i);
			return row.itemView.findViewById(R.id.txt_foodready);
		}
		return null;
	}

	/**
	 * Used for both the chat screen and the user screen's group tab, because the two share these
	 * view ids.
	 */
	private static void send(Activity screen, String text) {
		((EditText) screen.findViewById(R.id.lib_edit_chat_msg)).setText(text);
		screen.findViewById(R.id.lib_txt_chat_send).performClick();
	}

	private static Message item(ListView list, int i) {
		// The adapter items are Message objects; any other type would make this cast throw.
		return (Message) list.getAdapter().getItem(i);
	}

	private static String text(Activity screen, int id) {
		return text(screen.findViewById(id));
	}

	private static String text(View row, int id) {
		return text(row.findViewById(id));
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	/** Like AppHost.waitFor, with the clock moved on so that layout passes and delayed posts run. */
	private static void settle(BooleanSupplier condition) {
		AppHost.waitFor(() -> {
			// Each poll advances the main looper by 100 ms of fake time before checking the
			// condition, so delayed posts get a chance to run.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return condition.getAsBoolean();
		});
	}

	/** The screen of the given type that the activity started (waiting for it), set up. */
	private static <T extends Activity> T open(Activity from, Class<T> type) {
		// The array carries the match out of the lambda. Started intents for other classes are
		// taken off the queue and dropped while waiting.
		Intent[] started = new Intent[1];
		AppHost.waitFor(() -> {
			Intent next = shadowOf(from).getNextStartedActivity();
			if (next != null && next.getComponent() != null && type.getName().equals(next.getComponent().getClassName()))
				started[0] = next;
			return started[0] != null;
		});
		// The activity is built from the started intent, so that intent's extras reach it.
		return Robolectric.buildActivity(type, started[0]).setup().get();
	}
}
