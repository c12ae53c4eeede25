/*
 * Static accessors for launcher settings kept in Android SharedPreferences, covering screen and
 * cell counts, layout margins, transition and click effects, and per-app flags. Most getters read
 * the default shared preferences and fall back to a value when the key is absent. That value comes
 * from app resources, from ResourceManager's lookup by name, or from the caller. Setters write the
 * key and commit at once. Some settings live in separate named preference files instead, so a
 * getter only sees keys written to the same file. Two package lists are read from resource arrays
 * once per class load and cached in static lists, and an enabled flag lives only in a static
 * field.
 */
package com.milarix.launcherframework.config;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;
import android.util.Log;

import com.milarix.launcherframework.R;
import com.milarix.launcherframework.desktopsetting.SettingsObserverHelper;
import com.milarix.launcherframework.resources.ResourceManager;
import com.milarix.launcherframework.resources.utils.LauncherIconUtils;
import com.milarix.launcherframework.nodes.NotificationHelper;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, so the class carries no per-instance state and the constructor does
 * nothing.
 */
public class LauncherConfig {
	
	public LauncherConfig() {
		
	}

	/**
	 * commit() writes to storage on the calling thread and returns a success flag, which this and
	 * the other setters ignore.
	 */
	public static void setDefaultScreenCount(Context context, int screenCount) {
		SharedPreferences mSharedStore = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = mSharedStore.edit();
		editor.putInt("default_screen_count", screenCount);
		editor.commit();
	}

	public static int getDefaultScreenCount(Context context) {
		SharedPreferences mSharedStore = PreferenceManager.getDefaultSharedPreferences(context);
		// Until setDefaultScreenCount stores a value, the count comes from R.integer.screen_count;
		// the preference key and the resource name differ.
		int screenCount = mSharedStore.getInt("default_screen_count", context.getResources().getInteger(R.integer.screen_count));
		return screenCount;
	}

	/**
	 * No method in this class writes "default_max_screen_count", so unless something else stores
	 * it, the result is the resource value.
	 */
	public static int getDefaultMaxScreenCount(Context context) {
        SharedPreferences mSharedStore = PreferenceManager.getDefaultSharedPreferences(context);
        int screen = mSharedStore.getInt("default_max_screen_count", context.getResources().getInteger(R.integer.default_max_screen_count));
        return screen;
	}

	/**
	 * Stored as given; nothing here checks it against the screen count.
	 */
	public static void setDefaultScreen(Context context, int screen) {
		SharedPreferences mSharedStore = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = mSharedStore.edit();
		editor.putInt("default_screen", screen);
		editor.commit();
	}

	public static int getDefaultScreen(Context context) {
		SharedPreferences mSharedStore = PreferenceManager.getDefaultSharedPreferences(context);
		int screen = mSharedStore.getInt("default_screen", context.getResources().getInteger(R.integer.default_screen));
		return screen;
	}

	/**
	 * No range check is made, so a zero or negative column count is stored unchanged;
	 * getMinCellCount only reports a floor of 1.
	 */
	public static void setDefaultCellCountX(Context context, int countX) {
		SharedPreferences mSharedStore = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = mSharedStore.edit();
		editor.putInt("default_cell_count_x", countX);
		editor.commit();
	}

	public static int getDefaultCellCountX (Context context) {
		SharedPreferences mSharedStore = PreferenceManager.getDefaultSharedPreferences(context);
		int screen = mSharedStore.getInt("default_cell_count_x", context.getResources().getInteger(R.integer.default_cell_count_x));
		return screen;
	}

	public static void setDefaultCellCountY(Context context, int countY) {
		SharedPreferences mSharedStore = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = mSharedStore.edit();
		editor.putInt("default_cell_count_y", countY);
		editor.commit();
	}

	public static int getDefaultCellCountY (Context context) {
		SharedPreferences mSharedStore = PreferenceManager.getDefaultSharedPreferences(context);
		int screen = mSharedStore.getInt("default_cell_count_y", context.getResources().getInteger(R.integer.default_cell_count_y));
		return screen;
	}

	/**
	 * Drawer widget cell counts use their own keys and resource defaults, separate from the
	 * workspace cell counts above.
	 */
	public static void setDrawerWidgetCellCountX (Context context, int countX) {
		SharedPreferences mSharedStore = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = mSharedStore.edit();
		editor.putInt("default_drawer_widget_cell_count_x", countX);
		editor.commit();
	}

	public static int getDrawerWidgetCellCountX (Context context) {
		SharedPreferences mSharedStore = PreferenceManager.getDefaultSharedPreferences(context);
		int screen = mSharedStore.getInt("default_drawer_widget_cell_count_x", context.getResources().getInteger(R.integer.default_drawer_widget_cell_count_x));
		return screen;
	}

	public static void setDrawerWidgetCellCountY (Context context, int countY) {
		SharedPreferences mSharedStore = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = mSharedStore.edit();
		editor.putInt("default_drawer_widget_cell_count_y", countY);
		editor.commit();
	}

	public static int getDrawerWidgetCellCountY (Context context) {
		SharedPreferences mSharedStore = PreferenceManager.getDefaultSharedPreferences(context);
		int screen = mSharedStore.getInt("default_drawer_widget_cell_count_y", context.getResources().getInteger(R.integer.default_drawer_widget_cell_count_y));
		return screen;
	}

	/**
	 * isScrollLoop 
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isScrollLoop(Context context) {
		SharedPreferences mSharedStore = PreferenceManager.getDefaultSharedPreferences(context);
		// The preference overrides the R.bool.workspace_scroll_loop default only once the
		// "scroll_loop" key has been written.
		return mSharedStore.getBoolean("scroll_loop", context.getResources().getBoolean(R.bool.workspace_scroll_loop));
	}

	public static int getCelllayoutMarginBottom(Context context) {
		// getDimensionPixelSize rounds the dimension to whole pixels, so the default here is
		// already an int.
		int defaultValue = context.getResources().getDimensionPixelSize(R.dimen.lf_celllayout_margin_bottom);
		int height = PreferenceManager.getDefaultSharedPreferences(context).getInt("celllayout_margin_bottom", defaultValue);
		// Logs the stored and the default value on every call.
		Log.i("height", height + "   " + defaultValue);
		return height;
	}

	public static void setCelllayoutMarginBottom(Context context, int height) {
		// The comparison is against the current value, which is the resource default until a
		// larger one has been stored.
		int oldHeight = getCelllayoutMarginBottom(context);
		// The stored margin only grows: with 40 stored, a call with 30 is ignored and a call with
		// 60 stores 60. Nothing in this class lowers it again.
		if (height > oldHeight) {
			
			SharedPreferences mSharedStore = PreferenceManager.getDefaultSharedPreferences(context);
			Editor editor = mSharedStore.edit();
			editor.putInt("celllayout_margin_bottom", height);
			editor.commit();
		}
	}

	public static int getCelllayoutMarginTop(Context context) {
		// The cast truncates, unlike getDimensionPixelSize, so 12.7 px becomes 12 here where the
		// bottom margin getter would give 13.
		int defaultValue =  (int) context.getResources().getDimension(R.dimen.lf_celllayout_margin_top);
		
		SharedPreferences mSharedStore = PreferenceManager.getDefaultSharedPreferences(context);

		// This first read only feeds the log line; the returned value comes from a second read of
		// the same key.
		int height1 = mSharedStore.getInt("celllayout_margin_top", defaultValue);
		Log.i("top", height1 + "   " +defaultValue);
		return mSharedStore.getInt("celllayout_margin_top", defaultValue);
	}
	
	public static int getDrawerCelllayoutMarginBottom(Context context) {
		// Drawer margins read their own keys, with pixel-rounded resource defaults; no setter here
		// writes them.
		int defaultValue = context.getResources().getDimensionPixelSize(R.dimen.lf_drawer_celllayout_margin_bottom);
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("drawer_celllayout_margin_bottom", defaultValue);
	}

	public static int getDrawerCelllayoutMarginTop(Context context) {
		int defaultValue = context.getResources().getDimensionPixelSize(R.dimen.lf_drawer_celllayout_margin_top);
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("drawer_celllayout_margin_top", defaultValue);
	}
	
	/**
	 * get the enter drawer transition effect
	 * @param context
	 * @return
	 */
	public static int getEnterDrawerTransitionAnimation(Context context) {
		ResourceManager res = ResourceManager.getInstance();
		// Integer.MIN_VALUE from getIntegerByName is treated as no value found by name. In that
		// case getInteger2 on the resource id supplies the default, so the order is stored
		// preference, then named value, then R.integer.
		int defValue = res.getIntegerByName("lq_enter_drawer_transition_animation");
		if (defValue == Integer.MIN_VALUE) {
			defValue = res.getInteger2(R.integer.enter_drawer_transition_animation);
		}
		int newD = PreferenceManager.getDefaultSharedPreferences(context).getInt("enter_drawer_transition_animation", defValue);
		return newD;
	}
	
	public static void setEnterDrawerTransitionAnimation(Context context,int value){
		SharedPreferences mSharedStore = PreferenceManager.getDefaultSharedPreferences(context);
		// The chained edit commits synchronously, like the other setters.
		mSharedStore.edit().putInt("enter_drawer_transition_animation", value).commit();
	}
	
	/***
	 * 从preference获取workspace_effects_position[特效ID]
	 * @return
	 */
	public static int getWorkspaceEffectsPosition(Context context,int defaultValue){
		// The caller provides the fallback; no resource default is consulted for this key.
		int newD = PreferenceManager.getDefaultSharedPreferences(context).getInt("workspace_effects_position", defaultValue);
		return newD;
	}
	
	/***
	 * 将生效的特效ID保存到preference
	 * @param context
	 * @param id
	 */
	public static void setWorkspaceEffectsPosition(Context context,int id){
		SharedPreferences mSharedStore = PreferenceManager.getDefaultSharedPreferences(context);
		mSharedStore.edit().putInt("workspace_effects_position", id).commit();
		// The observer is removed under the same key name, and only after the new value has been
		// committed.
		SettingsObserverHelper.removeObserver("workspace_effects_position");
	}
	
	/**
	 * set is qcom
	 * 
	 * @param context
	 */
	public static void setQcom(Context context, boolean isQCOM) {
		SharedPreferences mSharedStore = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = mSharedStore.edit();
		editor.putBoolean("isqcom", isQCOM);
		editor.commit();
	}
	
	/**
	 * get is qcom
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isQcom(Context context) {

		// Defaults to false until setQcom has stored a value.
		boolean isQCOM = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isqcom", false);
		return isQCOM;
	}
	
	/**
	 * get min screen count
	 * 
	 * @param context
	 * @return
	 */
	public static int getMinScreenCount(Context context) {
		// Always 1, whatever the context; the context parameter is unused, as in the two methods
		// below.
		return 1;
	}
	
	/**
	 * get min cell count
	 * 
	 * @param context
	 * @return
	 */
	public static int getMinCellCount(Context context) {
		return 1;
	}
	
	/**
	 * get min drawer cell count
	 * 
	 * @param context
	 * @return
	 */
	public static int getMinDrawerCellCount(Context context) {
		return 1;
	}
	
	/**
	 * get center click effect type
	 * 
	 * @param context
	 * @return
	 */
	public static int getCenterClickEffectType(Context context) {
		// The named lookup runs first; Integer.MIN_VALUE again means no value, and the fallback
		// here comes straight from context resources rather than ResourceManager.getInteger2.
		int click_type = ResourceManager.getInstance().getIntegerByName("live_config_center_click_effect_type");
		SharedPreferences mSharedStore = PreferenceManager.getDefaultSharedPreferences(context);
		if (click_type == Integer.MIN_VALUE) {
			click_type = context.getResources().getInteger(R.integer.config_center_click_effect_type);
		}
		// A stored "center_click_effect_type" preference wins over both defaults.
		int newD = mSharedStore.getInt("center_click_effect_type", click_type);
		return newD;
	}

	/**
	 * The click effect of the desktop's icons (1 fade, 2 overlay, 3 elastic, 4 scale).
	 */
	public static int getClickEffect(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("click_effect_type",
				context.getResources().getInteger(R.integer.workspace_icon_click_effect_type));
	}
	
	/**
	 * @param context
	 * @param values
	 */
	public static void setRecentAppsClick(Context context,String values){
		// The key includes a trailing colon, and the getter reads the same literal; the stored
		// string is kept as given.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("recent_apps_click:", values).commit();
	}
	
	public static String getRecentAppsClick(Context context){
		// Returns the empty string when nothing was stored.
		return PreferenceManager.getDefaultSharedPreferences(context).getString("recent_apps_click:", "");
	}
	
	/**
	 * get self sort order.sort_self
	 * 
	 * @param context
	 * @return
	 */
	public static String getSelfSortOrder(Context context) {
		// Reads from the separate "launcher.self.order.config" file; nothing in this class writes
		// it.
		return context.getSharedPreferences("launcher.self.order.config", Context.MODE_PRIVATE).getString("sort_self", "");
	}
	
	/***
	 *  remove new installed appinfo
	 * @param context
	 * @param key
	 */
	public static void removeNewInstalled(Context context, String key) {
		// Keys are the prefix plus the caller's key; "com.example" becomes
		// "NEW_INSTALLED:com.example". Removing the entry and storing false both make
		// isNewInstalled return false.
		PreferenceManager.getDefaultSharedPreferences(context).edit().remove("NEW_INSTALLED:"+key).commit();
		
	}
	
	/**
	 * is new installed
	 * 
	 * @param context
	 * @param key
	 * @return
	 */
	public static boolean isNewInstalled(Context context, String key) {
		// A null key concatenates to "NEW_INSTALLED:null", so every null caller shares one entry.
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("NEW_INSTALLED:"+key, false);

	}
	
	/**
	 * set new installed
	 * 
	 * @param context
	 * @param key
	 * @param values
	 */
	public static void setNewInstalled(Context context, String key,boolean values) {
		
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("NEW_INSTALLED:"+key, values).commit();
	}
	
	/**
	 * increment appinfo frequency
	 * 
	 * @param context
	 * @param key
	 */
	public static void incrementFrequency(Context context,String key){
		// Reads the current count, which is 0 when unset, then stores one more: the first call on
		// a fresh key stores 1. At Integer.MAX_VALUE the addition wraps to Integer.MIN_VALUE.
		int count = getFrequency(context,key);
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("FREQUENCY:"+key,count+1).commit();
	}
	
	/**
	 * get appinfo frequency
	 * 
	 * @param context
	 * @param key
	 */
	public static int getFrequency(Context context,String key){
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("FREQUENCY:"+key, 0);
	}
	
	/**
	 * has lq_widget?
	 * 
	 * @param context
	 * @return
	 */
	public static boolean hasLqWidget(Context context) {
		// Resource-only flag looked up by name; there is no preference override, and the context
		// is unused, as in the next two methods.
		return ResourceManager.getInstance().getBooleanByName("have_lq_widget");
	}
	
	/**
	 * is or not need load lq_widget
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isLoadLqWidget(Context context) {
		return ResourceManager.getInstance().getBooleanByName("is_load_lq_widget");
	}
	/**
	 * has nq_live?
	 * 
	 * @param context
	 * @return
	 */
	public static boolean hasNqLiveSdk(Context context) {
		return ResourceManager.getInstance().getBooleanByName("have_nq_live_sdk");
	}
	
	/**
	 * is no Effect
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isNoEffect(Context context) {
		// Only nature effect 0 counts as no effect.
		return getNatureEffectId(context)==0;
	}
	
	public static boolean isIconShadowVisible(Context context) {
		// The named value is only a default; a stored "icon_shadow" in the
		// "launcher_config_preferences" file overrides it.
		boolean defValue = ResourceManager.getInstance().getBooleanByName("lq_icon_shadow_visible");
		boolean visible = context.getSharedPreferences("launcher_config_preferences", Context.MODE_PRIVATE).getBoolean("icon_shadow", defValue);
		return visible;
	}
	
	public static boolean isNeedHideApp(Context context) {
		// Defaults to true when the key is absent; this key lives in the named config file, not
		// the default preferences.
		return context.getSharedPreferences("launcher_config_preferences", Context.MODE_PRIVATE).getBoolean("config_key_need_hide_app", true);
	}
	
	public static boolean isShowOwnIcon(Context context){
		boolean isShow = false;
		// A null context returns false before ResourceManager or preferences are touched.
		if (context == null) {
			isShow =false;
		}
		else {
			// The named value supplies the default; a "show_own_icon" preference in the default
			// file overrides it.
			boolean defValue = ResourceManager.getInstance().getBooleanByName("lq_show_own_icon");
			isShow = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("show_own_icon", defValue);
		}
		
		return isShow;
	}

	/**
	 * the nature effect id   
	 * @param context
	 * @param value
	 */
	public static void setNatureEffectId(Context context, int value) {
		// Written to "launcher_config_preferences", the file getNatureEffectId reads, so the two
		// stay paired; isNoEffect turns true once 0 is stored here.
		SharedPreferences mSharedStore = context.getSharedPreferences("launcher_config_preferences", Context.MODE_PRIVATE);
		Editor editor = mSharedStore.edit();
		editor.putInt("nature_effect_id", value);
		editor.commit();
		// As with the workspace effect setter, the observer keyed by the same name is removed
		// after the commit.
		SettingsObserverHelper.removeObserver("nature_effect_id");
	}
	
	/***
	 * the nature effect id   
	 * @param context
	 */
	public static int getNatureEffectId(Context context) {
		ResourceManager res = ResourceManager.getInstance();
		// Same fallback chain as the drawer transition: named value, then getInteger2 when the
		// lookup gives Integer.MIN_VALUE. The stored value, though, is read from the named file.
		int defValue = res.getIntegerByName("lq_workspace_nature_effect_id");
		if (defValue == Integer.MIN_VALUE) {
			defValue = res.getInteger2(R.integer.workspace_nature_effect_id);
		}
		return context.getSharedPreferences("launcher_config_preferences", Context.MODE_PRIVATE).getInt("nature_effect_id", defValue);
	}
	/**
	 * bind widget allow dialog
	 * @param context
	 * @return
	 */
	public static boolean isBindWidgetAllowDialog(Context context) {
		
		// Comes from a resource boolean only, with no preference override; the same holds for
		// isAutoDeleteNotExist.
		return context.getResources().getBoolean(R.bool.lf_bind_widget_allow_dialog);
	 }
	/**
	 * auto delete not exist
	 * @param context
	 * @return
	 */
	public static boolean isAutoDeleteNotExist(Context context) {
		return context.getResources().getBoolean(R.bool.lf_auto_delete_not_exist);
	}

	public static void setAllAppPosition(Context context,String appName,String appID){
		// Each app name is its own key in "launcher_all_app_position", so storing again under the
		// same name replaces the earlier ID.
		SharedPreferences mSharedStore = context.getSharedPreferences("launcher_all_app_position", Context.MODE_PRIVATE);
		Editor editor = mSharedStore.edit();
		editor.putString(appName, appID);
		editor.commit();
	}
	
	public static String getAllAppPosition(Context context,String appName){
		// Returns null for a name with no stored position.
		return  context.getSharedPreferences("launcher_all_app_position", Context.MODE_PRIVATE).getString(appName,null);	
	}
	
	public static void removeAllAppPosition(Context context,String appName){
		SharedPreferences mSharedStore = context.getSharedPreferences("launcher_all_app_position", Context.MODE_PRIVATE);
		Editor editor = mSharedStore.edit();
		editor.remove(appName).commit();
	}
	
	public static boolean isWidgetEditTransparent(Context context){
		// The getter and the setter share this exact key literal, so both must change together to
		// keep reading the same entry.
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("config_key_widget_edit_transperant", false);
	}
	
	public static void setWidgetEditTransparent(Context context,boolean checked){
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("config_key_widget_edit_transperant",checked).commit();
	}
	
	
	public static void setWidgetOrder(Context context, String widgetName) {
		// Holds a single string in its own file; every call replaces the whole stored value.
		SharedPreferences mSharedStore = context.getSharedPreferences("config_widget_order_preferences", Context.MODE_PRIVATE);
		Editor editor = mSharedStore.edit();
		editor.putString("config_key_widget_order", widgetName);
		editor.commit();
	}
	
	
	
	public static String getWidgetOrder(Context context) {
		// Returns the empty string when no order has been stored.
		return context.getSharedPreferences("config_widget_order_preferences", Context.MODE_PRIVATE).getString("config_key_widget_order", "");
		
	}
	
	public static void setWallpaperTextColor(Context context, String color) {
		SharedPreferences mSharedStore = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = mSharedStore.edit();
		editor.putString("config_key_current_color_wallpaper_text_color_key", color);
		editor.commit();
	}
	
	public static String getWallpaperTextColor(Context context,String defaultColor) {
		
		// The caller's defaultColor is returned until setWallpaperTextColor has stored a value.
		String color = PreferenceManager.getDefaultSharedPreferences(context).getString("config_key_current_color_wallpaper_text_color_key", defaultColor);
		return color;
	}
	
	public static void setVersionName(Context context,String versionName) {
		// Only written here; this class has no getter for "config_key_versionname".
		SharedPreferences mSharedStore = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = mSharedStore.edit();
		editor.putString("config_key_versionname", versionName);
		editor.commit();
	}
	
	/**
	 * save app sign browser intent
	 * 
	 * @param context
	 * @param intent
	 */
	public static void saveAppSignBrowser(Context context,Intent intent) {
		// The intent is stored as its URI string so that getAppSignBrowser can rebuild it with
		// Intent.parseUri.
		String uri = intent.toURI();
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("app_sign_browser", uri).commit();
		// The notification is posted with the same intent after the commit, so readers of the
		// preference already see the new value.
		NotificationHelper.postNotification("icon_sign_change_notification", intent);
	}
	
	/**
	 * get app sign browser in saved
	 * 
	 * @param context
	 * @return
	 */
	public static Intent getAppSignBrowser(Context context) {
		try {
			String uri = PreferenceManager.getDefaultSharedPreferences(context).getString("app_sign_browser", "");
			// An empty stored string means nothing was saved and yields null without parsing.
			if (!uri.equals("")) {
				Intent intent = Intent.parseUri(uri, 0);
				return intent;
			}
			else {
				return null;
			}
			
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * set the store entry
	 * 
	 * @param value
	 */
	public static void setShowStoreEntry(Context context,boolean value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("config_key_show_store_entry", value).commit();
	}
	
	/**
	 * @param context
	 * @return
	 */
	public static boolean isShowStoreEntry(Context context) {
		ResourceManager res = ResourceManager.getInstance();
		// The named value is only the default; once setShowStoreEntry has been called, the stored
		// flag takes over.
		boolean defaultValue = res.getBooleanByName("show_store_entry_default_value");

		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("config_key_show_store_entry", defaultValue);
	}
	
	
	/***
	 * the host id
	 * 
	 * @param context
	 * @return
	 */
	public static int getHostId(Context context) {
		// Falls back to 1024 when unset; no method here writes "config_key_host_id".
		int screen = PreferenceManager.getDefaultSharedPreferences(context).getInt("config_key_host_id", 1024);
		return screen;
	}
	
/**
 * Held only in memory, so it returns to true whenever the class is loaded again; nothing persists
 * it.
 */
private static boolean enabled = true;
	
	public static boolean isEnabled(){
		return enabled;
	}
	
	public static void setEnabled(boolean value){
		enabled=value;
	}
	
	/**
	 * Filled once from R.array.lf_config_hide_package and only ever appended to, so resource
	 * changes are not seen until the class is reloaded.
	 */
	private static List<String> hiddenPackages = new ArrayList<String>();
	private static boolean hidePackagesLoaded = false;
	public static void loadHidePackages(Context context){
		// The flag is set only after all entries have been added, and later calls skip loading.
		if(!hidePackagesLoaded){
			String[] packageStrings = context.getResources().getStringArray(R.array.lf_config_hide_package);
			for (String s : packageStrings) {
				hiddenPackages.add(s);
			}
			hidePackagesLoaded=true;
		}
	}
	
	/**
	 * a null package name counts as hidden
	 */
	public static boolean isHiddenPackage(Context context,String packageName){
		// The list is loaded lazily on the first non-null query. Example: with a list holding
		// "a.b", "a.b" gives true and "c.d" gives false.
		if(packageName!=null){
			loadHidePackages(context);
			if(hiddenPackages.size()==0 || !hiddenPackages.contains(packageName)){
				return false;
			}
		}
		return true ;
	}
	/**
	 * Same one-time caching as the hidden list, filled from R.array.lf_config_order_last_package.
	 */
	private static List<String> lastPackages = new ArrayList<String>();
	private static boolean lastPackagesLoaded = false;
	public static void loadLastPackages(Context context){
		if(!lastPackagesLoaded){
			String[] lastStrings = context.getResources().getStringArray(R.array.lf_config_order_last_package);
			for (String s : lastStrings) {
				lastPackages.add(s);
			}
			lastPackagesLoaded=true;
		}
	}
	
	/**
	 * a null package name counts as last
	 */
	public static boolean isLastPackage(Context context,String packageName){
		// As in isHiddenPackage, the list is loaded on first use, an empty list means no package
		// matches, and a null name returns true.
		if(packageName!=null){
			loadLastPackages(context);
			if(lastPackages.size()==0 || !lastPackages.contains(packageName)){
				return false;
			}
		}
		return true;
	}
	
	public static String getSmsComponentName(Context context){
		// Returns null when no SMS component has been stored.
		String name = PreferenceManager.getDefaultSharedPreferences(context).getString("config_sms_componentname", null);
		return name;
	}
	
	public static void setSmsComponentName(Context context,String componentName) {
		SharedPreferences mSharedStore = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = mSharedStore.edit();
		editor.putString("config_sms_componentname", componentName);
		editor.commit();
	}
	
	public static boolean isMoveForward(Context context) {
		SharedPreferences sp = context.getSharedPreferences("launcher_config_preferences", Context.MODE_PRIVATE);
		// Reads the named config file, falling back to R.bool.lf_move_forward_uninstall when the
		// key is absent; no setter in this class writes it.
		return sp.getBoolean("config_key_moveforward", context.getResources().getBoolean(R.bool.lf_move_forward_uninstall));
	
	}
}
