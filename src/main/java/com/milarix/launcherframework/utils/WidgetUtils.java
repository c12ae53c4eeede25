package com.milarix.launcherframework.utils;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

import com.android.launcher.sdk10.ItemInfo;
import com.android.launcher.sdk10.LauncherAppWidgetInfo;
import com.android.launcher.sdk10.LauncherModel;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.nodes.LauncherWidgetView;
import com.milarix.launcherframework.scene.LauncherScene;

/**
 * Steps around placing an app widget on the workspace.
 */
public class WidgetUtils {

	/** A widget whose provider has a configuration activity is added only after confirmation. */
	public static boolean needsConfirm(LauncherWidgetView widget) {
		AppWidgetProviderInfo provider = providerOf(widget.getItemInfo());
		return provider != null && provider.configure != null;
	}

	/** Tells the widget the size it was given, once it sits in its cells. */
	public static void onWidgetBound(LauncherScene scene, LauncherWidgetView widgetView) {
		ItemInfo info = widgetView.getItemInfo();
		if (info instanceof LauncherAppWidgetInfo) {
			((LauncherAppWidgetInfo) info).updateWidgetSize(scene.getLauncher());
		}
	}

	/** Stores the widget's cell and span after it was moved or resized. */
	public static void updateWidgetState(LauncherAppWidgetInfo info) {
		Context context = UIAndroidHelper.getContext();
		LauncherModel.updateItemCellAndSpan(context, info, info.cellX, info.cellY, info.spanX, info.spanY);
	}

	private static AppWidgetProviderInfo providerOf(ItemInfo info) {
		if (!(info instanceof LauncherAppWidgetInfo)) {
			return null;
		}
		Context context = UIAndroidHelper.getContext();
		return AppWidgetManager.getInstance(context).getAppWidgetInfo(((LauncherAppWidgetInfo) info).appWidgetId);
	}
}
