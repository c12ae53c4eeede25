/*
 * Keeps one shared loader whose three worker threads look a URL up in memory, then on disk, then
 * over the network; whichever source succeeds, the decoded drawable goes into memory. load and
 * download both take the disk file from getCacheFile, so they agree on the file for each URL. A
 * memory hit is answered at once on the calling thread, and every other answer is posted to the
 * main looper.
 */
package com.melrelix.live.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.melrelix.live.common.util.FileUtil;
import com.melrelix.live.common.util.NqLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images by URL: from memory, else from the disk cache (the app's cache folder), else over
 * HTTP (saved to the disk cache). The listener is called on the main thread.
 */
public class ImageLoader {
	private static final int TIMEOUT = 10 * 1000;
	private static ImageLoader sInstance;
	private final Context mContext;
	private final LruCache<String, BitmapDrawable> mMemory;
	private final ExecutorService mExecutor = Executors.newFixedThreadPool(3);
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	private ImageLoader(Context context) {
		mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		// The budget is a sixteenth of the heap in bytes, e.g. a 256 MB max heap gives 16 MB of
		// bitmaps; the min keeps the value within int.
		int max = (int) Math.min(Runtime.getRuntime().maxMemory() / 16, Integer.MAX_VALUE);
		mMemory = new LruCache<String, BitmapDrawable>(max) {
			@Override
			protected int sizeOf(String key, BitmapDrawable value) {
				// Sizes are counted in bytes so eviction follows the budget above; a drawable
				// without a bitmap still counts as 1.
				return value.getBitmap() == null ? 1 : value.getBitmap().getByteCount();
			}
		};
	}

	public static synchronized ImageLoader getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new ImageLoader(context);
		}
		return sInstance;
	}

	/** The image if it is in memory now, else null. */
	public BitmapDrawable getFromMemory(String url) {
		if (url == null) {
			return null;
		}
		BitmapDrawable d = mMemory.get(url);
		// An entry whose bitmap is gone or recycled is treated as a miss, so getImage loads it
		// again.
		return d != null && d.getBitmap() != null && !d.getBitmap().isRecycled() ? d : null;
	}

	/** The file the image of this URL is cached in. */
	public File getCacheFile(String url) {
		File dir = new File(mContext.getCacheDir(), "images");
		// The name is the hex hashCode plus the length, e.g. a URL of 40 characters with hashCode
		// 0x1f3a becomes 1f3a_40 under cache/images.
		return new File(dir, Integer.toHexString(url.hashCode()) + "_" + url.length());
	}

	public void getImage(final String url, final ImageListener listener) {
		BitmapDrawable cached = getFromMemory(url);
		if (cached != null) {
			// This answer arrives on the thread that called getImage, not through mHandler.
			listener.getImageSucc(url, cached);
			return;
		}
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				final BitmapDrawable d = load(url);
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (d == null) {
							listener.onErr();
						} else {
							listener.getImageSucc(url, d);
						}
					}
				});
			}
		});
	}

	private BitmapDrawable load(String url) {
		if (url == null || url.length() == 0) {
			return null;
		}
		File file = getCacheFile(url);
		// An existing file is decoded without downloading; otherwise download must succeed first.
		if (!file.exists() && !download(url, file)) {
			return null;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
		if (bitmap == null) {
			// An undecodable file is deleted so the next request downloads it again instead of
			// failing on it every time.
			file.delete();
			return null;
		}
		BitmapDrawable d = new BitmapDrawable(mContext.getResources(), bitmap);
		mMemory.put(url, d);
		return d;
	}

	private boolean download(String url, File file) {
		HttpURLConnection conn = null;
		InputStream in = null;
		OutputStream out = null;
		File tmp = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			// The folder must exist before createTempFile, which puts the temporary file beside
			// the target.
			file.getParentFile().mkdirs();
			tmp = File.createTempFile(file.getName(), ".tmp", file.getParentFile());
			in = conn.getInputStream();
			out = new FileOutputStream(tmp);
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			out.close();
			// The body goes to a temporary file that is renamed only at the end, so the cache name
			// appears only for a fully received body and load's exists check never sees a partial
			// download.
			boolean ok = tmp.renameTo(file);
			if (!ok) {
				tmp.delete();
			}
			return ok;
		} catch (Exception e) {
			NqLog.e("ImageLoader download failed: " + url + " " + e);
			if (tmp != null) {
				tmp.delete();
			}
			return false;
		} finally {
			FileUtil.closeStream(in);
			FileUtil.closeStream(out);
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
