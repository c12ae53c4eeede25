package com.milarix.launcherframework.log;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.milarix.launcher.nqsdk.NQSDKLiveAdapter;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.logcat.Logcat;
import com.milarix.launcherframework.utils.LauncherUtils;

/**
 * Launches the items the user taps and records what the launcher is used for: launches per
 * package, the time of the last resume and the time spent in the launcher. The records are kept in
 * the "action_log" preferences and handed on to the {@link LogProvider} the activity supplies.
 */
public class ActionLogger {

	private static final String TAG = "ActionLogger";

	private static final String PREFS = "action_log";
	private static final String KEY_RESUME_TIME = "last_resume_time";
	private static final String KEY_USAGE = "usage_duration";
	private static final String KEY_LAUNCH_PREFIX = "launch_";

	private static LogProvider provider;

	/** Launches made since the launcher was last started; reported on stop. */
	private static int launchesSinceStart;

	public static void setLogProvider(LogProvider logProvider) {
		provider = logProvider;
	}

	public static void init(Context context) {
		if (provider != null) {
			provider.onCreate(context);
		}
	}

	public static void start(Activity activity) {
		if (provider != null) {
			provider.onActivityCreate(activity);
		}
	}

	public static void onStart(Activity activity) {
		launchesSinceStart = 0;
	}

	public static void onStop(Activity activity) {
		if (provider != null && launchesSinceStart > 0) {
			provider.reportCost(activity, launchesSinceStart);
		}
		launchesSinceStart = 0;
	}

	public static void onResume(Activity activity) {
		if (provider != null) {
			provider.onActivityResume(activity);
		}
	}

	public static void onPause(Activity activity) {
		if (provider != null) {
			provider.onActivityPause(activity);
		}
	}

	public static void recordResumeTime(Context context, long time) {
		prefs(context).edit().putLong(KEY_RESUME_TIME, time).apply();
	}

	/** Adds the time since the last resume to the stored total and reports it. */
	public static void recordUsageDuration(Context context, long duration) {
		SharedPreferences sp = prefs(context);
		sp.edit().putLong(KEY_USAGE, sp.getLong(KEY_USAGE, 0) + duration).apply();
		if (provider != null) {
			provider.reportTime(context, duration);
		}
	}

	/**
	 * Starts the item's intent, counts the launch and tells the SDK of it (its game folder). source
	 * tells where the tap came from: 0 the workspace or hotseat, 2 a folder.
	 */
	public static void logLaunch(Intent intent, Object item, int source) {
		if (intent == null) {
			return;
		}
		Logcat.debug(TAG, "launch " + intent + " from " + source);
		LauncherUtils.launchIntent(intent, item);
		launchesSinceStart++;
		ComponentName cn = intent.getComponent();
		String packageName = cn != null ? cn.getPackageName() : intent.getPackage();
		if (packageName != null) {
			Context context = UIAndroidHelper.getContext();
			if (context != null) {
				SharedPreferences sp = prefs(context);
				String key = KEY_LAUNCH_PREFIX + packageName;
				sp.edit().putInt(key, sp.getInt(key, 0) + 1).apply();
				NQSDKLiveAdapter.launcherGameFolder(context, packageName);
			}
		}
	}

	/** Stores the launch count the item itself keeps for a package, when it is higher. */
	public static void logPackageLaunch(Context context, String packageName, int launchCount) {
		SharedPreferences sp = prefs(context);
		String key = KEY_LAUNCH_PREFIX + packageName;
		if (launchCount > sp.getInt(key, 0)) {
			sp.edit().putInt(key, launchCount).apply();
		}
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
