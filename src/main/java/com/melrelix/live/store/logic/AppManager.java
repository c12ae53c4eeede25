/*
 * A singleton, held on the application context, that contains the store's app logic. Server app
 * resources become App objects, which are stored as rows of the app cache provider per column and
 * read back by ascending _id. A preference per column records when that column was last written,
 * and a column's list counts as fresh for a day as long as it is not empty. Ads are filtered down
 * to apps not installed. Downloads go through MyDownloadManager into a per-app file under the
 * SD-card path. getStatus combines the package manager, the download record and the file on disk.
 */
package com.melrelix.live.store.logic;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.nq.interfaces.launcher.AppTypeResource;
import com.nq.interfaces.launcher.CalendarAppIconView;
import com.melrelix.live.LauncherListener;
import com.melrelix.live.common.app.AppTypeInfo;
import com.melrelix.live.common.db.DataProvider;
import com.melrelix.live.common.net.Utility;
import com.melrelix.live.common.util.CommonMethod;
import com.melrelix.live.common.util.GameUtil;
import com.melrelix.live.common.util.PreferenceDataHelper;
import com.melrelix.live.store.MyStoreListener;
import com.melrelix.live.store.module.App;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Apps the store offers: list pages (cached per column in APP_CACHE), the game-folder ads, app
 * types from the server, downloading an app's package and whether it is installed.
 */
public class AppManager {
	public static final int STATUS_NONE = 0;
	/**
	 * getStatus compares this against the code that readStatus writes, so it must match
	 * MyDownloadManager's code for a finished download.
	 */
	public static final int STATUS_DOWNLOADED = 3;
	public static final int STATUS_INSTALLED = 4;

	/** A column's cached list counts as fresh for a day. */
	private static final long CACHE_TTL = 24L * 3600 * 1000;
	/**
	 * Preference key prefix; the package name follows it, and the stored value is the type code
	 * the server last sent.
	 */
	private static final String KEY_APP_TYPE = "app_type_";

	public static class Status extends MyDownloadManager.DownloadStatus {
	}

	private static AppManager sInstance;
	private final Context mContext;

	private AppManager(Context context) {
		// Keeping the application context, when there is one, stops the singleton from holding an
		// activity.
		mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	/**
	 * Synchronized so that two first calls cannot create two instances.
	 */
	public static synchronized AppManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new AppManager(context);
		}
		return sInstance;
	}

	/**
	 * A null resource gives null. The icon path is set only when there is an icon URL, as appDir
	 * plus the id plus _icon.png; for example, id 42 gives .../LiveStore/app/42_icon.png.
	 */
	public App appResourceToApp(CalendarAppIconView r) {
		if (r == null) {
			return null;
		}
		App a = new App();
		a.setStrId(r.getResourceId());
		a.setStrName(r.getName());
		a.setStrDescription(r.getDescription());
		a.setStrPackageName(r.getPackageName());
		a.setStrVersion(r.getVersion());
		a.setStrIconUrl(r.getIconUrl());
		a.setStrImageUrl(r.getDailyIconUrl());
		a.setStrPreviewUrl(r.getPreviewUrl());
		a.setStrAppUrl(r.getAppUrl());
		a.setFloatRate((float) r.getRate());
		a.setLongSize(r.getSize());
		a.setLongDownloadCount(r.getDownloadCount());
		a.setPlate(r.getPlate());
		if (!TextUtils.isEmpty(a.getStrIconUrl())) {
			a.setStrIconPath(appDir() + a.getStrId() + "_icon.png");
		}
		return a;
	}

	private String appDir() {
		String dir = CommonMethod.getSDcardPath(mContext);
		if (dir == null) {
			// The path saved in preferences is used when the SD-card path is unavailable.
			dir = CommonMethod.getSDcardPathFromPref(mContext);
		}
		return dir + "/LiveStore/app/";
	}

	private String apkPath(App app) {
		return appDir() + app.getStrId() + ".apk";
	}

	public AppTypeInfo appTyperResToAppType(AppTypeResource r) {
		AppTypeInfo info = new AppTypeInfo(r.getPackageName(), r.getCode(), r.getCate1(), r.getCate2());
		// Remembered so isGame also knows packages the local table lacks.
		if (!TextUtils.isEmpty(r.getPackageName())) {
			// Stored as app_type_ followed by the package name, and read later by isGame.
			PreferenceDataHelper.getInstance(mContext).setIntValue(KEY_APP_TYPE + r.getPackageName(), r.getCode());
		}
		return info;
	}

	/** Asks the server for the type codes of the packages. */
	public void getAppType(List<String> packages, LauncherListener.AppListTypeListener l) {
		Utility.getInstance(mContext).getAppListType(packages, l);
	}

	/** A game is coded 200-299, in the local table or as the server last answered. */
	public boolean isGame(String packageName) {
		if (TextUtils.isEmpty(packageName)) {
			return false;
		}
		if (GameUtil.getInstance(mContext).isGame(packageName)) {
			return true;
		}
		// Integer division by 100 maps 200 to 299 onto 2. For example, 215 / 100 = 2 counts as a
		// game, while 199 / 100 = 1 does not.
		return PreferenceDataHelper.getInstance(mContext).getIntValue(KEY_APP_TYPE + packageName) / 100 == 2;
	}

	/**
	 * These column names must match the ones fromCursor reads; resourceId and appId both take the
	 * app id.
	 */
	public ContentValues appToContentValues(int column, App app) {
		ContentValues v = new ContentValues();
		v.put("resourceId", app.getStrId());
		v.put("appId", app.getStrId());
		v.put("column", column);
		v.put("sourceType", app.getIntSourceType());
		v.put("name", app.getStrName());
		v.put("description", app.getStrDescription());
		v.put("packageName", app.getStrPackageName());
		v.put("version", app.getStrVersion());
		v.put("iconUrl", app.getStrIconUrl());
		v.put("iconPath", app.getStrIconPath());
		v.put("imageUrl", app.getStrImageUrl());
		v.put("previewUrl", app.getStrPreviewUrl());
		v.put("appUrl", app.getStrAppUrl());
		v.put("category1", app.getStrCategory1());
		v.put("category2", app.getStrCategory2());
		v.put("rate", app.getFloatRate());
		v.put("size", app.getLongSize());
		v.put("downloadCount", app.getLongDownloadCount());
		v.put("localTime", app.getLongLocalTime());
		v.put("plate", app.getPlate());
		return v;
	}

	private App fromCursor(Cursor c) {
		App a = new App();
		a.setStrId(c.getString(c.getColumnIndex("appId")));
		a.setIntSourceType(c.getInt(c.getColumnIndex("sourceType")));
		a.setStrName(c.getString(c.getColumnIndex("name")));
		a.setStrDescription(c.getString(c.getColumnIndex("description")));
		a.setStrPackageName(c.getString(c.getColumnIndex("packageName")));
		a.setStrVersion(c.getString(c.getColumnIndex("version")));
		a.setStrIconUrl(c.getString(c.getColumnIndex("iconUrl")));
		a.setStrIconPath(c.getString(c.getColumnIndex("iconPath")));
		a.setStrImageUrl(c.getString(c.getColumnIndex("imageUrl")));
		a.setStrPreviewUrl(c.getString(c.getColumnIndex("previewUrl")));
		a.setStrAppUrl(c.getString(c.getColumnIndex("appUrl")));
		a.setStrCategory1(c.getString(c.getColumnIndex("category1")));
		a.setStrCategory2(c.getString(c.getColumnIndex("category2")));
		a.setFloatRate(c.getFloat(c.getColumnIndex("rate")));
		a.setLongSize(c.getLong(c.getColumnIndex("size")));
		a.setLongDownloadCount(c.getLong(c.getColumnIndex("downloadCount")));
		a.setLongLocalTime(c.getLong(c.getColumnIndex("localTime")));
		a.setPlate(c.getInt(c.getColumnIndex("plate")));
		return a;
	}

	/** Replaces the column's cached list when offset is 0, else appends the page. */
	public void cacheApp(int column, int offset, List<App> apps) {
		if (offset == 0) {
			// Rows with sourceType 3 survive this delete, and the cache read and freshness check
			// skip them as well.
			mContext.getContentResolver().delete(DataProvider.APP_CACHE_URI, "column = ? AND sourceType != 3",
					new String[] { String.valueOf(column) });
		}
		// Every app in a page shares one local time, and that same time becomes the column's cache
		// time, so appending a page also renews the whole column's freshness.
		long now = System.currentTimeMillis();
		for (App a : apps) {
			a.setLongLocalTime(now);
			mContext.getContentResolver().insert(DataProvider.APP_CACHE_URI, appToContentValues(column, a));
		}
		PreferenceDataHelper.getInstance(mContext).setLongValue("app_cache_time_" + column, now);
	}

	public List<App> getAppListFromCache(int column) {
		List<App> list = new ArrayList<App>();
		Cursor c = mContext.getContentResolver().query(DataProvider.APP_CACHE_URI, null,
				"column = ? AND sourceType != 3", new String[] { String.valueOf(column) }, "_id ASC");
		if (c != null) {
			try {
				while (c.moveToNext()) {
					list.add(fromCursor(c));
				}
			} finally {
				c.close();
			}
		}
		return list;
	}

	/** Whether the column has a cached list younger than a day. */
	public boolean hadAvailableAppListCashe(int column) {
		long time = PreferenceDataHelper.getInstance(mContext).getLongValue("app_cache_time_" + column);
		// Fresh means written at most CACHE_TTL (86,400,000 ms) ago and not empty. For example, a
		// cache written 25 hours ago fails the first test. Each call runs a full cache query.
		return System.currentTimeMillis() - time <= CACHE_TTL && !getAppListFromCache(column).isEmpty();
	}

	/**
	 * The column's ads not installed yet, at most size: from the cache when it is fresh, else from
	 * the server.
	 */
	public void getAdvertisementList(final int column, final int size, final LauncherListener.AdvertisementListListener l) {
		// A fresh cache answers straight away on the caller's thread; otherwise the answer comes
		// through the request's callback.
		if (hadAvailableAppListCashe(column)) {
			l.getAdvertisementListSucc(notInstalled(getAppListFromCache(column), size));
			return;
		}
		Utility.getInstance(mContext).getAdvertisementList(column, size, new MyStoreListener.AppListListener() {
			public void onGetAppListSucc(int c, int offset, List<App> appList) {
				l.getAdvertisementListSucc(notInstalled(appList, size));
			}

			public void onNoNetwork() {
				l.onErr();
			}

			public void onErr() {
				l.onErr();
			}
		});
	}

	private List<App> notInstalled(List<App> apps, int size) {
		List<App> list = new ArrayList<App>();
		for (App a : apps) {
			// Keeps the input order and stops taking apps once size is reached, because the
			// short-circuit then skips the install check; a size of 0 or less gives an empty list.
			if (list.size() < size && !isInstalled(a.getStrPackageName())) {
				list.add(a);
			}
		}
		return list;
	}

	private boolean isInstalled(String packageName) {
		// An empty package name counts as not installed; otherwise the package is installed
		// exactly when the package manager knows it.
		if (TextUtils.isEmpty(packageName)) {
			return false;
		}
		try {
			mContext.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** Downloads the app's package; the download id, or null without a package URL. */
	public Long downloadApp(App app) {
		if (app == null || TextUtils.isEmpty(app.getStrAppUrl())) {
			return null;
		}
		// Keyed by the app id, saved to apkPath, and returns whatever MyDownloadManager.download
		// returns.
		return MyDownloadManager.getInstance(mContext).download(app.getStrId(), app.getStrAppUrl(), apkPath(app),
				MyDownloadManager.TYPE_APP);
	}

	/** Opens the app's page (its link, else its package URL) in a browser; column is the list it was shown in. */
	public void viewAppDetail(int column, App app) {
		String url = !TextUtils.isEmpty(app.getStrPreviewUrl()) ? app.getStrPreviewUrl() : app.getStrAppUrl();
		// When there is neither a preview URL nor a package URL, nothing opens and no action is
		// reported.
		if (TextUtils.isEmpty(url)) {
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			mContext.startActivity(i);
		} catch (android.content.ActivityNotFoundException e) {
			e.printStackTrace();
		}
		// The column is passed both as a number and as text.
		Utility.getInstance(mContext).onAction(2, "app_detail", app.getStrId(), column, String.valueOf(column));
	}

	/**
	 * Order matters: an installed package wins over any download record. A finished-download
	 * record whose file is gone is reported as STATUS_NONE, as is an app with no record. A null
	 * app gives a Status with its default code.
	 */
	public Status getStatus(App app) {
		Status s = new Status();
		if (app == null) {
			return s;
		}
		if (isInstalled(app.getStrPackageName())) {
			s.statusCode = STATUS_INSTALLED;
			return s;
		}
		if (!MyDownloadManager.getInstance(mContext).readStatus(app.getStrAppUrl(), s)) {
			s.statusCode = STATUS_NONE;
		} else if (s.statusCode == STATUS_DOWNLOADED && !new File(apkPath(app)).exists()) {
			s.statusCode = STATUS_NONE;
		}
		return s;
	}
}
