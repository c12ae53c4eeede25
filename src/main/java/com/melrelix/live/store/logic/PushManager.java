package com.melrelix.live.store.logic;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;

import com.nq.interfaces.launcher.PushResource;
import com.melrelix.live.common.db.DataProvider;
import com.melrelix.live.common.image.ImageLoader;
import com.melrelix.live.common.net.Utility;
import com.melrelix.live.common.util.PreferenceDataHelper;
import com.melrelix.live.store.module.Push;

import java.util.List;

/**
 * Pushes from the server: cached in PUSH_CACHE and shown one at a time as notifications that open
 * the push's link, with the push's loaded icon and, in image mode 1, its extra image.
 */
public class PushManager {
	private static final int NOTIFICATION_ID = 0x5002;

	private static PushManager sInstance;
	private final Context mContext;

	private PushManager(Context context) {
		mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static synchronized PushManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new PushManager(context);
		}
		return sInstance;
	}

	/** Null for a push without id or title. */
	public Push tpushToPush(PushResource r) {
		if (r == null || TextUtils.isEmpty(r.getResourceId()) || TextUtils.isEmpty(r.getTitle())) {
			return null;
		}
		Push p = new Push();
		p.setStrId(r.getResourceId());
		p.setStrTitle(r.getTitle());
		p.setStrContent(r.getContent());
		p.setImageMode(r.getImageMode());
		p.setStrIconUrl(r.getIconUrl());
		p.setStrExtraImageUrl(r.getExtraImageUrl());
		p.setStrLinkUrl(r.getLinkUrl());
		return p;
	}

	/** Adds the pushes not cached yet, unshown; a push already known keeps its shown mark. */
	public void savePushCache(List<Push> pushes) {
		for (Push p : pushes) {
			Cursor c = mContext.getContentResolver().query(DataProvider.PUSH_CACHE_URI, new String[] { "_id" },
					"resourceId = ?", new String[] { p.getStrId() }, null);
			boolean known = false;
			if (c != null) {
				known = c.getCount() > 0;
				c.close();
			}
			if (!known) {
				ContentValues v = new ContentValues();
				v.put("resourceId", p.getStrId());
				v.put("title", p.getStrTitle());
				v.put("content", p.getStrContent());
				v.put("imageMode", p.getImageMode());
				v.put("iconUrl", p.getStrIconUrl());
				v.put("extraImageUrl", p.getStrExtraImageUrl());
				v.put("linkUrl", p.getStrLinkUrl());
				v.put("showed", 0);
				mContext.getContentResolver().insert(DataProvider.PUSH_CACHE_URI, v);
			}
		}
		PreferenceDataHelper.getInstance(mContext).setLongValue("last_get_push_time", System.currentTimeMillis());
	}

	/**
	 * Shows the unshown push at position index (0 the oldest) as a notification, and marks it
	 * shown. False when there is none or notifications are off.
	 */
	public boolean showPush(int index) {
		Cursor c = mContext.getContentResolver().query(DataProvider.PUSH_CACHE_URI, null, "showed = 0", null, "_id ASC");
		if (c == null) {
			return false;
		}
		Push p = null;
		try {
			if (c.moveToPosition(index)) {
				p = new Push();
				p.setStrId(c.getString(c.getColumnIndex("resourceId")));
				p.setStrTitle(c.getString(c.getColumnIndex("title")));
				p.setStrContent(c.getString(c.getColumnIndex("content")));
				p.setStrLinkUrl(c.getString(c.getColumnIndex("linkUrl")));
				p.setImageMode(c.getInt(c.getColumnIndex("imageMode")));
				p.setStrIconUrl(c.getString(c.getColumnIndex("iconUrl")));
				p.setStrExtraImageUrl(c.getString(c.getColumnIndex("extraImageUrl")));
			}
		} finally {
			c.close();
		}
		if (p == null) {
			return false;
		}
		Intent intent = TextUtils.isEmpty(p.getStrLinkUrl()) ? null : new Intent(Intent.ACTION_VIEW, Uri.parse(p.getStrLinkUrl()));
		// The icon, and in image mode 1 the extra image, as PushListProtocol loaded them.
		Bitmap icon = loadedImage(p.getStrIconUrl());
		Bitmap picture = p.getImageMode() == 1 ? loadedImage(p.getStrExtraImageUrl()) : null;
		if (!NotificationHelper.post(mContext, NOTIFICATION_ID, p.getStrTitle(), p.getStrContent(), intent, icon, picture)) {
			return false;
		}
		ContentValues v = new ContentValues();
		v.put("showed", 1);
		mContext.getContentResolver().update(DataProvider.PUSH_CACHE_URI, v, "resourceId = ?", new String[] { p.getStrId() });
		Utility.getInstance(mContext).onAction(2, "push_show", p.getStrId(), 1, "push");
		return true;
	}

	/** The image ImageLoader holds for the url, or null. */
	private Bitmap loadedImage(String url) {
		BitmapDrawable d = ImageLoader.getInstance(mContext).getFromMemory(url);
		return d == null ? null : d.getBitmap();
	}
}
