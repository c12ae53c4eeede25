/*
 * Gives one shared helper over the LiveSDKSettings SharedPreferences file: getInstance builds it
 * from the first context passed, and each setter writes one key and commits it at once, so a read
 * after a set sees the new value.
 */
package com.melrelix.live.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's settings, kept in one SharedPreferences file. Missing keys read as "", 0 or false.
 */
public class PreferenceDataHelper {
	private static final String PREF_NAME = "LiveSDKSettings";

	/** Time of the last colour list fetch, per store column. */
	public static final String[] KEY_COLOR_LIST_CACHE_TIME = { "color_list_cache_time_0", "color_list_cache_time_1",
			"color_list_cache_time_2" };
	/** Time of the last live wallpaper list fetch, per store column. */
	public static final String[] KEY_LIVE_WALLPAPER_CACHE_TIME = { "live_wallpaper_cache_time_0",
			"live_wallpaper_cache_time_1", "live_wallpaper_cache_time_2" };

	/**
	 * Created lazily by getInstance; contexts passed in later are ignored.
	 */
	private static PreferenceDataHelper sInstance;
	private final SharedPreferences mPrefs;

	private PreferenceDataHelper(Context context) {
		// Keeping the application context rather than the caller's lets the static instance
		// outlive any activity passed in.
		Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		mPrefs = app.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public static synchronized PreferenceDataHelper getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new PreferenceDataHelper(context);
		}
		return sInstance;
	}

	public String getStringValue(String key) {
		return mPrefs.getString(key, "");
	}

	public void setStringValue(String key, String value) {
		// commit() writes synchronously on the calling thread; its success result is dropped.
		mPrefs.edit().putString(key, value).commit();
	}

	public int getIntValue(String key) {
		return mPrefs.getInt(key, 0);
	}

	public void setIntValue(String key, int value) {
		mPrefs.edit().putInt(key, value).commit();
	}

	public long getLongValue(String key) {
		return mPrefs.getLong(key, 0L);
	}

	public void setLongValue(String key, long value) {
		mPrefs.edit().putLong(key, value).commit();
	}

	public boolean getBooleanValue(String key) {
		return mPrefs.getBoolean(key, false);
	}

	public boolean getBooleanValue(String key, boolean defValue) {
		return mPrefs.getBoolean(key, defValue);
	}

	public void setBooleanValue(String key, boolean value) {
		mPrefs.edit().putBoolean(key, value).commit();
	}
}
