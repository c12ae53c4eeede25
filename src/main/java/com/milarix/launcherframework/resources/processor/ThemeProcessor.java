package com.milarix.launcherframework.resources.processor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.milarix.launcherframework.resources.theme.Theme2;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a theme's files from wherever its kind keeps them. A theme holds its icons under
 * "icon/", in a folder for the screen's resolution (theme.resolution, e.g. "720x1280/") when it
 * has one, and its other images (wallpaper, icon boards) beside that folder.
 */
public abstract class ThemeProcessor {

	private static final String[] IMAGE_SUFFIXES = { "", ".png", ".jpg" };

	/** Opens a file of the theme by its path inside the theme, or null when it has none. */
	protected abstract InputStream open(Theme2 theme, String path);

	public abstract boolean isAvailable(Theme2 theme);

	/** The icon the theme draws for name (an activity or package key), or null. */
	public Bitmap getIcon(Theme2 theme, String name) {
		Bitmap bitmap = decodeFirst(theme, "icon/" + prefix(theme) + name);
		if (bitmap == null && prefix(theme).length() > 0) {
			bitmap = decodeFirst(theme, "icon/" + name);
		}
		return bitmap;
	}

	/** Same as getIcon; the active theme's icons are read through here. */
	public Bitmap loadIcon(Theme2 theme, String name) {
		return getIcon(theme, name);
	}

	/** An image of the theme that is not an icon: the wallpaper, the icon boards. */
	public Bitmap getResourceBitmap(Theme2 theme, String name) {
		Bitmap bitmap = decodeFirst(theme, prefix(theme) + name);
		if (bitmap == null && prefix(theme).length() > 0) {
			bitmap = decodeFirst(theme, name);
		}
		return bitmap;
	}

	public InputStream openStream(Theme2 theme, String name) {
		InputStream stream = open(theme, prefix(theme) + name);
		if (stream == null && prefix(theme).length() > 0) {
			stream = open(theme, name);
		}
		return stream;
	}

	protected String prefix(Theme2 theme) {
		return theme.resolution == null ? "" : theme.resolution;
	}

	/** Tries the name as given, then with .png and .jpg. */
	protected Bitmap decodeFirst(Theme2 theme, String path) {
		for (String suffix : IMAGE_SUFFIXES) {
			if (suffix.length() > 0 && path.endsWith(suffix)) {
				continue;
			}
			InputStream is = open(theme, path + suffix);
			if (is != null) {
				try {
					Bitmap bitmap = BitmapFactory.decodeStream(is);
					if (bitmap != null) {
						return bitmap;
					}
				} finally {
					close(is);
				}
			}
		}
		return null;
	}

	protected static void close(InputStream is) {
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
