package com.melrelix.live.common.util;

import android.graphics.Bitmap;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 * File helpers: closing, deleting, unzipping and saving bitmaps.
 */
public class FileUtil {

	/** Closes quietly; null is ignored. */
	public static void closeStream(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/** Deletes a file, or a folder with all it holds. */
	public static boolean delFile(String path) {
		return delete(new File(path));
	}

	/** Deletes each path of the list; true when all were deleted. A null list deletes nothing. */
	public static boolean delFile(java.util.List<String> paths) {
		boolean all = true;
		if (paths != null) {
			for (String p : paths) {
				all &= delFile(p);
			}
		}
		return all;
	}

	private static boolean delete(File f) {
		if (f.isDirectory()) {
			File[] children = f.listFiles();
			if (children != null) {
				for (File c : children) {
					delete(c);
				}
			}
		}
		return f.delete();
	}

	/** Deletes everything inside the folder, keeping the folder. */
	public static void delAllFilesInFolder(String folderPath) {
		File folder = new File(folderPath);
		File[] children = folder.listFiles();
		if (children != null) {
			for (File c : children) {
				delete(c);
			}
		}
	}

	/**
	 * Unpacks the zip into the folder. Entries whose path would leave the folder are refused.
	 */
	public static void upZipFile(File zip, String folderPath) throws ZipException, IOException {
		File dest = new File(folderPath);
		if (!dest.exists()) {
			dest.mkdirs();
		}
		String base = dest.getCanonicalPath() + File.separator;
		ZipFile zf = new ZipFile(zip);
		try {
			Enumeration<? extends ZipEntry> entries = zf.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				File out = new File(dest, entry.getName());
				if (!out.getCanonicalPath().startsWith(base)) {
					throw new ZipException("entry outside the folder: " + entry.getName());
				}
				if (entry.isDirectory()) {
					out.mkdirs();
					continue;
				}
				out.getParentFile().mkdirs();
				InputStream in = zf.getInputStream(entry);
				OutputStream os = new FileOutputStream(out);
				try {
					byte[] buf = new byte[8192];
					int n;
					while ((n = in.read(buf)) != -1) {
						os.write(buf, 0, n);
					}
				} finally {
					closeStream(in);
					closeStream(os);
				}
			}
		} finally {
			zf.close();
		}
	}

	/** Saves the bitmap as PNG, creating the parent folders. */
	public static boolean writeBmpToFile(Bitmap bitmap, File file) {
		if (bitmap == null || file == null) {
			return false;
		}
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			closeStream(out);
		}
	}
}
