package com.melrelix.live.common;

import android.content.Context;

/**
 * The application context the SDK keeps for code that has none at hand (preferences).
 */
public class ApplicationContext {
	private static Context sContext;

	public static Context getContext() {
		return sContext;
	}

	public static void setContext(Context context) {
		sContext = context == null ? null
				: (context.getApplicationContext() != null ? context.getApplicationContext() : context);
	}
}
