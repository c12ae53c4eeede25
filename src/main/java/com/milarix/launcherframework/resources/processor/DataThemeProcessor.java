/*
 * Reads a theme's files from a plain folder named by theme.path; open returns null for anything
 * missing, which the inherited lookups take as a miss and retry without the resolution folder or
 * with another suffix.
 */
package com.milarix.launcherframework.resources.processor;

import com.milarix.launcherframework.resources.theme.Theme2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * A theme unpacked into a folder of the app's data (theme.path is the folder).
 */
public class DataThemeProcessor extends ThemeProcessor {

	@Override
	public boolean isAvailable(Theme2 theme) {
		return theme.path != null && theme.path.length() > 0 && new File(theme.path).isDirectory();
	}

	@Override
	protected InputStream open(Theme2 theme, String path) {
		if (theme.path == null || theme.path.length() == 0) {
			return null;
		}
		// The inherited lookups pass relative paths such as "icon/720x1280/name.png", joined under
		// the theme folder.
		File file = new File(theme.path, path);
		// A directory or an absent file gives null rather than an exception.
		if (!file.isFile()) {
			return null;
		}
		try {
			return new FileInputStream(file);
		} catch (FileNotFoundException e) {
			return null;
		}
	}
}
