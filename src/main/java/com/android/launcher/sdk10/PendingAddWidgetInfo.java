/*
 * Wraps an app widget provider as a pending item for the picker. It copies the provider's
 * identity, minimum size and label, and uses the cell span the caller worked out as both the span
 * and the minimum span.
 */
package com.android.launcher.sdk10;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;

/**
 * A picker entry for an Android app widget.
 */
public class PendingAddWidgetInfo extends PendingAddItemInfo {

	public AppWidgetProviderInfo providerInfo;

	public ComponentName provider;

	public int minWidth;

	public int minHeight;

	public PendingAddWidgetInfo(AppWidgetProviderInfo providerInfo, int spanX, int spanY) {
		itemType = 4;
		this.providerInfo = providerInfo;
		provider = providerInfo.provider;
		componentName = providerInfo.provider;
		minWidth = providerInfo.minWidth;
		minHeight = providerInfo.minHeight;
		label = providerInfo.label;
		this.spanX = spanX;
		this.spanY = spanY;
		// Minimum spans equal the given spans, so the item never starts resizable below the size
		// it was placed with.
		minSpanX = spanX;
		minSpanY = spanY;
		name = providerInfo.provider.flattenToString();
	}
}
