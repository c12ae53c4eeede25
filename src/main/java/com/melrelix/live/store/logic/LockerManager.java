package com.melrelix.live.store.logic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.nq.interfaces.launcher.LockerEngineResources;
import com.melrelix.live.common.db.DataProvider;
import com.melrelix.live.common.net.Utility;
import com.melrelix.live.common.util.CommonMethod;
import com.melrelix.live.common.util.PreferenceDataHelper;
import com.melrelix.live.store.module.Locker;
import com.melrelix.live.store.module.LockerEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lock screens: the server's lists (cached in LOCKER_CACHE), those whose package is on this device,
 * and upgrades of the lock-screen engines (LD = 0, LF = 1).
 */
public class LockerManager {
	private static LockerManager sInstance;
	private final Context mContext;

	private LockerManager(Context context) {
		mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static synchronized LockerManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new LockerManager(context);
		}
		return sInstance;
	}

	/** Where a locker's package is kept on this device. */
	public String lockerPath(String lockerId) {
		String dir = CommonMethod.getSDcardPath(mContext);
		if (dir == null) {
			dir = CommonMethod.getSDcardPathFromPref(mContext);
		}
		return dir + "/LiveStore/locker/" + lockerId + ".zip";
	}

	/** Replaces the column's cached list when offset is 0, else appends the page. */
	public void saveLockerCache(int column, int offset, List<Locker> lockers) {
		if (offset == 0) {
			mContext.getContentResolver().delete(DataProvider.LOCKER_CACHE_URI, "column = ?",
					new String[] { String.valueOf(column) });
		}
		for (Locker l : lockers) {
			ContentValues v = new ContentValues();
			v.put("lockerId", l.getStrId());
			v.put("name", l.getStrName());
			v.put("iconUrl", l.getStrIconUrl());
			v.put("path", l.getStrPath());
			v.put("engineType", l.getEngineType());
			v.put("column", column);
			mContext.getContentResolver().insert(DataProvider.LOCKER_CACHE_URI, v);
		}
	}

	/** The lockers known from the server whose package is on this device, once each. */
	public List<Locker> getLockerListFromLocal() {
		List<Locker> list = new ArrayList<Locker>();
		List<String> ids = new ArrayList<String>();
		Cursor c = mContext.getContentResolver().query(DataProvider.LOCKER_CACHE_URI, null, null, null, "_id DESC");
		if (c != null) {
			try {
				while (c.moveToNext()) {
					Locker l = new Locker();
					l.setStrId(c.getString(c.getColumnIndex("lockerId")));
					l.setStrName(c.getString(c.getColumnIndex("name")));
					l.setStrIconUrl(c.getString(c.getColumnIndex("iconUrl")));
					l.setStrPath(c.getString(c.getColumnIndex("path")));
					l.setEngineType(c.getInt(c.getColumnIndex("engineType")));
					if (!ids.contains(l.getStrId()) && !TextUtils.isEmpty(l.getStrPath()) && new File(l.getStrPath()).exists()) {
						ids.add(l.getStrId());
						list.add(l);
					}
				}
			} finally {
				c.close();
			}
		}
		return list;
	}

	public LockerEngine lockerEngineResToLockerEngine(LockerEngineResources r) {
		LockerEngine e = new LockerEngine();
		e.setType(r.getType());
		e.setVersion(r.getVersion());
		e.setUrl(r.getUrl());
		e.setSize(r.getSize());
		e.setPath(Utility.getInstance(mContext).getLibFilePath(r.getType()));
		return e;
	}

	/**
	 * Records the server's engine (version, URL, MD5, size) where Utility.upgradeLibFile reads it,
	 * then lets it download and install the engine when it is newer.
	 */
	public void prepareUpgrade(LockerEngineResources r) {
		String prefix;
		if (r.getType() == Utility.LIB_ENGINE_LD) {
			prefix = "engine_lib_ld";
		} else if (r.getType() == Utility.LIB_ENGINE_LF) {
			prefix = "engine_lib_lf";
		} else {
			return;
		}
		PreferenceDataHelper helper = PreferenceDataHelper.getInstance(mContext);
		helper.setStringValue(prefix + "_ser_ver", String.valueOf(r.getVersion()));
		helper.setStringValue(prefix + "_ser_url", r.getUrl());
		helper.setStringValue(prefix + "_ser_md5", r.getMd5());
		helper.setStringValue(prefix + "_ser_size", String.valueOf(r.getSize()));
		if (TextUtils.isEmpty(helper.getStringValue(prefix + "_file_name"))) {
			helper.setStringValue(prefix + "_file_name", prefix + ".jar");
		}
		Utility.getInstance(mContext).upgradeLibFile(r.getType());
	}
}
