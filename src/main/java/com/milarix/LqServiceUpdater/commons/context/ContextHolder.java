package com.milarix.LqServiceUpdater.commons.context;

import android.content.Context;

/**
 * Holds the application context for the theme-service updater, which has no context of its own.
 * The application sets it when it is created; until then getMainContext returns null.
 */
public class ContextHolder {

	private static Context mainContext;

	public static void setMainContext(Context context) {
		mainContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static Context getMainContext() {
		return mainContext;
	}
}
