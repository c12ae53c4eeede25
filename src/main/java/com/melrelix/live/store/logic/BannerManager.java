/*
 * A singleton, held on the application context, that turns server app resources into Banner
 * objects and rewrites the banner cache provider from a list. saveBannerCache deletes every cached
 * row before inserting the new ones, so the cache holds only the last list saved, in list order.
 */
package com.melrelix.live.store.logic;

import android.content.ContentValues;
import android.content.Context;

import com.nq.interfaces.launcher.CalendarAppIconView;
import com.melrelix.live.common.db.DataProvider;
import com.melrelix.live.store.module.Banner;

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

	/**
	 * Copies only the id, name, preview and icon URLs, package name and plate; the resource must
	 * not be null.
	 */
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
		// The delete and the inserts are separate provider calls, so a reader between them can see
		// an empty or partial cache; an empty list leaves the cache empty.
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
}
