package kr.norsanex.lib.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and parsing with SimpleDateFormat patterns, in the device time zone and the
 * Korean locale ("a" gives 오전/오후).
 */
public class UDate {
	private static final String TAG = UDate.class.getSimpleName();

	public static String convertStringFromLong(long millis, String pattern) {
		// Each call creates a new SimpleDateFormat, because one instance is not safe to share
		// across threads.
		return new SimpleDateFormat(pattern, Locale.KOREA).format(new Date(millis));
	}

	public static String convertStringFromCalendar(Calendar calendar, String pattern) {
		return convertStringFromLong(calendar.getTimeInMillis(), pattern);
	}

	/**
	 * Callers use the result without a null check, so a string that does not parse gives the
	 * current time.
	 */
	public static Calendar getCalendarFromString(String str, String pattern) {
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(new SimpleDateFormat(pattern, Locale.KOREA).parse(str));
		} catch (ParseException | NullPointerException e) {
			ULog.w(TAG, "getCalendarFromString: " + str + " / " + pattern);
		}
		return calendar;
	}

	/**
	 * a - b in milliseconds.
	 */
	public static long diffOfTime(Calendar a, Calendar b) {
		// Positive when a is later than b.
		return a.getTimeInMillis() - b.getTimeInMillis();
	}
}
