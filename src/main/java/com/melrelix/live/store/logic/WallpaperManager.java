/*
 * A process-wide singleton that turns server wallpaper resources into Wallpaper objects with local
 * file paths, stores them as rows whose keys wallpaperToContentValues writes and fromCursor reads
 * back, and drives their download through MyDownloadManager. The usual path is list fetch,
 * conversion, downloadWallpaper, then applyWallpaper or applyLockerWallpaper once the picture file
 * exists. downloadWallpaper records the local row as soon as a download id comes back, so every
 * reader also checks that the file is on disk. getStatus combines the download manager's state,
 * the local table, file existence and the recorded current wallpaper. The mApplying flag is read
 * from other threads through isWP_APPLYING.
 */
package com.melrelix.live.store.logic;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import com.nq.interfaces.launcher.WallpaperResource;
import com.melrelix.live.LauncherSDK;
import com.melrelix.live.common.db.DataProvider;
import com.melrelix.live.common.net.Utility;
import com.melrelix.live.common.util.MResource;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.store.MyStoreListener;
import com.melrelix.live.store.module.Wallpaper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Still wallpapers: the server lists (through Utility, cached per column in WALLPAPER_CACHE), the
 * pictures downloaded (LOCAL_WALLPAPER), their download state, and applying one to the launcher
 * or the lock screen.
 */
public class WallpaperManager extends StoreResManager<Wallpaper> {
	/**
	 * Codes that getStatus sets itself; other codes can reach the same statusCode field through
	 * MyDownloadManager.readStatus.
	 */
	public static final int STATUS_NONE = 0;
	public static final int STATUS_DOWNLOADED = 3;
	public static final int STATUS_CURRENT_WALLPAPER = 4;

	/**
	 * The body is empty: it only gives wallpaper statuses their own type on top of the download
	 * status.
	 */
	public static class WallpaperStatus extends MyDownloadManager.DownloadStatus {
	}

	/**
	 * Created on the first getInstance call with that call's context; later calls ignore their
	 * argument.
	 */
	private static WallpaperManager sInstance;
	/** True while a picture is being set as wallpaper. */
	private volatile boolean mApplying;

	private WallpaperManager(Context context) {
		// Hands the base class the resource name and the cache and local table URIs it queries and
		// writes.
		super(context, "wallpaper", DataProvider.WALLPAPER_CACHE_URI, DataProvider.LOCAL_WALLPAPER_URI);
	}

	/**
	 * synchronized keeps two threads from each building an instance on the first call.
	 */
	public static synchronized WallpaperManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new WallpaperManager(context);
		}
		return sInstance;
	}

	/**
	 * Passes straight to Utility; results arrive through the listener, not as a return value.
	 */
	public void getWallpaperList(int column, int offset, MyStoreListener.WallpaperListListener l) {
		Utility.getInstance(mContext).getWallpaperList(column, offset, l);
	}

	/**
	 * Null input gives null. Paths are resDir() plus the id, e.g. id "42" with an icon URL ending
	 * "a.png" gives resDir()+"42_icon.png" and the same picture suffix gives resDir()+"42.png"; a
	 * path stays unset when its URL is empty.
	 */
	public Wallpaper wallpaperResourceToWallpaper(WallpaperResource r) {
		if (r == null) {
			return null;
		}
		Wallpaper w = new Wallpaper();
		w.setStrId(r.getResourceId());
		w.setStrName(r.getName());
		w.setStrAuthor(r.getAuthor());
		w.setStrIconUrl(r.getIconUrl());
		w.setStrWallpaperUrl(r.getPictureUrl());
		w.setLongSize(r.getSize());
		w.setLongDownloadCount(r.getDownloadCount());
		w.setPublishTime(r.getPublishTime());
		String group = r.getGroupName();
		// As for live wallpapers: "top" is the top label, a number the download title.
		if ("top".equals(group)) {
			group = MResource.getString(mContext, "nq_top_label");
		} else if (Utility.isNumeric(group)) {
			group = MResource.getString(mContext, "nq_download_title", group);
		}
		w.setGroupName(group);
		String dir = resDir();
		if (!TextUtils.isEmpty(w.getStrIconUrl())) {
			w.setStrIconPath(dir + w.getStrId() + "_icon" + extension(w.getStrIconUrl()));
		}
		if (!TextUtils.isEmpty(w.getStrWallpaperUrl())) {
			w.setStrWallpaperPath(dir + w.getStrId() + extension(w.getStrWallpaperUrl()));
		}
		return w;
	}

	/**
	 * Takes the suffix from the last dot only when that dot comes after the last slash, otherwise
	 * ".jpg". For "a.b/pics/17" the dot (index 1) is before the slash (index 8), so ".jpg"; for
	 * "a.b/pics/17.png" it gives ".png".
	 */
	private static String extension(String url) {
		int dot = url.lastIndexOf('.');
		return dot < 0 || dot < url.lastIndexOf('/') ? ".jpg" : url.substring(dot);
	}

	/** The row of a wallpaper: cache rows carry their column, local rows -1. */
	public ContentValues wallpaperToContentValues(int column, Wallpaper w) {
		// The keys must match the names fromCursor reads; a field added here needs the matching
		// read there.
		ContentValues v = new ContentValues();
		v.put("wallpaperId", w.getStrId());
		v.put("column", column);
		v.put("type", w.getIntType());
		v.put("sourceType", w.getIntSourceType());
		v.put("name", w.getStrName());
		v.put("author", w.getStrAuthor());
		v.put("version", w.getStrVersion());
		v.put("size", w.getLongSize());
		v.put("downloadCount", w.getLongDownloadCount());
		v.put("publishTime", w.getPublishTime());
		v.put("iconUrl", w.getStrIconUrl());
		v.put("iconPath", w.getStrIconPath());
		v.put("wallpaperUrl", w.getStrWallpaperUrl());
		v.put("wallpaperPath", w.getStrWallpaperPath());
		v.put("groupName", w.getGroupName());
		v.put("localTime", w.getLongLocalTime());
		return v;
	}

	@Override
	protected ContentValues cacheValues(int column, Wallpaper w) {
		return wallpaperToContentValues(column, w);
	}

	@Override
	protected String idOf(Wallpaper w) {
		return w.getStrId();
	}

	@Override
	protected Wallpaper fromCursor(Cursor c) {
		// Integer columns are read as long and narrowed with a cast.
		Wallpaper w = new Wallpaper();
		w.setStrId(str(c, "wallpaperId"));
		w.setColumn((int) lng(c, "column"));
		w.setIntType((int) lng(c, "type"));
		w.setIntSourceType((int) lng(c, "sourceType"));
		w.setStrName(str(c, "name"));
		w.setStrAuthor(str(c, "author"));
		w.setStrVersion(str(c, "version"));
		w.setLongSize(lng(c, "size"));
		w.setLongDownloadCount(lng(c, "downloadCount"));
		w.setPublishTime(lng(c, "publishTime"));
		w.setStrIconUrl(str(c, "iconUrl"));
		w.setStrIconPath(str(c, "iconPath"));
		w.setStrWallpaperUrl(str(c, "wallpaperUrl"));
		w.setStrWallpaperPath(str(c, "wallpaperPath"));
		w.setGroupName(str(c, "groupName"));
		w.setLongLocalTime(lng(c, "localTime"));
		return w;
	}

	/**
	 * This and the next two methods only keep wallpaper names over the base class's cache methods.
	 */
	public void saveWallpaperCache(int column, int offset, List<Wallpaper> wallpapers) {
		saveCache(column, offset, wallpapers);
	}

	public List<Wallpaper> getWallpaperListFromCache(int column) {
		return getListFromCache(column);
	}

	public boolean hadAvailableWallpaperListCashe(int column) {
		return hadAvailableCache(column);
	}

	/** The wallpapers whose picture is on this device, newest first. */
	public List<Wallpaper> getWallpaperListFromLocal() {
		// Rows whose picture file is gone are skipped here but stay in the table.
		List<Wallpaper> present = new ArrayList<Wallpaper>();
		for (Wallpaper w : query(DataProvider.LOCAL_WALLPAPER_URI, null, null)) {
			if (!TextUtils.isEmpty(w.getStrWallpaperPath()) && new File(w.getStrWallpaperPath()).exists()) {
				present.add(w);
			}
		}
		return present;
	}

	/** Downloads the picture and records it as local; the download id or null. */
	public Long downloadWallpaper(Wallpaper wallpaper) {
		// Without a picture URL nothing is queued and nothing is recorded.
		if (wallpaper == null || TextUtils.isEmpty(wallpaper.getStrWallpaperUrl())) {
			return null;
		}
		// A null id means the download manager took no request; then no row is written and no one
		// is notified.
		Long id = MyDownloadManager.getInstance(mContext).download(wallpaper.getStrId(),
				wallpaper.getStrWallpaperUrl(), wallpaper.getStrWallpaperPath(), MyDownloadManager.TYPE_WALLPAPER);
		if (id != null) {
			// The row is written right after queuing, before the file is complete; the time is set
			// first so the inserted values carry it.
			wallpaper.setLongLocalTime(System.currentTimeMillis());
			// Deleting first keeps one local row per id when the same wallpaper is downloaded
			// again.
			mContext.getContentResolver().delete(DataProvider.LOCAL_WALLPAPER_URI, "wallpaperId = ?",
					new String[] { wallpaper.getStrId() });
			mContext.getContentResolver().insert(DataProvider.LOCAL_WALLPAPER_URI, wallpaperToContentValues(-1, wallpaper));
			setShowFlag(wallpaper.getStrId(), SHOW_FLAG);
			LauncherSDK.getInstance(mContext).notifyWallpaperDownload(wallpaper);
		}
		return id;
	}

	/** Removes the picture and its record; false when it is the current wallpaper. */
	public boolean deleteWallpaper(Wallpaper wallpaper) {
		// The current wallpaper is refused so the file in use is not removed.
		if (wallpaper == null || isCurrentWallpaper(wallpaper)) {
			return false;
		}
		// The row goes first, then the file; a missing file does not change the true result.
		mContext.getContentResolver().delete(DataProvider.LOCAL_WALLPAPER_URI, "wallpaperId = ?",
				new String[] { wallpaper.getStrId() });
		if (!TextUtils.isEmpty(wallpaper.getStrWallpaperPath())) {
			new File(wallpaper.getStrWallpaperPath()).delete();
		}
		LauncherSDK.getInstance(mContext).notifyWallpaperDelete(wallpaper);
		return true;
	}

	/**
	 * The download id is looked up by picture URL, so the wallpaper must carry the same URL it was
	 * downloaded with.
	 */
	public void registerDownloadObserver(Wallpaper wallpaper, IDownloadObserver observer) {
		MyDownloadManager m = MyDownloadManager.getInstance(mContext);
		m.registerDownloadObserver(m.getDownloadId(wallpaper.getStrWallpaperUrl()), observer);
	}

	public void unregisterDownloadObserver(Wallpaper wallpaper) {
		MyDownloadManager m = MyDownloadManager.getInstance(mContext);
		m.unregisterDownloadObserver(m.getDownloadId(wallpaper.getStrWallpaperUrl()));
	}

	public WallpaperStatus getStatus(Wallpaper wallpaper) {
		// With null input the fresh status is returned untouched.
		WallpaperStatus s = new WallpaperStatus();
		if (wallpaper == null) {
			return s;
		}
		// readStatus fills s when the download manager reports on this URL; otherwise the local
		// table decides between downloaded and none.
		if (!MyDownloadManager.getInstance(mContext).readStatus(wallpaper.getStrWallpaperUrl(), s)) {
			s.statusCode = isLocal(wallpaper.getStrId()) ? STATUS_DOWNLOADED : STATUS_NONE;
		}
		// A downloaded status is checked on disk: no file gives STATUS_NONE, a present file whose
		// id is also current gives STATUS_CURRENT_WALLPAPER, e.g. local row, file present, id
		// equal to the recorded one yields 4.
		if (s.statusCode == STATUS_DOWNLOADED) {
			if (TextUtils.isEmpty(wallpaper.getStrWallpaperPath()) || !new File(wallpaper.getStrWallpaperPath()).exists()) {
				s.statusCode = STATUS_NONE;
			} else if (isCurrentWallpaper(wallpaper)) {
				s.statusCode = STATUS_CURRENT_WALLPAPER;
			}
		}
		return s;
	}

	/** Whether the wallpaper is the launcher's current one (or the lock screen's, when the store was opened from it). */
	public boolean isCurrentWallpaper(Wallpaper wallpaper) {
		if (wallpaper == null) {
			return false;
		}
		// A getFrom() of 2 compares with the launcher's recorded id, any other value with the lock
		// screen's; TextUtils.equals counts two nulls as equal.
		String current = LauncherSDK.getInstance(mContext).getFrom() == 2
				? CurrentLauncherWallpaper.getCurrentWallpaper(mContext)
				: CurrentLockerWallpaper.getCurrentLockerWallpaper(mContext);
		return TextUtils.equals(wallpaper.getStrId(), current);
	}

	/**
	 * Reads the volatile flag, so other threads see whether applyWallpaper is running.
	 */
	public boolean isWP_APPLYING() {
		return mApplying;
	}

	/**
	 * Sets the downloaded picture as the system wallpaper and records it as the launcher's current
	 * one; with notify, the launcher's listeners are told. from is who opened the store.
	 */
	public boolean applyWallpaper(Wallpaper wallpaper, boolean notify, int from) {
		// Returns before touching the flag when there is no file to set.
		if (wallpaper == null || TextUtils.isEmpty(wallpaper.getStrWallpaperPath())
				|| !new File(wallpaper.getStrWallpaperPath()).exists()) {
			return false;
		}
		// Raised before the broadcast and setStream and lowered in finally, so it drops on success
		// and on failure.
		mApplying = true;
		InputStream in = null;
		try {
			in = new FileInputStream(wallpaper.getStrWallpaperPath());
			// The broadcast is sent before setStream starts.
			mContext.sendBroadcast(new Intent("wallpaper_setting"));
			android.app.WallpaperManager.getInstance(mContext).setStream(in);
			// Recorded only after setStream returns; an IOException leaves the previous current id
			// in place.
			CurrentLauncherWallpaper.setCurrentWallpaperId(mContext, wallpaper.getStrId());
			if (notify) {
				LauncherSDK.getInstance(mContext).notifyCurrentWallpaperUpdate(wallpaper);
			}
			// from is used only in this log line.
			NqLog.i("WallpaperManager applyWallpaper id=" + wallpaper.getStrId() + " from=" + from);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			mApplying = false;
			// Closed on every path; a close failure is printed and does not change the value
			// already returned.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Gives the downloaded picture to the lock screen (broadcast "apply_locker_wallpaper" with its
	 * path) and records it as the lock screen's current wallpaper.
	 */
	public boolean applyLockerWallpaper(Wallpaper wallpaper, int from) {
		if (wallpaper == null || TextUtils.isEmpty(wallpaper.getStrWallpaperPath())
				|| !new File(wallpaper.getStrWallpaperPath()).exists()) {
			return false;
		}
		// Handed over by broadcast, so true means sent, not applied by the lock screen.
		Intent i = new Intent("apply_locker_wallpaper");
		i.putExtra("wallpaper", wallpaper);
		i.putExtra("path", wallpaper.getStrWallpaperPath());
		i.putExtra("from", from);
		mContext.sendBroadcast(i);
		// Recorded right after sending; isCurrentWallpaper reads this value whenever getFrom() is
		// not 2.
		CurrentLockerWallpaper.setCurrentLockerWallpaper(mContext, wallpaper.getStrId());
		return true;
	}
}
