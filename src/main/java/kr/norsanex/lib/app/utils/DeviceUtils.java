package kr.norsanex.lib.app.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Device helpers: screen on, phone number, runtime permissions and phone calls.
 */
public class DeviceUtils {

	public static void keepScreenOn(Activity activity) {
		// Holds only while this activity's window is shown; nothing here clears it.
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/**
	 * The line number of this phone. Without the phone permissions it shows permissionMsg, asks
	 * for them with requestCode (the answer arrives in the activity's onRequestPermissionsResult)
	 * and returns null.
	 */
	@SuppressLint({"MissingPermission", "HardwareIds"})
	public static String getPhoneNumber(Activity activity, String permissionMsg, int requestCode) {
		List<String> permissions = new ArrayList<>();
		permissions.add(Manifest.permission.READ_PHONE_STATE);
		// READ_PHONE_NUMBERS exists only from Android 8.0 (API 26), so older versions check
		// READ_PHONE_STATE alone.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			permissions.add(Manifest.permission.READ_PHONE_NUMBERS);
		}

		List<String> denied = new ArrayList<>();
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
				denied.add(permission);
			}
		}
		// Only the missing permissions are requested. A null result here means "asked", so the
		// caller reads the number again from onRequestPermissionsResult.
		if (!denied.isEmpty()) {
			Toast.makeText(activity, permissionMsg, Toast.LENGTH_SHORT).show();
			ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
			return null;
		}

		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm == null) {
			return null;
		}
		// The result may itself be null or empty.
		return tm.getLine1Number();
	}

	/**
	 * True when the permission is granted. Otherwise shows msg, asks for it with requestCode and
	 * returns false.
	 */
	public static boolean checkPermission(Activity activity, String permission, String msg, int requestCode) {
		if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
			return true;
		}
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
		ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
		return false;
	}

	/**
	 * Dials the number at once when CALL_PHONE is granted; otherwise asks for it first.
	 */
	@SuppressLint("MissingPermission")
	public static void call(Activity activity, String phone, String permissionMsg, int requestCode) {
		// When the permission is asked for instead, no call is placed, and the caller must dial
		// again after the grant.
		if (checkPermission(activity, Manifest.permission.CALL_PHONE, permissionMsg, requestCode)) {
			activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
		}
	}
}
