package com.milarix.launcherframework.logcat;

import android.util.Log;

/**
 * The framework's log front: every call goes to android.util.Log under the given tag, or under
 * {@link #TAG} when no tag is given. debug and d share the debug level; log is the verbose level.
 */
public class Logcat {

	public static final String TAG = "Launcher";

	public static void log(String msg) {
		Log.v(TAG, String.valueOf(msg));
	}

	public static void log(String tag, String msg) {
		Log.v(tag, String.valueOf(msg));
	}

	public static void debug(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void info(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void warn(String tag, String msg) {
		Log.w(tag, String.valueOf(msg));
	}

	public static void log(String tag, String msg, Throwable tr) {
		Log.v(tag, String.valueOf(msg), tr);
	}

	public static void debug(String tag, String msg, Throwable tr) {
		Log.d(tag, String.valueOf(msg), tr);
	}

	public static void info(String tag, String msg, Throwable tr) {
		Log.i(tag, String.valueOf(msg), tr);
	}

	public static void warn(String tag, String msg, Throwable tr) {
		Log.w(tag, String.valueOf(msg), tr);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void error(String tag, Throwable tr) {
		Log.e(tag, String.valueOf(tr), tr);
	}

	public static void error(String tag, String msg, Throwable tr) {
		Log.e(tag, String.valueOf(msg), tr);
	}

	public static void logError(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void logError(String tag, String msg, Throwable tr) {
		Log.e(tag, String.valueOf(msg), tr);
	}
}
