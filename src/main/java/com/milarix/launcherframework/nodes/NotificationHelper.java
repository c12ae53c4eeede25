package com.milarix.launcherframework.nodes;

import com.milarix.uiengine.utils.NotificationCenter;
import com.milarix.uiengine.utils.NotificationObserver;

/**
 * Short forms of the engine's NotificationCenter calls used by the framework's views.
 */
public class NotificationHelper {

	public static void addObserver(Object target, NotificationObserver observer, String name) {
		NotificationCenter.getInstance().addObserver(target, observer, name, null);
	}

	/** Removes every observer the target registered, whatever its name. */
	public static void removeObserver(Object target) {
		NotificationCenter.getInstance().removeObserversOf(target);
	}

	public static void postNotification(String name, Object data) {
		NotificationCenter.getInstance().postNotification(name, data);
	}
}
