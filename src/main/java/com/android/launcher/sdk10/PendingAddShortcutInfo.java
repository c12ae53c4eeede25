/*
 * Turns an activity that creates shortcuts into an item the picker can place: type 1, the caller's
 * label, and a component built from the activity's package and class.
 */
package com.android.launcher.sdk10;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;

/**
 * A picker entry for an activity that creates shortcuts (ACTION_CREATE_SHORTCUT).
 */
public class PendingAddShortcutInfo extends PendingAddItemInfo {

	public ActivityInfo activityInfo;

	public PendingAddShortcutInfo(ActivityInfo activityInfo, String label) {
		itemType = 1;
		this.activityInfo = activityInfo;
		this.label = label;
		componentName = new ComponentName(activityInfo.packageName, activityInfo.name);
		// name is the flattened text form of the same component, so the two always name one
		// activity.
		name = componentName.flattenToString();
	}
}
