/*
 * Persists the chosen theme's fields in a SharedStore file and rebuilds a Theme2 from them. When
 * no icon position is stored under either the numeric key or the legacy string key, it falls back
 * to the built-in asset theme. The loaded theme is cached on the first read, and a separate flag
 * records that a non-icon theme was saved.
 */
package com.milarix.launcherframework.resources.theme;

import android.content.Context;

import com.common.android.sharedstore.SharedStore;

public class ThemeConfigStore {

	private Context context;
	private SharedStore configStore;
	private Theme2 defaultTheme;
	/**
	 * Filled by the first getConfiguredTheme call and returned unchanged after that;
	 * saveThemeConfig does not update it.
	 */
	private Theme2 cachedTheme;
	
	/**
	 * 各种Key值
	 *
	 */
	static class ConfigKeys {
		public static String iconLocation2Key = "themeiconpackagelocation2";	// theme icon position
		public static String iconLocationKey = "themeiconpackagelocation";		// theme icon position
		public static String packageNameKey = "themePackageName";		// package name
		public static String themeSourceKey = "themesource";			// theme source
		public static String applyNewThemeKey = "isApplyNewTheme";
		public static String randomBackboardKey = "isThemeRandomBackboard";		// backboard random
		public static String zipFilePathKey = "themeZipFilePath";
		public static String resourceFolderKey = "themeResourceFolder";
		public static String resourceResolutionKey = "themeResourceResolution";
		public static String entryFilePrefixKey = "themeEntryFilePrefix";		// entry文件前缀
		public static String titleKey = "themeTitle";							// 主题标题
	}
	
	static class WallpaperKeys {
		static String wallpaperChangeKey = "theme_wallpaper_change";
	}
	
	public ThemeConfigStore(Context context) {
		this.context = context;
		configStore = new SharedStore(context, "themeConfigFile");
	}
	
	/**
	 * 获取已设置主题
	 * 
	 * @return
	 */
	public Theme2 getConfiguredTheme() {
		if (cachedTheme != null) {
			return cachedTheme;
		}
		
		cachedTheme = new Theme2();
		
		// Fields pair with keys exactly as saveThemeConfig writes them: themeId under the folder
		// key, version under the resolution key and resolution under the prefix key. Both methods
		// must change together.
		cachedTheme.packageName = configStore.getString(ConfigKeys.packageNameKey, "");
		cachedTheme.sourceId = configStore.getString(ConfigKeys.themeSourceKey, "");
		cachedTheme.applyNewTheme = configStore.getBoolean(ConfigKeys.applyNewThemeKey, false);
		cachedTheme.randomBackboard = configStore.getBoolean(ConfigKeys.randomBackboardKey, false);
		cachedTheme.path = configStore.getString(ConfigKeys.zipFilePathKey, "");
		cachedTheme.themeId = configStore.getString(ConfigKeys.resourceFolderKey, "");
		cachedTheme.version = configStore.getString(ConfigKeys.resourceResolutionKey, "");
		cachedTheme.resolution = configStore.getString(ConfigKeys.entryFilePrefixKey, "");
		cachedTheme.name = configStore.getString(ConfigKeys.titleKey, "");
		
		// A value of 0 means no numeric position was saved, so the legacy string is parsed
		// instead. The first marker it contains wins: a value holding "SDCard" gives 3, and one
		// matching no marker stays 0.
		int iconPosition = configStore.getInt(ConfigKeys.iconLocation2Key, 0);
		if (iconPosition == 0) {
			String location = configStore.getString(ConfigKeys.iconLocationKey, "");
			if (location.contains("Res")) {
				iconPosition = 1;
			} else if (location.contains("Asset")) {
				iconPosition = 2;
			} else if (location.contains("SDCard")) {
				iconPosition = 3;
			} else if (location.contains("Data")) {
				iconPosition = 4;
			} else if (location.contains("Apk")) {
				iconPosition = 5;
			} else if (location.contains("GoZip")) {
				iconPosition = 6;
			}
		}
		
		// iconPosition不为0，更新返回值，否则使用默认值
		if (iconPosition != 0) {
			cachedTheme.type = iconPosition;
		} else {
			// The values read above are discarded, and the cache now points at the same object as
			// defaultTheme.
			cachedTheme = getDefaultTheme();
		}
		
		return cachedTheme;
	}
	
	/**
	 * 设置壁纸改变标志
	 */
	public void setWallpaperChanged() {
		configStore.putBoolean(WallpaperKeys.wallpaperChangeKey, true);
		configStore.commit();
	}
	
	
	/**
	 * 清除壁纸切换标志
	 */
	public void clearWallpaperChanged() {
		configStore.putBoolean(WallpaperKeys.wallpaperChangeKey, false);
		configStore.commit();
	}
	
	/**
	 * 获取内置默认主题
	 * 
	 * @return
	 */
	public Theme2 getDefaultTheme() {
		if (defaultTheme == null) {
			// Built lazily as an asset-type theme (type 2, empty sourceId) for this app's own
			// package.
			defaultTheme = ThemeManager2.createPackageTheme(context.getPackageName());
		}
		
		return defaultTheme;
	}
	
	/**
	 * 保存并且应用主题
	 * 
	 * @param theme
	 */
	public void saveAndApplyTheme(Theme2 theme) {
		saveThemeConfig(theme);
		
		// Only themes whose sourceId is not one of the four icon ids set the wallpaper-changed
		// flag. The flag stays set until clearWallpaperChanged is called.
		if (!ThemeManager2.isIconTheme(theme)) {
			// 保存非图标主题的切换标识
			setWallpaperChanged();
		}
	}
	
	/**
	 * 保存主题配置信息，不涉及主题的应用等
	 * 
	 * @param theme
	 */
	public void saveThemeConfig(Theme2 theme) {
		// A stored type of 0 makes the next uncached read fall back to the legacy string key.
		configStore.putInt(ConfigKeys.iconLocation2Key, theme.type);
		configStore.putString(ConfigKeys.packageNameKey, theme.packageName);
		configStore.putString(ConfigKeys.themeSourceKey, theme.sourceId);
		configStore.putBoolean(ConfigKeys.applyNewThemeKey, theme.applyNewTheme);
		configStore.putBoolean(ConfigKeys.randomBackboardKey, theme.randomBackboard);
		configStore.putString(ConfigKeys.zipFilePathKey, theme.path);
		configStore.putString(ConfigKeys.resourceFolderKey, theme.themeId);
		configStore.putString(ConfigKeys.resourceResolutionKey, theme.version);
		configStore.putString(ConfigKeys.entryFilePrefixKey, theme.resolution);
		configStore.putString(ConfigKeys.titleKey, theme.name);
		
		// One commit writes all ten values together.
		configStore.commit();
	}
	
	
}
