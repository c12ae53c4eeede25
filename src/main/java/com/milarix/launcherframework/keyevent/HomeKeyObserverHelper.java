/*
 * Static helpers around the shared NotificationCenter for the "key_home" notification.
 * addHomeKeyObserver registers an observer for it, and removeHomeKeyObserver posts a "key_home"
 * notification with a null payload.
 */
package com.milarix.launcherframework.keyevent;

import com.milarix.uiengine.utils.NotificationCenter;
import com.milarix.uiengine.utils.NotificationObserver;

/**
 * 监听HOME 键
 */
public class HomeKeyObserverHelper {

	public static void addHomeKeyObserver(final Object sender,final NotificationObserver observer, Object userData) {
		NotificationCenter.getInstance().addObserver(sender, observer, "key_home", userData);
	}

	public static void removeHomeKeyObserver() {
		NotificationCenter.getInstance().postNotification("key_home", (Object) null);
	}
}
