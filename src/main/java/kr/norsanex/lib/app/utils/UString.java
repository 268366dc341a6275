package kr.norsanex.lib.app.utils;

import java.util.Locale;

/**
 * String helpers: empty checks, money and distance formatting, phone number dashes.
 */
public class UString {

	/**
	 * True for null or "".
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * Thousands separators and the won unit: 15000 gives "15,000원".
	 */
	public static String changeNumberWon(long number) {
		return changeNumberTerm(number) + "원";
	}

	/**
	 * Thousands separators without a unit: 15000 gives "15,000".
	 */
	public static String changeNumberTerm(long number) {
		// Locale.US fixes the comma separator on any device. Negatives keep the sign: -15000 gives
		// "-15,000".
		return String.format(Locale.US, "%,d", number);
	}

	/**
	 * The number in the string, or -1 when it is missing or not a number.
	 */
	public static int convertToInt(String str) {
		if (isEmpty(str)) {
			return -1;
		}
		try {
			// Surrounding spaces are allowed. The string "-1" also gives -1, so it cannot be told
			// apart from a failure.
			return Integer.parseInt(str.trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/**
	 * Meters to kilometers with one decimal and no unit: 1234 gives "1.2". Callers append "km"
	 * themselves or parse the result back into a number.
	 */
	public static String formatKillo(double meters) {
		// Locale.US keeps a dot as the decimal mark, so the result parses back as a number.
		return String.format(Locale.US, "%.1f", meters / 1000.0);
	}

	/**
	 * A distance with its unit: under 1 km in meters ("850m"), otherwise in kilometers ("1.2km").
	 */
	public static String formatDistance(double meters) {
		if (meters < 1000) {
			// Truncates: 999.9 gives "999m".
			return String.format(Locale.US, "%dm", (int) meters);
		}
		return formatKillo(meters) + "km";
	}

	/**
	 * Korean dashed phone number: "01012345678" gives "010-1234-5678", "0212345678" gives
	 * "02-1234-5678". Null gives "", and a number of any other shape is returned as it is.
	 */
	public static String getPhoneNumberFormat(String phone) {
		if (isEmpty(phone)) {
			return "";
		}
		String num = phone.replaceAll("[^0-9]", "");
		int len = num.length();
		// A 02 number of any other length falls through and comes back unchanged.
		if (num.startsWith("02")) {
			if (len == 9) {
				return num.substring(0, 2) + "-" + num.substring(2, 5) + "-" + num.substring(5);
			} else if (len == 10) {
				return num.substring(0, 2) + "-" + num.substring(2, 6) + "-" + num.substring(6);
			}
		} else if (len == 8) {
			// 8 digits: "15881234" gives "1588-1234".
			return num.substring(0, 4) + "-" + num.substring(4);
		} else if (len == 10) {
			return num.substring(0, 3) + "-" + num.substring(3, 6) + "-" + num.substring(6);
		} else if (len == 11) {
			return num.substring(0, 3) + "-" + num.substring(3, 7) + "-" + num.substring(7);
		} else if (len == 12) {
			// 12 digits: "050412345678" gives "0504-1234-5678".
			return num.substring(0, 4) + "-" + num.substring(4, 8) + "-" + num.substring(8);
		}
		// Returns the input as given, with any dashes or spaces it had.
		return phone;
	}
}
