package com.milarix.launcherframework.resources.processor;

import android.content.Context;
import android.graphics.Bitmap;

import com.milarix.launcherframework.resources.theme.Theme2;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * A theme packed the way an Android app packs its drawables (a .zt1 file at theme.path): every
 * image is looked up by its name in the res/drawable* folders, the densest folder first.
 */
public class GoZipThemeProcessor extends ThemeProcessor {

	private static final String[] DENSITIES = { "-xxhdpi", "-xhdpi", "-hdpi", "-mdpi", "" };

	private final Context context;

	public GoZipThemeProcessor(Context context) {
		this.context = context;
	}

	@Override
	public boolean isAvailable(Theme2 theme) {
		return theme.path != null && theme.path.length() > 0 && new File(theme.path).isFile();
	}

	@Override
	public Bitmap getIcon(Theme2 theme, String name) {
		return loadBitmap(theme, name);
	}

	@Override
	public Bitmap getResourceBitmap(Theme2 theme, String name) {
		return loadBitmap(theme, name);
	}

	/** A drawable of the theme by name (without extension), or null. */
	public Bitmap loadBitmap(Theme2 theme, String name) {
		for (String density : DENSITIES) {
			Bitmap bitmap = decodeFirst(theme, "res/drawable" + density + "/" + name);
			if (bitmap != null) {
				return bitmap;
			}
		}
		return null;
	}

	@Override
	protected InputStream open(Theme2 theme, String path) {
		if (!isAvailable(theme)) {
			return null;
		}
		ZipFile zip = null;
		try {
			zip = new ZipFile(theme.path);
			ZipEntry entry = zip.getEntry(path);
			if (entry == null) {
				// some packs keep the drawables under the assets of the theme app
				Enumeration<? extends ZipEntry> entries = zip.entries();
				while (entries.hasMoreElements()) {
					ZipEntry e = entries.nextElement();
					if (!e.isDirectory() && e.getName().endsWith("/" + path)) {
						entry = e;
						break;
					}
				}
			}
			if (entry == null || entry.isDirectory()) {
				return null;
			}
			InputStream is = zip.getInputStream(entry);
			try {
				return new ByteArrayInputStream(SdCardThemeProcessor.readAll(is));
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
}
