package kr.norsanex.rider.app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;

/**
 * Values kept across app starts, in one SharedPreferences file, each under the name of its key.
 * A key that was never stored reads as its default: "" for strings, false for booleans, and the
 * number given with the key otherwise.
 */
public class UPref {

	private static final String PREF_NAME = "rider_pref";

	/**
	 * Each value is stored under the constant's name, so renaming a constant loses its stored
	 * value.
	 */
	public enum StringKey {
		API_SERVER,
		MQTT_SERVER,
		ATHRKY,
		USER_ID,
		USER_PW,
		DRIVER_ID,
		DRIVER_NAME,
		DRIVER_PHONE,
		CID,
		ORGNZT_NM,
		BANK_NAME,
		BANK_ACCOUNT,
		VIR_BANK_NAME,
		VIR_BANK_NUM,
		ORDER_CHANGE_YN,
		OTHER_DRIVER_SEE_AT,
		MRHST_MONEY_TRANSFER,
		ADVERTISE,
		MAIN_NOTICE,
		PREFS_DEVICE_ID,
		// read marks, written by UMem
		NOTICE_READ,
		ADMIN_MSG,
		DRIVER_MSG
	}

	public enum IntKey {
		// -1 keeps the text sizes of the call list layout (CallListAdapter.setTextSize)
		CFG_FONT_SIZE(-1),
		CFG_LIST_LOCAL(0),
		CFG_LIST_TIME(0),
		CFG_SCR_FLOW(0),
		CFG_SCR_MAP(0),
		CFG_SCR_ADDRE(0),
		CFG_SCR_MODE(0),
		CFG_SND_TYPE(0),
		// until the volume is set in the settings, the current media volume (see getInt)
		CFG_SND_VOLUME(0),
		CFG_VERSION_CODE(0),
		MAD_CLK_LIMIT(0),
		NEW_CALL_LIMIT_CNT(0),
		NEW_CALL_LIMIT_TIME(0),
		NEW_CALL_SORT_KEY(0),
		PERMISSION_DENY_CNT_WRITE_EXTERNAL_STORAGE(0),
		MQTT_ID(0);

		private final int defValue;

		IntKey(int defValue) {
			this.defValue = defValue;
		}
	}

	public enum LongKey {
		HEDOFC_ID(0L),
		ECLL_ID(0L),
		BRFFC_ID(0L),
		BHF_ID(0L),
		LAST_MSG_TIME(0L),
		// 조직 유형: this app is the driver's, the user type of MqttService.TOPIC_USER_TYPE_ID
		ORGNZT_TY(1406L);

		private final long defValue;

		LongKey(long defValue) {
			this.defValue = defValue;
		}
	}

	public enum BoolKey {
		IS_ADDRESS_ONE_LINE,
		IS_MQTT_NOT_UPDATE
	}

	private static SharedPreferences getPref(Context context) {
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public static String getString(Context context, StringKey key) {
		return getPref(context).getString(key.name(), "");
	}

	public static void setString(Context context, StringKey key, String value) {
		// apply() writes to disk asynchronously; reads in this process see the new value at once.
		getPref(context).edit().putString(key.name(), value).apply();
	}

	public static int getInt(Context context, IntKey key) {
		SharedPreferences pref = getPref(context);
		// The fallback applies only when the key was never stored. A stored 0 is returned as 0.
		if (key == IntKey.CFG_SND_VOLUME && !pref.contains(key.name())) {
			// MainActivity sets the media volume to this value at start, so an unset value keeps
			// the volume as it is.
			AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			// Read on each call, so the default follows the current media volume until a value is
			// stored.
			return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		}
		return pref.getInt(key.name(), key.defValue);
	}

	public static void setInt(Context context, IntKey key, int value) {
		getPref(context).edit().putInt(key.name(), value).apply();
	}

	public static long getLong(Context context, LongKey key) {
		return getPref(context).getLong(key.name(), key.defValue);
	}

	/**
	 * A null value removes the key, so it reads as its default again.
	 */
	public static void setLong(Context context, LongKey key, Long value) {
		// A removed key reads back as the key's defValue, not as 0.
		if (value == null) {
			getPref(context).edit().remove(key.name()).apply();
		} else {
			getPref(context).edit().putLong(key.name(), value).apply();
		}
	}

	public static boolean getBool(Context context, BoolKey key) {
		return getPref(context).getBoolean(key.name(), false);
	}

	public static void setBool(Context context, BoolKey key, boolean value) {
		getPref(context).edit().putBoolean(key.name(), value).apply();
	}

	/**
	 * Skin index; 0 is the only skin.
	 */
	public static int getSkin(Context context) {
		// This key is outside the enums, so onLogout never removes it.
		return getPref(context).getInt("SKIN", 0);
	}

	/**
	 * Removes what the login stored: the session key, the driver's organisation ids, name, phone
	 * and accounts, and the options the server sent. Settings, the device id, the read marks and
	 * the login id stay. When the app is only closing (isFinish) the password stays as well, so the
	 * login form is filled again at the next start; a logout removes it.
	 */
	public static void onLogout(Context context, boolean isFinish) {
		// All removals go into one editor, so they are written together by the single apply at the
		// end.
		SharedPreferences.Editor editor = getPref(context).edit();

		editor.remove(StringKey.ATHRKY.name());
		editor.remove(StringKey.DRIVER_ID.name());
		editor.remove(StringKey.DRIVER_NAME.name());
		editor.remove(StringKey.DRIVER_PHONE.name());
		editor.remove(StringKey.CID.name());
		editor.remove(StringKey.ORGNZT_NM.name());
		editor.remove(StringKey.BANK_NAME.name());
		editor.remove(StringKey.BANK_ACCOUNT.name());
		editor.remove(StringKey.VIR_BANK_NAME.name());
		editor.remove(StringKey.VIR_BANK_NUM.name());
		editor.remove(StringKey.ORDER_CHANGE_YN.name());
		editor.remove(StringKey.OTHER_DRIVER_SEE_AT.name());
		editor.remove(StringKey.MRHST_MONEY_TRANSFER.name());
		editor.remove(StringKey.ADVERTISE.name());
		editor.remove(StringKey.MAIN_NOTICE.name());

		editor.remove(LongKey.HEDOFC_ID.name());
		editor.remove(LongKey.ECLL_ID.name());
		editor.remove(LongKey.BRFFC_ID.name());
		editor.remove(LongKey.BHF_ID.name());

		editor.remove(IntKey.MAD_CLK_LIMIT.name());
		editor.remove(IntKey.NEW_CALL_LIMIT_CNT.name());
		editor.remove(IntKey.NEW_CALL_LIMIT_TIME.name());
		editor.remove(IntKey.NEW_CALL_SORT_KEY.name());

		// USER_ID is never removed here, so the login id stays even after a logout.
		if (!isFinish) {
			editor.remove(StringKey.USER_PW.name());
		}

		editor.apply();
	}
}
