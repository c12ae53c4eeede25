/*
 * Sends a broadcast intent carrying the current theme service version. The version comes from
 * ThemePrefs, or from the metadata of themeservice.jar in the app's files directory when none is
 * stored.
 */
package com.milarix.LqServiceUpdater.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.milarix.LqServiceUpdater.commons.context.ContextHolder;

import java.io.File;

public class ThemeVersionBroadcaster {
	public static void broadcastThemeVersion() {
		Context context = ContextHolder.getMainContext();
		// Without the main context nothing can be read or sent, so the broadcast is silently
		// skipped.
		if (context == null) {
			return;
		}

		int version = ThemePrefs.getCurrentThemeVersion(context);

		// Fall back to the version stored in the bundled service archive
		if (version == 0) {
			File file = new File(context.getFilesDir(), "themeservice.jar");
			if (file.exists()) {
				version = ApkMetaReader.readThemeServiceVersion(file.getAbsolutePath(), context);
			}
		}

		// If both sources give 0, no broadcast goes out.
		if (version != 0) {
			Intent intent = new Intent("com.milarix.theme_service_version");
			Log.i("GartaFen", "version: " + version);
			intent.putExtra("theme_service_version", version);
			context.sendBroadcast(intent);
		}
	}
}
