/*
 * Maps server theme resources to Theme objects and to content-provider rows, using
 * StoreResManager's shared caching, lookup and new-item flag helpers. Cache rows hold per-column
 * server lists with price and points; local rows hold downloaded themes with file paths. A theme's
 * status comes first from MyDownloadManager's record for its download URL, then from whether a
 * local row exists, and a downloaded theme the launcher reports as current is raised to current.
 * Downloading records the local row, sets the new-item flag and tells the launcher; purchases are
 * boolean preferences keyed by theme id.
 */
package com.melrelix.live.store.logic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.nq.interfaces.launcher.ThemeResource;
import com.melrelix.live.LauncherSDK;
import com.melrelix.live.common.db.DataProvider;
import com.melrelix.live.common.net.Utility;
import com.melrelix.live.common.util.PreferenceDataHelper;
import com.melrelix.live.store.MyStoreListener;
import com.melrelix.live.store.module.Theme;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Icon themes: the server lists (through Utility, cached per column in THEME_CACHE), the themes
 * downloaded (LOCAL_THEME), their download state, purchases, the current theme and applying one.
 */
public class ThemeManager extends StoreResManager<Theme> {
	/** The themes built into the app, seeded by InitManager. */
	public static final String[] DEFAULT_THEME = { "ZT53b11d79e4b05795ef7d8f7d", "ZT53f32bade4b04ac329e213b1" };

	/**
	 * Codes 1 (downloading) and 2 (paused) come from MyDownloadManager.readStatus; 4 is reported
	 * only for a downloaded theme that is also current.
	 */
	public static final int STATUS_NONE = 0;
	public static final int STATUS_DOWNLOADED = 3;
	public static final int STATUS_CURRENT_THEME = 4;

	/**
	 * Adds nothing to DownloadStatus; it gives getStatus its own return type.
	 */
	public static class ThemeStatus extends MyDownloadManager.DownloadStatus {
	}

	private static ThemeManager sInstance;

	private ThemeManager(Context context) {
		// The kind "theme" gives the id column "themeId", preference keys starting "theme_", and
		// the folder LiveStore/theme/ on the SD card.
		super(context, "theme", DataProvider.THEME_CACHE_URI, DataProvider.LOCAL_THEME_URI);
	}

	public static synchronized ThemeManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new ThemeManager(context);
		}
		return sInstance;
	}

	public void getThemeList(int column, int offset, MyStoreListener.ThemeListListener l) {
		Utility.getInstance(mContext).getThemeList(column, offset, l);
	}

	public Theme themeResourceToTheme(ThemeResource r) {
		if (r == null) {
			return null;
		}
		Theme t = new Theme();
		t.setStrId(r.getResourceId());
		t.setStrName(r.getName());
		t.setStrDescription(r.getDescription());
		t.setStrVersion(r.getVersion());
		t.setStrIconUrl(r.getIconUrl());
		// The daily icon falls back to the regular icon when the server sends none.
		t.setStrZteIconUrl(r.getDailyIconUrl() != null ? r.getDailyIconUrl() : r.getIconUrl());
		// A null preview list becomes an empty one.
		t.setArrPreviewUrl(r.getPreviewUrls() == null ? new ArrayList<String>() : new ArrayList<String>(r.getPreviewUrls()));
		t.setStrThemeUrl(r.getDownloadUrl());
		t.setLongSize(r.getSize());
		t.setLongDownloadCount(r.getDownloadCount());
		t.setPublishTime(r.getPublishTime());
		t.setGroupName(r.getGroupName());
		// A missing price is stored as "0".
		t.setPrice(r.getPrice() == null ? "0" : r.getPrice());
		t.setConsumePoints(r.getPoints());
		t.setPointFlag(r.getPointFlag());
		t.setPurchased(r.isPurchased());
		// The package path comes from the id, e.g. id abc gives the SD folder plus
		// /LiveStore/theme/abc.zip; downloadTheme saves the download there.
		t.setStrThemePath(resDir() + t.getStrId() + ".zip");
		return t;
	}

	/** The row of a theme: cache rows carry their column, local rows -1 (or 999 for built-in). */
	public ContentValues themeToContentValues(int column, Theme t) {
		ContentValues v = new ContentValues();
		v.put("themeId", t.getStrId());
		v.put("column", column);
		v.put("name", t.getStrName());
		v.put("author", t.getStrAuthor());
		v.put("version", t.getStrVersion());
		v.put("size", t.getLongSize());
		v.put("downloadCount", t.getLongDownloadCount());
		v.put("publishTime", t.getPublishTime());
		v.put("iconUrl", t.getStrIconUrl());
		v.put("iconPath", t.getStrIconPath());
		v.put("zteIconUrl", t.getStrZteIconUrl());
		v.put("zteIconPath", t.getStrZteIconPath());
		v.put("themeUrl", t.getStrThemeUrl());
		v.put("themePath", t.getStrThemePath());
		// Lists are stored as one ';'-joined string, e.g. [a, b] becomes "a;b", and fromCursor
		// splits it back.
		v.put("previewUrl", join(t.getArrPreviewUrl()));
		v.put("previewPath", join(t.getArrPreviewPath()));
		v.put("groupName", t.getGroupName());
		v.put("ispurchased", t.isPurchased() ? 1 : 0);
		v.put("localTime", t.getLongLocalTime());
		return v;
	}

	@Override
	protected ContentValues cacheValues(int column, Theme t) {
		ContentValues v = themeToContentValues(column, t);
		// Cache rows keep only URLs: the local file paths are dropped, and the server fields
		// resourceId, price, consumepoints and pointflag are added.
		v.remove("iconPath");
		v.remove("zteIconPath");
		v.remove("themePath");
		v.remove("previewPath");
		v.put("resourceId", t.getStrId());
		v.put("price", t.getPrice());
		v.put("consumepoints", t.getConsumePoints());
		v.put("pointflag", t.getPointFlag());
		return v;
	}

	/**
	 * A null list stays null in the row; an empty list becomes "".
	 */
	private static String join(List<String> list) {
		return list == null ? null : TextUtils.join(";", list);
	}

	/**
	 * Null or empty text gives an empty list, so readers never get null.
	 */
	private static ArrayList<String> split(String s) {
		return TextUtils.isEmpty(s) ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(s.split(";")));
	}

	@Override
	protected String idOf(Theme t) {
		return t.getStrId();
	}

	@Override
	protected Theme fromCursor(Cursor c) {
		Theme t = new Theme();
		t.setStrId(str(c, "themeId"));
		t.setStrName(str(c, "name"));
		t.setStrAuthor(str(c, "author"));
		t.setStrVersion(str(c, "version"));
		t.setLongSize(lng(c, "size"));
		t.setLongDownloadCount(lng(c, "downloadCount"));
		t.setPublishTime(lng(c, "publishTime"));
		t.setStrIconUrl(str(c, "iconUrl"));
		t.setStrIconPath(str(c, "iconPath"));
		t.setStrZteIconUrl(str(c, "zteIconUrl"));
		t.setStrZteIconPath(str(c, "zteIconPath"));
		t.setStrThemeUrl(str(c, "themeUrl"));
		t.setStrThemePath(str(c, "themePath"));
		t.setArrPreviewUrl(split(str(c, "previewUrl")));
		t.setArrPreviewPath(split(str(c, "previewPath")));
		t.setGroupName(str(c, "groupName"));
		t.setPurchased(lng(c, "ispurchased") == 1);
		t.setLongLocalTime(lng(c, "localTime"));
		// lng gives 0 when the column is absent or null; rows written by downloadTheme carry -1.
		t.setColumn((int) lng(c, "column"));
		// Price and points are read only when the cursor has a price column, as rows written by
		// cacheValues do.
		int price = c.getColumnIndex("price");
		if (price >= 0) {
			t.setPrice(c.getString(price));
			t.setConsumePoints((int) lng(c, "consumepoints"));
			t.setPointFlag((int) lng(c, "pointflag"));
		}
		return t;
	}

	public void saveThemeCache(int column, int offset, List<Theme> themes) {
		saveCache(column, offset, themes);
	}

	public List<Theme> getArrThemeListFromCache(int column) {
		return getListFromCache(column);
	}

	public boolean hadAvailableThemeListCashe(int column) {
		return hadAvailableCache(column);
	}

	/** The themes on this device, newest first. */
	public List<Theme> getThemeListFromLocal() {
		List<Theme> list = query(DataProvider.LOCAL_THEME_URI, null, null);
		List<Theme> present = new ArrayList<Theme>();
		for (Theme t : list) {
			// Keeps a row that has no path, whose file still exists, or whose id is in
			// DEFAULT_THEME even without its file.
			if (TextUtils.isEmpty(t.getStrThemePath()) || new File(t.getStrThemePath()).exists()
					|| Arrays.asList(DEFAULT_THEME).contains(t.getStrId())) {
				present.add(t);
			}
		}
		return present;
	}

	/** Downloads the theme's package and records it as local; the download id or null. */
	public Long downloadTheme(Theme theme) {
		if (theme == null || TextUtils.isEmpty(theme.getStrThemeUrl())) {
			return null;
		}
		// MyDownloadManager returns the existing id when this URL is already downloading or done,
		// so a second call starts no second download.
		Long id = MyDownloadManager.getInstance(mContext).download(theme.getStrId(), theme.getStrThemeUrl(),
				theme.getStrThemePath(), MyDownloadManager.TYPE_THEME);
		if (id != null) {
			theme.setLongLocalTime(System.currentTimeMillis());
			// Deleting before inserting keeps one local row per theme, with column -1 and the
			// current time as localTime.
			mContext.getContentResolver().delete(DataProvider.LOCAL_THEME_URI, "themeId = ?",
					new String[] { theme.getStrId() });
			mContext.getContentResolver().insert(DataProvider.LOCAL_THEME_URI, themeToContentValues(-1, theme));
			// The theme counts as new until clearShowFlag or clearAllShowFlag resets it.
			setShowFlag(theme.getStrId(), SHOW_FLAG);
			LauncherSDK.getInstance(mContext).notifyThemeDownload(theme);
		}
		return id;
	}

	public void registerDownloadObserver(Theme theme, IDownloadObserver observer) {
		MyDownloadManager m = MyDownloadManager.getInstance(mContext);
		// The observer is keyed by the download id recorded for the theme's URL; with no record
		// the id is null and the registration is ignored.
		m.registerDownloadObserver(m.getDownloadId(theme.getStrThemeUrl()), observer);
	}

	public void unregisterDownloadObserver(Theme theme) {
		MyDownloadManager m = MyDownloadManager.getInstance(mContext);
		m.unregisterDownloadObserver(m.getDownloadId(theme.getStrThemeUrl()));
	}

	public ThemeStatus getStatus(Theme theme) {
		ThemeStatus s = new ThemeStatus();
		if (theme == null) {
			return s;
		}
		// With no recorded download, the local table decides: 3 when a row exists, else 0, e.g. a
		// theme whose download record is gone but whose local row remains reads as 3.
		if (!MyDownloadManager.getInstance(mContext).readStatus(theme.getStrThemeUrl(), s)) {
			s.statusCode = isLocal(theme.getStrId()) ? STATUS_DOWNLOADED : STATUS_NONE;
		}
		// e.g. a finished download of the theme the launcher reports as current gives 4, while a
		// paused one stays 2.
		if (s.statusCode == STATUS_DOWNLOADED && isCurrentTheme(theme)) {
			s.statusCode = STATUS_CURRENT_THEME;
		}
		return s;
	}

	public boolean isCurrentTheme(Theme theme) {
		return theme != null && TextUtils.equals(theme.getStrId(), LauncherSDK.getInstance(mContext).getCurrentThemeID());
	}

	/** Asks the launcher to apply the theme; on success it becomes the current theme. */
	public boolean applyTheme(Theme theme) {
		// The current theme id is stored only when the launcher accepts; on failure nothing
		// changes.
		boolean ok = LauncherSDK.getInstance(mContext).notifyApplyTheme(theme);
		if (ok) {
			LauncherSDK.getInstance(mContext).setCurrentThemeId(theme.getStrId());
		}
		return ok;
	}

	public boolean isThemePurchased(String id) {
		// Purchase flags live in preferences, apart from the ispurchased column of theme rows.
		return PreferenceDataHelper.getInstance(mContext).getBooleanValue("theme_purchased_" + id);
	}

	public void flagPurchasedTheme(String id) {
		PreferenceDataHelper.getInstance(mContext).setBooleanValue("theme_purchased_" + id, true);
	}
}
