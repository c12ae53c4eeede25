package com.melrelix.live.store.logic;

import android.content.Context;

import com.melrelix.live.common.util.PreferenceDataHelper;

/**
 * App stubs: apps the server asks the launcher to place as stub icons (regular update feature 113,
 * fetched through Utility.processGetAppStub).
 */
public class AppStubManager {
	private static AppStubManager sInstance;
	private final Context mContext;

	private AppStubManager(Context context) {
		mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static synchronized AppStubManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new AppStubManager(context);
		}
		return sInstance;
	}

	/**
	 * The server switched the feature on and its end time (pref app_stub_end_time, 0 for none) has
	 * not passed.
	 */
	public boolean isAppStubEnabled() {
		PreferenceDataHelper helper = PreferenceDataHelper.getInstance(mContext);
		if (!helper.getBooleanValue("app_stub_enable")) {
			return false;
		}
		long end = helper.getLongValue("app_stub_end_time");
		return end == 0 || System.currentTimeMillis() < end;
	}
}
