/*
 * Keeps every icon text color notification under the one name icon_text_color_change in the shared
 * NotificationCenter: observers register and unregister under it, and each dispatch posts that
 * same name as its payload.
 */
package com.milarix.launcherframework.resources.textcolor;

import com.milarix.uiengine.utils.NotificationCenter;
import com.milarix.uiengine.utils.NotificationObserver;

public class IconTextColor {
	public static void registerTextColorObserver(Object object, NotificationObserver notification, Object obj) {
		NotificationCenter.getInstance().addObserver(object, notification, "icon_text_color_change", obj);
	}

	public static void unregisterTextColorObserver(Object obj) {
		NotificationCenter.getInstance().removeObserver(obj, "icon_text_color_change");
	}

	public static void dispatchTextColorChange() {
		NotificationCenter.getInstance().postNotification("icon_text_color_change", (Object)"icon_text_color_change");
	}
}
