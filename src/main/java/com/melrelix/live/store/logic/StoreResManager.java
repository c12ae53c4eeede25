package com.melrelix.live.store.logic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.melrelix.live.common.util.CommonMethod;
import com.melrelix.live.common.util.PreferenceDataHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * What the theme and wallpaper managers share: a kind of resource ("theme", "wallpaper") whose
 * server lists are cached per column in one table and whose downloads are recorded in another
 * (rows keyed by kind + "Id"), with a new-item flag per resource and a folder on the SD card.
 */
abstract class StoreResManager<T> {
	protected static final int SHOW_FLAG = 1;
	private static final int NOT_SHOW_FLAG = 0;
	/** A column's cached list counts as fresh for a day. */
	private static final long CACHE_TTL = 24L * 3600 * 1000;

	protected final Context mContext;
	private final String mKind;
	private final Uri mCacheUri;
	private final Uri mLocalUri;

	protected StoreResManager(Context context, String kind, Uri cacheUri, Uri localUri) {
		mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		mKind = kind;
		mCacheUri = cacheUri;
		mLocalUri = localUri;
	}

	protected abstract T fromCursor(Cursor c);

	protected abstract String idOf(T item);

	/** The cache row of an item of the column. */
	protected abstract ContentValues cacheValues(int column, T item);

	/** The kind's folder on the SD card, ending in '/'. */
	protected String resDir() {
		String dir = CommonMethod.getSDcardPath(mContext);
		if (dir == null) {
			dir = CommonMethod.getSDcardPathFromPref(mContext);
		}
		return dir + "/LiveStore/" + mKind + "/";
	}

	protected static String str(Cursor c, String col) {
		int i = c.getColumnIndex(col);
		return i < 0 ? null : c.getString(i);
	}

	protected static long lng(Cursor c, String col) {
		int i = c.getColumnIndex(col);
		return i < 0 || c.isNull(i) ? 0 : c.getLong(i);
	}

	/** Rows of the cache in the server's order, other rows newest first. */
	protected List<T> query(Uri uri, String selection, String[] args) {
		List<T> list = new ArrayList<T>();
		Cursor c = mContext.getContentResolver().query(uri, null, selection, args,
				uri.equals(mCacheUri) ? "_id ASC" : "_id DESC");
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

	/** Whether a download of the resource is recorded. */
	protected boolean isLocal(String id) {
		Cursor c = mContext.getContentResolver().query(mLocalUri, new String[] { "_id" }, mKind + "Id = ?",
				new String[] { id }, null);
		try {
			return c != null && c.getCount() > 0;
		} finally {
			if (c != null) {
				c.close();
			}
		}
	}

	/** Replaces the column's cached list when offset is 0, else appends the page. */
	protected void saveCache(int column, int offset, List<T> items) {
		if (offset == 0) {
			mContext.getContentResolver().delete(mCacheUri, "column = ?", new String[] { String.valueOf(column) });
		}
		for (T item : items) {
			mContext.getContentResolver().insert(mCacheUri, cacheValues(column, item));
		}
		PreferenceDataHelper.getInstance(mContext).setLongValue(mKind + "_cache_time_" + column,
				System.currentTimeMillis());
	}

	protected List<T> getListFromCache(int column) {
		return query(mCacheUri, "column = ?", new String[] { String.valueOf(column) });
	}

	protected boolean hadAvailableCache(int column) {
		return !isCacheExpired(column) && !getListFromCache(column).isEmpty();
	}

	public boolean isCacheExpired(int column) {
		long time = PreferenceDataHelper.getInstance(mContext).getLongValue(mKind + "_cache_time_" + column);
		return System.currentTimeMillis() - time > CACHE_TTL;
	}

	protected void setShowFlag(String id, int flag) {
		PreferenceDataHelper.getInstance(mContext).setIntValue(mKind + "_showflag_" + id, flag);
	}

	public int getShowFlag(String id) {
		return PreferenceDataHelper.getInstance(mContext).getIntValue(mKind + "_showflag_" + id);
	}

	public void clearShowFlag(String id) {
		setShowFlag(id, NOT_SHOW_FLAG);
	}

	/** Clears the new-item flag of every resource cached for the column. */
	public void clearAllShowFlag(String column) {
		for (T item : getListFromCache(Integer.parseInt(column))) {
			clearShowFlag(idOf(item));
		}
	}
}
