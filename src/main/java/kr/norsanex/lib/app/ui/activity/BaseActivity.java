package kr.norsanex.lib.app.ui.activity;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import kr.norsanex.lib.app.utils.Utils;

/**
 * Base of the app's screens: the shared alert popup and a delayed finish.
 */
public class BaseActivity extends AppCompatActivity {

	/** How long delayFinish waits, so a toast and the closing progress dialog show first. */
	private static final long DELAY_FINISH_MS = 500;

	/**
	 * Shows a modal popup. An empty title shows none; an empty cancelText shows only the OK
	 * button. A null listener means the button only closes the popup.
	 */
	public Dialog showAlertPopup(String title, String msg, String okText, View.OnClickListener okListener, String cancelText) {
		// The same popup with no cancel listener.
		return showAlertPopup(title, msg, okText, okListener, cancelText, null);
	}

	public Dialog showAlertPopup(String title, String msg, String okText, View.OnClickListener okListener,
								 String cancelText, View.OnClickListener cancelListener) {
		return Utils.showPopupDlg(this, title, msg, okText, okListener, cancelText, cancelListener, null);
	}

	/**
	 * Finishes this screen shortly after, e.g. after a successful request and its toast.
	 */
	public void delayFinish() {
		// Posted to the main looper, so finish() runs on the UI thread whichever thread calls
		// this. Each call posts its own runnable and nothing cancels it.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		}, DELAY_FINISH_MS);
	}
}
