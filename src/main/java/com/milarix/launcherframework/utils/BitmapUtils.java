package com.milarix.launcherframework.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;

/**
 * Bitmap conversions for wallpapers and their thumbnails.
 */
public class BitmapUtils {

	/** Draws the drawable stretched over a width x height bitmap; null for a null drawable. */
	public static Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
		if (drawable == null || width <= 0 || height <= 0) {
			return null;
		}
		if (drawable instanceof BitmapDrawable) {
			Bitmap source = ((BitmapDrawable) drawable).getBitmap();
			if (source != null && source.getWidth() == width && source.getHeight() == height) {
				return source;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}

	/** Scales to exactly width x height; filter smooths the result. */
	public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height, boolean filter) {
		if (bitmap == null || width <= 0 || height <= 0) {
			return null;
		}
		return Bitmap.createScaledBitmap(bitmap, width, height, filter);
	}

	/** Scales to exactly width x height, smoothed; the same bitmap when it already has the size. */
	public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
		if (bitmap == null) {
			return null;
		}
		if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
			return bitmap;
		}
		return scaleBitmap(bitmap, width, height, true);
	}

	/** The centre of the bitmap, cropped to the thumbnail's aspect and scaled to its size. */
	public static Bitmap createThumbnail(Bitmap bitmap, int width, int height) {
		if (bitmap == null || width <= 0 || height <= 0) {
			return null;
		}
		return ThumbnailUtils.extractThumbnail(bitmap, width, height);
	}

	/**
	 * Scales uniformly so that the bitmap covers the screen: e.g. 500x375 on a 1080x1920 screen
	 * becomes 2560x1920. Wider images keep their extra width for scrolling.
	 */
	public static Bitmap fitToScreen(Bitmap bitmap, int screenWidth, int screenHeight) {
		if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
			return bitmap;
		}
		float scale = Math.max((float) screenWidth / bitmap.getWidth(), (float) screenHeight / bitmap.getHeight());
		int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
		int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
		return resizeBitmap(bitmap, w, h);
	}
}
