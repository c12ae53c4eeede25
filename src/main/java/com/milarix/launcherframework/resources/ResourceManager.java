/*
 * Singleton facade that combines a ThemeManager2 with the Android resources of a Context. Theme,
 * icon, wallpaper and stream calls delegate to the theme manager, often after translating the
 * requested name through its resource map. The by-name helpers find resource ids with
 * getIdentifier and return a sentinel value when the name is unknown. Whichever of initialize,
 * getInstance or getOrCreate runs first builds the instance, and later contexts are ignored, so
 * every method uses that first Context.
 */
package com.milarix.launcherframework.resources;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.resources.theme.Theme2;
import com.milarix.launcherframework.resources.theme.ThemeManager2;

import java.io.InputStream;
import java.util.Map;

public class ResourceManager
{

    /**
     * The single shared instance; no method here clears it.
     */
    private static ResourceManager instance;

    private ThemeManager2 themeManager;

    private Context context;

    private ResourceManager(Context context)
    {
        this.context = context;
        themeManager = new ThemeManager2(context);
    }

    /**
     * Does nothing once an instance exists, even when ctx is a different Context.
     */
    public static void initialize(Context ctx)
    {
        if (instance == null)
        {
            instance = new ResourceManager(ctx);
        }
    }

    /**
     * Before initialization, builds the instance from the global Context held by UIAndroidHelper.
     */
    public static synchronized ResourceManager getInstance()
    {
        if(instance == null){
            //尚未初始化时，使用全局的Context创建
            instance = new ResourceManager(UIAndroidHelper.getContext());
        }
        return instance;
    }

    public static synchronized ResourceManager getOrCreate(final Context context)
    {
        if (instance == null)
        {
            instance = new ResourceManager(context);
        }
        return instance;
    }

    public Theme2 getCurrentTheme()
    {
        return themeManager.getActiveTheme();
    }

    public Theme2 getDefaultTheme()
    {
        return themeManager.getSavedTheme();
    }

    public Theme2 getSystemTheme()
    {
        return themeManager.getPreviousTheme();
    }

    public void reloadThemes()
    {
        themeManager.clearPreviousTheme();
    }
    
    /**
     * Lookup order: a class-name alias in the theme map, then a package-name alias, then the class
     * name itself as an icon name, then package_class. A recycled bitmap counts as missing at
     * every step. Example: package "com.example.app" with class "com.example.app.Main$Sub" gives
     * name "com_example_app_main_sub" and key "com_example_app_com_example_app_main_sub".
     */
    public Bitmap getActivityIcon(ComponentName cn) {
        String key = "";
        Bitmap bitmap = null;
        String name = cn.getClassName();
        name = name.toLowerCase().replace(".", "_").replace("$", "_");
        Map<String, String> iconMap = themeManager.getResourceMap();
        if (iconMap.containsKey(name)) {
            bitmap = loadIcon(iconMap.get(name));
        }
        
        //如果没有找到，再找packageName, packageName可能为手动设置的名字
        if (bitmap == null || bitmap.isRecycled()) {
            String packageName = cn.getPackageName();
            packageName = packageName.toLowerCase().replace(".", "_");
            if (iconMap.containsKey(packageName)) {
                bitmap = loadIcon(iconMap.get(packageName));
            }
            // key is set only when the class alias failed, so the final package_class attempt
            // happens only on this path.
            key = packageName + "_" + name;
            //如果和高德这种需要map key的不需要再查找箭头等默认图片了，直接返回
            if ("com_autonavi_cmccmap".equals(packageName) && (bitmap == null || bitmap.isRecycled())) {
                //有可能返回null
                return bitmap;
            }
        }
        
        // Falls back to loading the converted class name directly as an icon name.
        if (bitmap == null || bitmap.isRecycled()) {
            //加载默认的图标
            bitmap = loadIcon(name);
        }
        
        //找不到是尝试用package_class去找
        if ((bitmap == null || bitmap.isRecycled()) && !"".equals(key)) {
            //加载默认的图标
            bitmap = loadIcon(key);
        }
             
        
        return bitmap;
    }

    /**
     * An alias from the resource map replaces the name; otherwise the name is loaded as given.
     * getThemeIcon and getRawBitmap follow the same pattern.
     */
    public Bitmap getIcon(String name)
    {
        Map<String, String> iconMap = themeManager.getResourceMap();
        String n = name;
        if (iconMap.containsKey(name)) {
            n = iconMap.get(name);
        }
        return loadIcon(n);
    }

    public Bitmap getThemeIcon(Theme2 theme, String name)
    {
        Map<String, String> iconMap = themeManager.getResourceMap();
        if (iconMap.containsKey(name)) {
            return loadIconFromTheme(theme, iconMap.get(name));
        } else {
            return loadIconFromTheme(theme, name);
        }
    }

    public Bitmap getRawBitmap(String name)
    {
        Map<String, String> iconMap = themeManager.getResourceMap();
        if (iconMap.containsKey(name)) {
            return loadRawBitmap(iconMap.get(name));
        } else {
            return loadRawBitmap(name);
        }
    }

    public Bitmap getWallpaper()
    {
        String name;
        // getCurrentTheme must not return null here; the file name depends on whether the active
        // theme's sourceId is "local_go_theme".
        if(getCurrentTheme().sourceId.equals("local_go_theme")) {
            name = "default_wallpaper";
        } else {
            name = "wallpaper_default.jpg";
        }
        return getRawBitmap(name);
    }
    
    public InputStream getWallpaperStream()
    {
        String name;
        if(getCurrentTheme().sourceId.equals("local_go_theme")) {
            name = "default_wallpaper";
        } else {
            name = "wallpaper_default.jpg";
        }
        return openStream(name);
    }

    public Bitmap getBitmap(String name)
    {
        return themeManager.getAssetBitmap(name);
    }

    public InputStream openStream(String name)
    {
        return themeManager.openThemeStream(name);
    }
    
    public void reloadIcons()
    {
        themeManager.clearWallpaperFlag();
    }
    
    /**
     * Uses the Context passed in, not the stored one that the other resource helpers use.
     */
    public String[] getStringArray2(Context context, int resId) {
    	return context.getResources().getStringArray(resId);
    }

    public float getDimension2(int resId)
    {
        return this.context.getResources().getDimension(resId);
    }

    public int getInteger2(int resId)
    {
        return this.context.getResources().getInteger(resId);
    }

    public boolean getBoolean2(int resId)
    {
        return this.context.getResources().getBoolean(resId);
    }
    
    public String getString(int resId)
    {
        return this.context.getString(resId);
    }

	public String getStringByName(String name)
	{
		// getIdentifier returns 0 for an unknown name, so any id above zero counts as found.
		final int resourceId = this.context.getResources().getIdentifier(name, "string", this.context.getPackageName());
		if (resourceId > 0){
			return this.context.getString(resourceId);
		}else{
			return null;
		}

	}

    public int getIntegerByName(String name)
    {
        final int resourceId = this.context.getResources().getIdentifier(name, "integer", this.context.getPackageName());
        if (resourceId > 0)
        {
            return this.context.getResources().getInteger(resourceId);
        } else
        {
            // Integer.MIN_VALUE marks an unknown name and cannot be told apart from an integer
            // resource that holds that value.
            return Integer.MIN_VALUE;
        }
    }

    public int getDrawableId (String name){
        return this.context.getResources().getIdentifier(name, "drawable", this.context.getPackageName());
    }


	public boolean getBooleanByName(String name)
	{
		final int resourceId = this.context.getResources().getIdentifier(name, "bool", this.context.getPackageName());
		if (resourceId > 0)
		{
			return this.context.getResources().getBoolean(resourceId);
		} else
		{
			// An unknown name reads as false, the same as a resource whose value is false;
			// getBooleanByNameOrDefault lets the caller choose the fallback.
			return false;
		}
	}

    public boolean getBooleanByNameOrDefault(String name, boolean defaultVal)
    {
        final int resourceId = this.context.getResources().getIdentifier(name, "bool", this.context.getPackageName());
        if (resourceId > 0)
        {
            return this.context.getResources().getBoolean(resourceId);
        } else
        {
            return defaultVal;
        }
    }

    public int getBoolId(String name) {
        final int resourceId = this.context.getResources().getIdentifier(name, "bool", this.context.getPackageName());
        if (resourceId > 0) {
            return resourceId;
        }
        // Uses -1 rather than 0 to mark an unknown name.
        return -1;
    }

    public int getRawId(String name) {
        final int resourceId = this.context.getResources().getIdentifier(name, "raw", this.context.getPackageName());
        if (resourceId > 0) {
            return resourceId;
        }
        return -1;
    }

	public float getDimensionByName(String name)
	{
		final int resourceId = this.context.getResources().getIdentifier(name, "dimen", this.context.getPackageName());
		if (resourceId > 0)
		{
			return this.context.getResources().getDimension(resourceId);
		} else
		{
			// Float.MIN_VALUE is the smallest positive float, not a negative number, so a check
			// such as value < 0 will not detect a missing dimension.
			return Float.MIN_VALUE;
		}
	}

	public int getDimensionPixelSizeByName(String name)
	{
		final int resourceId = this.context.getResources().getIdentifier(name, "dimen", this.context.getPackageName());
		if (resourceId > 0)
		{
			return this.context.getResources().getDimensionPixelSize(resourceId);
		} else
		{
			return Integer.MIN_VALUE;
		}
	}
	
	
    public void refreshTheme() 
    {
        Theme2 theme = getCurrentTheme();
        if (theme.selected) {
            // The flag is cleared before saving, so the theme is stored with selected set to
            // false; a theme that is not selected is left alone.
            theme.selected = false;
            applyTheme(theme);
        }
    }

    public void applyTheme(Theme2 theme)
    {
        themeManager.saveTheme(theme);
    }

    public void deleteTheme(Theme2 theme)
    {
        themeManager.applyThemeAndNotify(theme);
    }

    public void prepareTheme(Theme2 theme)
    {
        themeManager.applyLegacyTheme(theme);
    }

    public boolean isLoaded()
    {
        return themeManager.isActiveIconTheme();
    }
    
    public String getResolution()
    {
        return getResolutionDir(context);
    }
    
    public String getResolutionOrDefault() {
        String resolution = getResolution();
        // An empty result, which getResolutionDir gives for widths under 320, falls back to
        // "480x800/".
        if (resolution == null || resolution.equals("")) {
            resolution = "480x800/";
        }
        return resolution;
    }

    private Bitmap loadRawBitmap(String name)
    {
        return themeManager.getResourceBitmap(name);
    }

    private Bitmap loadIcon(String name)
    {
        Bitmap bitmap = themeManager.getIcon(name);
        return bitmap;
    }
    
    private Bitmap loadIconFromTheme(Theme2 theme, String name)
    {
        return themeManager.getIconFromTheme(theme, name);
    }

    //按屏幕宽度选择资源分辨率目录
    public static String getResolutionDir(Context context)
    {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);//获取宽和高
        int width = dm.widthPixels;
        // Picks the largest bucket whose width threshold widthPixels reaches. Example: 720 gives
        // "720x1280/", 600 gives "540x960/", 300 gives an empty string. widthPixels follows the
        // current orientation, so in landscape it reports the longer side.
        return width >= 1080 ? "1080x1920/" : 
            width >= 720 ? "720x1280/" : 
                width >= 540 ? "540x960/" : 
                    width >= 480 ? "480x800/" : 
                        (width >= 320 ? "320x480/" : "");
    }

    public Bitmap getCachedBitmap(String name) {
        // Delegates to ThemeManager2.getActiveIcon without translating the name through the
        // resource map.
        Bitmap bitmap = themeManager.getActiveIcon(name);
        
        return bitmap;
    }

    public Bitmap getDefaultBitmap() {
        Bitmap bitmap = themeManager.getDefaultBitmap();
        return bitmap;
    }
    
}
