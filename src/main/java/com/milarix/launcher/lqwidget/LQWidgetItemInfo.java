/*
 * Launcher item record for a plugin widget. It holds the widget id and title and writes them to
 * ContentValues as appWidgetId and title before the base item fields.
 */
package com.milarix.launcher.lqwidget;

import android.content.ContentValues;

import com.android.launcher.sdk10.ItemInfo;

public class LQWidgetItemInfo extends ItemInfo {
	
	public String title;
	
	public int widgetId = -1;
		
	public LQWidgetItemInfo(int widgetId, String title) {
		if (title != null) {
			this.title = title;
		} else {
			this.title = "";
		}
		this.widgetId = widgetId;
		this.itemType = 8;
	}
	
	@Override
	public void writeToValues(ContentValues values) {
		// The title field is public and can be set to null after construction, so it is reset to
		// empty here before it is stored.
		if (title == null) {
			title = "";
		}
		values.put("appWidgetId", widgetId);
		values.put("title", title);
		super.writeToValues(values);
	}
	
	@Override
	public void refresh() {
		super.refresh();
	}
}
