package kr.norsanex.lib.app.utils;

import android.util.Log;

/**
 * Thin wrappers over android.util.Log, used by screens, services and the network layer alike.
 */
public class ULog {

	public static void d(String tag, String msg) {
		// String.valueOf turns a null msg into "null", because Log rejects a null message.
		Log.d(tag, String.valueOf(msg));
	}

	public static void w(String tag, String msg) {
		Log.w(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
