/*
 * Keeps the launcher's active, saved and previous themes, and routes icon, bitmap and stream
 * lookups to a processor chosen by the theme's numeric type. The constructor picks a saved theme:
 * a default.zip theme if one exists, otherwise the built-in asset theme. It then reads the
 * configured theme through ThemeConfigStore, applies the saved theme while a preference flag shows
 * the default was never applied, and falls back to it when the configured theme can't be loaded.
 * The apply methods clear icon caches and persist through ThemeConfigStore; all except applyTheme
 * also rebuild the resource loader and fire ThemeChangeNotifier. Static helpers build Theme2
 * objects from .zip and .zt1 files for import.
 */
package com.milarix.launcherframework.resources.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.android.launcher.sdk10.IconCache;
import com.android.launcher.sdk10.LauncherApplication;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.logcat.Logcat;
import com.milarix.launcherframework.resources.ResourceManager;
import com.milarix.launcherframework.resources.processor.AssetThemeProcessor;
import com.milarix.launcherframework.resources.processor.DataThemeProcessor;
import com.milarix.launcherframework.resources.processor.GoResourceLoader;
import com.milarix.launcherframework.resources.processor.GoZipThemeProcessor;
import com.milarix.launcherframework.resources.processor.SdCardThemeProcessor;
import com.milarix.launcherframework.resources.processor.ThemeResourceLoader;
import com.milarix.launcherframework.resources.utils.LauncherIconUtils;
import com.milarix.launcherframework.utils.LauncherUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 * 主题管理类
 */
public class ThemeManager2 {
	/* 上下文对象 */
	private Context context;
	/* APK 资源管理器 */
	private PackageManager packageManager;
	
	/* 当前运行时主题引用 */
	private Theme2 activeTheme;
	/* 已保存的主题引用 */
	private Theme2 savedTheme;
	/* 上一个当前运行的主题引用 */
	private Theme2 previousTheme;
	
	/* 主题保存配置文件 */
	private ThemeConfigStore configStore;
	/* Resource 类型资源映射关系 */
	private Map<String, String> resourceMap = new HashMap<String, String>(0);
	
	/* 主题资源处理器 */
	private ThemeResourceLoader apkResourceLoader;
	private SdCardThemeProcessor sdCardProcessor = new SdCardThemeProcessor();
	private DataThemeProcessor dataProcessor = new DataThemeProcessor();
	private AssetThemeProcessor assetProcessor = null;
	/**
	 * The SD card, data and asset processors belong to each instance, but goZipProcessor is static
	 * and replaced by every constructor call, so all instances use the one built last.
	 */
	private static GoZipThemeProcessor goZipProcessor = null;
	
	
	public ThemeManager2(Context context) {
		this.context = context;
		packageManager = this.context.getPackageManager();
		assetProcessor = new AssetThemeProcessor(context);
		goZipProcessor = new GoZipThemeProcessor(context);
		
		// 初始化主题配置管理对象并加载默认主题
		configStore = new ThemeConfigStore(context);
		// loadDefaultTheme returns null when no readable default.zip exists in either config
		// directory, which leaves the built-in asset theme as the saved theme.
		Theme2 defaultTheme = loadDefaultTheme();
		savedTheme = defaultTheme != null ? defaultTheme : configStore.getDefaultTheme();
		// getConfiguredTheme may itself return the built-in default when no icon position is
		// stored.
		activeTheme = configStore.getConfiguredTheme();
		
		// 获取默认主题是否已经使用过
		boolean isApplyDefalutTheme = this.isDefaultThemeApplied();
		// 默认主题没有使用过，应用default.zip中的主题，或者内置主题
		if (!isApplyDefalutTheme) {
			// Only reached while the use_default_theme flag is unset. applyTheme persists the
			// saved theme, overwriting the configured one.
			activeTheme = savedTheme;
			applyTheme(activeTheme);
		}
		
        // 判断主题是否有效可用, 如果当前运行时主题不可用，则设置保存的主题为运行时主题
        initResourceLoader();
        // isThemeLoaded needs apkResourceLoader for types 1 and 5, which is why the loader is
        // initialised just before. The comparison is by reference, so after a first-run apply this
        // branch is skipped. On a failed load the active theme is kept in previousTheme and
        // replaced in memory only; the stored config still names it.
        if (activeTheme != savedTheme && !isThemeLoaded()) {
        	Logcat.debug("jdoe", "LFThemeManager加载当前主题有问题，需要等加载完成sd卡后，重新设置主题");
        	previousTheme = activeTheme;
            activeTheme = savedTheme;
        }
        
        // Must run after activeTheme is final, since the loader type depends on
        // activeTheme.sourceId.
        initResourceLoader();
        
        // 默认主题标识
        if (!isApplyDefalutTheme) {
        	// Set last, after the first-run apply, so later constructions keep the configured
        	// theme.
        	markDefaultThemeUsed();
        }
	}
	
	public Theme2 getActiveTheme() {
		return activeTheme;
	}
	
	public Theme2 getSavedTheme() {
		return savedTheme;
	}
	
	public Theme2 getPreviousTheme() {
		return previousTheme;
	}
	
	public void clearPreviousTheme() {
		previousTheme = null;
	}
	
	public Map<String, String> getResourceMap() {
		return resourceMap;
	}
	
	public void clearWallpaperFlag() {
		configStore.clearWallpaperChanged();
	}
	
	/**
	 * 判断当前运行时主题是否icon主题
	 * @return
	 */
	public boolean isActiveIconTheme() {
		// Uses the same four ids as isIconTheme, tested against activeTheme.
		boolean isIconTheme = "icon_local".equals(activeTheme.sourceId) 
				|| "icon_go".equals(activeTheme.sourceId) 
				|| "icon_local_go_theme".equals(activeTheme.sourceId)
				|| "icon_assets".equals(activeTheme.sourceId);
		return isIconTheme;
	}
	
	/**
	 * 判断指定主题对象是否为图标主题
	 * 
	 * @param theme
	 * @return
	 */
	public static boolean isIconTheme(Theme2 theme) {
		// Only the four icon_ ids count. The legacy ids "local", "go", "local_go_theme" and
		// "assets" do not, and neither does the empty id set by createPackageTheme.
		boolean isIconTheme = "icon_local".equals(theme.sourceId) 
				|| "icon_go".equals(theme.sourceId) 
				|| "icon_local_go_theme".equals(theme.sourceId)
				|| "icon_assets".equals(theme.sourceId);
		return isIconTheme;
	}
	
	
	/**
	 * 只保存主题信息,不覆盖已经应用的主题
	 * 
	 * @param theme
	 */
	public void saveTheme(Theme2 theme) {
		// Writes the config without touching activeTheme, the caches or the wallpaper flag.
		configStore.saveThemeConfig(theme);
	}
	
	/**
	 * 应用主题
	 * 
	 * @param theme
	 */
	public void applyTheme(Theme2 theme) {
		// The cast throws ClassCastException unless the context is a LauncherApplication; the null
		// check below covers only a null context.
		LauncherApplication launcherApp = (LauncherApplication) context;
		if (launcherApp != null) {
			IconCache mIconCache = launcherApp.getIconCache();
    		if (mIconCache != null) {
    			mIconCache.clear();
    		}
    		
			LauncherIconUtils.resetCaches();
			// Unlike the other apply methods, this one neither rebuilds apkResourceLoader nor
			// notifies observers. The constructor, which calls it, initialises the loader itself
			// afterwards.
			configStore.saveAndApplyTheme(theme);
			// 设置激活主题
			activeTheme = theme;
		}
	}
	
	/**
	 * 应用主题
	 * 
	 * 并通知主题改变
	 * 
	 * @param theme
	 */
	public void applyThemeAndNotify(Theme2 theme) {
		LauncherApplication launcherApp = (LauncherApplication) context;
		if (launcherApp != null) {
			IconCache mIconCache = launcherApp.getIconCache();
    		if (mIconCache != null) {
    			mIconCache.clear();
			}
    		
			LauncherIconUtils.resetCaches();
			configStore.saveAndApplyTheme(theme);
			// 设置激活主题
			activeTheme = theme;
			// The loader depends on activeTheme.sourceId, so it is rebuilt after the assignment.
			initResourceLoader();
			
			// Because this posts a task and notifyThemeChanged posts again, the first channel
			// fires two render-thread tasks later.
			UIAndroidHelper.postToRenderThread(new Runnable() {
				@Override
				public void run() {
					ThemeChangeNotifier.notifyThemeChanged();
				}
			});
		}
	}
	
	/**
	 * 应用主题
	 * 
	 * 将旧的主题来源类型转换成新的类型
	 * 
	 * @param theme
	 */
	public void applyLegacyTheme(Theme2 theme) {
		LauncherApplication launcherApp = (LauncherApplication) context;
		if (launcherApp != null) {
			IconCache mIconCache = launcherApp.getIconCache();
    		if (mIconCache != null) {
    			mIconCache.clear();
			}
    		
			LauncherIconUtils.resetCaches();
			
			// 对主题类型转换
			if (theme.sourceId.equals("local")) {
				theme.sourceId = "icon_local";
			} else if (theme.sourceId.equals("local_go_theme")) {
				theme.sourceId = "icon_local_go_theme";
			} else if (theme.sourceId.equals("go")) {
				theme.sourceId = "icon_go";
			} else if (theme.sourceId.equals("assets")) {
				theme.sourceId = "icon_assets";
			}
			
			// The converted ids are icon ids, so saveAndApplyTheme does not set the wallpaper flag
			// for them.
			configStore.saveAndApplyTheme(theme);
			// 设置激活主题
			activeTheme = theme;
			initResourceLoader();
			
			UIAndroidHelper.postToRenderThread(new Runnable() {
				@Override
				public void run() {
					ThemeChangeNotifier.notifyThemeChanged();
				}
			});
		}
	}
	
	/**
	 * 从激活主题获取指定名称的主题图标数据
	 * 
	 * @param name
	 * @return
	 */
	public Bitmap getIcon(String name) {
		return getIconFromTheme(activeTheme, name);
	}
	
	/**
	 * 获取主题对应的主题图标对象并返回
	 * 
	 * @param theme
	 * @param name
	 * @return
	 */
	public Bitmap getIconFromTheme(Theme2 theme, String name) {
		// Returns null for a null name, for a type outside 1 to 6, and when the theme's package is
		// not installed.
		Bitmap bitmap = null;
		
		if (name != null) {
			switch (theme.type) {
				// Types 1 and 5 (from the "Res" and "Apk" markers in ThemeConfigStore) read from
				// the theme package's resources through apkResourceLoader. That loader was chosen
				// for the active theme, not for the theme passed in.
				case 1:
				case 5:
					try {
						Resources res = packageManager.getResourcesForApplication(theme.packageName);
						if (res != null) {
							bitmap = apkResourceLoader.loadBitmap(res, theme.packageName, name);
						}
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
					
					break;
					
				case 2:
					bitmap = assetProcessor.getIcon(theme, name);
					break;
					
				case 3:
					bitmap = sdCardProcessor.getIcon(theme, name);
					break;
					
				case 4:
					bitmap = dataProcessor.getIcon(theme, name);
					break;
				case 6:
					bitmap = goZipProcessor.getIcon(theme, name);
					break;
			}
		}
		
		return bitmap;
	}
	
	/**
	 * 从 assets 主题处理器获取对应的位图对象
	 * 
	 * @param name
	 */
	public Bitmap getAssetBitmap(String name) {
		return assetProcessor.getBitmap(name);
	}
	
	/**
	 * 获取激活主题的指定资源名称的资源对象并返回
	 * 
	 * @param resName
	 * @return
	 */
	public Bitmap getResourceBitmap(String resName) {
		return getResourceBitmapFromTheme(activeTheme, resName);
	}
	
	/**
	 * 获取主题对应的指定资源对象并返回
	 * 
	 * @param theme
	 * @param resName
	 * @return
	 */
	public Bitmap getResourceBitmapFromTheme(Theme2 theme, String resName) {
		Bitmap bitmap = null;

		// Uses the same dispatch as getIconFromTheme, but calls each processor's resource lookup
		// instead of its icon lookup.
		if (resName != null) {
			switch (theme.type) {
				case 1:
				case 5:
					try {
						Resources res = packageManager.getResourcesForApplication(theme.packageName);

						if (res != null) {
							bitmap = apkResourceLoader.loadBitmap(res, theme.packageName, resName);
						}
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
					
					break;
					
				case 2:
					bitmap = assetProcessor.getResourceBitmap(theme, resName);
					break;
					
				case 3:
					bitmap = sdCardProcessor.getResourceBitmap(theme, resName);
					break;
					
				case 4:
					bitmap = dataProcessor.getResourceBitmap(theme, resName);
					break;
				case 6:
					bitmap = goZipProcessor.getResourceBitmap(theme, resName);
					break;
			}
		}
		
		return bitmap;
	}
	
	/**
	 * 从激活主题获取指定名称的数据输入流
	 * 
	 * @param name
	 * @return
	 */
	public InputStream openThemeStream(String name) {
		InputStream resultStream = null;
		
		if (name != null) {
			// Only asset, SD card and data themes (types 2, 3 and 4) give streams; any other type
			// returns null.
			switch (activeTheme.type) {
				case 2:
					resultStream = assetProcessor.openStream(activeTheme, name);
					break;
					
				case 3:
					resultStream = sdCardProcessor.openStream(activeTheme, name);
					break;
					
				case 4:
					resultStream = dataProcessor.openStream(activeTheme, name);
					break;
			}
		}
		
		return resultStream;
	}
	
	/**
	 * 判断主题是否可用
	 * @return
	 */
	private boolean isThemeLoaded() {
		// Starts as true, so types outside 1 to 6, and a package lookup that throws, both count as
		// loaded.
		boolean loaded = true;
		switch (activeTheme.type) {
			case 1:
			case 5:
				try {
					Resources res = packageManager.getResourcesForApplication(activeTheme.packageName);
					if (res != null) {
						loaded = apkResourceLoader.isAvailable(res, activeTheme.packageName);
					}
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				
				break;
				
			case 2:
				loaded = assetProcessor.isAvailable(activeTheme);
				break;
				
			case 3:
				loaded = sdCardProcessor.isAvailable(activeTheme);
				break;
				
			case 4:
				loaded = dataProcessor.isAvailable(activeTheme);
				break;
			case 6:
				loaded = goZipProcessor.isAvailable(activeTheme);
				break;
		}
		return loaded;
	}
	
	/**
	 * 加载default.zip中的主题，如果存在的话
	 * @return
	 */
	private Theme2 loadDefaultTheme() {
		// 默认主题使用本地主题类型，资源加载从本地加载
		Theme2 theme = null;
		// default.zip文件
		File defaultTheme = new File(LauncherUtils.getSystemConfigDir(), "default.zip");
		// The system config directory is checked first; the storage config directory is used only
		// when nothing exists at that path.
		if (!defaultTheme.exists()) {
			defaultTheme = new File(LauncherUtils.getConfigDirInStorage(context), "default.zip");
		}
		if (defaultTheme.exists() && defaultTheme.isFile()) {
			// Starts from the built-in package theme, then turns it into an SD-card icon theme
			// pointing at the zip.
			theme = ThemeManager2.createPackageTheme(context.getPackageName());
			theme.sourceId = "icon_local";
			theme.type = 3;
			ZipFile zf = null;
			try {
				// The archive is only opened and closed here. An open failure is caught and
				// logged, and no theme is returned.
				zf = new ZipFile(defaultTheme);
				// For example, a 1080-wide screen gives "1080x1920/", so "icon/1080x1920/" is
				// passed to ThemeZipUtils.hasDirectoryEntry. If that returns false, resolution
				// stays empty.
				String resolution = getResolutionFolder();
				theme.path = defaultTheme.getAbsolutePath();
				// 判断主题包中是否存在自定义的resolution,
				if (ThemeZipUtils.hasDirectoryEntry(theme.path, "icon" + "/" + resolution)) {
					theme.resolution = resolution;
				} else {
					theme.resolution = "";
				}
			} catch (ZipException e) {
				e.printStackTrace();
				theme = null;
			} catch (IOException e) {
				e.printStackTrace();
				theme = null;
			} finally {
				if (zf != null) {
					try {
						zf.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return theme;
	}
	
	/**
	 * 根据屏幕分辨率获取resolution
	 * 
	 * @return
	 */
	private String getResolutionFolder() {
		/** 获取屏幕分辨率 */
		DisplayMetrics dm = new DisplayMetrics();
		// Only the width is used, and the thresholds are checked from largest down. So 800 px
		// gives "720x1280/", and anything under 480 gives "", which makes loadDefaultTheme probe
		// plain "icon/".
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		int widthPixels = dm.widthPixels;
		String resolutionFolder = "";
		if (widthPixels >= 1080) {
			resolutionFolder = "1080x1920/";
		} else if (widthPixels >= 720) {
			resolutionFolder = "720x1280/";
		} else if (widthPixels >= 540) {
			resolutionFolder = "540x960/";
		} else if (widthPixels >= 480) {
			resolutionFolder = "480x800/";
		}
		return resolutionFolder;
	}
	
	/**
	 * 标识默认主题已应用过
	 */
	private void markDefaultThemeUsed() {
		SharedPreferences sp = context.getSharedPreferences(
				"use_default_theme", Context.MODE_PRIVATE);
		// commit writes synchronously, so the flag is stored before the constructor returns.
		sp.edit().putBoolean("use_default_theme_key", true).commit();
	}
	
	/**
	 * 检查默认主题是否已经应用过
	 * @return
	 */
	private boolean isDefaultThemeApplied() {
		boolean isApply = false;
		SharedPreferences sp = context.getSharedPreferences(
				"use_default_theme", Context.MODE_PRIVATE);
		// A missing file or key reads as false, which triggers the first-run apply in the
		// constructor.
		isApply = sp.getBoolean("use_default_theme_key", false);
		return isApply;
	}
	
	/**
	 * 初始化资源加载类
	 */
	private void initResourceLoader() {
		// 创建对应的主题资源加载器
		String apkPackageName = "";
		// Only the legacy ids "go" and "local_go_theme" select GoResourceLoader; every other id,
		// including "icon_go", gets ThemeResourceLoader. Both branches read from this app's own
		// package, and the shared resourceMap is passed to the loader.
		if (activeTheme.sourceId.equals("go") 
				|| activeTheme.sourceId.equals("local_go_theme")) {	// go主题图标
			apkResourceLoader = new GoResourceLoader();
			apkPackageName = context.getPackageName();
		} else {																	// 非go主题图标，包括内置图标
			apkResourceLoader = new ThemeResourceLoader();
			apkPackageName = context.getPackageName();
		}
		
		try {
			Resources res = packageManager.getResourcesForApplication(apkPackageName);
			if (res != null) {
				apkResourceLoader.loadResourceMap(res, apkPackageName, resourceMap);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 导入主题zip
	 * 
	 * @param themeFilePath
	 * @return
	 */
	public static boolean importTheme(String themeFilePath) {
		return importThemeFile(themeFilePath, "");
	}
	
	/**
	 * 导入主题zip
	 * 
	 * @param themeFilePath
	 * @param title
	 * @return
	 */
	public static boolean importThemeFile(String themeFilePath, String title) {
		boolean result = true;
		Theme2 theme = null;
		
		// The extension alone picks the builder. Any other extension, including upper-case forms,
		// since endsWith is case-sensitive, yields false.
		if (themeFilePath.endsWith(".zt1")) {		// go主题包
			theme = createGoThemeFromFile(themeFilePath);
		} else if (themeFilePath.endsWith(".zip")) {	// 普通本地主题包
			theme = createLocalThemeFile(themeFilePath);
		}
		
		if (theme == null) {
			result = false;
		} else {
			theme.imported = true;
            theme.applyNewTheme = true;
            theme.name = title;
            // The result reflects only whether a Theme2 could be built; what ResourceManager does
            // with the theme afterwards does not change it.
            ResourceManager.getInstance().deleteTheme(theme);
		}
		
		return result;
	}

	/**
	 * 保存主题zip，本地和go主题图标zip的时候使用
	 * 
	 * @param themeFilePath
	 * @param title
	 * @return
	 */
	public static boolean saveImportedTheme(String themeFilePath, String title) {
		boolean result = true;
		Theme2 theme = null;
		
		// Same flow as importThemeFile, but it builds the icon_ variants and hands them to
		// prepareTheme.
		if (themeFilePath.endsWith(".zt1")) {		// go主题包
			theme = createIconLocalGoTheme(themeFilePath);
		} else if (themeFilePath.endsWith(".zip")) {	// 普通本地主题包
			theme = createIconLocalThemeFile(themeFilePath);
		}
		
		if (theme == null) {
			result = false;
		} else {
			theme.imported = true;
            theme.applyNewTheme = true;
            theme.name = title;
            ResourceManager.getInstance().prepareTheme(theme);
		}
		
		return result;
	}
	
	public static Theme2 createPackageTheme(String packageName) {
		// Type 2 with an empty sourceId, so it is an asset theme that isIconTheme rejects.
		// createAssetsTheme differs only by its icon_assets id.
		Theme2 theme = new Theme2();
		theme.type = 2;
	    theme.sourceId = "";
	    theme.packageName = packageName;
	    theme.themeId = "venus/";
		return theme;
	}
	
	/**
	 * 系统自带主题，则主题来源类型使用assets类型
	 * 
	 * @param packageName
	 * @return
	 */
	public static Theme2 createAssetsTheme(String packageName) {
		Theme2 theme = new Theme2();
		theme.type = 2;
		theme.sourceId = "icon_assets";
	    theme.packageName = packageName;
	    theme.themeId = "venus/";
		return theme;
	}

	private static Theme2 createGoThemeFromFile(String themeFilePath) {
		Theme2 theme = null;
		if (themeFilePath != null) {
			File zipFile = new File(themeFilePath);
			// Null when the path is null or does not name an existing regular file; the file's
			// content is not checked.
			if (zipFile.exists() && zipFile.isFile()) {
				try {
					theme = ThemeManager2.createPackageTheme(UIAndroidHelper.getContext().getPackageName());
					theme.sourceId = "local_go_theme";
					theme.type = 6;
					theme.path = zipFile.getAbsolutePath();
                    
				} catch (Exception e) {
					theme = null;
					e.printStackTrace();
				} 
			}
		}
		return theme;
	}
	
	/**
	 * 创建go主题的图标主题对象
	 * 
	 * @param themeFilePath
	 * @return
	 */
	private static Theme2 createIconLocalGoTheme(String themeFilePath) {
		Theme2 theme = null;
		if (themeFilePath != null) {
			File zipFile = new File(themeFilePath);
			if (zipFile.exists() && zipFile.isFile()) {
				try {
					theme = ThemeManager2.createPackageTheme(UIAndroidHelper.getContext().getPackageName());
					theme.sourceId = "icon_local_go_theme";
					theme.type = 6;
					theme.path = zipFile.getAbsolutePath();
				} catch (Exception e) {
					theme = null;
					e.printStackTrace();
				} 
				
			}
		}
		return theme;
	}
	
	/**
	 * 创建本地主题zip文件的主题
	 * 
	 * @param themeFileStr
	 * @return
	 */
	private static Theme2 createLocalThemeFile(String themeFileStr) {
		File themeFile = new File(themeFileStr);
		// Unlike the go builders, this never returns null. A failure while checking the zip falls
		// back to a fresh package theme, so importThemeFile still reports success.
		Theme2 theme = ThemeManager2.createPackageTheme(UIAndroidHelper.getContext().getPackageName());
		theme.sourceId = "local";
		theme.type = 3;
		
		try {
			String resolution = ResourceManager.getInstance().getResolution();
			theme.path = themeFile.getAbsolutePath();
			// 判断主题包中是否存在自定义的resolution,
			if (ThemeZipUtils.hasDirectoryEntry(theme.path, "icon"
					+ "/" + resolution)) {
				theme.resolution = resolution;
			} else {
				theme.resolution = "";
			}
		} catch (Exception e) {
			e.printStackTrace();
			theme = ThemeManager2.createPackageTheme(UIAndroidHelper.getContext().getPackageName());
		}
		
		return theme;
	}
	
	/**
	 * 创建离线图标包的主题zip文件的主题
	 * 
	 * @param themeFileStr
	 * @return
	 */
	private static Theme2 createIconLocalThemeFile(String themeFileStr) {
		File themeFile = new File(themeFileStr);
		// Same as createLocalThemeFile except for the icon_local id, and the fallback theme
		// carries the empty id rather than icon_local.
		Theme2 theme = ThemeManager2.createPackageTheme(UIAndroidHelper.getContext().getPackageName());
		theme.sourceId = "icon_local";
		theme.type = 3;
		try {
			String resolution = ResourceManager.getInstance().getResolution();
			theme.path = themeFile.getAbsolutePath();
			// 判断主题包中是否存在自定义的resolution,
			if (ThemeZipUtils.hasDirectoryEntry(theme.path, "icon"
					+ "/" + resolution)) {
				theme.resolution = resolution;
			} else {
				theme.resolution = "";
			}
		} catch (Exception e) {
			e.printStackTrace();
			theme = ThemeManager2.createPackageTheme(UIAndroidHelper.getContext().getPackageName());
		}
		
		return theme;
	}
	
	/**
	 * 从当前激活的主题中获取指定名称的图标数据
	 * 
	 * @param name
	 * @return
	 */
	public Bitmap getActiveIcon(String name) {
		Bitmap bitmap = null;
		
		if (name != null) {
			// Dispatch matches getIconFromTheme for activeTheme, but the processors are called
			// through loadIcon.
			switch (activeTheme.type) {
				case 1:
				case 5:
					try {
						Resources res = packageManager.getResourcesForApplication(activeTheme.packageName);

						if (res != null) {
							bitmap = apkResourceLoader.loadBitmap(res, activeTheme.packageName, name);
						}
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
					
					break;
					
				case 2:
					bitmap = assetProcessor.loadIcon(activeTheme, name);
					break;
					
				case 3:
					bitmap = sdCardProcessor.loadIcon(activeTheme, name);
					break;
					
				case 4:
					bitmap = dataProcessor.loadIcon(activeTheme, name);
					break;
				case 6:
					bitmap = goZipProcessor.loadIcon(activeTheme, name);
					break;
			}
		}
		
		return bitmap;
	}
	
	/**
	 * 获取默认主题图片
	 * 
	 * @return
	 */
	public Bitmap getDefaultBitmap() {
		// Comes from the asset processor whatever the active theme's type.
		return assetProcessor.getDefaultBitmap();
	}
}
