package com.milarix.launcherframework.utils;

import android.content.ComponentName;
import android.content.Context;

import com.android.launcher.sdk10.PendingAddItemInfo;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.config.LauncherConfig;
import com.milarix.launcherframework.resources.utils.LauncherIconUtils;
import com.milarix.launcherframework.scene.LauncherScene;
import com.milarix.launcherframework.wallpaper.WallpaperController;
import com.talletia.mifavor.launcher.LauncherAdapterBase;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Operations over the items the scene shows: the widget and shortcut list of the drawer, and the
 * colours the system is told when the wallpaper changes.
 */
public class ItemUtils {

	/**
	 * Tells the system's adapter the wallpaper's dominant colour and the icon text colour that
	 * goes with its brightness, for the page being shown.
	 */
	public static boolean notifyBrightnessChanged(LauncherScene scene, int page) {
		return LauncherAdapterBase.getInstance(scene.getLauncher()).sendWallpaperChanged(
				WallpaperController.getDominantColor(), LauncherIconUtils.getIconTextColorArgb());
	}

	/** Sends the colours of a colour wallpaper to the system's adapter. */
	public static boolean sendColorWallpaper(LauncherScene scene, int page, int primaryColor, int highlightColor,
			int cardColor, int contentBgColor, int contentIconColor, int menuBgColor, int backgroundColor,
			int statusBarColor, int sideBarColor) {
		return ComponentResolver.applyColorScheme(scene.getLauncher(), primaryColor, highlightColor, cardColor,
				contentBgColor, contentIconColor, menuBgColor, backgroundColor, statusBarColor, sideBarColor);
	}

	/** The items whose package is not hidden by the launcher's configuration. */
	public static ArrayList<PendingAddItemInfo> filterWidgets(List<PendingAddItemInfo> items) {
		Context context = UIAndroidHelper.getContext();
		ArrayList<PendingAddItemInfo> result = new ArrayList<PendingAddItemInfo>(items.size());
		for (PendingAddItemInfo item : items) {
			ComponentName cn = item.componentName;
			if (cn == null || !LauncherConfig.isHiddenPackage(context, cn.getPackageName())) {
				result.add(item);
			}
		}
		return result;
	}

	/** Puts the items in the order of their titles, as the drawer lists them. */
	public static void refreshItems(List<PendingAddItemInfo> items) {
		final Collator collator = Collator.getInstance();
		Collections.sort(items, new Comparator<PendingAddItemInfo>() {
			@Override
			public int compare(PendingAddItemInfo a, PendingAddItemInfo b) {
				String ta = a.title == null ? "" : a.title.toString();
				String tb = b.title == null ? "" : b.title.toString();
				return collator.compare(ta, tb);
			}
		});
	}
}
