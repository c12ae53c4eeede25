/*
 * Activity that passes its launch extras on to this package's home screen and then closes itself.
 * It copies the incoming extras into a new MAIN/HOME intent limited to its own package and starts
 * it in a new task. If nothing resolves, it falls back to the explicit Launcher class. finish()
 * runs right after, so only the home activity stays on screen.
 */
package com.milarix.launcher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.launcher.sdk10.Launcher;

public class LauncherFirst extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = new Intent();
		if (getIntent() != null) {
			intent.putExtras(getIntent());
		}
		launchHome(getApplicationContext(), intent);
		finish();
	}
	
	private void launchHome(Context context, Intent intent) {
		if (intent == null) {
			intent = new Intent();
		}

		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);

		intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT
				| Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		try {
			intent.setPackage(context.getPackageName());
			context.startActivity(intent);
		} catch (ActivityNotFoundException ex) {
			intent.setComponent(new ComponentName(context,
							Launcher.class));
			context.startActivity(intent);
		}
	}

}
