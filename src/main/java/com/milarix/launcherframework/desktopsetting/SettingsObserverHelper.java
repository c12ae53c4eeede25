/*
 * Static wrappers over the shared NotificationCenter singleton for settings changes made from
 * outside. addObserver registers an observer as given, while removeObserver posts a notification
 * under the given name, with that name as its payload.
 */
package com.milarix.launcherframework.desktopsetting;

import com.milarix.uiengine.utils.NotificationCenter;
import com.milarix.uiengine.utils.NotificationObserver;

/**
 * settings 外部修改所带来的live 值改变的通知
 */
public class SettingsObserverHelper {

	public static void addObserver(final Object sender,final NotificationObserver observer, final String name, Object userData) {
		NotificationCenter.getInstance().addObserver(sender, observer, name, userData);
	}

	public static void removeObserver(final String name) {
		NotificationCenter.getInstance().postNotification(name, (Object) name);
	}
}
