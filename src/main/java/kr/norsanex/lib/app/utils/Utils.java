package kr.norsanex.lib.app.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.SystemClock;
import android.util.Base64;
import android.view.View;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kr.lantevo.lib.type.DLVR_STTUS;

/**
 * Assorted helpers: double-tap guard, password hashing, key hash, list text sizes, map line
 * colours and the generic two-button popup.
 */
public class Utils {
	private static final String TAG = Utils.class.getSimpleName();

	/** Interval of the no-argument avoidDoubleClick. */
	private static final long DOUBLE_CLICK_INTERVAL = 500;

	/** Time of the last click that avoidDoubleClick let through, shared by every caller. */
	private static long lastClickTime = 0;

	/** Text sizes (sp) that the call list zoom buttons step through. */
	private static final int TEXT_SIZE_MIN = 10;
	private static final int TEXT_SIZE_MAX = 24;
	/** Where the zoom starts from while the list still uses its layout sizes (-1). */
	private static final int TEXT_SIZE_BASE = 14;

	public static boolean avoidDoubleClick() {
		return avoidDoubleClick(DOUBLE_CLICK_INTERVAL);
	}

	/**
	 * True when at least ms have passed since the last accepted click; that click time is then
	 * moved to now. False means the click came too soon and should be ignored.
	 */
	public static synchronized boolean avoidDoubleClick(long ms) {
		// elapsedRealtime is not moved by clock changes. lastClickTime is shared, so a tap on one
		// button can block a tap on another within the interval.
		long now = SystemClock.elapsedRealtime();
		// 0 means no click yet. With 500ms and a click accepted at 10,000ms, a click at 10,300 is
		// refused and one at 10,500 passes.
		if (lastClickTime != 0 && now - lastClickTime < ms) {
			return false;
		}
		lastClickTime = now;
		return true;
	}

	/**
	 * One-way hash of the login password: SHA-256 of its UTF-8 bytes as 64 lower-case hex digits.
	 * The login request sends this value; the server compares it with the same hash.
	 */
	public static String encryptPassword(String password) {
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			// A null password throws NullPointerException.
			byte[] digest = md.digest(password.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder(digest.length * 2);
			for (byte b : digest) {
				// & 0xff with %02x gives two digits per byte, so 0x0a becomes "0a" and 32 bytes
				// make 64 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide SHA-256, so this is not expected to happen.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The signing key hash (Base64 of the SHA-1 of the signing certificate) that the map API key
	 * is registered with. It is logged so it can be read off a debug build.
	 */
	@SuppressWarnings("deprecation")
	public static String getKeyHash(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			if (info.signatures == null) {
				return null;
			}
			String keyHash = null;
			// With several signatures each one is logged and the last one is returned.
			for (Signature signature : info.signatures) {
				// "SHA" is the name of SHA-1.
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				keyHash = Base64.encodeToString(md.digest(), Base64.NO_WRAP);
				ULog.d(TAG, "key hash: " + keyHash);
			}
			return keyHash;
		} catch (Exception e) {
			ULog.w(TAG, "getKeyHash: " + e);
			return null;
		}
	}

	/**
	 * The next list text size: one sp up (direction 1) or down (direction 0). Returns -1 when the
	 * size is already at the end of the range.
	 */
	public static int getTextSize(int current, int direction) {
		if (current < TEXT_SIZE_MIN || current > TEXT_SIZE_MAX) {
			// A size outside 10..24, such as -1 while the list still uses its layout sizes, starts
			// from 14: up gives 15 and down gives 13.
			current = TEXT_SIZE_BASE;
		}
		// Any direction other than 1 steps down.
		int next = direction == 1 ? current + 1 : current - 1;
		// 24 stepped up or 10 stepped down gives -1.
		if (next < TEXT_SIZE_MIN || next > TEXT_SIZE_MAX) {
			return -1;
		}
		return next;
	}

	/**
	 * Route line colour on the map by delivery status.
	 */
	public static int getLineColor(int dlvrSttus) {
		if (dlvrSttus == DLVR_STTUS.배차.getCode()) {
			return 0xFF2F80ED;
		} else if (dlvrSttus == DLVR_STTUS.운행.getCode()) {
			return 0xFFF2994A;
		} else if (dlvrSttus == DLVR_STTUS.픽업.getCode()) {
			return 0xFF27AE60;
		} else if (dlvrSttus == DLVR_STTUS.완료.getCode()) {
			return 0xFF828282;
		} else if (dlvrSttus == DLVR_STTUS.취소.getCode()) {
			return 0xFFEB5757;
		}
		// Any other status code gets this fallback colour.
		return 0xFF9B51E0;
	}

	/**
	 * Shows a modal popup at once. An empty title shows none; an empty cancelText shows only the
	 * OK button. A button calls its listener, if any, and the popup closes.
	 */
	public static Dialog showPopupDlg(Context context, String title, String msg,
									  String okText, final View.OnClickListener okListener,
									  String cancelText, final View.OnClickListener cancelListener,
									  DialogInterface.OnDismissListener dismissListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if (!UString.isEmpty(title)) {
			builder.setTitle(title);
		}
		builder.setMessage(msg);
		// Back and taps outside do not close it; only the buttons do.
		builder.setCancelable(false);

		// The listeners are built before the dialog exists. holder[0] is filled before show(), so
		// it is set by the time a button is tapped.
		final AlertDialog[] holder = new AlertDialog[1];
		builder.setPositiveButton(okText, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (okListener != null) {
					// which is the button id, so the listener receives that Button view.
					okListener.onClick(holder[0].getButton(which));
				}
			}
		});
		if (!UString.isEmpty(cancelText)) {
			builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (cancelListener != null) {
						cancelListener.onClick(holder[0].getButton(which));
					}
				}
			});
		}
		if (dismissListener != null) {
			// This also runs after either button, since a button tap dismisses the dialog.
			builder.setOnDismissListener(dismissListener);
		}

		AlertDialog dialog = builder.create();
		holder[0] = dialog;
		dialog.show();
		return dialog;
	}
}
