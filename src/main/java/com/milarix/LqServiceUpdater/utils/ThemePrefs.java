/*
 * Thin wrappers over private SharedPreferences. The boolean and long accessors take the
 * preferences file name from the caller, while the current theme version is an int under a fixed
 * file and key. Every setter calls commit, which writes synchronously and blocks the calling
 * thread until the write is done.
 */
package com.milarix.LqServiceUpdater.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ThemePrefs {
	public static void setBoolean(Context context, String prefsName, String key, boolean value) {
		SharedPreferences.Editor sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
		sp.putBoolean(key, value);
		sp.commit();
	}

	public static void setLong(Context context, String prefsName, String key, long value) {
		SharedPreferences.Editor sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
		sp.putLong(key, value);
		sp.commit();
	}

	public static boolean getBoolean(Context context, String prefsName, String key, boolean defValue) {
		SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		boolean value = sp.getBoolean(key, defValue);
		return value;
	}

	public static long getLong(Context context, String prefsName, String key, long defValue) {
		SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		long value = sp.getLong(key, defValue);
		return value;
	}

	public static int getCurrentThemeVersion(Context context) {
		SharedPreferences sp = context.getSharedPreferences("LqServiceUpdater", Context.MODE_PRIVATE);
		// Returns 0 when nothing was stored, and ThemeVersionBroadcaster reads 0 as "unknown".
		int version = sp.getInt("current_theme_version", 0);
		return version;
	}

	public static void setCurrentThemeVersion(Context context, int version) {
		SharedPreferences.Editor sp = context.getSharedPreferences("LqServiceUpdater", Context.MODE_PRIVATE).edit();
		sp.putInt("current_theme_version", version);
		sp.commit();
	}
}
