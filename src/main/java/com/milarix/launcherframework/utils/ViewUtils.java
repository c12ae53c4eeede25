package com.milarix.launcherframework.utils;

import android.view.View;
import android.view.ViewGroup;

import com.android.launcher.sdk10.ItemInfo;
import com.android.launcher.sdk10.LauncherAppWidgetInfo;
import com.android.launcher.sdk10.LauncherWidgetHostView;
import com.milarix.launcherframework.nodes.LauncherWidgetView;

/**
 * Ties between the scene's widget nodes and the Android views behind them.
 */
public class ViewUtils {

	/**
	 * Detaches the app widget's host view from its Android parent and from the node, so that a
	 * disposed widget node is no longer drawn into or kept alive by the host view.
	 */
	public static void release(LauncherWidgetView widgetView) {
		ItemInfo info = widgetView.getItemInfo();
		if (!(info instanceof LauncherAppWidgetInfo)) {
			return;
		}
		View hostView = ((LauncherAppWidgetInfo) info).hostView;
		if (hostView instanceof LauncherWidgetHostView) {
			((LauncherWidgetHostView) hostView).clearAppWidgetView();
		}
		if (hostView != null && hostView.getParent() instanceof ViewGroup) {
			((ViewGroup) hostView.getParent()).removeView(hostView);
		}
	}
}
