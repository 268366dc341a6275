package kr.norsanex.rider.app.ui.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListPopupWindow;

import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import kr.lantevo.lib.api.resp.call.Call;
import kr.norsanex.rider.app.AppHost;
import kr.norsanex.rider.app.R;
import kr.norsanex.rider.app.ui.MainActivity;

/** The call list as the call-list tests open and read it. */
public final class CallLists {

	private CallLists() {
	}

	/** Logs in and opens the call list from the home screen's button; the new-call tab shows. */
	public static MainActivity open(String drverId) {
		MainActivity main = AppHost.login(drverId, "1234");
		main.findViewById(R.id.btn_call_list).performClick();
		// An empty new-call list never satisfies this wait.
		AppHost.waitFor(() -> fragment(main) != null && !list(main).isEmpty());
		return main;
	}

	/** Opens a dropdown of the list's bottom bar and picks an entry. */
	public static void pick(MainActivity main, int dropdown, int position) {
		View v = main.findViewById(dropdown);
		v.performClick();
		// Reads the dropdown's private popup field, so this breaks if that field is renamed.
		ListPopupWindow popup = ReflectionHelpers.getField(v, "mPopup");
		popup.performItemClick(position);
	}

	public static CallFragment fragment(MainActivity main) {
		Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
		// Null while another fragment fills fragment_main.
		return f instanceof CallFragment ? (CallFragment) f : null;
	}

	public static List<Call> list(MainActivity main) {
		// The fragment's own mList, read by reflection. It changes as the list reloads.
		return ReflectionHelpers.getField(fragment(main), "mList");
	}

	public static List<Long> sns(MainActivity main) {
		List<Long> sns = new ArrayList<>();
		for (Call c : list(main)) sns.add(c.getCallSn());
		return sns;
	}
}
