package kr.norsanex.lib.app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * KakaoMap (the former Daum map app), which the call detail screen opens for route guidance.
 */
public class MapHelper {

	private static final String DAUM_MAP_PACKAGE = "net.daum.android.map";

	public static boolean isDaumMapInstalled(Context context) {
		try {
			// On Android 11 and later this finds the package only if the manifest declares it
			// visible (a <queries> entry); otherwise it reports false.
			context.getPackageManager().getPackageInfo(DAUM_MAP_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static void GoToPlayStoreForDaumMap(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + DAUM_MAP_PACKAGE));
		// NEW_TASK lets a non-activity context start the store. Without an app that handles
		// market: links, startActivity throws.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
