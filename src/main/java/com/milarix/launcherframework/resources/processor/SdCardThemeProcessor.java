package com.milarix.launcherframework.resources.processor;

import com.milarix.launcherframework.resources.theme.Theme2;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * A theme kept as a zip file on the SD card (theme.path), such as an imported theme or the
 * device's default.zip.
 */
public class SdCardThemeProcessor extends ThemeProcessor {

	@Override
	public boolean isAvailable(Theme2 theme) {
		if (theme.path == null || theme.path.length() == 0) {
			return false;
		}
		File file = new File(theme.path);
		if (!file.isFile()) {
			return false;
		}
		try {
			new ZipFile(file).close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/** The entry is read whole, so the zip is closed before the stream is handed out. */
	@Override
	protected InputStream open(Theme2 theme, String path) {
		if (theme.path == null || theme.path.length() == 0) {
			return null;
		}
		ZipFile zip = null;
		try {
			zip = new ZipFile(theme.path);
			ZipEntry entry = findEntry(zip, path);
			if (entry == null || entry.isDirectory()) {
				return null;
			}
			InputStream is = zip.getInputStream(entry);
			try {
				return new ByteArrayInputStream(readAll(is));
			} finally {
				close(is);
			}
		} catch (IOException e) {
			return null;
		} finally {
			if (zip != null) {
				try {
					zip.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/** The entry at path inside the zip, or null. */
	protected ZipEntry findEntry(ZipFile zip, String path) {
		return zip.getEntry(path);
	}

	private static byte[] readAll(InputStream is) throws IOException {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = is.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
