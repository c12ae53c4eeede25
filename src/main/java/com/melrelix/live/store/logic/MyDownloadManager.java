package com.melrelix.live.store.logic;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.melrelix.live.common.db.DataProvider;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.store.module.LiveWallpaper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Downloads store resources with the system DownloadManager and remembers each download (resource
 * id, URL, file) in DataProvider's download table, so a resource's download can be found again by
 * its URL. Observers registered for a download id are told when it finishes.
 */
public class MyDownloadManager {
	/** Raw states of getBytesAndStatus()[1]. */
	public static final int STATE_NONE = 0;
	public static final int STATE_PENDING = 1;
	public static final int STATE_RUNNING = 2;
	public static final int STATE_PAUSED = 3;
	public static final int STATE_FAILED = 4;
	public static final int STATE_SUCCESSFUL = 5;

	public static final int TYPE_THEME = 0;
	public static final int TYPE_WALLPAPER = 1;
	public static final int TYPE_LIVE_WALLPAPER = 2;
	public static final int TYPE_APP = 3;

	private static MyDownloadManager sInstance;
	private final Context mContext;
	private final DownloadManager mDownloadManager;
	private final Map<Long, IDownloadObserver> mObservers = new HashMap<Long, IDownloadObserver>();

	private MyDownloadManager(Context context) {
		mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		mDownloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
		mContext.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				notifyObserver(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1));
			}
		}, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
	}

	public static synchronized MyDownloadManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new MyDownloadManager(context);
		}
		return sInstance;
	}

	/** Downloads the live wallpaper's package to its path; the download id, or null. */
	public Long downloadLiveWallpaper(LiveWallpaper liveWallpaper) {
		return download(liveWallpaper.getResId(), liveWallpaper.getDownloadUrl(), liveWallpaper.getPath(),
				TYPE_LIVE_WALLPAPER);
	}

	/**
	 * Enqueues the URL to be saved at destPath and records it. A URL already downloading or done
	 * keeps its download and id. Null for an empty URL or path.
	 */
	public synchronized Long download(String resId, String url, String destPath, int type) {
		if (TextUtils.isEmpty(url) || TextUtils.isEmpty(destPath)) {
			return null;
		}
		Long existing = getDownloadId(url);
		if (existing != null) {
			int state = getBytesAndStatus(existing)[1];
			if (state != STATE_NONE && state != STATE_FAILED) {
				return existing;
			}
			removeRecord(url);
		}
		File dest = new File(destPath);
		if (dest.getParentFile() != null) {
			dest.getParentFile().mkdirs();
		}
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		request.setDestinationUri(Uri.fromFile(dest));
		long id = mDownloadManager.enqueue(request);
		ContentValues values = new ContentValues();
		values.put("resId", resId);
		values.put("downloadId", id);
		values.put("type", type);
		values.put("url", url);
		values.put("destPath", destPath);
		values.put("time", System.currentTimeMillis());
		mContext.getContentResolver().insert(DataProvider.DOWNLOAD_URI, values);
		NqLog.i("MyDownloadManager download id=" + id + " url=" + url);
		return id;
	}

	/** The id of the recorded download of this URL, or null. */
	public Long getDownloadId(String url) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		Cursor c = mContext.getContentResolver().query(DataProvider.DOWNLOAD_URI, new String[] { "downloadId" },
				"url = ?", new String[] { url }, "_id DESC");
		try {
			if (c != null && c.moveToFirst()) {
				return c.getLong(0);
			}
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return null;
	}

	private void removeRecord(String url) {
		mContext.getContentResolver().delete(DataProvider.DOWNLOAD_URI, "url = ?", new String[] { url });
	}

	/**
	 * { 1 when the download exists else 0, its state (STATE_...), bytes downloaded, total bytes }.
	 */
	public int[] getBytesAndStatus(Long downloadId) {
		int[] result = { 0, STATE_NONE, 0, 0 };
		if (downloadId == null) {
			return result;
		}
		Cursor c = mDownloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
		try {
			if (c != null && c.moveToFirst()) {
				result[0] = 1;
				result[1] = toState(c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS)));
				int soFar = c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
				int total = c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
				result[2] = soFar < 0 ? 0 : c.getInt(soFar);
				result[3] = total < 0 ? 0 : c.getInt(total);
			}
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return result;
	}

	/**
	 * A resource's download state as the store's managers report it. statusCode is the managers'
	 * STATUS_ code: -1 unknown, 0 none, 1 downloading, 2 paused, 3 downloaded (each manager adds its
	 * own codes above).
	 */
	public static class DownloadStatus {
		public int statusCode = -1;
		public long downloadedBytes;
		public long totalBytes;
	}

	/**
	 * Fills s from the recorded download of url (pending or running count as downloading, failed as
	 * none); false, with s untouched, when there is no such download.
	 */
	public boolean readStatus(String url, DownloadStatus s) {
		int[] bs = getBytesAndStatus(getDownloadId(url));
		if (bs[0] != 1) {
			return false;
		}
		switch (bs[1]) {
		case STATE_PENDING:
		case STATE_RUNNING:
			s.statusCode = 1;
			break;
		case STATE_PAUSED:
			s.statusCode = 2;
			break;
		case STATE_SUCCESSFUL:
			s.statusCode = 3;
			break;
		default:
			s.statusCode = 0;
		}
		s.downloadedBytes = bs[2];
		s.totalBytes = bs[3];
		return true;
	}

	private static int toState(int status) {
		switch (status) {
		case DownloadManager.STATUS_PENDING:
			return STATE_PENDING;
		case DownloadManager.STATUS_RUNNING:
			return STATE_RUNNING;
		case DownloadManager.STATUS_PAUSED:
			return STATE_PAUSED;
		case DownloadManager.STATUS_FAILED:
			return STATE_FAILED;
		case DownloadManager.STATUS_SUCCESSFUL:
			return STATE_SUCCESSFUL;
		default:
			return STATE_NONE;
		}
	}

	public synchronized void registerDownloadObserver(Long downloadId, IDownloadObserver observer) {
		if (downloadId != null && observer != null) {
			mObservers.put(downloadId, observer);
		}
	}

	public synchronized void unregisterDownloadObserver(Long downloadId) {
		if (downloadId != null) {
			mObservers.remove(downloadId);
		}
	}

	/** Tells the observer of the download, if any, that it changed. */
	public void notifyObserver(long downloadId) {
		IDownloadObserver observer;
		synchronized (this) {
			observer = mObservers.get(downloadId);
		}
		if (observer != null) {
			observer.onChange();
		}
	}
}
