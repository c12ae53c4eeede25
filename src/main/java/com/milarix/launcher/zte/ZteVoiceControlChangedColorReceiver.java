/*
 * Forwards a color-switch broadcast as a single string event combining the lock flag and the color
 * title.
 */
package com.milarix.launcher.zte;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.milarix.launcher.wallpaper.VoiceColorEvents;
import com.milarix.launcherframework.logcat.Logcat;

public class ZteVoiceControlChangedColorReceiver extends BroadcastReceiver
{

	@Override
	public void onReceive(Context context, Intent intent)
	{

		String action = intent.getAction();

		if ("android.intent.action.LauncherColor_Switch".equals(action))
		{
			boolean isScreenLocked = intent.getBooleanExtra("isScreenLocked", false);
			String colorTitle = intent.getStringExtra("colorTitle");

			Logcat.log("mlee","ZteVoiceControlChangedColorReceiver:isScreenLocked:"+isScreenLocked+"*****colorTitle:"+colorTitle);

			// The payload is "<isScreenLocked>/<colorTitle>". A missing lock extra gives "false",
			// and a missing title is concatenated as "null".
			VoiceColorEvents.dispatchVoiceColorChange(""+isScreenLocked+"/"+colorTitle);

		}
	}
}
