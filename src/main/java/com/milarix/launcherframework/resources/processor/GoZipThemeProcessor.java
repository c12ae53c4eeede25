package com.milarix.launcherframework.resources.processor;

import android.content.Context;
import android.graphics.Bitmap;

import com.milarix.launcherframework.resources.theme.Theme2;

import java.io.File;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * A theme packed the way an Android app packs its drawables (a .zt1 file at theme.path): every
 * image is looked up by its name in the res/drawable* folders, the densest folder first.
 */
public class GoZipThemeProcessor extends SdCardThemeProcessor {

	private static final String[] DENSITIES = { "-xxhdpi", "-xhdpi", "-hdpi", "-mdpi", "" };

	/** The pack is read from its file alone; callers pass their context all the same. */
	public GoZipThemeProcessor(Context context) {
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
	protected ZipEntry findEntry(ZipFile zip, String path) {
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
		return entry;
	}
}
