/* Stand-in for the maker's common library (com.common.android): an in-memory bitmap cache keyed by path, least recently used dropped first. */
package com.common.android.imageCache;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

public class ImageCache {
	private static ImageCache sInstance;
	private final LruCache<String, Bitmap> mCache;

	private ImageCache() {
		int max = (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE);
		mCache = new LruCache<String, Bitmap>(max) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount();
			}
		};
	}

	public static synchronized ImageCache getInstance() {
		if (sInstance == null) {
			sInstance = new ImageCache();
		}
		return sInstance;
	}

	public static ImageCache getInstance(Context context) {
		return getInstance();
	}

	public void put(String key, Bitmap bitmap) {
		if (key != null && bitmap != null) {
			mCache.put(key, bitmap);
		}
	}

	public Bitmap getBitmap(String key) {
		return key == null ? null : mCache.get(key);
	}
}
