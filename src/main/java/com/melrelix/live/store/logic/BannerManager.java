package com.melrelix.live.store.logic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.nq.interfaces.launcher.CalendarAppIconView;
import com.melrelix.live.common.db.DataProvider;
import com.melrelix.live.store.module.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * The store's banners: converted from the server's app resources and cached in BANNER_CACHE.
 */
public class BannerManager {
	private static BannerManager sInstance;
	private final Context mContext;

	private BannerManager(Context context) {
		mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static synchronized BannerManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new BannerManager(context);
		}
		return sInstance;
	}

	public Banner appResourceToBanner(CalendarAppIconView r) {
		Banner b = new Banner();
		b.setStrId(r.getResourceId());
		b.setStrName(r.getName());
		b.setStrPreviewUrl(r.getPreviewUrl());
		b.setStrIconUrl(r.getIconUrl());
		b.setStrPackageName(r.getPackageName());
		b.setPlate(r.getPlate());
		return b;
	}

	/** Replaces the cached banners with these. */
	public void saveBannerCache(List<Banner> banners) {
		mContext.getContentResolver().delete(DataProvider.BANNER_CACHE_URI, null, null);
		for (Banner b : banners) {
			ContentValues v = new ContentValues();
			v.put("resourceId", b.getStrId());
			v.put("name", b.getStrName());
			v.put("previewUrl", b.getStrPreviewUrl());
			v.put("iconUrl", b.getStrIconUrl());
			v.put("packageName", b.getStrPackageName());
			v.put("plate", b.getPlate());
			mContext.getContentResolver().insert(DataProvider.BANNER_CACHE_URI, v);
		}
	}

	/** The cached banners of a plate, in the server's order. */
	public List<Banner> getBannerListFromCache(int plate) {
		List<Banner> list = new ArrayList<Banner>();
		Cursor c = mContext.getContentResolver().query(DataProvider.BANNER_CACHE_URI, null, "plate = ?",
				new String[] { String.valueOf(plate) }, "_id ASC");
		if (c != null) {
			try {
				while (c.moveToNext()) {
					Banner b = new Banner();
					b.setStrId(c.getString(c.getColumnIndex("resourceId")));
					b.setStrName(c.getString(c.getColumnIndex("name")));
					b.setStrPreviewUrl(c.getString(c.getColumnIndex("previewUrl")));
					b.setStrIconUrl(c.getString(c.getColumnIndex("iconUrl")));
					b.setStrPackageName(c.getString(c.getColumnIndex("packageName")));
					b.setPlate(c.getInt(c.getColumnIndex("plate")));
					list.add(b);
				}
			} finally {
				c.close();
			}
		}
		return list;
	}
}
