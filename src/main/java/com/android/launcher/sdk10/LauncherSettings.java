package com.android.launcher.sdk10;

import android.net.Uri;

/**
 * The tables of the launcher's content provider and their URIs.
 */
public class LauncherSettings {

	public static final String AUTHORITY = "com.talletia.milarix.launcher.settings";

	static final String PARAMETER_NOTIFY = "notify";

	/**
	 * Desktop, hotseat and folder items: columns _id, title, intent, container, screen, cellX,
	 * cellY, spanX, spanY, itemType, appWidgetId, iconType, iconPackage, iconResource, icon.
	 */
	public static final class Favorites {

		public static final String TABLE_NAME = "favorites";

		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME
				+ "?" + PARAMETER_NOTIFY + "=true");

		public static final Uri CONTENT_URI_NO_NOTIFICATION = Uri.parse("content://" + AUTHORITY + "/"
				+ TABLE_NAME + "?" + PARAMETER_NOTIFY + "=false");

		/**
		 * Ids from this value down belong to online folders (the SDK's game folder is -1000); they
		 * are given by the online service, never by LauncherProvider.generateNewId.
		 */
		public static final long ONLINE_ID_START = -1000L;

		public static Uri getContentUri(long id, boolean notify) {
			return Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME + "/" + id + "?"
					+ PARAMETER_NOTIFY + "=" + notify);
		}

		public static boolean isOnlineId(long id) {
			return id <= ONLINE_ID_START;
		}
	}

	/**
	 * Store shortcuts (item type -999), one row per package: intent, appUrl, categoryOne,
	 * categoryTwo, className, description, iconUrl, localTime, packageName, rate, size,
	 * sourceType, titleName, version, icon, resId.
	 */
	public static final class Shortcuts {

		public static final String TABLE_NAME = "shortcuts";

		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME
				+ "?" + PARAMETER_NOTIFY + "=true");
	}

	/**
	 * The desktop settings row: _id, home_screen, screen_count.
	 */
	public static final class DesktopSettings {

		public static final String TABLE_NAME = "desktop_settings";

		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME
				+ "?" + PARAMETER_NOTIFY + "=true");
	}
}
