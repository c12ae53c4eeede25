package com.android.launcher.sdk10;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.Intent;
import android.content.IntentFilter;

import java.lang.ref.WeakReference;

/**
 * The launcher's application: it holds the icon cache, the launcher provider and the model, and
 * registers the model for the package, external-storage, wallpaper and boot broadcasts.
 */
public class LauncherApplication extends Application {

	private LauncherModel model;

	private IconCache iconCache;

	private WeakReference<LauncherProvider> launcherProvider;

	@Override
	public void onCreate() {
		super.onCreate();

		iconCache = new IconCache(this);
		model = new LauncherModel(this, iconCache);

		// Package changes carry the package name as a "package:" URI.
		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
		filter.addDataScheme("package");
		registerReceiver(model, filter);

		filter = new IntentFilter();
		filter.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE);
		filter.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE);
		filter.addAction(Intent.ACTION_WALLPAPER_CHANGED);
		filter.addAction(Intent.ACTION_BOOT_COMPLETED);
		registerReceiver(model, filter);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		unregisterReceiver(model);
	}

	/**
	 * Makes the launcher the model's callbacks and returns the model.
	 */
	public LauncherModel setLauncher(Launcher launcher) {
		model.setCallbacks(launcher);
		return model;
	}

	public LauncherModel getModel() {
		return model;
	}

	public IconCache getIconCache() {
		return iconCache;
	}

	void setLauncherProvider(LauncherProvider provider) {
		launcherProvider = new WeakReference<LauncherProvider>(provider);
	}

	/**
	 * The launcher's provider; asked for through the content resolver if it has not registered
	 * itself yet, which creates it.
	 */
	public LauncherProvider getLauncherProvider() {
		LauncherProvider provider = launcherProvider != null ? launcherProvider.get() : null;
		if (provider == null) {
			ContentProviderClient client = getContentResolver()
					.acquireContentProviderClient(LauncherSettings.AUTHORITY);
			if (client != null) {
				ContentProvider local = client.getLocalContentProvider();
				if (local instanceof LauncherProvider) {
					provider = (LauncherProvider) local;
					setLauncherProvider(provider);
				}
				client.release();
			}
		}
		return provider;
	}
}
