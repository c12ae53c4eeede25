package com.melrelix.live.common.util;

/**
 * Small checks on strings and clicks.
 */
public class Tools {
	/** Clicks closer together than this count as one. */
	private static final long DOUBLE_CLICK_MS = 800;
	private static long sLastClickTime;

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/** Null-safe equality; two nulls are equal. */
	public static boolean stringEquals(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	/** Compares a string with the decimal text of a number. */
	public static boolean stringEquals(String a, int b) {
		return stringEquals(a, String.valueOf(b));
	}

	/** True when this click follows the last one too quickly to be a new click. */
	public static synchronized boolean isFastDoubleClick() {
		long now = System.currentTimeMillis();
		long delta = now - sLastClickTime;
		if (delta >= 0 && delta < DOUBLE_CLICK_MS) {
			return true;
		}
		sLastClickTime = now;
		return false;
	}
}
