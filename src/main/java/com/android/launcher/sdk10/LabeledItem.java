package com.android.launcher.sdk10;

/**
 * An item listed by its label, sorted with LauncherModel.LabelComparator.
 */
public class LabeledItem extends ItemInfo {

	public String label;
}
