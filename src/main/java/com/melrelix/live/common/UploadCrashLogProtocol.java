/*
 * Sends each regular file in the crash folder as one upload whose text is the file name, a
 * newline, then the file content read as UTF-8.
 */
package com.melrelix.live.common;

import android.content.ContentValues;
import android.content.Context;

import com.melrelix.live.common.net.Listener;
import com.melrelix.live.common.util.NqLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;

/**
 * Uploads the crash logs kept in <filesDir>/crash (log type "crash"), each file once: a file is
 * deleted when its upload succeeded.
 */
public class UploadCrashLogProtocol extends LogUploadProtocol {
	public static final String CRASH_DIR = "crash";

	public UploadCrashLogProtocol(Context context, ContentValues values, Listener listener) {
		super(context, values, listener);
	}

	@Override
	protected void process() {
		File[] files = new File(mContext.getFilesDir(), CRASH_DIR).listFiles();
		// listFiles returns null when the folder does not exist or is not a directory, so having
		// no crash folder yet means there is nothing to do.
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (!f.isFile()) {
				continue;
			}
			try {
				upload("crash", f.getName() + "\n" + read(f), 61475);
				f.delete();
			} catch (Exception e) {
				NqLog.e("UploadCrashLogProtocol failed for " + f.getName());
				e.printStackTrace();
				// The first failure stops the loop: that file and those not yet reached stay on
				// disk for the next run.
				return;
			}
		}
	}

	private static String read(File f) throws IOException {
		InputStream in = new FileInputStream(f);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
