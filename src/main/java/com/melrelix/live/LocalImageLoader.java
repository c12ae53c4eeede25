/*
 * Loads an icon from a per-app cache folder on external storage, scales it and hands it to a
 * LoadIconListener. getInstance returns one shared loader. getIconBitmap reads the cached file
 * through getBitmapFromCache, which falls back to a default drawable when the file is missing,
 * then scales the bitmap by type.
 */
package com.melrelix.live;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.melrelix.live.common.util.FileUtil;
import com.melrelix.live.common.util.ImagUtil;
import com.melrelix.live.common.util.MResource;
import com.melrelix.live.common.util.NqLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class LocalImageLoader {

	private Context mContext;
	
	private File cacheDir;

	private static LocalImageLoader sLoader;

	private LocalImageLoader(Context context) {
		mContext = context;
		cacheDir = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName());
	}
	
	public static synchronized LocalImageLoader getInstance(Context context) {
		if (sLoader == null) {
			// The application context is kept so that the shared instance does not hold on to the
			// calling activity.
			sLoader = new LocalImageLoader(context.getApplicationContext());
		}
		return sLoader;
	}
	
	public void getIconBitmap(int type, String iconLocalUrl,
			final LauncherListener.LoadIconListener imageLoadListener) {
		try {
			if (type == 2) {// 如果是大图
				Bitmap returnedBitmap = ImagUtil.scaleBitmap(
						getBitmapFromCache(iconLocalUrl), 268, 268);
				imageLoadListener.onLoadComplete(returnedBitmap);
			} else {
				Bitmap returnedBitmap = ImagUtil.scaleBitmap(getBitmapFromCache(iconLocalUrl), 88, 88);
				imageLoadListener.onLoadComplete(returnedBitmap);
			}
		} catch (Exception e) {
			imageLoadListener.onErr();
			NqLog.e(e);
		}
	}
	
	private Bitmap getBitmapFromCache(String url) {
		Bitmap bitmap = null;
		// The file name is the decimal hashCode of the url, for example "abc" gives 96354, so urls
		// with equal hashes share one file; a null url throws here, and getIconBitmap then reports
		// onErr.
		String key = String.valueOf(url.hashCode());
		File f = new File(cacheDir, key);
		InputStream is = null;
		try {
			is = new FileInputStream(f);
			bitmap = BitmapFactory.decodeStream(is);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			bitmap = BitmapFactory.decodeResource(mContext.getResources(),
					MResource.getIdByName(mContext, "drawable", "nq_icon_default"));
		} finally {
			FileUtil.closeStream(is);
		}
		return bitmap;
	}
	
}
