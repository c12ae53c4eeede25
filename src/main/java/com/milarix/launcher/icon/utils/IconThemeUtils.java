/*
 * Builds the list of available themes from the .zip files in the launcher's theme directory, and
 * seeds that directory with theme files bundled as app assets. loadThemes filters the directory
 * listing to .zip names and hands each file to loadTheme, which asks ThemeZipUtils to build the
 * theme. installBundledThemes writes into the same directory, so files it copies are found by a
 * later loadThemes call.
 */
package com.milarix.launcher.icon.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.milarix.launcherframework.resources.theme.Theme2;
import com.milarix.launcherframework.resources.theme.ThemeZipUtils;
import com.milarix.launcherframework.utils.FileUtils;
import com.milarix.launcherframework.utils.LauncherUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class IconThemeUtils {
	public static ArrayList<Theme2> loadThemes() {
		ArrayList<Theme2> themes = new ArrayList<Theme2>();
		File[] fileList = null;

		File themeDir = new File(LauncherUtils.getThemeDir());

		// A missing theme directory, or a path that is a plain file, leaves fileList null, so the
		// method returns an empty list rather than failing.
		if (themeDir.exists() && themeDir.isDirectory()) {
			FilenameFilter filter = new FilenameFilter() {
				@Override
				public boolean accept(File dir, String filename) {
					// 以.zip结尾，表示主题文件
					if (filename.endsWith(".zip"))
						return true;
					return false;
				}
			};
			fileList = themeDir.listFiles(filter);
		}
		if (fileList != null) {
			for (File file : fileList) {
				Theme2 theme = loadTheme(file);
				// Files from which no theme could be built are skipped, so the result can be
				// shorter than the listing.
				if (theme != null) {
					themes.add(theme);
				}
			}
		}
		return themes;
	}

	private static Theme2 loadTheme(File file) {
		Theme2 theme = null;
		String filePath = file.getAbsolutePath();
		if (filePath == null || filePath.equals("")) {
			return theme;
		} else
			// zip文件格式支持
			if (filePath.endsWith(".zip")) {
				theme = ThemeZipUtils.createLocalTheme(file);
			}
		return theme;
	}

	/**
	 * Copies every asset under "gartafen" into the theme directory. A name already present there is
	 * left as it is, and an IOException stops the remaining copies.
	 */
	public static void installBundledThemes(Context context) {
		AssetManager assetManager = context.getResources().getAssets();
		try {
			String[] themeFileNames = assetManager.list("gartafen");
			for (String fileName : themeFileNames) {
				File file = new File(LauncherUtils.getThemeDir() + File.separator + fileName);
				if (!file.exists()) {
					InputStream is = assetManager.open("gartafen/" + fileName);
					FileUtils.writeStreamToFile(is, file);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
