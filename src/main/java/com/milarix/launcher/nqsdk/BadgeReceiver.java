package com.milarix.launcher.nqsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.milarix.launcherframework.config.LauncherConfig;

/**
 * The store's badge (com.melrelix.live.action.BANDGE, with its id and url): kept as the browser
 * icon's sign, which shows it and reports a tap on it to the SDK; its display is reported too.
 */
public class BadgeReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		LauncherConfig.saveAppSignBrowser(context, intent);
		NQSDKLiveAdapter.onBadgeDisplay(context, intent);
	}
}
