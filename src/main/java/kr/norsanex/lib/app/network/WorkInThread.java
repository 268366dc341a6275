package kr.norsanex.lib.app.network;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;

import kr.norsanex.lib.app.utils.ULog;

/**
 * Runs one request off the main thread and hands its result back on the main thread.
 * <p>
 * Subclasses implement {@link #doWork(Bundle)}, which receives the Bundle given to
 * {@link #setData(Bundle)} (a new one if none was given) and puts its results into it. The same
 * Bundle then goes to {@link OnResultListener#onSuccess(int, Bundle)}. An exception from doWork
 * goes to {@link OnResultListener#onFail(int, int, String)} with {@link #ERROR_CODE} instead.
 * <pre>
 * new WorkInThread(context, requestCode, listener) {
 *     public void doWork(Bundle data) throws IOException { data.putSerializable("resp", ...); }
 * }.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
 * </pre>
 * While a request with setProgress(true) runs, a modal progress dialog shows the setMessage text.
 * One dialog is shared by all requests; {@link #hideProgressDialog()} closes it.
 */
public abstract class WorkInThread extends Thread {
	private static final String TAG = WorkInThread.class.getSimpleName();

	/**
	 * The code onFail receives when doWork throws (no connection, timeout, unreadable reply).
	 * It is not an HTTP code, so it never reads as 401.
	 */
	public static final int ERROR_CODE = -1;

	public interface OnResultListener {
		/**
		 * Called on the main thread with the request's data Bundle after doWork returned.
		 */
		boolean onSuccess(int requestCode, Bundle resultData);

		/**
		 * Called on the main thread when doWork threw.
		 */
		void onFail(int requestCode, int code, String msg);
	}

	/**
	 * Bound to the main looper, so results and dialogs are posted there from any thread.
	 */
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	private static ProgressDialog progressDialog;

	private final Context context;
	private final int requestCode;
	private final OnResultListener listener;

	private Bundle data;
	private boolean isProgress = false;
	private String message;
	private long minTime = 0;
	/** The progress dialog this request opened; a later request may have replaced it. */
	private ProgressDialog ownDialog;
	private long startTime;

	public WorkInThread(Context context, int requestCode, OnResultListener listener) {
		this.context = context;
		this.requestCode = requestCode;
		this.listener = listener;
	}

	/**
	 * The request itself, run off the main thread. Results go into resultData.
	 */
	public abstract void doWork(Bundle resultData) throws IOException;

	public WorkInThread setData(Bundle data) {
		this.data = data;
		return this;
	}

	/**
	 * True shows the progress dialog from start() until the result is delivered.
	 */
	public WorkInThread setProgress(boolean show) {
		this.isProgress = show;
		return this;
	}

	/**
	 * Text of the progress dialog.
	 */
	public WorkInThread setMessage(String message) {
		this.message = message;
		return this;
	}

	/**
	 * The result is not delivered sooner than ms after start().
	 */
	public WorkInThread setMinTime(long ms) {
		this.minTime = ms;
		return this;
	}

	@Override
	public synchronized void start() {
		if (data == null) {
			// Created before super.start(), so run() and onSuccess never see a null Bundle.
			data = new Bundle();
		}
		// Uptime, not wall-clock time, so a clock change cannot shorten or stretch the minTime
		// wait.
		startTime = SystemClock.uptimeMillis();
		if (isProgress) {
			if (Looper.myLooper() == Looper.getMainLooper()) {
				showProgressDialog();
			} else {
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						showProgressDialog();
					}
				});
			}
		}
		// Called last: on the main thread the dialog is already showing when the worker starts.
		super.start();
	}

	@Override
	public void run() {
		Exception error = null;
		try {
			doWork(data);
		} catch (Exception e) {
			ULog.e(TAG, "request " + requestCode + " failed: " + e);
			error = e;
		}

		final Exception result = error;
		// Remaining wait. A minTime of 1000 with 300 ms of work gives 700; 1500 ms of work gives
		// -500, clamped to 0.
		long delay = minTime - (SystemClock.uptimeMillis() - startTime);
		mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				deliver(result);
			}
		}, Math.max(0, delay));
	}

	private void deliver(Exception error) {
		// Closes the dialog only if it is still this request's, so one opened later by another
		// request stays. This runs before the screen check, so the dialog closes even when the
		// result is dropped.
		if (ownDialog != null && ownDialog == progressDialog) {
			hideProgressDialog();
		}
		// A screen that is closing or gone no longer takes results.
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			if (activity.isFinishing() || activity.isDestroyed()) {
				return;
			}
		}
		if (listener == null) {
			return;
		}
		if (error == null) {
			listener.onSuccess(requestCode, data);
		} else if (error instanceof IOException) {
			listener.onFail(requestCode, ERROR_CODE, "서버에 연결할 수 없습니다.\n네트워크 상태를 확인해 주세요.");
		} else {
			listener.onFail(requestCode, ERROR_CODE, "요청 처리 중 오류가 발생했습니다.");
		}
	}

	private void showProgressDialog() {
		// Closes any earlier dialog first; that request's ownDialog then no longer matches, so its
		// deliver leaves this one open.
		hideProgressDialog();
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			// No dialog on a finishing screen; ownDialog stays null and deliver skips hiding.
			return;
		}
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(message);
		// The user cannot cancel it; only deliver or hideProgressDialog closes it.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		progressDialog = dialog;
		ownDialog = dialog;
	}

	/**
	 * Closes the progress dialog of the request that is running, if one is showing.
	 */
	public static void hideProgressDialog() {
		if (progressDialog != null) {
			try {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			} catch (IllegalArgumentException e) {
				// Its window was already gone with its activity.
			}
			// Cleared even if dismiss threw, so a dead dialog is not kept.
			progressDialog = null;
		}
	}
}
