package de.torvatec.android.communicate.common;

import android.text.TextUtils;

/**
 * Joins two parts of an address (street and number, postal code and city), leaving out empty ones.
 */
public class AddressUtils {

	/** "first second, ", or "" when both parts are empty. */
	public static String getConcatenatedAddress(String first, String second) {
		String joined = getConcatenatedAddressWithoutComma(first, second);
		// Example: ("Main St", "5") gives "Main St 5, "; ("", null) gives "".
		return joined.length() == 0 ? "" : joined + ", ";
	}

	/** "first second"; an empty or null part is left out. */
	public static String getConcatenatedAddressWithoutComma(String first, String second) {
		// The text "null" is treated like a missing part.
		boolean hasFirst = !TextUtils.isEmpty(first) && !"null".equals(first);
		boolean hasSecond = !TextUtils.isEmpty(second) && !"null".equals(second);
		if (hasFirst && hasSecond) {
			// Parts are trimmed only when they are used.
			return first.trim() + " " + second.trim();
		}
		return hasFirst ? first.trim() : hasSecond ? second.trim() : "";
	}
}
