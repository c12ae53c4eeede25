package com.melrelix.live;

import android.content.Intent;

import com.melrelix.live.common.app.AppStatus;
import com.melrelix.live.store.module.App;
import com.melrelix.live.store.module.Color;
import com.melrelix.live.store.module.LiveWallpaper;
import com.melrelix.live.store.module.Locker;
import com.melrelix.live.store.module.Theme;
import com.melrelix.live.store.module.Wallpaper;

/**
 * Told by LauncherSDK when store resources are downloaded, deleted or applied, and when app stubs
 * are added or change state. The boolean apply methods return whether the listener applied it.
 */
public interface OnUpdateListener {
	void onThemeDownload(Theme theme);

	void onThemeDelete(Theme theme);

	void onCurrentThemeUpdate(Theme theme);

	boolean onApplyTheme(Theme theme);

	void onWallpaperDownload(Wallpaper wallpaper);

	void onWallpaperDelete(Wallpaper wallpaper);

	void onCurrentWallpaperUpdate(Wallpaper wallpaper);

	boolean onApplyLockerWallpaper(Wallpaper wallpaper);

	void onLiveWallpaperDownload(LiveWallpaper liveWallpaper);

	void onLiveWallpaperDelete(LiveWallpaper liveWallpaper);

	boolean onApplyColor(Color color);

	void onColorDownload(Color color);

	void onColorDelete(Color color);

	void onLockerDownload(Locker locker);

	void onLockerDeleted(Locker locker);

	void onDailyListUpdate(LauncherListener.DailyListListener listener);

	void onAppStubAdd(App app, Intent intent);

	void onAppStubStatusUpdate(App app, AppStatus status);
}
