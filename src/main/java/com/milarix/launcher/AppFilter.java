package com.milarix.launcher;

import android.content.ComponentName;

import com.android.launcher.sdk10.AppShortcut;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;

/**
 * Decides which installed apps the home screen leaves out when apps are bound: the launcher's
 * own launcher entries (its start trampoline LauncherFirst is a MAIN/LAUNCHER activity).
 */
public class AppFilter {

	public static boolean isFiltered(AppShortcut app) {
		ComponentName component = app.getComponent();
		return component != null
				&& component.getPackageName().equals(UIAndroidHelper.getContext().getPackageName());
	}
}
