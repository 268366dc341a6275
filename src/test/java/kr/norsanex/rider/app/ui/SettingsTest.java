/*
 * Tests for the driver's settings paths: the quick-menu status dialog, the settings screen's
 * dropdown and notice-toast flag, the customer-centre call, and screens nothing in the app opens.
 * Each test logs in itself with AppHost.login, except the last, which only calls AppHost.prepare;
 * StubServer is shared by the class. Clicks go through click, which asserts a listener took the
 * tap and then runs the main looper, so dialogs and popups are in place before the next step.
 * Server state is read and changed only while holding the lock on server.data().
 */
package kr.norsanex.rider.app.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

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

import kr.lantevo.lib.type.ATTEND_SE;
import kr.norsanex.rider.app.AppHost;
import kr.norsanex.rider.app.R;
import kr.norsanex.rider.app.config.UMem;
import kr.norsanex.rider.app.config.UPref;
import kr.norsanex.rider.app.network.NetworkAsyncTestActivity;
import kr.norsanex.rider.app.network.NetworkTestActivity;
import kr.norsanex.rider.app.ui.dialog.CallMenuDialog;
import kr.norsanex.rider.app.ui.dialog.SelectColorDialog;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * One server for the whole class; each test logs in on its own, so driver state carries over
	 * only through the server records.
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

	/** Quick menu → status dialog: nothing is sent while no status is checked; 식사중 reaches the stand-in. */
	@Test
	public void statusChangeReachesServer() {
		main = AppHost.login("d03", "1234");
		// The gear icon opens the quick menu, whose status entry swaps it for the status dialog.
		click(main.findViewById(R.id.img_setting));
		Dialog quick = ShadowDialog.getLatestDialog();
		click(quick.findViewById(R.id.v_edit_status));
		Dialog status = ShadowDialog.getLatestDialog();
		assertFalse(quick.isShowing());

		click(status.findViewById(R.id.txt_change));
		// With no radio button checked, tapping change must leave the same dialog up and start
		// nothing.
		assertSame(status, ShadowDialog.getLatestDialog());
		assertTrue(status.isShowing());

		((RadioButton) status.findViewById(R.id.rb_during_meals)).setChecked(true);
		click(status.findViewById(R.id.txt_change));
		AppHost.waitFor(() -> !status.isShowing());
		assertEquals("상태를 업데이트 하였습니다.", ShadowToast.getTextOfLatestToast());
		synchronized (server.data()) {
			// The driver's attendance code on the server must now hold the code of 식사중.
			assertEquals(Integer.valueOf(ATTEND_SE.식사중.getCode()), server.data().driver("d03").attendSe);
		}
	}

	/** A dropdown choice is stored, restyles the preview, and is shown again when the screen reopens. */
	@Test
	public void settingChoiceStoredAndShownAgain() {
		main = AppHost.login("d01", "1234");
		click(main.findViewById(R.id.nav_view).findViewById(R.id.v_setting));
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(SetMainActivity.class.getName(), next.getComponent().getClassName());
		SetMainActivity set = Robolectric.buildActivity(SetMainActivity.class, next).setup().get();
		int[] colors = set.getResources().getIntArray(R.array.call_list_colors);
		// Before any choice, the preview shop name uses the last colour of call_list_colors.
		assertEquals(colors[colors.length - 1], ((TextView) set.findViewById(R.id.txt_shop_name)).getCurrentTextColor());

		click(set.findViewById(R.id.v_select_call_screen_mode));
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView list = (ListView) popup.getContentView();
		// Picking entry 1 is expected to store 1 under CFG_SCR_MODE and recolour the preview with
		// the first colour.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		assertEquals(1, UPref.getInt(set, UPref.IntKey.CFG_SCR_MODE));
		assertEquals(colors[0], ((TextView) set.findViewById(R.id.txt_shop_name)).getCurrentTextColor());
		set.finish();

		// Built without an Intent, so the shown choice comes from stored preferences, not from
		// anything carried over.
		SetMainActivity again = Robolectric.buildActivity(SetMainActivity.class).setup().get();
		assertEquals(set.getResources().getStringArray(R.array.select_mode)[1], selected(again, R.id.v_select_call_screen_mode));
	}

	/** check_toast sends the opposite flag; the checkbox and UMem follow the stand-in's answer only. */
	@Test
	public void noticeToastFlagToggledThroughServer() {
		main = AppHost.login("d01", "1234");
		SetMainActivity set = Robolectric.buildActivity(SetMainActivity.class).setup().get();
		View check = set.findViewById(R.id.img_check);
		// The checkbox starts selected for d01, matching a toast flag that is on.
		assertTrue(check.isSelected());

		click(set.findViewById(R.id.check_toast));
		AppHost.waitFor(() -> !check.isSelected());
		assertEquals("N", UMem.Inst.getToastMsg());
		synchronized (server.data()) {
			assertEquals("N", server.data().driver("d01").toastMsg);
			// With every server session dropped, the second toggle's request runs without a valid
			// session.
			server.data().sessions.clear();
		}

		click(set.findViewById(R.id.check_toast));
		Dialog progress = ShadowDialog.getLatestDialog();
		AppHost.waitFor(() -> !progress.isShowing());
		// Checkbox and UMem keep the first answer's "N", showing that neither changes until a
		// server answer confirms it.
		assertFalse(check.isSelected());
		assertEquals("N", UMem.Inst.getToastMsg());
	}

	/** The customer-centre line is dialled only with CALL_PHONE granted. */
	@Test
	public void customerCentreCallNeedsPermission() {
		main = AppHost.login("d02", "1234");
		View center = main.findViewById(R.id.txt_customer_center);
		// Clears the activities started during login, so the next one read is the dial Intent.
		shadowOf(main).clearNextStartedActivities();
		click(center);
		Intent call = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:1500-0000", call.getDataString());

		// Once CALL_PHONE is denied, the same tap must start no activity.
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
		click(center);
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	/** The screens nothing in the app opens still open when started. */
	@Test
	public void unopenedScreensOpen() {
		// prepare sets the app up without logging in, enough for screens that need no session.
		AppHost.prepare();
		TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
		assertNotNull(test.findViewById(R.id.v_edit_status));
		Robolectric.buildActivity(NetworkTestActivity.class).setup();
		Robolectric.buildActivity(NetworkAsyncTestActivity.class).setup();
		SelectColorDialog colors = new SelectColorDialog(test);
		colors.setTitle("색상");
		// Both dialogs are expected to show as soon as they are built, with no show() call.
		assertTrue(colors.isShowing());
		assertTrue(new CallMenuDialog(test).isShowing());
	}

	/** A tap, then the main looper runs (ButterKnife ignores a second tap until it has). */
	private static void click(View v) {
		// performClick returns true only when a click listener handled the tap, so this also
		// catches a missing listener.
		assertTrue(v.performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String selected(SetMainActivity set, int dropdown) {
		// Reads the text the dropdown shows as its current selection.
		return ((TextView) set.findViewById(dropdown).findViewById(R.id.lib_txt_dropdown_select)).getText().toString();
	}
}
