package kr.norsanex.lib.app.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's own version name and code from its package info.
 */
public class ManifestUtils {

	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		// "" here and 0 below stand for package info that could not be read.
		return info != null ? info.versionName : "";
	}

	public static int getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info != null ? info.versionCode : 0;
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			// The checked exception is mapped to null so both getters fall back to their defaults.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
