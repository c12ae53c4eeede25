package com.android.launcher.sdk10;

import android.content.ComponentName;
import android.graphics.Bitmap;

/**
 * An entry of the widget and shortcut picker, dragged onto the desktop before it is added.
 */
public class PendingAddItemInfo extends LabeledItem {

	/** The component that the entry adds. */
	public ComponentName componentName;

	/** Key that identifies the entry in the picker. */
	public String name;

	public String title;

	/** The picture of the entry: a widget preview or a shortcut icon. */
	public Bitmap icon;

	/** Name of a preview image in a widget atlas, for widgets that ship one. */
	public String preview;
}
