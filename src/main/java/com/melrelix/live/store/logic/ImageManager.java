package com.melrelix.live.store.logic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.melrelix.live.common.image.ImageListener;
import com.melrelix.live.common.image.ImageLoader;

import java.io.File;

/**
 * Images of the store's views: from memory, from a saved file, or fetched through ImageLoader.
 */
public class ImageManager {
	private static ImageManager sInstance;
	private final Context mContext;

	private ImageManager(Context context) {
		mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static synchronized ImageManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new ImageManager(context);
		}
		return sInstance;
	}

	public BitmapDrawable loadImageFromMemory(String url) {
		return ImageLoader.getInstance(mContext).getFromMemory(url);
	}

	/** The image saved at the path, or null when there is none. */
	public Bitmap getSavedWallpaper(String path) {
		if (path == null || !new File(path).exists()) {
			return null;
		}
		return BitmapFactory.decodeFile(path);
	}

	public void loadImage(String url, ImageListener listener) {
		ImageLoader.getInstance(mContext).getImage(url, listener);
	}
}
