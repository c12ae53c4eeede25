/*
 * Thin wrapper over the shared NotificationCenter for one notification key: a post carries a
 * boolean, and observers are added and removed per user object.
 */
package com.milarix.lqwidget.view;

import com.milarix.uiengine.utils.NotificationCenter;
import com.milarix.uiengine.utils.NotificationObserver;

public class WeatherNotifyUtils {

	// 通知菜单键按健
	public static final String MENU_KEY_UP_LISTENER = "key_up_listener";

	/**
	 * The boolean is passed as the notification's payload.
	 */
	public static void notification(boolean menu) {

		NotificationCenter.getInstance().postNotification(WeatherNotifyUtils.MENU_KEY_UP_LISTENER, menu);
	}

	public static void registerListener(Object userObject, NotificationObserver observer) {

		NotificationCenter.getInstance().addObserver(userObject, observer, WeatherNotifyUtils.MENU_KEY_UP_LISTENER, null);
	}

	public static void unRegisterListener(Object userObject) {
		NotificationCenter.getInstance().removeObserver(userObject,WeatherNotifyUtils.MENU_KEY_UP_LISTENER);

	}

}
