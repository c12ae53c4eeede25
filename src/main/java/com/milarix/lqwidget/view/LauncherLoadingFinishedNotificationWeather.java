/*
 * Wraps the shared NotificationCenter under one fixed notification name, so registering, removing
 * and posting all use the same key. Any observer registered through this class receives each post
 * made by notifyLauncherLoadingFinishedNotificationWeather until it is unregistered.
 */
package com.milarix.lqwidget.view;

import com.milarix.uiengine.utils.NotificationCenter;
import com.milarix.uiengine.utils.NotificationObserver;

/**
 * 
 * 启动器加载完成消息obv 天气插件
 * 
 * 
 */
public class LauncherLoadingFinishedNotificationWeather {

	/** 启动器加载完成后恢复插件的消息名 */
	private static final String Launcher_Loading_Finished_Notification_Weather = "launcher_loading_finished_notification_Weather";

	/**
	 * 注册消息
	 */
	public static void registerLauncherLoadingFinishedNotificationWeather(
			Object target, NotificationObserver obv, Object object) {
		NotificationCenter.getInstance()
				.addObserver(target, obv,
						Launcher_Loading_Finished_Notification_Weather, object);
	}

	/**
	 * 反注册消息
	 */
	public static void unregisterLauncherLoadingFinishedNotificationWeather(
			Object target) {
		// Removes only the given target's observer for this one notification name.
		NotificationCenter
				.getInstance()
				.removeObserver(
						target,
						Launcher_Loading_Finished_Notification_Weather);
	}

	/**
	 * 发送消息
	 */
	public static void notifyLauncherLoadingFinishedNotificationWeather() {
		NotificationCenter.getInstance().postNotification(
				Launcher_Loading_Finished_Notification_Weather);
	}

}
