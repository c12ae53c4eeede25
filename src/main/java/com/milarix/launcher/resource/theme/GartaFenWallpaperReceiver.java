/*
 * Sets the home-screen wallpaper and colour scheme when a theme-wallpaper-change broadcast
 * arrives, working on a background thread. The work runs only if the intent's boolean flag is set
 * or the launcher is on its first run. A wallpaper_default.jpg from the system config directory,
 * or else the app config directory, is streamed to WallpaperManager and its small-preview id is
 * recorded. With no such file, a solid bitmap built from the stored colour goes to
 * WallpaperController and the colour scheme is applied through applyColor. sendChangeBroadcast
 * builds the intent this receiver handles.
 */
package com.milarix.launcher.resource.theme;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.milarix.launcher.config.LauncherConfig;
import com.milarix.launcher.nqsdk.NQSDKLiveAdapter;
import com.milarix.launcher.wallpaper.utils.WallpaperImageUtils;
import com.milarix.launcher.zte.ColorSchemes;
import com.milarix.launcherframework.config.FrameworkConfig;
import com.milarix.launcherframework.logcat.Logcat;
import com.milarix.launcherframework.resources.utils.LauncherIconUtils;
import com.milarix.launcherframework.utils.LauncherUtils;
import com.milarix.launcherframework.utils.ComponentResolver;
import com.milarix.launcherframework.wallpaper.WallpaperController;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import com.milarix.uiengine.backends.UIPlatform;

/**
 * NOTE:收到主题壁纸变更广播后，设置壁纸
 */
public class GartaFenWallpaperReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, final Intent intent) {

		// A new thread is used so that file reads and wallpaper decoding stay off the main thread,
		// where onReceive runs.
		new Thread() {

			@Override
			public void run() {

				boolean zteSend = intent.getBooleanExtra("",
						false);
				WallpaperController wallpaperController = WallpaperController
						.getInstance();
				try {

					// Both branches below clear the first-run flag, so after one pass a broadcast
					// without the flag does nothing.
					if (zteSend
							|| LauncherConfig.isFirstRun(context)) {
						// The system config directory copy takes priority; the app config
						// directory is checked only when that file is absent.
						String wallpaper = LauncherUtils.getSystemConfigDir()
								+ File.separator
								+ "wallpaper_default.jpg";
						boolean fileIsExists = LauncherUtils.fileExists(wallpaper);
						if (fileIsExists) {
							setWallpaperFromFile(context, wallpaper);
						} else {
							wallpaper = LauncherUtils.getConfigDir() + File.separator
									+ "wallpaper_default.jpg";
							fileIsExists = LauncherUtils.fileExists(wallpaper);
							if (fileIsExists) {
								setWallpaperFromFile(context, wallpaper);
							}
						}

						// fileIsExists holds the result of the last path checked, so true means
						// one of the two files was found. setWallpaperFromFile swallows its own
						// I/O errors, so this branch still runs if setting the stream failed.
						if (fileIsExists) {
							LauncherConfig.setWallpaperSeekbarStatus(context, true);
							// The id is the same path with only the file name swapped, e.g.
							// dir/wallpaper_default.jpg becomes dir/wallpaper_small_default.png.
							// That file is not checked for here.
							String wallpaperId = wallpaper.replace(
									"wallpaper_default.jpg",
									"wallpaper_small_default.png");
							NQSDKLiveAdapter.setCurrentWallpaperId(context, wallpaperId,
									2);
							LauncherConfig.setFirstColor((Context) UIPlatform.host.getContext(), false,
									2);
							LauncherConfig.setFirstRun(context, false);
						} else {
							final int ColorChanged = LauncherConfig
									.getColorChanged(context);
							Logcat.d("shibin", "LiveLauncher.onApplyWallpaper()===="
									+ ColorChanged);
							// Unpacks RGB from the stored ARGB int and ignores alpha: 0xFF3366CC
							// gives R=0x33=51, G=0x66=102, B=0xCC=204.
							int R = (ColorChanged & 0x00ff0000) >> 16;
							int G = (ColorChanged & 0x0000ff00) >> 8;
							int B = (ColorChanged & 0x000000ff);
							Bitmap bitmap = WallpaperImageUtils
									.createSolidBitmap(R, G, B);
							if (FrameworkConfig.isEnabled()) {
								NQSDKLiveAdapter.startWallpaperSettings(context);
							}
							wallpaperController.setBitmap(bitmap);
							// applyColor also writes the colour back through setColorChanged, so
							// the stored value stays the one shown.
							applyColor(context,ColorChanged);
							LauncherConfig.setFirstRun(context, false);
						}

					}
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Sends the action onReceive handles, with the flag as a boolean extra. Passing true forces
	 * the default-wallpaper pass even after first run.
	 */
	public static void sendChangeBroadcast(Context context, boolean zteSend) {
		Intent intent = new Intent("lq_theme_wallpaper_change");
		intent.putExtra("", zteSend);
		context.sendBroadcast(intent);
	}
	
	public static void applyColor(Context context ,int color){
		   // toHexString drops leading zeros, so a fully opaque colour gives eight characters
		   // starting with "ff". Those two are stripped: 0xFF3366CC becomes "ff3366cc", then
		   // "3366cc". The string only selects the scheme, while the full int is passed and
		   // stored.
		   String colorstring = Integer.toHexString(color);
	        if (colorstring.length() == 8 && colorstring.startsWith("ff")) {
	            colorstring = "" + colorstring.substring(2);
	        } else if (colorstring.length() == 6) {
	            colorstring = "" + colorstring;
	        } else if (colorstring.length() == 5) {
	            colorstring = "" + colorstring;
	        }
         ColorSchemes.ColorScheme mColorScheme = ColorSchemes.fromColorString(context, colorstring);
         // A colour the store does not list gets the default scheme.
         if (mColorScheme == null) {
             mColorScheme = new ColorSchemes.ColorScheme();
         }
		// The primary colour and icon text colour come from outside the scheme; every other colour
		// comes from the scheme or its default.
		ComponentResolver.applyColorScheme(context,
				color,
				LauncherIconUtils.getIconTextColorArgb(),
				mColorScheme.cardColor,
				mColorScheme.contentBgColor,
				mColorScheme.contentIconColor,
				mColorScheme.menuBgColor,
				mColorScheme.backgroundColor,
			    mColorScheme.statusBarColor,
				mColorScheme.sideBarColor);
		// Stored last, so the fallback branch of onReceive rebuilds this colour on a later run.
		LauncherConfig.setColorChanged(context, color);
	}

	/**
	 * A missing file does nothing. Errors are printed, not thrown, so callers cannot tell whether
	 * setStream succeeded. The stream is closed in finally whether or not setStream threw.
	 */
	private void setWallpaperFromFile(Context context, String wallpaperFilepath) {
		WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
		InputStream inputStream = null;
		try {
			File file = new File(wallpaperFilepath);
			if (file.exists()) {
				inputStream = new FileInputStream(file);
				wallpaperManager.setStream(inputStream);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}
}
