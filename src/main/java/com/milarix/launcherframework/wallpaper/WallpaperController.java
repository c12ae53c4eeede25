/*
 * Wraps the Android WallpaperManager for the launcher and keeps process-wide wallpaper brightness
 * and a dominant color, which icon text color depends on. For an image or live wallpaper,
 * luminance is computed on a background thread from the bitmap's average color. A solid color
 * wallpaper sets both values directly. Either path then posts a render-thread refresh of icon text
 * colors. Wallpaper change events travel as "wallpaper_change" notifications carrying a Boolean,
 * and offset, bitmap, stream and tap calls pass through to the platform manager held by the lazily
 * created singleton.
 */
package com.milarix.launcherframework.wallpaper;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.android.launcher.sdk10.Launcher;
import com.badlogic.gdx.graphics.Color;
import com.milarix.launcher.nqsdk.StatisticsBridge;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.resources.textcolor.IconTextColor;
import com.milarix.launcherframework.resources.utils.LauncherIconUtils;
import com.milarix.uiengine.graphics.UIBitmapUtils;
import com.milarix.uiengine.utils.NotificationCenter;
import com.milarix.uiengine.utils.NotificationObserver;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 壁纸控制类
 *
 */
public class WallpaperController {
	private static WallpaperController instance;
	
	/**
	 * 默认壁纸亮度、颜色值
	 */
	private static float luminance = -1;
	/**
	 * Opaque ARGB color, written by setColorWallpaper or as a side effect of
	 * computeBitmapLuminance; it stays 0 until one of them runs.
	 */
	private static int dominantColor = 0;
	
	// 壁纸X轴偏移
	private float offsetX = 0;
	// 壁纸Y轴偏移
	private float offsetY = 0;
	
	@SuppressWarnings("unused")
	private ArrayList<LFWallpaperListener> listeners = new ArrayList<LFWallpaperListener>(0);
	
	// 壁纸宽度
	private float scrollableWidth = -1;
	
	// 桌面高度
	private float screenHeight = -1;
	
	// 壁纸X轴偏移起始值
	private float offsetStartX = 0;
	// 壁纸Y轴偏移起始值
	private float offsetStartY = 0;
	
	@SuppressWarnings("unused")
	private boolean wallpaperSet = false;
	/**
	 * WallpaperManager
	 */
	private final WallpaperManager wallpaperManager;

	public WallpaperController() {
		final Context context = UIAndroidHelper.getContext();
		wallpaperManager = WallpaperManager.getInstance(context);
	}

	/**
	 * 获取单例
	 * 
	 * @return
	 */
	public synchronized static WallpaperController getInstance() {
		// Created lazily under the class lock; the constructor reads UIAndroidHelper's context at
		// that moment to obtain the WallpaperManager.
		if (instance == null) {
			instance = new WallpaperController();
		}
		return instance;
	}

	/**
	 * 获取壁纸信息
	 * 
	 * @return
	 */
	public WallpaperInfo getWallpaperInfo() {
		return wallpaperManager.getWallpaperInfo();
	}

	public Drawable getDrawable() {
		return wallpaperManager.getDrawable();
	}

	public boolean isLiveWallpaper() {
		boolean result = false;
		// The platform returns WallpaperInfo only for a live wallpaper, so a non-null result is
		// the live test.
		if (wallpaperManager.getWallpaperInfo() != null) {
			result = true;
		}
		return result;
	}

	public void onWallpaperOffsetsChanged(IBinder windowToken, float xOffset, float yOffset) {
	}

	public void setOffsetSteps(float x, float y) {
		wallpaperManager.setWallpaperOffsetSteps(x, y);
		// Screen metrics are computed once, on the first call, while both fields still hold their
		// -1 initial values.
		if (scrollableWidth == -1 && screenHeight == -1)
			computeScreenMetrics();
		offsetX = x;
		offsetY = y;
	}

	public void clearOffsets(IBinder token) {
		wallpaperManager.clearWallpaperOffsets(token);
	}

	private void computeScreenMetrics() {
		Context context = UIAndroidHelper.getContext();
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wmgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		wmgr.getDefaultDisplay().getMetrics(metrics);
		// The scrollable width is twice the display width, e.g. 1080 pixels give 2160.
		scrollableWidth = metrics.widthPixels * 2.0f;
		screenHeight = metrics.heightPixels;
	}

	public void setBitmap(Bitmap bmp) throws IOException {
		if (wallpaperManager != null && bmp != null) {
			wallpaperManager.setBitmap(bmp);
			wallpaperSet = true;
		}
	}

	public void setStream(InputStream data) throws IOException {
		if (wallpaperManager != null && data != null) {
			wallpaperManager.setStream(data);
			wallpaperSet = true;
		}
	}
	
	public static void addWallpaperChangeObserver(Object observer, NotificationObserver onNotification,
			Object params) {
		NotificationCenter.getInstance().addObserver(observer, onNotification, WallpaperChangeNotification, params);
	}

	public static void removeWallpaperChangeObserver(Object observer) {
		NotificationCenter.getInstance().removeObserver(observer, WallpaperChangeNotification);
	}

	public static void notifyWallpaperChanged() {
		broadcastWallpaperChange(false);
	}
	
	/** 壁纸变化通知 */
	private static final String WallpaperChangeNotification = "wallpaper_change";
	public static void broadcastWallpaperChange(boolean refresh) {
		// Observers added through addWallpaperChangeObserver receive the refresh flag boxed as a
		// Boolean notification object.
		NotificationCenter.getInstance().postNotification(WallpaperChangeNotification, Boolean.valueOf(refresh));
	}
	
	public static float getLuminance() {
		// -1 means never computed. It is set to 0 before the thread starts, so later calls start
		// no second thread. Callers get 0 until the background result is stored and must read
		// again to see it.
		if (luminance == -1) {
			luminance = 0;
			computeLuminanceAsync();
		}
		return luminance;
	}
	
	/**
	 * 获取壁纸背景颜色
	 * @return
	 */
	public static int getDominantColor() {
		return dominantColor;
	}
	/**
	 * 异步计算亮度
	 */
	public static void computeLuminanceAsync() {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Bitmap bmp = null;
				// For a live wallpaper the bitmap comes from StatisticsBridge.getIcon instead of
				// the wallpaper drawable.
				WallpaperInfo wallpaperInfo = WallpaperController.getInstance().getWallpaperInfo();
				
				if (wallpaperInfo == null) { // 不是动态壁纸
					BitmapDrawable bmpdDrawable = (BitmapDrawable) WallpaperController.getInstance().getDrawable();
					if (bmpdDrawable == null) {
						bmp = null;
					} else {
						bmp = bmpdDrawable.getBitmap();
					}
				} else {
					bmp = StatisticsBridge.getIcon(UIAndroidHelper.getContext());
				}
				
				// A missing bitmap and a negative result both settle on 0, so luminance is not
				// left at -1 after this thread finishes.
				if (bmp != null) {
					luminance = computeBitmapLuminance(bmp, 0, 0, bmp.getWidth(), bmp.getHeight());
					if (luminance < 0) {
						luminance = 0;
					}
				} else {
					luminance = 0;
				}
				
				// This runs on the worker thread, so the refresh is posted to the render thread;
				// false also sends the brightness broadcast.
				refreshAfterWallpaperChange(false);
			}
		}).start();
	}
	
	/**
	 * 计算壁纸颜色
	 * @param colorR
	 * @param colorG
	 * @param colorB
	 */
	public static void setColorWallpaper(int colorR, int colorG, int colorB) {
		// Packs full alpha with the components, e.g. (200, 100, 50) gives 0xFFC86432; components
		// must be in 0..255, since no masking is applied.
		dominantColor = (0xFF << 24) | (colorR << 16) | (colorG << 8) | colorB;
		
		// Here luminance is the largest component rather than a weighted sum: (200, 100, 50) gives
		// 200, on the same 0..255 scale as computeBitmapLuminance.
		luminance = colorR > colorG ? (colorR > colorB ? colorR:colorB) : (colorG > colorB ? colorG:colorB);
		refreshAfterWallpaperChange(true);
	}
	
	/**
	 * 计算壁纸的亮度
	 * 
	 * @param bmp
	 *            要计算的壁纸bitmap
	 * @param x
	 *            偏移
	 * @param y
	 *            偏移
	 * @param w，h
	 *            区域
	 */
	private static float computeBitmapLuminance(Bitmap bmp, int x, int y, int w, int h) {
		Color color = UIBitmapUtils.averageColorInRect(bmp, x, y, w, h);
		// Forcing alpha to 1 keeps the stored dominant color opaque.
		color.a = 1.0f;
		dominantColor = LauncherIconUtils.colorToArgb(color);
		// Weighted sum of the 0..1 components scaled to 0..255, e.g. pure white gives 255 and pure
		// red about 76.
		return 0.299f * color.r * 255 + 0.587f * color.g * 255	+ 0.114f * color.b * 255;
	}

	private static void refreshAfterWallpaperChange(boolean isColorWallpaper) {
		UIAndroidHelper.postToRenderThread(new Runnable() {
			@Override
			public void run() {
				LauncherIconUtils.resetTextColor();
				IconTextColor.dispatchTextColorChange();
				
				// Only bitmap and live wallpapers send the brightness-changed broadcast; color
				// wallpapers refresh text colors only.
				if (!isColorWallpaper) {
					Intent intent = new Intent("com.milarix.launcher.action.brightness.changed");
					UIAndroidHelper.getContext().sendBroadcast(intent);
				}
			}
		});
	}
	
	public void sendTapCommand(int x, int y) {
		if (wallpaperManager != null) {
			
			Launcher launcher = (Launcher)UIAndroidHelper.getGlobalContext();
			// The tap is sent only when the launcher window has a focused view, whose window token
			// identifies the window for the wallpaper command.
			if (launcher != null && launcher.getWindow() != null && launcher.getWindow().getCurrentFocus() != null) {
				
				View view = null;
				if (launcher.getWindow().getCurrentFocus() != null) {
					view = launcher.getWindow().getCurrentFocus();
				}
				
				if (view != null) {
					IBinder binder = view.getWindowToken();
					wallpaperManager.sendWallpaperCommand(binder, "android.wallpaper.tap", x, y, 0, null);
				}
			}
		}
	}
}
