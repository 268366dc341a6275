package kr.norsanex.lib.app.network;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kr.norsanex.rider.app.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WorkInThreadTest {
	private final List<String> results = new ArrayList<>();
	private Bundle delivered;
	private Thread resultThread;

	private final WorkInThread.OnResultListener listener = new WorkInThread.OnResultListener() {
		@Override
		public boolean onSuccess(int requestCode, Bundle resultData) {
			results.add("success " + requestCode);
			delivered = resultData;
			resultThread = Thread.currentThread();
			return true;
		}

		@Override
		public void onFail(int requestCode, int code, String msg) {
			results.add("fail " + requestCode + " " + code);
			resultThread = Thread.currentThread();
		}
	};

	/** doWork runs off the main thread; the bundle given to setData, filled by doWork, reaches onSuccess on the main thread. */
	@Test
	public void successHandsTheDataBundleToOnSuccess() {
		Bundle data = new Bundle();
		data.putString("account", "d01");
		Thread[] worker = new Thread[1];
		new WorkInThread(Robolectric.buildActivity(Activity.class).setup().get(), 7, listener) {
			@Override
			public void doWork(Bundle resultData) {
				worker[0] = Thread.currentThread();
				resultData.putString("resp", "ok");
			}
		}.setData(data).start();
		AppHost.waitFor(() -> !results.isEmpty());

		assertEquals(Arrays.asList("success 7"), results);
		assertSame(data, delivered);
		assertEquals("d01", delivered.getString("account"));
		assertEquals("ok", delivered.getString("resp"));
		assertNotSame(Looper.getMainLooper().getThread(), worker[0]);
		assertSame(Looper.getMainLooper().getThread(), resultThread);
	}

	/** An IOException in doWork reaches onFail and not onSuccess; the progress dialog shows the message until then. */
	@Test
	public void ioExceptionReachesOnFailOnly() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new WorkInThread(activity, 8, listener) {
			@Override
			public void doWork(Bundle resultData) throws IOException {
				throw new IOException("no route");
			}
		}.setProgress(true).setMessage("요청중입니다...").start();
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		assertEquals("요청중입니다...", shadowOf(progress).getMessage().toString());
		AppHost.waitFor(() -> !results.isEmpty());

		assertEquals(Arrays.asList("fail 8 " + WorkInThread.ERROR_CODE), results);
		assertSame(Looper.getMainLooper().getThread(), resultThread);
		assertFalse(progress.isShowing());
	}
}
