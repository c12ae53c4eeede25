package com.milarix.launcherframework.utils;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.AlarmClock;
import android.service.wallpaper.WallpaperService;

import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.logcat.Logcat;
import com.milarix.launcherframework.resources.ResourceManager;
import com.talletia.mifavor.launcher.LauncherAdapterBase;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers which installed component plays a given part (the default calendar, clock, dialer ...),
 * and passes the requests meant for the system (colours, batch uninstall, live wallpapers) to it.
 */
public class ComponentResolver {

	private static final String TAG = "ComponentResolver";

	/**
	 * The activity that handles the kind of app, in ComponentName.toString() form, or null when
	 * none or several without a default do.
	 */
	public static String resolveComponent(Context context, LauncherAdapterBase.AppType type) {
		if (context == null || type == null) {
			return null;
		}
		Intent intent;
		switch (type) {
		case CALENDAR:
			intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR);
			break;
		case CLOCK:
			intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
			break;
		case MMS:
			intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MESSAGING);
			break;
		case EMAIL:
			intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL);
			break;
		case CALL:
		default:
			intent = new Intent(Intent.ACTION_DIAL);
			break;
		}
		PackageManager pm = context.getPackageManager();
		ResolveInfo info = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
		if (info == null || info.activityInfo == null || "android".equals(info.activityInfo.packageName)) {
			// nothing, or only the system chooser, answers
			return null;
		}
		return new ComponentName(info.activityInfo.packageName, info.activityInfo.name).toString();
	}

	/** The widget manager panel is a resource switch of the product (bool widget_manager_enabled). */
	public static boolean isWidgetManagerEnabled() {
		return resourceFlag("widget_manager_enabled");
	}

	/** A restricted build hides the app widgets from the half drawer (bool widget_restricted). */
	public static boolean isRestricted() {
		return resourceFlag("widget_restricted");
	}

	private static boolean resourceFlag(String name) {
		Context context = UIAndroidHelper.getContext();
		if (context == null) {
			return false;
		}
		return ResourceManager.getOrCreate(context).getBooleanByNameOrDefault(name, false);
	}

	/** Sends the colour scheme of a colour wallpaper to the system's adapter. */
	public static boolean applyColorScheme(Context context, int bgColor, int textColor, int cardColor,
			int contentBgColor, int contentIconColor, int menuBgColor, int backgroundColor,
			int statusBarColor, int sideBarColor) {
		return LauncherAdapterBase.getInstance(context).sendColorChanged(bgColor, textColor, cardColor,
				contentBgColor, contentIconColor, menuBgColor, backgroundColor, statusBarColor, sideBarColor);
	}

	/** Several packages can be removed in one request only by an app allowed to delete packages. */
	public static boolean isBatchUninstallSupported() {
		Context context = UIAndroidHelper.getContext();
		return context != null && context.checkCallingOrSelfPermission("android.permission.DELETE_PACKAGES")
				== PackageManager.PERMISSION_GRANTED;
	}

	public static void uninstallComponents(Context context, ArrayList<ComponentName> components) {
		LauncherAdapterBase.getInstance(context).uninstallApps(components);
	}

	/**
	 * The installed live wallpapers, each under its flattened component name with its thumbnail
	 * (or its icon when it has none).
	 */
	public static Map<String, Bitmap> getLiveWallpapers(Context context) {
		Map<String, Bitmap> result = new LinkedHashMap<String, Bitmap>();
		PackageManager pm = context.getPackageManager();
		List<ResolveInfo> services = pm.queryIntentServices(new Intent(WallpaperService.SERVICE_INTERFACE),
				PackageManager.GET_META_DATA);
		for (ResolveInfo ri : services) {
			try {
				WallpaperInfo info = new WallpaperInfo(context, ri);
				Drawable thumb = info.loadThumbnail(pm);
				if (thumb == null) {
					thumb = info.loadIcon(pm);
				}
				result.put(info.getComponent().flattenToString(), toBitmap(thumb));
			} catch (Exception e) {
				Logcat.warn(TAG, "skipping live wallpaper " + ri.serviceInfo.name + ": " + e);
			}
		}
		return result;
	}

	/** Opens the system's live-wallpaper preview for the component given in flattened form. */
	public static void setLiveWallpaper(Context context, String component) {
		ComponentName cn = ComponentName.unflattenFromString(component);
		if (cn == null) {
			return;
		}
		Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
		intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, cn);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	private static Bitmap toBitmap(Drawable d) {
		if (d instanceof BitmapDrawable) {
			return ((BitmapDrawable) d).getBitmap();
		}
		return BitmapUtils.drawableToBitmap(d, Math.max(1, d.getIntrinsicWidth()), Math.max(1, d.getIntrinsicHeight()));
	}
}
