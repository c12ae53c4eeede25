/*
 * Builds a Daily for the home-screen widget from a server item, copying its id and type and
 * handing the app, wallpaper or theme part to that kind's singleton manager. The single
 * DailyManager instance keeps the context used to reach those managers.
 */
package com.melrelix.live.store.logic;

import android.content.Context;

import com.nq.interfaces.launcher.WidgetResourceItem;
import com.melrelix.live.store.module.Daily;

/**
 * The daily picks (an app, a wallpaper or a theme each) the server gives the home-screen widget.
 */
public class DailyManager {
	/**
	 * These match item.getType(); any other type yields a Daily with only its id and type set.
	 */
	public static final int TYPE_APP = 0;
	public static final int TYPE_WALLPAPER = 1;
	public static final int TYPE_THEME = 2;

	private static DailyManager sInstance;
	private final Context mContext;

	private DailyManager(Context context) {
		mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static synchronized DailyManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new DailyManager(context);
		}
		return sInstance;
	}

	/** The item's resource, converted by its type's manager. */
	public Daily widgetResourceToDaily(WidgetResourceItem item) {
		Daily d = new Daily();
		d.setStrId(item.getResourceId());
		d.setIntType(item.getType());
		// Only the part matching the type is converted, e.g. type 1 fills the wallpaper and leaves
		// app and theme unset.
		switch (item.getType()) {
		case TYPE_APP:
			d.setApp(AppManager.getInstance(mContext).appResourceToApp(item.getApp()));
			break;
		case TYPE_WALLPAPER:
			d.setWallpaper(WallpaperManager.getInstance(mContext).wallpaperResourceToWallpaper(item.getWallpaper()));
			break;
		case TYPE_THEME:
			d.setTheme(ThemeManager.getInstance(mContext).themeResourceToTheme(item.getTheme()));
			break;
		}
		return d;
	}
}
