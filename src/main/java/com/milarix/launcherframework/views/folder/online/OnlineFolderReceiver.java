package com.milarix.launcherframework.views.folder.online;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OnlineFolderReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
