package com.android.launcher.sdk10;

import com.milarix.launcher.lqwidget.WidgetInfo;

/**
 * A picker entry for one of the launcher's own (LQ) widgets.
 */
public class PendingAddLQWidgetInfo extends PendingAddItemInfo {

	public WidgetInfo widgetInfo;

	public PendingAddLQWidgetInfo(WidgetInfo widgetInfo) {
		itemType = 8;
		this.widgetInfo = widgetInfo;
		label = widgetInfo.title;
		spanX = widgetInfo.spanX;
		spanY = widgetInfo.spanY;
		minSpanX = spanX;
		minSpanY = spanY;
	}
}
