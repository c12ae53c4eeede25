/*
 * Persists launcher settings as typed key/value pairs in the application's default
 * SharedPreferences, through static getters and setters that each name a fixed key and give a
 * default for a key never written. Each of these setters calls commit(), which writes to storage
 * synchronously on the calling thread before returning, and its boolean result is ignored. The
 * config-center activity flag and the launcher focus flag live only in static fields, so they are
 * shared across the process and reset to false whenever it restarts.
 */
package com.milarix.launcher.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

/**
 * Launcher配置
 */
public class LauncherConfig {
	
	/**
	 * Held in memory only and never written to preferences.
	 */
	private static boolean configCenterOpenActivity = false;	// 配置中心打开activity
	
	private static boolean launcherFocus = false;
	
	/**
	 * Defaults to true until setScrollFirst stores a value. As with every getter here,
	 * SharedPreferences throws ClassCastException if the key holds a value of another type.
	 */
	public static boolean isScrollFirst(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		boolean b = sp.getBoolean("config_key_scroll_first", true);
		return b;
	}

	public static void setScrollFirst(Context context, boolean b) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("config_key_scroll_first", b).commit();
	}

	/**
	 * Reads true until a value has been stored.
	 */
	public static boolean isLoadingFirstWeather(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		boolean b = sp.getBoolean("config_key_loading_first_weather", true);
		return b;
	}

	public static void setLoadingFirstWeather(Context context, boolean b) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("config_key_loading_first_weather", b).commit();
	}

	public static void setGalleryWallpaper(Context context, String wallpaper) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("config_key_gallery_wallpaper", wallpaper).commit();
	}
	
	/**
	 * Returns "" rather than null when no gallery wallpaper was ever stored.
	 */
	public static String getGalleryWallpaper(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		String r = sp.getString("config_key_gallery_wallpaper", "");
		return r;
	}

	public static void setColorWallpaper(Context context, String colorWallpaper) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("config_key_color_wallpaper", colorWallpaper).commit();
	}

	public static void setWallpaperBlue(Context context, float wallpaperBlue) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putFloat("config_key_wallpaper_blue", wallpaperBlue).commit();
	}

	/**
	 * Falls back to 0.01f when the key is unset.
	 */
	public static float getWallpaperBlue(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		float r = sp.getFloat("config_key_wallpaper_blue", 0.01f);
		return r;
	}

	public static void setWallpaperSeekbarStatus(Context context, boolean wallpaperSeekbarStatus) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("config_key_wallpaper_seekbar_status", wallpaperSeekbarStatus).commit();
	}

	/**
	 * Reads false until a value has been stored.
	 */
	public static boolean isWallpaperSeekbarStatus(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		boolean b = sp.getBoolean("config_key_wallpaper_seekbar_status", false);
		return b;
	}

	public static void setWallpaper(Context context, String wallpaper) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("config_key_wallpaper", wallpaper).commit();
	}

	public static boolean isAddSameWidget(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		boolean b = sp.getBoolean("config_key_add_same_widget", false);
		return b;
	}

	public static void setAddSameWidget(Context context, boolean addSameWidget) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("config_key_add_same_widget", addSameWidget).commit();
	}

	public static boolean isWeatherRequestNetwork(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		boolean b = sp.getBoolean("config_key_weather_request_network", false);
		return b;
	}

	public static void setWeatherRequestNetwork(Context context, boolean weatherRequestNetwork) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("config_key_weather_request_network", weatherRequestNetwork).commit();
	}

	/**
	 * Reads true until setFirstRun(context, false) is stored, so a fresh install or cleared app
	 * data reads as a first run.
	 */
	public static boolean isFirstRun(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		boolean b = sp.getBoolean("first_run_zte", true);
		return b;
	}

	public static void setFirstRun(Context context, boolean firstRun) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("first_run_zte", firstRun).commit();
	}

	public static void setCurrentGalleryWallpaper(Context context, boolean currentGalleryWallpaper) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("config_key_current_gallery_wallpaper", currentGalleryWallpaper).commit();
	}

	public static boolean isCurrentGalleryWallpaper(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		boolean b = sp.getBoolean("config_key_current_gallery_wallpaper", false);
		return b;
	}
	
	/**
	 * The write uses a separate commit() call, with the same effect as the chained setters above.
	 */
	public static void setColorChanged(Context context, int color) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = sp.edit();
		editor.putInt("config_key_color_changed_key", color);
		editor.commit();
	}
	
	/**
	 * Returns the fixed int default when the key was never written.
	 */
	public static int getColorChanged(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		int screenCount = sp.getInt("config_key_color_changed_key", -11052891);
		return screenCount;
	}
	
	/**
	 * Keys are per color because the int is appended in decimal: color -1 uses key
	 * config_key_get_first_color_key-1, and each distinct color gets its own flag.
	 */
	public static void setFirstColor(Context context,boolean result,int color) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = sp.edit();
		editor.putBoolean("config_key_get_first_color_key"+color, result);
		editor.commit();
	}
	
	/**
	 * Reads the per-color flag, whose key is built the same way as in setFirstColor; it is true
	 * for any color never stored.
	 */
	public static boolean isFirstColor(Context context,int color) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		boolean result = sp.getBoolean("config_key_get_first_color_key"+color, true);
		return result;
	}
	
	public static void setColorWallpaperKey(Context context,String color) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = sp.edit();
		editor.putString("config_key_color_wallpaper_key", color);
		editor.commit();
	}
	
	/**
	 * The caller supplies the fallback, which is returned unchanged when nothing was stored.
	 */
	public static String getColorWallpaperKey(Context context,String defaultColor) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		String color = sp.getString("config_key_color_wallpaper_key", defaultColor);
		return color;
	}
	
	/**
	 * A plain static write with no synchronization; the value is visible only in this process and
	 * is lost on restart.
	 */
	public static void setConfigCenterOpenActivity(boolean value) {
		configCenterOpenActivity = value;
	}
	
	public static boolean isConfigCenterOpenActivity() {
		return configCenterOpenActivity;
	}
	
	public static void setLauncherFocus(boolean value){
		launcherFocus = value;
	}
	
	public static boolean isLauncherFocus(){
		return launcherFocus;
	}
	
	/**
	 * Stored under one fixed key, unlike the per-color keys of setFirstColor.
	 */
	public static void setFirstColorChanged(Context context,boolean value) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = sp.edit();
		editor.putBoolean("config_key_get_first_color_changed_key", value);
		editor.commit();
	}
}
