/*
 * Two Android helpers that use the context from UIAndroidHelper. isSystemPackage reads a package's
 * ApplicationInfo flags from the PackageManager. expandStatusBar opens the notification panel by
 * calling the status bar service through reflection.
 */
package com.milarix.launcher.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.logcat.Logcat;

import java.lang.reflect.Method;

public class AppUtils {
	public static boolean isSystemPackage(String packageName) {
		boolean isSysApp = false;

		// Null or empty names, and packages the PackageManager does not know, report false.
		if (!TextUtils.isEmpty(packageName)) {
			final Context mSelfContext = UIAndroidHelper.getContext();
			final PackageManager pm = mSelfContext.getPackageManager();

			try {
				ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);

				// Either flag counts: FLAG_UPDATED_SYSTEM_APP is set for a preinstalled system app
				// that has since been updated.
				if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
					isSysApp = true;
				} else if ((appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
					isSysApp = true;
				}

			} catch (PackageManager.NameNotFoundException e) {
				// package not installed
			}
		}

		return isSysApp;
	}
	
	public static void expandStatusBar() {
		// The status bar service is fetched by its name string and driven by reflection because
		// its methods are not in the public SDK.
		Object statusBarObject = UIAndroidHelper.getContext().getSystemService("statusbar");

		// no system status bar object
		if (statusBarObject == null) {
			return;
		}

		// try to expand the notifications
		try {
			Method expand = statusBarObject.getClass().getMethod("expandNotificationsPanel");
			expand.invoke(statusBarObject);
		} catch (Exception e) {
			// falls back to expand()
			if (statusBarObject != null) {
				try {
					// Reached when expandNotificationsPanel is missing or fails; the older
					// expand() name is tried next, and a second failure is only logged.
					Method expand = statusBarObject.getClass().getMethod("expand");
					expand.invoke(statusBarObject);
				} catch (Exception ex) {
					Logcat.d("abcdef", "LiveMainScene.showNotification()====" + ex.getMessage());
				}
			}
		}
	}
}
