/*
 * Static facade between the launcher and the live SDK (LauncherSDK, plus its Utility helper) for
 * app updates, the store, wallpapers, colors, themes, weather, badges and game folders. Most
 * methods first require a non-null context and LauncherConfig.hasNqLiveSdk. They then get
 * LauncherSDK.getInstance, forward the call, and swallow any exception by printing it, returning
 * false, null or -1 as the fallback. Several methods call setFrom(from) on the SDK just before the
 * real call, so the request carries the caller's source code. The update path runs
 * checkUpdateIfDue, then checkUpdate, then the SDK, whose answer arrives in UpdateCallback, which
 * shows dialogs on the requesting activity's UI thread.
 */
package com.milarix.launcher.nqsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.config.LauncherConfig;
import com.milarix.launcherframework.update.NoUpdateDialog;
import com.milarix.launcherframework.update.UpdateDialog;
import com.milarix.launcherframework.utils.LauncherUtils;
import com.milarix.launcherframework.utils.ToastUtils;
import com.milarix.uiengine.utils.NotificationCenter;
import com.melrelix.live.LauncherListener;
import com.melrelix.live.LauncherSDK;
import com.melrelix.live.OnUpdateListener;
import com.melrelix.live.common.net.Utility;
import com.melrelix.live.common.net.UpdateListener;
import com.melrelix.live.store.module.Color;
import com.melrelix.live.store.module.LiveWallpaper;
import com.melrelix.live.store.module.Theme;
import com.melrelix.live.store.module.Wallpaper;
import com.melrelix.live.weather.CityListener;
import com.melrelix.live.weather.WeatherListener;
import com.melrelix.live.weather.WeatherUpdateListener;
import com.melrelix.live.weather.model.City;
import com.talletia.milarix.launcher.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NQSDKLiveAdapter {
	/**
	 * Shared across checkUpdate calls and rebuilt when checkUpdate gets a different activity from
	 * the one in currentActivity, so dialogs attach to the activity that asked.
	 */
	private static UpdateCallback updateCallback = null;
	/**
	 * only for update
	 */
	private static Activity currentActivity;

	/**
	 * Turns the SDK's update-check result into UI: a toast on error, an update dialog when a newer
	 * version exists, or a no-update dialog that closes itself after three seconds. Each callback
	 * does nothing when the activity is null, finishing or destroyed, because a window can't be
	 * shown on a dead activity.
	 */
	private static class UpdateCallback implements UpdateListener {
		private Activity activity;

		public UpdateCallback(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onErr() {
			if (null != activity && !activity.isFinishing()&&!activity.isDestroyed()) {
				// The UI work is posted with runOnUiThread, so it runs on the UI thread whatever
				// thread the SDK reports from.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ToastUtils.showToastResId(activity, R.string.check_network);
					}
				});
			}
		}

		/**
		 * The dialogs are created once per callback and reused on later results; the timer is
		 * created lazily and then reused for every scheduled dismissal.
		 */
		private UpdateDialog updateDialog = null;
		private NoUpdateDialog noUpdateDialog = null;
		private Timer dismissTimer = null;

		/**
		 * Runs on the Timer's background thread, so it only checks the dialog state there and
		 * hands the dismiss itself to UIAndroidHelper.postRunnable. Both catches keep a dismiss on
		 * a window that is already gone from crashing the app.
		 */
		final class DismissTask extends TimerTask {

			@Override
			public void run() {
				if (null != noUpdateDialog && noUpdateDialog.isShowing()) {
					UIAndroidHelper.postRunnable(new Runnable() {
						@Override
						public void run() {
							try {
								noUpdateDialog.dismiss();
							} catch (IllegalArgumentException e) {
								e.printStackTrace();
							} catch (Exception e) {
								e.printStackTrace();
							}
						};
					});
				}
			}
		}

		private void scheduleDismiss() {
			if (null == dismissTimer) {
				dismissTimer = new Timer();
			}
			// Each no-update result adds another one-shot 3000 ms task to the same timer; a task
			// that fires after the dialog was closed sees isShowing() false and does nothing.
			dismissTimer.schedule(new DismissTask(), 3000);
		}

		@Override
		public void getUpdateSucc(Bundle bundle) {
			if (null != activity && !activity.isFinishing()&&!activity.isDestroyed()) {
				// Missing keys read as false and null, so a bundle without needUpdate takes the
				// no-update branch.
				boolean needUpdate = bundle.getBoolean("needUpdate");
				final String newVersion = bundle.getString("newVersion");
				final String apkpath = bundle.getString("apkpath");

				if (needUpdate) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (null == updateDialog) {
								updateDialog = new UpdateDialog(activity, R.style.Dialog);
							}
							updateDialog.show();
							String currentVersion = activity.getString(R.string.dialog_string_current_version) + "v";
							String lastVersion = activity.getString(R.string.dialog_string_last_version) + "v";
							// The content is two lines. For example, with newVersion "2.3" it is
							// the current-version label plus "v1.0", then the latest-version label
							// plus "v2.3".
							updateDialog.setContent(currentVersion + "1.0\n" + lastVersion + newVersion);
							updateDialog.setOkClickListener(new UpdateDialog.ConfirmClickListener() {
								@Override
								public void onClick(View v) {
									// Without an apkpath the download goes through the SDK; with
									// one, the file at that path goes to LauncherUtils.installApk.
									// The dialog closes in either case.
									if (null == apkpath || apkpath.equals("")) {
										NQSDKLiveAdapter.downloadNewApk(activity);
									} else {
										File file = new File(apkpath);
										LauncherUtils.installApk(file);
									}
									updateDialog.dismiss();
								}
							});
						}
					});
				} else {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (noUpdateDialog == null) {
								noUpdateDialog = new NoUpdateDialog(activity, R.style.Dialog);
							}
							noUpdateDialog.show();
							scheduleDismiss();
						}
					});
				}
			}
		}
	}

    /**
     * Stores the current time under download_finish_update in the default preferences;
     * checkUpdateIfDue reads it as the time of the last automatic check. commit() writes
     * synchronously, so the next read sees the new value.
     */
    private static void saveUpdateCheckTime(Context context){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("download_finish_update",System.currentTimeMillis());
        editor.commit();
    }

    /**
     * Returns 0 when nothing was stored, so the first checkUpdateIfDue comparison always exceeds
     * the one-week interval.
     */
    private static long loadUpdateCheckTime(Context context){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        long updateCheckTime = sp.getLong("download_finish_update",0);
        return updateCheckTime;
    }

    /**
     * Posts the flag through NotificationCenter under notification_upgrade as a boxed Boolean.
     */
    public static void setNotificationUpgrade(boolean upgrade){
        NotificationCenter.getInstance().postNotification("notification_upgrade", Boolean.valueOf(upgrade));
    }
	/**
	 * Uses source code 2, the same default that unregisterUpdateListener and getCurrentWallpaperId
	 * use.
	 */
	public static void registerUpdateListener(Context context, OnUpdateListener listener) {
		registerUpdateListenerFrom(context, listener, 2);
	}

	/**
	 * Sets the caller's source code on the SDK before registering the listener; with no context or
	 * no SDK it does nothing.
	 */
	public static void registerUpdateListenerFrom(Context context, OnUpdateListener listener, int from) {
		if (context != null && LauncherConfig.hasNqLiveSdk(context)) {
			try {
				LauncherSDK launcherSDK = LauncherSDK.getInstance(context);
				launcherSDK.setFrom(from);
				launcherSDK.registerOnUpdateListener(listener);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void unregisterUpdateListener(Context context, OnUpdateListener listener) {
		unregisterUpdateListenerFrom(context, listener, 2);
	}

	public static void unregisterUpdateListenerFrom(Context context, OnUpdateListener listener, int from) {
		if (context != null && LauncherConfig.hasNqLiveSdk(context)) {
			try {
				LauncherSDK launcherSDK = LauncherSDK.getInstance(context);
				launcherSDK.setFrom(from);
				launcherSDK.unregisterOnUpdateListener(listener);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * NoClassDefFoundError is an Error, not an Exception, so it needs its own catch; without it,
	 * SDK classes that fail to load at runtime would propagate out of this method.
	 */
	public static void initSdk(Context context) {
		if (context != null && LauncherConfig.hasNqLiveSdk(context)) {
			try {
				LauncherSDK launcherSDK = LauncherSDK.getInstance(context);
				launcherSDK.initSDK();
			} catch (NoClassDefFoundError e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void setSdkFrom(Context context, int from) {
		if (context != null && LauncherConfig.hasNqLiveSdk(context)) {
			try {
				LauncherSDK launcherSDK = LauncherSDK.getInstance(context);
				launcherSDK.setFrom(from);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void ignoreUnsupported(Context context) {
		if (context != null && !LauncherConfig.hasNqLiveSdk(context)) {
		}
	}

	/**
	 * Returns false when there is no context, the SDK is unavailable or the query throws, so
	 * callers treat every failure as no update.
	 */
	public static boolean haveUpdate(Context context) {
		boolean ret = false;
		if (context != null && LauncherConfig.hasNqLiveSdk(context)) {
			try {
				LauncherSDK launcherSDK = LauncherSDK.getInstance(context);
				ret = launcherSDK.haveUpdate();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	/**
	 * Shows a checking toast at once and then asks the SDK to check; the result arrives later in
	 * UpdateCallback.
	 */
	public static void checkUpdate(Activity context) {
		if (context != null && LauncherConfig.hasNqLiveSdk(context)) {
			try {
				// A new callback is built on first use or when another activity asks.
				// currentActivity is only updated after the SDK call returns, so if anything
				// throws first, the old activity stays recorded.
				if (updateCallback == null || (currentActivity!= null && currentActivity != context)) {
					updateCallback = new UpdateCallback(context);
				}
				String message = context.getResources().getString(R.string.check_update);
				ToastUtils.showBottomToast(context, message);
				LauncherSDK launcherSDK = LauncherSDK.getInstance(context);
				launcherSDK.checkUpdate(updateCallback);
				currentActivity = context;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Runs an interactive update check at most once a week while the SDK reports an update, and
	 * refreshes the upgrade notification flag on every call that gets past the guard.
	 */
	public static void checkUpdateIfDue(Activity context) {
		if (context != null && LauncherConfig.hasNqLiveSdk(context)) {
			try {
                if(haveUpdate(context)) {
                    // 7 * 24 * 3600 * 1000 = 604,800,000 ms (one week), which still fits in an
                    // int. Example: a check saved 10 days ago gives about 864,000,000 ms, which is
                    // over the limit, so a new check runs. A check saved 3 days ago gives
                    // 259,200,000 ms and is skipped.
                    if (System.currentTimeMillis() - loadUpdateCheckTime(context) > 7 * 24 * 3600 * 1000) {
                        // The time is saved before checking, so even a check that fails waits
                        // another week.
                        saveUpdateCheckTime(context);
                        checkUpdate(context);
                    }
                    // The flag is posted even when the weekly check is skipped, so the
                    // notification follows haveUpdate alone.
                    setNotificationUpgrade(true);
                }else{
                    setNotificationUpgrade(false);
                }
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void downloadNewApk(Context context) {
		if (context != null && LauncherConfig.hasNqLiveSdk(context)) {
			try {
				LauncherSDK launcherSDK = LauncherSDK.getInstance(context);
				launcherSDK.downloadNewApk();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * from is both set on the SDK and passed to gotoStore together with fragmentToShow.
	 */
	public static void gotoStore(Context context, int fragmentToShow, int from) {
		if (context != null && LauncherConfig.hasNqLiveSdk(context)) {
			try {
				LauncherSDK launcherSDK = LauncherSDK.getInstance(context);
				launcherSDK.setFrom(from);
				launcherSDK.gotoStore(fragmentToShow, from);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Looks up an SDK Color for the given wallpaper color string through getColorByPc; returns
	 * null when the SDK is unavailable or the call fails.
	 */
	public static Color findColor(Context context, String wallpaperColor) {
		Color color = null;
		if (context != null && LauncherConfig.hasNqLiveSdk(context)) {
			try {
				LauncherSDK launcherSDK = LauncherSDK.getInstance(context);
				color = launcherSDK.getColorByPc(wallpaperColor);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return color;
	}

	public static void startWallpaperSettings(Context context) {
		if (context != null && LauncherConfig.hasNqLiveSdk(context)) {
			try {
				LauncherSDK launcherSDK = LauncherSDK.getInstance(context);
				launcherSDK.settingWallpaperStart();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reads the SDK's static flag directly, so it needs no context or availability check.
	 */
	public static boolean isSettingsWallpaper() {
		return LauncherSDK.SETTINGS_WALLPAPER;
	}

	/**
	 * Keeps the SDK's static REGISTER_ACTION_WALLPAPER_CHANGED flag and LauncherConfig's enabled
	 * flag at the same value.
	 */
	public static void setWallpaperChangedRegister(boolean value) {
		LauncherSDK.REGISTER_ACTION_WALLPAPER_CHANGED = value;
		LauncherConfig.setEnabled(value);
	}

	public static void setCurrentColor(Context context, String value) {
		if (context != null && LauncherConfig.hasNqLiveSdk(context)) {
			try {
				LauncherSDK launcherSDK = LauncherSDK.getInstance(context);
				launcherSDK.setCurrentColor(value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Dispatches on the runtime type. Wallpaper and Color return the SDK's own result;
	 * LiveWallpaper counts as applied once the call returns without throwing. Any other type, or
	 * null, returns false.
	 */
	public static boolean applyWallpaper(Context context, Object wallpaper) {
		boolean ret = false;
		if (context != null && LauncherConfig.hasNqLiveSdk(context) && wallpaper != null) {
			try {
				LauncherSDK launcherSDK = LauncherSDK.getInstance(context);
				if (wallpaper instanceof Wallpaper) {
					ret = launcherSDK.applyWallpaper((Wallpaper) wallpaper);
				} else if (wallpaper instanceof Color) {
					ret = launcherSDK.applyColor((Color) wallpaper);
				} else if (wallpaper instanceof LiveWallpaper) {
					launcherSDK.applyLiveWallpaper((LiveWallpaper) wallpaper);
					ret = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	/**
	 * Only Theme instances reach the SDK; any other object returns false.
	 */
	public static boolean applyTheme(Context context, Object theme) {
		boolean ret = false;
		if (context != null && LauncherConfig.hasNqLiveSdk(context) && theme != null) {
			try {
				LauncherSDK launcherSDK = LauncherSDK.getInstance(context);
				if (theme instanceof Theme) {
					ret = launcherSDK.applyTheme((Theme) theme);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	/**
	 * Only Wallpaper instances are deleted; Color, LiveWallpaper and other objects are ignored.
	 */
	public static void deleteWallpaper(Context context, Object wallpaper) {
		if (context != null && LauncherConfig.hasNqLiveSdk(context) && wallpaper != null) {
			try {
				LauncherSDK launcherSDK = LauncherSDK.getInstance(context);
				if (wallpaper instanceof Wallpaper) {
					launcherSDK.deleteWallpaper((Wallpaper) wallpaper);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Calls the SDK without the context and availability check that most methods here use;
	 * failures are only printed.
	 */
	public static void setCurrentThemeId(Context context, String themeid) {
		try {
			LauncherSDK launcherSDK = LauncherSDK.getInstance(context);
			launcherSDK.setCurrentThemeId(themeid);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Falls back to a fixed default theme id both when the SDK returns null or empty and when it
	 * throws, so callers always get a non-empty id.
	 */
	public static String getCurrentThemeId(Context context) {
		String currentThemeId = null;
		try {
			LauncherSDK launcherSDK = LauncherSDK.getInstance(context);
			currentThemeId = launcherSDK.getCurrentThemeID();
			// Default theme
			if (currentThemeId == null || currentThemeId.equals("")) {
				currentThemeId = "ZT53b67b17e4b05795ef7d8fa0";
			}
		} catch (Exception e) {
			e.printStackTrace();
			currentThemeId = "ZT53b67b17e4b05795ef7d8fa0";
		}
		return currentThemeId;
	}

	/**
	 * Sets the source code first, then stores the wallpaper id.
	 */
	public static void setCurrentWallpaperId(Context context, String wallpaperId, int from) {
		try {
			LauncherSDK launcherSDK = LauncherSDK.getInstance(context);
			launcherSDK.setFrom(from);
			launcherSDK.setCurrentWallpaperId(wallpaperId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads with source code 2; returns null when the SDK throws.
	 */
	public static String getCurrentWallpaperId(Context context) {
		String currentWallpaperId = null;
		try {
			LauncherSDK launcherSDK = LauncherSDK.getInstance(context);
			launcherSDK.setFrom(2);
			currentWallpaperId = launcherSDK.getCurrentWallpaperID();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return currentWallpaperId;
	}

	public static void loadLocalWallpapers(Context context, int from, LauncherListener.WallpaperListListener l) {
		if (context != null && LauncherConfig.hasNqLiveSdk(context)) {
			try {
				LauncherSDK launcherSDK = LauncherSDK.getInstance(context);
				launcherSDK.setFrom(from);
				launcherSDK.getLocalWallpaper(l);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Sets the source code, then asks the SDK for the local colors, which are reported to the
	 * listener.
	 */
	public static void loadLocalColors(Context context, int from, LauncherListener.ColorListListener l) {
		try {
			LauncherSDK launcherSDK = LauncherSDK.getInstance(context);
			launcherSDK.setFrom(from);
			launcherSDK.getLocalColor(l);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Passes newCount to the SDK and returns its answer, or -1 when the call throws.
	 */
	public static int getNewCount(Context context, int newCount) {
		int nq54Count = -1;
		try {
			LauncherSDK launcherSDK = LauncherSDK.getInstance(context);
			nq54Count = launcherSDK.getNewCount(newCount);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return nq54Count;
	}

	/**
	 * The wallpaper and its listener go to the SDK's getIconBitmap; the live-wallpaper and theme
	 * variants below use the same call.
	 */
	public static void loadWallpaperIcon(Context context, Wallpaper wallpaper, LauncherListener.LoadIconListener l) {
		if (context != null && LauncherConfig.hasNqLiveSdk(context)) {
			try {
				LauncherSDK launcherSDK = LauncherSDK.getInstance(context);
				launcherSDK.getIconBitmap(wallpaper, l);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * load live wallpaper icon.
	 * 
	 * @param context
	 * @param liveWallpaper
	 * @param listener
	 */
	public static void loadLiveWallpaperIcon(Context context, LiveWallpaper liveWallpaper, LauncherListener.LoadIconListener listener) {
		if (context != null && LauncherConfig.hasNqLiveSdk(context)) {
			try {
				LauncherSDK launcherSDK = LauncherSDK.getInstance(context);
				launcherSDK.getIconBitmap(liveWallpaper, listener);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void loadThemeIcon(Context context, Theme theme, LauncherListener.LoadIconListener l) {
		if (context != null && LauncherConfig.hasNqLiveSdk(context)) {
			try {
				LauncherSDK launcherSDK = LauncherSDK.getInstance(context);
				launcherSDK.getIconBitmap(theme, l);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Hands the city id list and the callback to the SDK as given.
	 */
	public static void registerWeatherUpdates(Context context, ArrayList<String> cityIds, WeatherUpdateListener callback) {
		if (context != null && LauncherConfig.hasNqLiveSdk(context)) {
			try {
				LauncherSDK launcherSDK = LauncherSDK.getInstance(context);
				launcherSDK.registerWeatherUpdateListener(cityIds, callback);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void unregisterWeatherUpdates(Context context, WeatherUpdateListener callback) {
		if (context != null && LauncherConfig.hasNqLiveSdk(context)) {
			try {
				LauncherSDK launcherSDK = LauncherSDK.getInstance(context);
				launcherSDK.unregisterWeatherUpdateListener(callback);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Does nothing without a listener. A null or empty cityid is sent to the SDK as null; the 5
	 * and 0 arguments are the same on every call.
	 */
	public static void getWeather(Context context, String cityid, String language, WeatherListener l) {
		if (context != null && LauncherConfig.hasNqLiveSdk(context) && l != null) {
			try {
				LauncherSDK launcherSDK = LauncherSDK.getInstance(context);
				if (cityid != null && !cityid.equals("")) {
					launcherSDK.getWeather(cityid, language, 5, 0, l);
				} else {
					launcherSDK.getWeather(null, language, 5, 0, l);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns null, not an empty list, when the SDK is unavailable or the call fails.
	 */
	public static List<City> getHotCities(Context context, String language) {
		List<City> cityLst = null;
		if (context != null && LauncherConfig.hasNqLiveSdk(context)) {
			try {
				LauncherSDK launcherSDK = LauncherSDK.getInstance(context);
				cityLst = launcherSDK.getHotCities(language);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return cityLst;
	}

	/**
	 * The query language comes from the R.string.language resource. A null or empty name sends no
	 * query, so the listener is not called.
	 */
	public static void searchCity(Context context, String name, CityListener l) {
		if (context != null && LauncherConfig.hasNqLiveSdk(context)) {
			try {
				String language = context.getResources().getString(R.string.language);
				if (name != null && name.length() > 0) {
					LauncherSDK launcherSDK = LauncherSDK.getInstance(context);
					launcherSDK.getCity(name, language, l);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void loadLocalThemes(Context context, LauncherListener.ThemeListListener l) {
		if (context != null && LauncherConfig.hasNqLiveSdk(context)) {
			try {
				LauncherSDK launcherSDK = LauncherSDK.getInstance(context);
				launcherSDK.getLocalTheme(l);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Forwards the host's resume to the SDK's onResume.
	 */
	public static void resumeLauncherSdk(Context context) {
		if (context != null && LauncherConfig.hasNqLiveSdk(context)) {
			try {
				LauncherSDK launcherSDK = LauncherSDK.getInstance(context);
				launcherSDK.onResume();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static Bitmap getLiveWallpaperPreview(Context context) {
		Bitmap currentLiveWallpaperIcon = null;
		if (context != null && LauncherConfig.hasNqLiveSdk(context)) {
			try {
				LauncherSDK launcherSDK = LauncherSDK.getInstance(context);
				currentLiveWallpaperIcon = launcherSDK.getLiveWallpaperPreview();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return currentLiveWallpaperIcon;
	}

	/**
	 * Notifies the SDK through onPreRestoreDefault.
	 */
	public static void restoreDefaultPreparation(Context context) {
		if (context != null && LauncherConfig.hasNqLiveSdk(context)) {
			try {
				LauncherSDK launcherSDK = LauncherSDK.getInstance(context);
				launcherSDK.onPreRestoreDefault();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Checks availability with the application context and, unlike registerUpdateListenerFrom,
	 * leaves the SDK's source code unchanged.
	 */
	public static void registerAppUpdateListener(Context context, OnUpdateListener l) {

		if (context == null || !LauncherConfig.hasNqLiveSdk(context.getApplicationContext())) {
			return;
		}
		try {
			LauncherSDK sdk = LauncherSDK.getInstance(context);
			sdk.registerOnUpdateListener(l);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void unregisterAppUpdateListener(Context context, OnUpdateListener l) {

		if (context == null || !LauncherConfig.hasNqLiveSdk(context.getApplicationContext())) {
			return;
		}
		try {
			LauncherSDK sdk = LauncherSDK.getInstance(context);
			sdk.unregisterOnUpdateListener(l);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Forwards a stub app click to the SDK, with its package and stub type.
	 */
	public static void clickAppStub(Context context, String pkg, int typeStub) {

		if (context == null || !LauncherConfig.hasNqLiveSdk(context.getApplicationContext())) {
			return;
		}

		try {
			LauncherSDK sdk = LauncherSDK.getInstance(context);
			sdk.onAppStubClick(pkg, typeStub);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Forwards to the SDK method named onBandgeClick; onBadgeDisplay below does the same through
	 * onBandgeDisplay.
	 */
	public static void onBadgeClick(Context context, Intent intent) {

		if (context == null || !LauncherConfig.hasNqLiveSdk(context.getApplicationContext())) {
			return;
		}

		try {
			LauncherSDK sdk = LauncherSDK.getInstance(context);
			sdk.onBandgeClick(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void onBadgeDisplay(Context context, Intent intent) {

		if (context == null || !LauncherConfig.hasNqLiveSdk(context.getApplicationContext())) {
			return;
		}

		try {
			LauncherSDK sdk = LauncherSDK.getInstance(context);
			sdk.onBandgeDisplay(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** An app was installed (not replaced): the SDK may gather it into the game folder. */
	public static void createGameFolder(Context context, String pkg) {
		if (context != null && LauncherConfig.hasNqLiveSdk(context)) {
			try {
				// Goes through Utility rather than LauncherSDK, as launcherGameFolder below does.
				Utility.getInstance(context).createGameFolder(pkg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** An app was started from the home screen, hotseat or a folder. */
	public static void launcherGameFolder(Context context, String pkg) {
		if (context != null && LauncherConfig.hasNqLiveSdk(context)) {
			try {
				Utility.getInstance(context).launcherGameFolder(pkg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

    /**
     * Loads wallpapers and live wallpapers in one SDK call that reports to a single listener.
     */
    public static void loadWallpapersAndLive(Context context, LauncherListener.WallpaperAndLiveWallpaperListListener l){
        if(context != null && LauncherConfig.hasNqLiveSdk(context)){
            try{
                LauncherSDK launcherSDK = LauncherSDK.getInstance(context);
                launcherSDK.getWallpaperAndLiveWallpaer(l);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }
}
