package com.milarix.launcher.start;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.utils.SharedLibraryLoader;
import com.melrelix.live.common.concurrent.PriorityExecutor;

import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import stubgl.SurfaceDriver;
import stubserver.StoreWeatherServer;

/**
 * Starts the launcher as the device would, under Robolectric: apps in the package manager, the
 * application from the manifest, the HOME activity, then the GL surface and frames through the
 * renderer stand-in (stubgl).
 */
public class LauncherHost {
	public static final String LAUNCHER_ACTIVITY = "com.milarix.launcher.LiveLauncher";

	/** Apps present before the start: package, activity, label. */
	public static final String[][] APPS = {
		{ "com.android.dialer", "com.android.dialer.DialtactsActivity", "Phone" },
		{ "com.android.mms", "com.android.mms.ui.ConversationList", "Messages" },
		{ "com.android.browser", "com.android.browser.BrowserActivity", "Browser" },
		{ "com.android.camera", "com.android.camera.CameraActivity", "Camera" },
		{ "com.android.calendar", "com.android.calendar.AllInOneActivity", "Calendar" },
		{ "com.android.deskclock", "com.android.deskclock.DeskClock", "Clock" },
		{ "com.android.calculator2", "com.android.calculator2.Calculator", "Calculator" },
		{ "com.android.settings", "com.android.settings.Settings", "Settings" },
	};

	private ActivityController<? extends Activity> controller;
	private SurfaceDriver driver;
	private StoreWeatherServer server;

	public static void installApp(String pkg, String activity, String label) {
		Application app = RuntimeEnvironment.getApplication();
		ShadowPackageManager spm = Shadows.shadowOf(app.getPackageManager());
		PackageInfo pi = new PackageInfo();
		pi.packageName = pkg;
		pi.applicationInfo = new ApplicationInfo();
		pi.applicationInfo.packageName = pkg;
		pi.applicationInfo.sourceDir = "/data/app/" + pkg + "/base.apk";
		pi.applicationInfo.nonLocalizedLabel = label;
		pi.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
		spm.installPackage(pi);
		ActivityInfo ai = new ActivityInfo();
		ai.packageName = pkg;
		ai.name = activity;
		ai.nonLocalizedLabel = label;
		ai.applicationInfo = pi.applicationInfo;
		ai.exported = true;
		spm.addOrUpdateActivity(ai);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		spm.addIntentFilterForActivity(new ComponentName(pkg, activity), filter);
	}

	/** Installs an app while the launcher runs, and tells it as the system does (PACKAGE_ADDED). */
	public void installAppLater(String pkg, String activity, String label) {
		installApp(pkg, activity, label);
		Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", pkg, null));
		RuntimeEnvironment.getApplication().sendBroadcast(added);
		settle();
	}

	/** Installs APPS, starts the HOME activity, makes its surface and draws {@code frames} frames. */
	@SuppressWarnings("unchecked")
	public Activity start(int width, int height, int frames) throws ClassNotFoundException {
		// The store and weather servers the SDK calls: the stand-in on this machine, from its data folder.
		try {
			server = new StoreWeatherServer(StoreWeatherServer.DEFAULT_DATA).start();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		// The application's own start sent its activation to the built-in host before the stand-in
		// was named. Once the app's requests have answered (that one fails, and its failure moves
		// the app to its next host), the app is pointed here, before the launcher starts and asks
		// for what it shows (the badge among them).
		awaitStoreRequests();
		server.pointAppHere(RuntimeEnvironment.getApplication());
		// On a device the APK carries libgdx's natives; here the desktop build of them is loaded.
		new SharedLibraryLoader().load("gdx");
		for (String[] a : APPS) {
			installApp(a[0], a[1], a[2]);
		}
		Class<? extends Activity> home = (Class<? extends Activity>) Class.forName(LAUNCHER_ACTIVITY);
		controller = Robolectric.buildActivity(home).setup();
		driver = new SurfaceDriver((AndroidApplication) controller.get());
		driver.surfaceReady(width, height);
		driver.frames(frames);
		// The model loads the desktop on its loader thread; the scene is busy until the apps are bound.
		long end = System.currentTimeMillis() + 60000;
		while (Boolean.TRUE.equals(HomeScreenPrinter.call(LauncherStart.currentScene(), "isLauncherBusy"))) {
			if (System.currentTimeMillis() > end) {
				throw new IllegalStateException("the launcher did not finish loading");
			}
			settle();
		}
		settle();
		return controller.get();
	}

	/** Waits until the store's request pool has run every request given to it so far. */
	public static void awaitStoreRequests() {
		ThreadPoolExecutor requests = (ThreadPoolExecutor) PriorityExecutor.getExecutor();
		long end = System.currentTimeMillis() + 60000;
		while (requests.getCompletedTaskCount() < requests.getTaskCount()) {
			if (System.currentTimeMillis() > end) {
				throw new IllegalStateException("the store's requests did not answer");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/** Gives the loader thread time to finish its work, drawing frames so the scene takes the results. */
	private void settle() {
		for (int round = 0; round < 5; round++) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			driver.frames(2);
		}
	}

	public SurfaceDriver getDriver() {
		return driver;
	}

	public void stop() {
		if (driver != null) {
			driver.release();
		}
		if (server != null) {
			server.stop();
		}
	}

	public ActivityController<? extends Activity> getController() {
		return controller;
	}

	/** The store/weather stand-in this start runs. */
	public StoreWeatherServer getServer() {
		return server;
	}
}
