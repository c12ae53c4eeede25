/*
 * Reads an integer from the manifest metadata of an APK archive on disk, without installing it,
 * and uses that for one fixed theme-service version key. A missing package, application info or
 * metadata, or any exception, yields 0.
 */
package com.milarix.LqServiceUpdater.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public class ApkMetaReader {
	public static int readMetaInt(String apkPath, String metaName, Context context) {
		int retValue = 0;
		try {
			PackageManager pm = context.getPackageManager();
			final int flags = PackageManager.GET_META_DATA;
			PackageInfo packageInfo = pm.getPackageArchiveInfo(apkPath, flags);
			if (packageInfo != null) {
				ApplicationInfo applicationInfo = packageInfo.applicationInfo;
				if (applicationInfo != null) {
					Bundle metaData = applicationInfo.metaData;
					if (metaData != null) {
						// Bundle.getInt returns 0 when the key is absent or holds a non-int value,
						// so 0 covers both "not present" and "unreadable".
						retValue = metaData.getInt(metaName);
					}
				}
			}
		} catch (Exception e) {
			Log.i("GartaFen", e.toString());
		}
		return retValue;
	}

	public static int readThemeServiceVersion(String apkPath, Context context) {
		final String META_NAME = "milarix_theme_service_version";
		return readMetaInt(apkPath, META_NAME, context);
	}
}
