package com.android.launcher.sdk10;

import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;

import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.utils.CellSizeUtils;

/**
 * An Android app widget on the desktop: its widget id, its provider and the host view that draws
 * it.
 */
public class LauncherAppWidgetInfo extends ItemInfo {

	/** The id given by the AppWidgetHost, -1 while none is bound. */
	public int appWidgetId = -1;

	public ComponentName providerName;

	public int minWidth;

	public int minHeight;

	/** The view that shows the widget; made by the launcher's AppWidgetHost. */
	public AppWidgetHostView hostView;

	public LauncherAppWidgetInfo(int appWidgetId, ComponentName providerName) {
		itemType = 4;
		this.appWidgetId = appWidgetId;
		this.providerName = providerName;
	}

	/**
	 * The host view, created through the launcher's AppWidgetHost the first time it is asked for.
	 */
	public AppWidgetHostView getHostView() {
		if (hostView == null) {
			Context context = UIAndroidHelper.getGlobalContext();
			if (context instanceof Launcher) {
				Launcher launcher = (Launcher) context;
				AppWidgetProviderInfo provider = AppWidgetManager.getInstance(launcher)
						.getAppWidgetInfo(appWidgetId);
				hostView = launcher.getAppWidgetHost().createView(launcher, appWidgetId, provider);
				hostView.setTag(this);
			}
		}
		return hostView;
	}

	/**
	 * Tells the widget the size of its cells, in dp, so that it can lay itself out for them.
	 */
	public void updateWidgetSize(Launcher launcher) {
		AppWidgetHostView view = getHostView();
		if (view == null) {
			return;
		}
		float density = launcher.getResources().getDisplayMetrics().density;
		int width = (int) (CellSizeUtils.getWidthForSpan(spanX) / density);
		int height = (int) (CellSizeUtils.getHeightForSpan(spanY) / density);
		view.updateAppWidgetSize(null, width, height, width, height);
	}

	@Override
	public void writeToValues(ContentValues values) {
		super.writeToValues(values);
		values.put("appWidgetId", appWidgetId);
		values.put("intent", providerName != null ? providerName.flattenToString() : null);
	}

	@Override
	public void unbind() {
		hostView = null;
	}

	@Override
	public String toString() {
		return "AppWidget(id=" + appWidgetId + " provider=" + providerName + " " + super.toString() + ")";
	}
}
