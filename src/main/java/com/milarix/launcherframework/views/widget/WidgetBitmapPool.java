package com.milarix.launcherframework.views.widget;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Bitmaps that app widgets are drawn into before their pixels are copied to the GL scene. One
 * bitmap is kept per size, so redrawing a widget allocates nothing; the least recently used sizes
 * are dropped beyond {@link #MAX_SIZES}.
 */
public class WidgetBitmapPool {

	static final int MAX_SIZES = 8;

	private static WidgetBitmapPool sInstance;

	private final LinkedHashMap<Long, Bitmap> bitmaps = new LinkedHashMap<Long, Bitmap>(MAX_SIZES, 0.75f, true) {
		@Override
		protected boolean removeEldestEntry(Map.Entry<Long, Bitmap> eldest) {
			return size() > MAX_SIZES;
		}
	};

	public static synchronized WidgetBitmapPool getInstance() {
		if (sInstance == null) {
			sInstance = new WidgetBitmapPool();
		}
		return sInstance;
	}

	/** A width x height ARGB bitmap; sizes below 1 are raised to 1. Its old pixels remain. */
	public synchronized Bitmap obtainBitmap(int width, int height) {
		width = Math.max(1, width);
		height = Math.max(1, height);
		long key = ((long) width << 32) | (height & 0xffffffffL);
		Bitmap bitmap = bitmaps.get(key);
		if (bitmap == null || bitmap.isRecycled()) {
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bitmaps.put(key, bitmap);
		}
		return bitmap;
	}
}
