/*
 * Serves every table through one generic path: the first path segment of a URI picks an entry of
 * TABLES, and query, insert, update and delete pass their other arguments straight to SQLite, then
 * notify observers of that URI when something changed. The schema is built from TABLES and
 * INTEGER_COLUMNS when the database is created, and a version change drops and rebuilds it. The
 * table_pref_service URI bypasses SQLite: query reads and update writes one SharedPreferences
 * value, while insert and delete throw on it because it is not in TABLES.
 */
package com.melrelix.live.common.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The SDK's data: one SQLite table per URI (content://com.melrelix.live/TABLE) holding the caches
 * of server lists, downloaded resources, downloads, statistics and widget resources; and
 * TABLE_PREF_SERVICE, which reads and writes named SharedPreferences files for
 * AndroidPreferenceService.
 */
public class DataProvider extends ContentProvider {
	public static final String AUTHORITY = "com.melrelix.live";
	private static final String DB_NAME = "live_sdk.db";
	/**
	 * Raising this makes onUpgrade drop every table listed in TABLES and create it again, so all
	 * cached rows and unsent statistics are lost.
	 */
	private static final int DB_VERSION = 3;
	/**
	 * Path segment of TABLE_PREF_SERVICE_URI; it is not a table name, so only query, update and
	 * getType accept it.
	 */
	private static final String PREF_SERVICE = "table_pref_service";

	public static final Uri APP_CACHE_URI = Uri.parse("content://" + AUTHORITY + "/app_cache");
	public static final Uri BANNER_CACHE_URI = Uri.parse("content://" + AUTHORITY + "/banner_cache");
	public static final Uri COLOR_CACHE_URI = Uri.parse("content://" + AUTHORITY + "/color_cache");
	public static final Uri CURRENT_WALLPAPER_URI = Uri.parse("content://" + AUTHORITY + "/current_wallpaper");
	public static final Uri DOWNLOAD_URI = Uri.parse("content://" + AUTHORITY + "/download");
	public static final Uri LAUNCHER_SETTINGS_URI = Uri.parse("content://" + AUTHORITY + "/launcher_settings");
	public static final Uri LAUNCHER_STAT_URI = Uri.parse("content://" + AUTHORITY + "/launcher_stat");
	public static final Uri LIVE_WALLPAPER_URI = Uri.parse("content://" + AUTHORITY + "/live_wallpaper");
	public static final Uri LIVE_WALLPAPER_LOCAL_URI = Uri.parse("content://" + AUTHORITY + "/live_wallpaper_local");
	public static final Uri LOCAL_COLOR_URI = Uri.parse("content://" + AUTHORITY + "/local_color");
	public static final Uri LOCAL_THEME_URI = Uri.parse("content://" + AUTHORITY + "/local_theme");
	public static final Uri LOCKER_CACHE_URI = Uri.parse("content://" + AUTHORITY + "/locker_cache");
	public static final Uri LOCAL_WALLPAPER_URI = Uri.parse("content://" + AUTHORITY + "/local_wallpaper");
	public static final Uri NEW_PACKAGE_URI = Uri.parse("content://" + AUTHORITY + "/new_package");
	public static final Uri PUSH_CACHE_URI = Uri.parse("content://" + AUTHORITY + "/push_cache");
	public static final Uri RECOMMEND_RESOURCE_URI = Uri.parse("content://" + AUTHORITY + "/recommend_resource");
	public static final Uri STORE_STAT_URI = Uri.parse("content://" + AUTHORITY + "/store_stat");
	public static final Uri THEME_CACHE_URI = Uri.parse("content://" + AUTHORITY + "/theme_cache");
	public static final Uri WALLPAPER_CACHE_URI = Uri.parse("content://" + AUTHORITY + "/wallpaper_cache");
	public static final Uri WEB_CACHE_URI = Uri.parse("content://" + AUTHORITY + "/web_cache");
	public static final Uri WIDGET_RESOURCE_URI = Uri.parse("content://" + AUTHORITY + "/widget_resource");
	public static final Uri TABLE_PREF_SERVICE_URI = Uri.parse("content://" + AUTHORITY + "/table_pref_service");

	/** Each table's name, then its columns besides _id. */
	static final String[][] TABLES = {
			{ "app_cache", "get_icon", "icon_url", "resourceId", "type", "appId", "column", "sourceType", "name", "description", "packageName", "version", "iconUrl", "imageUrl", "previewUrl", "appUrl", "category1", "category2", "rate", "size", "downloadCount", "localTime", "plate", "iconPath" },
			{ "banner_cache", "resourceId", "name", "previewUrl", "iconUrl", "packageName", "plate" },
			{ "color_cache", "bb", "cb", "cc", "ci", "color_id", "column", "downCount", "downTime", "groupName", "ht", "mb", "name", "publishTime", "sb", "showflag", "si", "value" },
			{ "current_wallpaper", "app_id", "current_wallpaper_id" },
			{ "download", "resId", "downloadId", "type", "url", "destPath", "status", "totalBytes", "downloadedBytes", "time", "livewallpaper_id" },
			{ "launcher_settings", "action", "desc", "isUpload", "resourceId", "scene", "time" },
			{ "launcher_stat", "action", "desc", "isUpload", "resourceId", "scene", "time" },
			{ "live_wallpaper", "author", "column", "dailyIcon", "desc", "downState", "downTime", "downloadUrl", "downloadtimes", "groupname", "iconUrl", "iconpath", "livewallpaper_id", "name", "path", "preview", "previewpath", "publishtime", "resId", "showflag", "size", "version" },
			{ "live_wallpaper_local", "author", "column", "dailyIcon", "desc", "downState", "downTime", "downloadUrl", "downloadtimes", "groupname", "iconUrl", "iconpath", "livewallpaper_id", "name", "path", "preview", "previewpath", "publishtime", "resId", "showflag", "size", "version" },
			{ "local_color", "author", "bb", "cb", "cc", "ci", "color_id", "column", "downCount", "downTime", "downloadCount", "groupName", "ht", "iconPath", "iconUrl", "ispurchased", "localTime", "mb", "name", "previewPath", "previewUrl", "publishTime", "sb", "showflag", "si", "size", "themeId", "themePath", "themeUrl", "value", "version", "zteIconPath", "zteIconUrl" },
			{ "local_theme", "author", "bb", "cb", "cc", "ci", "color_id", "column", "downCount", "downTime", "downloadCount", "groupName", "ht", "iconPath", "iconUrl", "ispurchased", "localTime", "mb", "name", "previewPath", "previewUrl", "publishTime", "sb", "showflag", "si", "size", "themeId", "themePath", "themeUrl", "value", "version", "zteIconPath", "zteIconUrl" },
			{ "locker_cache", "lockerId", "name", "iconUrl", "path", "engineType", "column" },
			{ "local_wallpaper", "wallpaperId", "name", "author", "version", "size", "iconUrl", "iconPath", "wallpaperUrl", "wallpaperPath", "column", "type", "sourceType", "localTime", "downloadCount", "publishTime", "groupName" },
			{ "new_package", "packageName", "time" },
			{ "push_cache", "resourceId", "title", "content", "imageMode", "iconUrl", "extraImageUrl", "linkUrl", "showed" },
			{ "recommend_resource", "column", "enable", "get_icon", "icon_url", "packageName", "resourceId" },
			{ "store_stat", "action", "desc", "resourceId", "scene", "time" },
			{ "theme_cache", "consumepoints", "get_icon", "icon_url", "resourceId", "themeId", "type", "column", "sourceType", "name", "author", "version", "size", "downloadCount", "publishTime", "iconUrl", "zteIconUrl", "previewUrl", "price", "pointflag", "ispurchased", "groupName", "localTime", "iconPath", "zteIconPath", "themeUrl", "themePath", "previewPath" },
			{ "wallpaper_cache", "get_icon", "icon_url", "resourceId", "type", "wallpaperId", "column", "sourceType", "name", "author", "version", "size", "downloadCount", "publishTime", "iconUrl", "iconPath", "wallpaperUrl", "wallpaperPath", "groupName", "localTime" },
			{ "web_cache", "dailyicon", "iconUrl", "jumpType", "name", "previewUrl", "url", "webId" },
			{ "widget_resource", "get_icon", "icon_url", "resourceId", "type", "sourceType", "iconUrl", "lastDisplayIndex", "name" },
	};

	/** Columns that hold whole numbers (column, counts, sizes, times, types, flags); "rate" a real; the rest text. */
	private static final Set<String> INTEGER_COLUMNS = new HashSet<String>(Arrays.asList("column", "sourceType", "type",
			"size", "downloadCount", "downCount", "downloadtimes", "localTime", "publishTime", "publishtime", "downTime",
			"time", "showflag", "showed", "get_icon", "ispurchased", "pointflag", "consumepoints", "plate", "imageMode",
			"jumpType", "engineType", "enable", "isUpload", "app_id", "downState", "downloadId", "status", "totalBytes",
			"downloadedBytes", "lastDisplayIndex"));

	/**
	 * Created in onCreate; the database file itself is opened on the first getReadableDatabase or
	 * getWritableDatabase call.
	 */
	private DatabaseHelper mHelper;

	/**
	 * Opens live_sdk.db at DB_VERSION; onCreate runs once for a new file, and onUpgrade runs when
	 * the stored version is lower.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			for (String[] table : TABLES) {
				// Builds e.g. CREATE TABLE "new_package" (_id INTEGER PRIMARY KEY AUTOINCREMENT,
				// "packageName" TEXT, "time" INTEGER); names are double-quoted so columns named
				// column or desc, which are SQL keywords, can be used.
				StringBuilder sql = new StringBuilder("CREATE TABLE \"").append(table[0])
						.append("\" (_id INTEGER PRIMARY KEY AUTOINCREMENT");
				for (int i = 1; i < table.length; i++) {
					sql.append(", \"").append(table[i]).append("\" ")
							.append(INTEGER_COLUMNS.contains(table[i]) ? "INTEGER" : "rate".equals(table[i]) ? "REAL" : "TEXT");
				}
				db.execSQL(sql.append(')').toString());
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			for (String[] table : TABLES) {
				// Drops by the current TABLES list only, so a table that exists in the file but
				// not in the list is left as it is; the listed tables are then recreated empty.
				db.execSQL("DROP TABLE IF EXISTS \"" + table[0] + '"');
			}
			onCreate(db);
		}
	}

	@Override
	public boolean onCreate() {
		mHelper = new DatabaseHelper(getContext());
		// Returns true without touching the database, so opening waits for the first request.
		return true;
	}

	/** The table a URI names; IllegalArgumentException for an unknown one. */
	private static String table(Uri uri) {
		String name = uri.getPathSegments().isEmpty() ? "" : uri.getPathSegments().get(0);
		for (String[] table : TABLES) {
			if (table[0].equals(name)) {
				return name;
			}
		}
		throw new IllegalArgumentException("Unknown URI " + uri);
	}

	private static boolean isPrefService(Uri uri) {
		return !uri.getPathSegments().isEmpty() && PREF_SERVICE.equals(uri.getPathSegments().get(0));
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		if (isPrefService(uri)) {
			// The preference branch ignores selection, selectionArgs and sortOrder; projection
			// carries the whole request instead.
			return queryPreference(projection);
		}
		Cursor c = mHelper.getReadableDatabase().query(table(uri), projection, selection, selectionArgs, null, null,
				sortOrder);
		// Registers the cursor for change notices on this URI, which insert, delete and update
		// send through notifyChange.
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public String getType(Uri uri) {
		// E.g. the download URI gives vnd.android.cursor.dir/vnd.com.melrelix.live.download; an
		// unknown URI throws from table.
		return "vnd.android.cursor.dir/vnd." + AUTHORITY + "." + (isPrefService(uri) ? PREF_SERVICE : table(uri));
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = mHelper.getWritableDatabase().insert(table(uri), null, values);
		// SQLiteDatabase.insert returns -1 on failure; then no notice is sent and the caller gets
		// null instead of a row URI.
		if (id < 0) {
			return null;
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return Uri.withAppendedPath(uri, String.valueOf(id));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int n = mHelper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
		// Observers are told only when rows were actually removed; deleting nothing stays silent.
		if (n > 0) {
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return n;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		if (isPrefService(uri)) {
			// Returns 1 or 0 from the SharedPreferences commit instead of a row count, and
			// observers are not notified.
			return updatePreference(values);
		}
		int n = mHelper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
		if (n > 0) {
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return n;
	}

	/**
	 * projection is { file, method, key, default as text }; the answer is an empty cursor whose
	 * extras hold the value under the key, typed by the method (getStringValue, getBooleanValue,
	 * getLongValue, getIntValue).
	 */
	private Cursor queryPreference(String[] projection) {
		// projection must have at least four entries; fewer throw ArrayIndexOutOfBoundsException.
		SharedPreferences sp = getContext().getSharedPreferences(projection[0], Context.MODE_PRIVATE);
		String method = projection[1];
		String key = projection[2];
		String def = projection[3];
		Bundle extras = new Bundle();
		if ("getBooleanValue".equals(method)) {
			// parseBoolean gives true only for the text true in any letter case, so any other
			// default text means false.
			extras.putBoolean(key, sp.getBoolean(key, Boolean.parseBoolean(def)));
		} else if ("getLongValue".equals(method)) {
			// A default that is not a whole number throws NumberFormatException here, as parseInt
			// does below.
			extras.putLong(key, sp.getLong(key, Long.parseLong(def)));
		} else if ("getIntValue".equals(method)) {
			extras.putInt(key, sp.getInt(key, Integer.parseInt(def)));
		} else {
			// Any method name not matched above, null included, reads a string.
			extras.putString(key, sp.getString(key, def));
		}
		// The cursor has a column but no rows; callers must read the value from getExtras, under
		// the same key.
		MatrixCursor c = new MatrixCursor(new String[] { "_id" });
		c.setExtras(extras);
		return c;
	}

	/** values hold prefFileName, prefMethod (setStringValue ...), prefKey and prefValue. */
	private int updatePreference(ContentValues values) {
		SharedPreferences.Editor e = getContext()
				.getSharedPreferences(values.getAsString("prefFileName"), Context.MODE_PRIVATE).edit();
		String method = values.getAsString("prefMethod");
		String key = values.getAsString("prefKey");
		if ("setBooleanValue".equals(method)) {
			// For the typed methods prefValue must be present and convertible, since the getAs
			// methods return null otherwise and unboxing null throws NullPointerException.
			e.putBoolean(key, values.getAsBoolean("prefValue"));
		} else if ("setLongValue".equals(method)) {
			e.putLong(key, values.getAsLong("prefValue"));
		} else if ("setIntValue".equals(method)) {
			e.putInt(key, values.getAsInteger("prefValue"));
		} else {
			e.putString(key, values.getAsString("prefValue"));
		}
		// commit writes synchronously and reports whether it succeeded, turned here into 1 for a
		// stored value and 0 for a failed write.
		return e.commit() ? 1 : 0;
	}
}
