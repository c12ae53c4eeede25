package com.milarix.launcherframework.wallpaper;

/**
 * Told when the wallpaper changed; refresh is true when the scene has to redraw what depends on it.
 */
public interface LFWallpaperListener {
	void onWallpaperChanged(boolean refresh);
}
