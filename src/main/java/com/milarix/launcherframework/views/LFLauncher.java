/*
 * Launcher activity base that ties lifecycle events to usage logging, wallpaper refresh and theme
 * reloading. onCreate installs the log and statistics providers from subclass factories, builds
 * the layers and registers a storage-media receiver. onResume and onPause bracket each foreground
 * session so its length can be recorded. Subclasses supply the layers, content container and
 * providers, and may add broadcast receivers through addReceiver so that onDestroy releases them
 * together with the media receiver.
 */
package com.milarix.launcherframework.views;

import android.annotation.SuppressLint;
import android.app.WallpaperInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.android.launcher.sdk10.Launcher;
import com.milarix.launcher.nqsdk.StatisticsBridge;
import com.milarix.launcher.nqsdk.StatisticsHandler;
import com.milarix.launcherframework.log.ActionLogger;
import com.milarix.launcherframework.log.LogProvider;
import com.milarix.launcherframework.logcat.Logcat;
import com.milarix.launcherframework.resources.ResourceManager;
import com.milarix.launcherframework.resources.theme.Theme2;
import com.milarix.launcherframework.resources.utils.LauncherIconUtils;
import com.milarix.launcherframework.wallpaper.WallpaperController;

import java.util.ArrayList;

public abstract class LFLauncher extends Launcher {

	/** onResume的时间 */
	private long lastResumeTime = 0;

	/**
	 * 上次检查时是否是动态壁纸
	 */
	private boolean wasDynamicWallpaper = false;

	/** a list of dynamic receiver for launcher */
	private ArrayList<BroadcastReceiver> registeredReceivers = new ArrayList<BroadcastReceiver>();

	protected WallpaperController wallpaperManager;

	protected View contentView;
	
	/** 内容视图所使用的容器 */
	protected LauncherAppListener contentContainer;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		wallpaperManager = WallpaperController.getInstance();
		// The providers are set before setupLayers runs and before the logger is started at the
		// end.
		ActionLogger.setLogProvider(createLogSource());
		StatisticsBridge.setHandler(createSdkConfig());
		LauncherIconUtils.resetCaches();

		// 创建所有的层次
		setupLayers();
		
		// Seeds the live-wallpaper flag so the first onResume has a value to compare against.
		wasDynamicWallpaper = wallpaperManager.isLiveWallpaper();

		// 统计服务启动
		ActionLogger.init(this);
		ActionLogger.start(this);
		Logcat.debug("jdoe", "LFLauncher,registerSDCardListener");
		registerMediaReceiver();
		
	}

	@Override
	protected void setupContentView(FrameLayout parent) {

		// 创建内容视图后恢复原来的音量控制流
		int originVolumeStream = getVolumeControlStream();

		contentContainer = createContentContainer();
		// 创建并且初始化
		contentView = initializeForView(contentContainer);
		parent.addView(contentView, createLayoutParams());

		// Initialising the content view may change the volume control stream, so the value read
		// beforehand is put back.
		if (originVolumeStream != getVolumeControlStream()) {
			setVolumeControlStream(originVolumeStream);
		}

	}

	/**
	 * 创建所有的层次，在onCreate中调用。
	 */
	public abstract void setupLayers();

	public abstract LauncherAppListener createContentContainer();

	protected abstract LogProvider createLogSource();

	protected abstract StatisticsHandler createSdkConfig();

	@Override
	protected void onResume() {
		super.onResume();

		lastResumeTime = System.currentTimeMillis();

		ActionLogger.recordResumeTime(this, lastResumeTime);
		ActionLogger.onResume(this);
		
		WallpaperInfo wallpaperInfo = wallpaperManager.getWallpaperInfo();
		// Any wallpaper info counts as live; none means a static wallpaper.
		boolean isLiveWallpaper = wallpaperInfo == null ? false
		        : true;

		// Refreshes while a live wallpaper is set, and once more on the first resume after
		// switching from live to static. Going from static to static never refreshes.
		if (isLiveWallpaper || !isLiveWallpaper && wasDynamicWallpaper) {

			if (wallpaperHandler != null) {
				// Posted rather than called here, so the refresh runs later through postRunnable.
				postRunnable(new Runnable() {

					@Override
					public void run() {
						wallpaperHandler.refreshWallpaper();
					}
				});
			}

		}

		// Remembered for the comparison on the next onResume.
		wasDynamicWallpaper = isLiveWallpaper;
	}

	@Override
	protected void onPause() {
		super.onPause();

		// A session resumed at 1000 ms and paused at 4000 ms logs 3000 ms. Before any resume,
		// nothing is logged.
		if (lastResumeTime != 0) {
			ActionLogger
			        .recordUsageDuration(this, System.currentTimeMillis() - lastResumeTime);
		}

		ActionLogger.onPause(this);
	}

	@Override
	protected void onStart() {
		super.onStart();

		if (contentView != null) {
			contentView.requestFocus();
		}

		ActionLogger.onStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();

		ActionLogger.onStop(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// The media receiver from onCreate is unregistered directly, since it is not kept in
		// registeredReceivers.
		unregisterReceiver(mediaReceiver);
		// 释放接受者
		synchronized (registeredReceivers) {
			if (registeredReceivers != null) {
				for (BroadcastReceiver mSceneReceiver : registeredReceivers) {
					unregisterReceiver(mSceneReceiver);
				}

				registeredReceivers.clear();
			}
		}
	}

	/**
	 * 注册广播接受者
	 */
	public boolean addReceiver(BroadcastReceiver receiver,
	        IntentFilter intentFilter) {
		synchronized (registeredReceivers) {
			try {
				// A receiver already held is not registered twice and gives false. A registration
				// failure is printed, also gives false, and leaves the list unchanged.
				if (registeredReceivers.contains(receiver)) {
					return false;
				}

				registerReceiver(receiver, intentFilter);
				registeredReceivers.add(receiver);
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}
	}

	/**
	 * 移出广播接受者
	 */
	public void removeReceiver(BroadcastReceiver receiver) {
		synchronized (registeredReceivers) {
			try {
				// Only receivers added through addReceiver are unregistered; an unknown one is
				// ignored.
				if (registeredReceivers.remove(receiver)) {
					unregisterReceiver(receiver);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void registerMediaReceiver() {
		// sd card 挂载
		IntentFilter iFilter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
		iFilter.addAction(Intent.ACTION_MEDIA_SCANNER_STARTED);
		iFilter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
		// Media broadcasts carry a file data URI, so without this scheme the filter would match
		// none of them.
		iFilter.addDataScheme("file");
		registerReceiver(mediaReceiver, iFilter);
	}

	private final BroadcastReceiver mediaReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (Intent.ACTION_MEDIA_MOUNTED.equals(action)
			        || Intent.ACTION_MEDIA_SCANNER_STARTED.equals(action)
			        || Intent.ACTION_MEDIA_SCANNER_FINISHED.equals(action)) {
				Logcat.debug("jdoe", "\u52a0\u8f7d\u5b8c\u6210sd\u5361");
				// When storage is mounted or scanned, the system theme is prepared again and all
				// themes are reloaded; with no system theme, nothing is done.
				Theme2 temporaryTheme = ResourceManager.getInstance()
				        .getSystemTheme();
				if (temporaryTheme != null) {

					ResourceManager.getInstance().prepareTheme(temporaryTheme);
					Logcat.debug("jdoe", "\u52a0\u8f7d\u5b8c\u6210sd\u5361\u540e\uff0c\u91cd\u65b0\u8bbe\u7f6e\u4e3b\u9898\u6210\u529f");
					ResourceManager.getInstance().reloadThemes();
				}
			}
		}
	};

}
