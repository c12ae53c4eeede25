package com.melrelix.live.widget;

/**
 * State shared by WidgetProvider and AppWidgetService: the ids of the app widgets to update and
 * whether an update pass runs. Callers hold sLock around reads and writes.
 */
public class AppWidgetShared {
	public static final Object sLock = new Object();
	public static boolean sUpdateRunning = false;
	private static int[] sAppWidgetIds = new int[0];

	public static int[] get() {
		return sAppWidgetIds;
	}

	public static void put(int[] ids) {
		sAppWidgetIds = ids == null ? new int[0] : ids.clone();
	}
}
