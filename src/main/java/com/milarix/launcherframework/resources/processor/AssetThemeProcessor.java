package com.milarix.launcherframework.resources.processor;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.milarix.launcherframework.R;
import com.milarix.launcherframework.resources.theme.Theme2;

import java.io.IOException;
import java.io.InputStream;

/**
 * The built-in theme, kept in the app's assets under theme.themeId (e.g. "venus/"), with a folder
 * per resolution named by theme.version.
 */
public class AssetThemeProcessor extends ThemeProcessor {

	private final Context context;
	private final AssetManager assets;

	public AssetThemeProcessor(Context context) {
		this.context = context;
		this.assets = context.getAssets();
	}

	@Override
	public boolean isAvailable(Theme2 theme) {
		try {
			String folder = root(theme);
			if (folder.endsWith("/")) {
				folder = folder.substring(0, folder.length() - 1);
			}
			String[] files = assets.list(folder);
			return files != null && files.length > 0;
		} catch (IOException e) {
			return false;
		}
	}

	@Override
	protected String prefix(Theme2 theme) {
		return theme.version == null ? "" : theme.version;
	}

	@Override
	protected InputStream open(Theme2 theme, String path) {
		return openAsset(root(theme) + path);
	}

	private static String root(Theme2 theme) {
		return theme.themeId == null ? "" : theme.themeId;
	}

	private InputStream openAsset(String path) {
		try {
			return assets.open(path);
		} catch (IOException e) {
			return null;
		}
	}

	/** An image by its plain asset path, outside any theme. */
	public Bitmap getBitmap(String name) {
		InputStream is = openAsset(name);
		if (is == null) {
			return null;
		}
		try {
			return BitmapFactory.decodeStream(is);
		} finally {
			close(is);
		}
	}

	/** The app's own icon, drawn where a theme has none. */
	public Bitmap getDefaultBitmap() {
		return BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
	}
}
