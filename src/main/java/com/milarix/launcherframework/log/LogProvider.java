package com.milarix.launcherframework.log;

import android.app.Activity;
import android.content.Context;

/**
 * Receiver of the launcher's usage reports, supplied by the launcher activity through
 * {@link ActionLogger#setLogProvider(LogProvider)}.
 */
public interface LogProvider {

	/** The logger is set up for the application. */
	void onCreate(Context context);

	/** Time spent in the launcher, in milliseconds, since the last resume. */
	void reportTime(Context context, long duration);

	/** Number of launches made from the launcher since it was last shown. */
	void reportCost(Context context, long launches);

	/** The logger is shut down. */
	void onDestroy(Context context);

	void onActivityCreate(Activity activity);

	void onActivityResume(Activity activity);

	void onActivityPause(Activity activity);

	void onActivityDestroy(Activity activity);
}
