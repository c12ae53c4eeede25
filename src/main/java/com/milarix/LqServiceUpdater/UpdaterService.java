package com.milarix.LqServiceUpdater;

import android.content.ComponentName;
import android.graphics.Bitmap;

/**
 * Entry point of the theme service that may restyle app icons. The service itself is a separate
 * package (filesDir/themeservice.jar, see utils.ThemeVersionBroadcaster); while none is present,
 * icons pass through unchanged, which callers read as "keep the original icon".
 */
public class UpdaterService {

	private static UpdaterService instance;

	private UpdaterService() {
	}

	public synchronized static UpdaterService getInstance() {
		if (instance == null) {
			instance = new UpdaterService();
		}
		return instance;
	}

	/**
	 * Returns the icon to show for a component (null for a bare bitmap). params carries the target
	 * size as "iconWidth:W;iconHeight:H". Without a theme service the original bitmap is returned.
	 */
	public Bitmap getIcon(ComponentName component, Bitmap original, boolean force, String params) {
		return original;
	}
}
