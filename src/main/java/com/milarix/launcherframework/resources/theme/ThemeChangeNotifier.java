/*
 * Registers observers on numbered NotificationCenter channels and later fires those channels one
 * at a time on the render thread, starting from the highest. register and unregister share a lock
 * and a list of target hash codes, and each position in that list maps to a channel number.
 */
package com.milarix.launcherframework.resources.theme;

import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.uiengine.utils.NotificationCenter;
import com.milarix.uiengine.utils.NotificationObserver;

import java.util.ArrayList;

/**
 * 主题改变通知的注册与分发
 */
public class ThemeChangeNotifier {
	
	private static int registrationCount = 0;
	private static boolean enabled = true;
	/**
	 * Slots are set to null on unregister rather than removed, so each position keeps its channel:
	 * position 5 stays on theme_change2.
	 */
	private static ArrayList<Integer> registeredTargets = new ArrayList<Integer>();
	private static Object lock = new Object();

	
	public static void register(Object target, NotificationObserver observer, Object userObject) {
		synchronized (lock) {
			registeredTargets.add(target.hashCode());
			NotificationCenter.getInstance().addObserver(target, observer, "theme_change" + registrationCount / 2, userObject);
			registrationCount++;
		}
	}

	public static void unregister(Object target) {
		synchronized (lock) {
			int index = registeredTargets.indexOf(target.hashCode());
			if (index > -1) {
				NotificationCenter.getInstance().removeObserver(target, "theme_change" + index / 2);
				registeredTargets.set(index, null);
			}
		}
	}
	
	public static void notifyThemeChanged() {
		// With 5 registrations this starts at (4)/2+1 = 3 and posts theme_change3, then 2, 1 and
		// 0.
		notifyThemeChangedAt((registrationCount - 1) / 2 + 1);
	}
	
	public static boolean isEnabled() {
		return enabled;
	}

	/**
	 * 从指定序号起依次向下发送主题改变通知
	 * 
	 */
	private static void notifyThemeChangedAt(final int index) {
		// Each channel is posted in its own render-thread task, and that task queues the next
		// lower channel.
		UIAndroidHelper.postToRenderThread(new Runnable() {
			@Override
			public void run() {
				NotificationCenter.getInstance().postNotification("theme_change" + index, true);
				int newIndex = index - 1;
				if (newIndex >= 0) {
					notifyThemeChangedAt(newIndex);
				}
			}
		});
	}

}
