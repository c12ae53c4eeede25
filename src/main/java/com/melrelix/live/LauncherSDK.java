/*
 * Gives the launcher one process-wide way into the store SDK. A lazily built singleton keeps the
 * application context and passes theme, wallpaper, colour, weather and update requests to Utility,
 * the managers and the preference helper. It also sends store events out to every
 * OnUpdateListener. initSDK registers the receiver that turns store broadcasts into listener
 * calls, so nothing reaches listeners before it runs. mFrom, set through setFrom or gotoStore, is
 * shared with the store activity and passed to wallpaper applies, while a separate registry
 * guarded by this object's lock maps weather listeners to the city ids they follow.
 */
package com.melrelix.live;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;

import com.melrelix.live.common.ApplicationContext;
import com.melrelix.live.common.BackgroundService;
import com.melrelix.live.common.net.UpdateListener;
import com.melrelix.live.common.net.Utility;
import com.melrelix.live.common.util.GameUtil;
import com.melrelix.live.common.util.MResource;
import com.melrelix.live.common.util.PreferenceDataHelper;
import com.melrelix.live.store.fragment.StoryMainACTF;
import com.melrelix.live.store.logic.ColorManager;
import com.melrelix.live.store.logic.CurrentLauncherWallpaper;
import com.melrelix.live.store.logic.LiveWallpaperManager;
import com.melrelix.live.store.logic.ThemeManager;
import com.melrelix.live.store.logic.WallpaperManager;
import com.melrelix.live.store.module.App;
import com.melrelix.live.store.module.Color;
import com.melrelix.live.store.module.LiveWallpaper;
import com.melrelix.live.store.module.LockerEngine;
import com.melrelix.live.store.module.ResItem;
import com.melrelix.live.store.module.Theme;
import com.melrelix.live.store.module.Wallpaper;
import com.melrelix.live.weather.CityListener;
import com.melrelix.live.weather.WeatherListener;
import com.melrelix.live.weather.WeatherUpdateListener;
import com.melrelix.live.weather.model.City;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's entry for the launcher (through NQSDKLiveAdapter): store, themes, wallpapers, colours,
 * weather and update checks, each done through Utility, the protocols and the managers; and the
 * registry of OnUpdateListeners told about downloads and applies.
 */
public class LauncherSDK {
	/** True while the wallpaper settings the SDK opened are showing. */
	public static boolean SETTINGS_WALLPAPER = false;
	/** Whether the launcher listens for wallpaper changes. */
	public static boolean REGISTER_ACTION_WALLPAPER_CHANGED = false;

	/**
	 * Created on the first getInstance call; later calls ignore their context argument and return
	 * this same object.
	 */
	private static LauncherSDK sInstance;
	/**
	 * The application context whenever one exists, so the static instance never holds on to an
	 * activity.
	 */
	private final Context mContext;
	/**
	 * The caller kind last given to setFrom; it starts at 2, the launcher's value.
	 */
	private int mFrom = 2;
	/**
	 * Copy-on-write, so a listener may unregister itself while a notify loop is iterating without
	 * a ConcurrentModificationException.
	 */
	private final List<OnUpdateListener> mUpdateListeners = new CopyOnWriteArrayList<OnUpdateListener>();
	/**
	 * Keyed by listener, so registering the same listener again replaces its city list instead of
	 * adding a second entry.
	 */
	private final Map<WeatherUpdateListener, ArrayList<String>> mWeatherListeners = new HashMap<WeatherUpdateListener, ArrayList<String>>();

	private LauncherSDK(Context context) {
		mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		// ApplicationContext is filled as soon as the singleton exists.
		ApplicationContext.setContext(mContext);
	}

	/**
	 * Synchronized so that two threads calling at the same time still share a single instance.
	 */
	public static synchronized LauncherSDK getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new LauncherSDK(context);
		}
		return sInstance;
	}

	/**
	 * Activates the device, loads the local table of app types, listens for what the store
	 * broadcasts and starts the periodic check (BackgroundService reschedules itself from then on).
	 */
	public void initSDK() {
		Utility.getInstance(mContext).active();
		GameUtil.getInstance(mContext).init();
		// One filter carries every action in STORE_ACTIONS; an action missing from that array
		// never reaches onReceive.
		IntentFilter filter = new IntentFilter();
		for (String action : STORE_ACTIONS) {
			filter.addAction(action);
		}
		// Android 13 added the exported flag for receivers registered at run time;
		// RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			mContext.registerReceiver(mStoreReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			mContext.registerReceiver(mStoreReceiver, filter);
		}
		// Starts the first periodic check; the intent's action tells BackgroundService which task
		// to run.
		mContext.startService(new Intent(mContext, BackgroundService.class).setAction(BackgroundService.PERIOD_CHECK_ACTION));
	}

	/**
	 * Each action here needs a matching branch in mStoreReceiver.onReceive, otherwise it is
	 * received and ignored.
	 */
	private static final String[] STORE_ACTIONS = { "apply_color", "color_download", "color_delete", "apply_livewallpaper",
			"livewallpaper_download", "livewallpaper_delete", "wallpaper_setting", "appstub_add" };

	/**
	 * The store's broadcasts, handed to the OnUpdateListeners. A colour applied for the lock screen
	 * (from other than 2) is not the launcher's. The badge (BandgeManager.ACTION_BANDGE) goes to the
	 * launcher's own receiver.
	 */
	private final BroadcastReceiver mStoreReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Both extras are read for every action, so one of them is null when the broadcast is
			// about the other kind of item.
			Color color = (Color) intent.getSerializableExtra("color");
			LiveWallpaper lw = (LiveWallpaper) intent.getSerializableExtra("livewallpaper");
			// These two actions are handled once, here, rather than per listener. In the loop
			// below no branch matches them, so listeners are not told about them.
			if ("wallpaper_setting".equals(action)) {
				SETTINGS_WALLPAPER = true;
			} else if ("apply_livewallpaper".equals(action)) {
				setLiveWallpaper(lw);
			}
			for (OnUpdateListener l : mUpdateListeners) {
				// The from test sits inside this branch, so an apply_color coming from the lock
				// screen (from 0 or 1) matches no branch and no listener hears of it; a missing
				// from counts as 2.
				if ("apply_color".equals(action) && intent.getIntExtra("from", 2) == 2) {
					l.onApplyColor(color);
				} else if ("color_download".equals(action)) {
					l.onColorDownload(color);
				} else if ("color_delete".equals(action)) {
					l.onColorDelete(color);
				} else if ("livewallpaper_download".equals(action)) {
					l.onLiveWallpaperDownload(lw);
				} else if ("livewallpaper_delete".equals(action)) {
					l.onLiveWallpaperDelete(lw);
				} else if ("appstub_add".equals(action)) {
					App app = (App) intent.getSerializableExtra("stub_app");
					// A stub without an app or a URL is dropped. Otherwise each listener gets a
					// VIEW intent on the app's URL.
					if (app != null && app.getStrAppUrl() != null) {
						l.onAppStubAdd(app, new Intent(Intent.ACTION_VIEW, Uri.parse(app.getStrAppUrl())));
					}
				}
			}
		}
	};

	/**
	 * Opens the system's live-wallpaper preview on the wallpaper service of the downloaded
	 * package; a package not yet installed is handed to the installer first.
	 */
	private void setLiveWallpaper(LiveWallpaper lw) {
		// Nothing happens when there is no downloaded file path.
		if (lw == null || TextUtils.isEmpty(lw.getPath())) {
			return;
		}
		// Reads the archive's package name without installing it; the result is null when the file
		// is not a readable package.
		PackageInfo pi = mContext.getPackageManager().getPackageArchiveInfo(lw.getPath(), 0);
		// The default is to hand the file to the package installer. This intent stands when the
		// archive can't be read or its package has no installed wallpaper service.
		Intent i = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(lw.getPath())),
				"application/vnd.android.package-archive");
		if (pi != null) {
			// queryIntentServices only finds services of installed packages, so an archive that is
			// not yet installed yields none. When several services match, the last one found is
			// the one previewed.
			for (ResolveInfo ri : mContext.getPackageManager().queryIntentServices(
					new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(pi.packageName), 0)) {
				i = new Intent(android.app.WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).putExtra(
						android.app.WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
						new ComponentName(ri.serviceInfo.packageName, ri.serviceInfo.name));
			}
		}
		// NEW_TASK is required because mContext is an application context, not an activity.
		mContext.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	public void onResume() {
		// Badge data is requested again through Utility on every resume.
		Utility.getInstance(mContext).processGetBandge();
	}

	/** Who calls (2 the launcher, 0 and 1 the lock screen); the store reads it as its FROM. */
	public void setFrom(int from) {
		mFrom = from;
		// Both copies are kept in step: mFrom for this class's own calls such as applyWallpaper,
		// and the store activity's static FROM.
		StoryMainACTF.FROM = from;
	}

	public int getFrom() {
		return mFrom;
	}

	public void registerOnUpdateListener(OnUpdateListener l) {
		// Null and duplicate listeners are ignored, so a listener registered twice still gets one
		// call per event.
		if (l != null && !mUpdateListeners.contains(l)) {
			mUpdateListeners.add(l);
		}
	}

	public void unregisterOnUpdateListener(OnUpdateListener l) {
		// Removing a listener that was never registered does nothing.
		mUpdateListeners.remove(l);
	}

	public void notifyThemeDownload(Theme theme) {
		for (OnUpdateListener l : mUpdateListeners) {
			l.onThemeDownload(theme);
		}
	}

	/** True when a listener applied the theme. */
	public boolean notifyApplyTheme(Theme theme) {
		boolean applied = false;
		for (OnUpdateListener l : mUpdateListeners) {
			// |= does not short-circuit, so every listener is still called after one returns true;
			// with no listeners the result is false.
			applied |= l.onApplyTheme(theme);
		}
		return applied;
	}

	public void notifyWallpaperDownload(Wallpaper wallpaper) {
		for (OnUpdateListener l : mUpdateListeners) {
			l.onWallpaperDownload(wallpaper);
		}
	}

	public void notifyCurrentWallpaperUpdate(Wallpaper wallpaper) {
		for (OnUpdateListener l : mUpdateListeners) {
			l.onCurrentWallpaperUpdate(wallpaper);
		}
	}

	public void notifyWallpaperDelete(Wallpaper wallpaper) {
		for (OnUpdateListener l : mUpdateListeners) {
			l.onWallpaperDelete(wallpaper);
		}
	}

	// ---- update check
	public boolean haveUpdate() {
		// Reads only the stored have_update flag; no network call is made here.
		return PreferenceDataHelper.getInstance(mContext).getBooleanValue("have_update");
	}

	public void checkUpdate(UpdateListener l) {
		Utility.getInstance(mContext).checkUpdate(l);
	}

	public void downloadNewApk() {
		Utility.getInstance(mContext).downloadApp(false);
	}

	// ---- store
	/** Opens the store on the given tab. */
	public void gotoStore(int fragmentToShow, int from) {
		// setFrom runs before the activity starts, so the store reads this caller's value when it
		// opens.
		setFrom(from);
		Intent i = new Intent(mContext, StoryMainACTF.class);
		i.putExtra("fragment_index_to_show", fragmentToShow);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(i);
	}

	public void onAppStubClick(String pkg, int typeStub) {
		// Records the tap through onAction with the stub type in the event name; for example,
		// typeStub 3 gives appstub_click_3.
		Utility.getInstance(mContext).onAction(2, "appstub_click_" + typeStub, pkg, 0, "appstub");
	}

	/**
	 * A tap on the badged icon: opens the badge's "url" in the icon's app (its "package" and
	 * "class"), or starts that app where there is no url or it can't open it; the click is recorded.
	 */
	public void onBandgeClick(Intent intent) {
		if (intent != null) {
			String pkg = intent.getStringExtra("package");
			String cls = intent.getStringExtra("class");
			String url = intent.getStringExtra("url");
			// The fallback is the app's launch intent. It is null when pkg is null or the package
			// has no launcher activity.
			Intent open = pkg == null ? null : mContext.getPackageManager().getLaunchIntentForPackage(pkg);
			if (!TextUtils.isEmpty(url)) {
				// A VIEW on the url, limited to pkg and made explicit when a class is also given.
				// It replaces the fallback only if some activity resolves it.
				Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(pkg);
				if (pkg != null && cls != null) {
					view.setComponent(new ComponentName(pkg, cls));
				}
				if (view.resolveActivity(mContext.getPackageManager()) != null) {
					open = view;
				}
			}
			// With no usable url and no launchable package nothing is started, but the click is
			// still recorded below.
			if (open != null) {
				mContext.startActivity(open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
		}
		// Recorded for every call, even with a null intent; in that case the id is null.
		Utility.getInstance(mContext).onAction(2, "bandge_click", intent == null ? null : intent.getStringExtra("id"), 0, "bandge");
	}

	public void onBandgeDisplay(Intent intent) {
		// Reported the same way as a click, but with 1 in place of 0 and the display event name.
		Utility.getInstance(mContext).onAction(2, "bandge_display", intent == null ? null : intent.getStringExtra("id"), 1, "bandge");
	}

	/** New items since the store's tab was last fetched; which is the tab: 0 colour, 1 icon, 2 wallpaper, 3 live wallpaper. */
	public int getNewCount(int which) {
		String[] keys = { "color_new_count", "icon_new_count", "wallpaper_new_count", "livewallpaper_new_count" };
		// which picks a preference key: which = 2 reads wallpaper_new_count, and any value outside
		// 0 to 3 returns 0 without touching preferences.
		return which >= 0 && which < keys.length ? PreferenceDataHelper.getInstance(mContext).getIntValue(keys[which]) : 0;
	}

	public void upgLocker(LockerEngine engine) {
		// One path is stored per engine type, so a later upgrade of the same type overwrites the
		// earlier path.
		PreferenceDataHelper.getInstance(mContext).setStringValue("locker_engine_" + engine.getType(), engine.getPath());
	}

	public void onPreRestoreDefault() {
		// Both ids are cleared to empty, so neither a store theme nor a store wallpaper stays
		// marked as current.
		setCurrentThemeId("");
		setCurrentWallpaperId("");
	}

	// ---- themes
	public void getLocalTheme(LauncherListener.ThemeListListener l) {
		Utility.getInstance(mContext).getLocalThemeList(l);
	}

	public boolean applyTheme(Theme theme) {
		// Applies through ThemeManager only; listeners are not called here, which is what
		// notifyApplyTheme does.
		return ThemeManager.getInstance(mContext).applyTheme(theme);
	}

	public String getCurrentThemeID() {
		return PreferenceDataHelper.getInstance(mContext).getStringValue("current_theme_id");
	}

	public void setCurrentThemeId(String id) {
		PreferenceDataHelper.getInstance(mContext).setStringValue("current_theme_id", id);
	}

	// ---- wallpapers, live wallpapers, colours
	public void getLocalWallpaper(LauncherListener.WallpaperListListener l) {
		// The local list is read synchronously and passed straight to the callback, on the
		// caller's thread.
		l.onGetWallpaperListSucc(WallpaperManager.getInstance(mContext).getWallpaperListFromLocal());
	}

	public void getWallpaperAndLiveWallpaer(LauncherListener.WallpaperAndLiveWallpaperListListener l) {
		// Wallpapers come first, then live wallpapers, in one list of their shared ResItem type.
		List<ResItem> items = new ArrayList<ResItem>();
		items.addAll(WallpaperManager.getInstance(mContext).getWallpaperListFromLocal());
		items.addAll(LiveWallpaperManager.getInstance(mContext).getLiveWallpaperListFromLocal());
		l.getWallpaperAndLiveWallpaperListSucc(items);
	}

	public void getLocalColor(LauncherListener.ColorListListener l) {
		l.getColorListSucc(ColorManager.getInstance(mContext).getColorListFromLocal());
	}

	public Color getColorByPc(String pc) {
		List<Color> colors = ColorManager.getInstance(mContext).getColorListFromLocal();
		// Returns null when ColorManager gives no list or when no colour has this pc.
		// TextUtils.equals also matches a null pc to a colour whose pc is null.
		if (colors == null) {
			return null;
		}
		for (Color c : colors) {
			if (TextUtils.equals(c.getPc(), pc)) {
				return c;
			}
		}
		return null;
	}

	public boolean applyWallpaper(Wallpaper wallpaper) {
		// Passes mFrom, so the value from the last setFrom or gotoStore call is the one used here.
		return WallpaperManager.getInstance(mContext).applyWallpaper(wallpaper, true, mFrom);
	}

	public boolean applyColor(Color color) {
		return ColorManager.getInstance(mContext).applyColor(color);
	}

	public void applyLiveWallpaper(LiveWallpaper liveWallpaper) {
		LiveWallpaperManager.getInstance(mContext).applyLiveWallpaper(liveWallpaper);
	}

	public void deleteWallpaper(Wallpaper wallpaper) {
		WallpaperManager.getInstance(mContext).deleteWallpaper(wallpaper);
	}

	public void setCurrentColor(String pc) {
		Color c = getColorByPc(pc);
		// A colour is recorded as the current wallpaper id through its resId; an unknown pc clears
		// the id to empty.
		setCurrentWallpaperId(c == null ? "" : c.getResId());
	}

	public String getCurrentWallpaperID() {
		return CurrentLauncherWallpaper.getCurrentWallpaper(mContext);
	}

	public void setCurrentWallpaperId(String id) {
		CurrentLauncherWallpaper.setCurrentWallpaperId(mContext, id);
	}

	public void settingWallpaperStart() {
		// The flag is raised before the chooser opens, the same way the receiver does on
		// wallpaper_setting.
		SETTINGS_WALLPAPER = true;
		Intent i = new Intent(Intent.ACTION_SET_WALLPAPER);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The chooser needs NEW_TASK as well, because it is also started from an application
		// context.
		mContext.startActivity(Intent.createChooser(i, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	/** The preview image of the current live wallpaper, or null. */
	public Bitmap getLiveWallpaperPreview() {
		// Compares the current wallpaper id with the downloaded live wallpapers. The first match
		// that has an icon path is decoded from disk; null is returned when the id names no such
		// live wallpaper.
		String id = getCurrentWallpaperID();
		for (LiveWallpaper lw : LiveWallpaperManager.getInstance(mContext).getLiveWallpaperListFromLocal()) {
			if (TextUtils.equals(lw.getResId(), id) && !TextUtils.isEmpty(lw.getIconpath())) {
				return BitmapFactory.decodeFile(lw.getIconpath());
			}
		}
		return null;
	}

	public void getIconBitmap(Wallpaper wallpaper, LauncherListener.LoadIconListener l) {
		// Wallpapers and live wallpapers pass 2 as LocalImageLoader's first argument, while themes
		// and apps pass 1; the image comes back through the listener.
		LocalImageLoader.getInstance(mContext).getIconBitmap(2, wallpaper.getStrIconUrl(), l);
	}

	public void getIconBitmap(LiveWallpaper liveWallpaper, LauncherListener.LoadIconListener l) {
		LocalImageLoader.getInstance(mContext).getIconBitmap(2, liveWallpaper.getIconUrl(), l);
	}

	public void getIconBitmap(Theme theme, LauncherListener.LoadIconListener l) {
		LocalImageLoader.getInstance(mContext).getIconBitmap(1, theme.getStrZteIconUrl(), l);
	}

	public void getIconBitmap(App app, LauncherListener.LoadIconListener l) {
		LocalImageLoader.getInstance(mContext).getIconBitmap(1, app.getStrIconUrl(), l);
	}

	// ---- weather
	public void getWeather(String cityId, String language, int days, int hours, WeatherListener l) {
		Utility.getInstance(mContext).getWeather(cityId, language, days, hours, l);
	}

	public void getCity(String keyword, String language, CityListener l) {
		Utility.getInstance(mContext).getCity(keyword, language, l);
	}

	/**
	 * The hot cities of the language, from the raw resource citylist: one city a line,
	 * "language TAB cityId TAB cityName TAB adminarea". A language without entries gives the
	 * English list.
	 */
	public List<City> getHotCities(String language) {
		List<City> all = new ArrayList<City>();
		List<City> en = new ArrayList<City>();
		// The resource is looked up by name at run time, so the file must be packaged as
		// raw/citylist.
		InputStream in = mContext.getResources().openRawResource(MResource.getIdByName(mContext, "raw", "citylist"));
		try {
			// Decoded as UTF-8 so that non-Latin city names read correctly.
			BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			String line;
			while ((line = r.readLine()) != null) {
				// For a line "a TAB b TAB c TAB d", a is the language and b, c and d become id,
				// name and admin area. Lines with fewer than four fields are skipped, and extra
				// fields are ignored.
				String[] f = line.split("\t");
				if (f.length < 4) {
					continue;
				}
				City c = new City();
				c.setCityId(f[1]);
				c.setCityName(f[2]);
				c.setAdminareas(f[3]);
				// Lines in other languages are dropped; English lines are kept aside only as the
				// fallback.
				if (f[0].equals(language)) {
					all.add(c);
				} else if (f[0].equals("en")) {
					en.add(c);
				}
			}
		} catch (IOException e) {
			// A read error keeps the cities parsed up to that point.
			e.printStackTrace();
		} finally {
			try {
				// Closed in finally so the stream is released even after an error.
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// When language is "en" itself, the matches land in all and en stays empty, so all is
		// still returned.
		return all.isEmpty() ? en : all;
	}

	public synchronized void registerWeatherUpdateListener(ArrayList<String> cityIds, WeatherUpdateListener l) {
		// The ids are copied, so later changes to the caller's list don't change what is followed;
		// a null list follows no cities.
		mWeatherListeners.put(l, cityIds == null ? new ArrayList<String>() : new ArrayList<String>(cityIds));
	}

	public synchronized void unregisterWeatherUpdateListener(WeatherUpdateListener l) {
		mWeatherListeners.remove(l);
	}

	public synchronized HashSet<WeatherUpdateListener> getWeatherUpdateListeners() {
		// Returns a copy, so callers can iterate over it without holding the lock while listeners
		// change.
		return new HashSet<WeatherUpdateListener>(mWeatherListeners.keySet());
	}

	/** Every city some listener follows, once each. */
	public synchronized ArrayList<String> getCityIds() {
		// Order follows the map's iteration; with lists [a, b] and [b, c] the result holds a, b
		// and c, once each.
		ArrayList<String> ids = new ArrayList<String>();
		for (ArrayList<String> list : mWeatherListeners.values()) {
			for (String id : list) {
				if (!ids.contains(id)) {
					ids.add(id);
				}
			}
		}
		return ids;
	}
}
