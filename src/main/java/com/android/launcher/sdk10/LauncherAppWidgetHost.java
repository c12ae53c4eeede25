package com.android.launcher.sdk10;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

/**
 * The launcher's AppWidgetHost: its views are LauncherWidgetHostViews, which draw the widgets
 * into bitmaps for the scene.
 */
public class LauncherAppWidgetHost extends AppWidgetHost {

	public LauncherAppWidgetHost(Context context, int hostId) {
		super(context, hostId);
	}

	@Override
	protected AppWidgetHostView onCreateView(Context context, int appWidgetId, AppWidgetProviderInfo appWidget) {
		return new LauncherWidgetHostView(context);
	}
}
