/*
 * Fetches live wallpaper l101's details from the server, then places a bundled test package at the
 * wallpaper's path. It then calls applyLiveWallpaper twice. While the package's service is unknown
 * to the package manager, the call must start the installer on that file. Once the service is
 * registered with a wallpaper-service filter, the call must start the system's live-wallpaper
 * change screen for that component. Started activities are read one at a time from the shadow
 * application.
 */
package com.melrelix.live.store.logic;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.service.wallpaper.WallpaperService;

import com.melrelix.live.common.net.Utility;
import com.melrelix.live.store.MyStoreListener;
import com.melrelix.live.store.module.LiveWallpaper;
import com.milarix.launcher.start.LauncherHost;
import com.milarix.launcher.start.UserInput;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * A live wallpaper applied in the store while the launcher runs: its downloaded package goes to
 * the installer, and once installed its wallpaper service is set through the system's preview.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class LiveWallpaperApplyTest {
	/**
	 * A new host per test instance, stopped in tearDown.
	 */
	private final LauncherHost host = new LauncherHost();
	private final UserInput input = new UserInput(host);

	@After
	public void tearDown() {
		host.stop();
	}

	@Test
	public void liveWallpaperAppliedInTheStoreIsInstalledThenSet() throws Exception {
		host.start(720, 1280, 10);
		Application app = RuntimeEnvironment.getApplication();
		AtomicReference<LiveWallpaper> got = new AtomicReference<LiveWallpaper>();
		Utility.getInstance(app).getLiveWallpaperDetail("l101", new MyStoreListener.LiveWallpaperDetailListener() {
			public void onGetDetailSucc(LiveWallpaper lw) {
				got.set(lw);
			}

			public void onErr() {
			}
		});
		// The error callback is empty, so a failed detail fetch shows only as this wait never
		// returning.
		LiveWallpaper rain = input.waitFor(got::get);
		// The download put the package (com.example.rain) at the wallpaper's path.
		File apk = new File(rain.getPath());
		// The wallpaper's directory may not exist yet; the copy then replaces any file left there
		// before.
		apk.getParentFile().mkdirs();
		try (InputStream in = getClass().getResourceAsStream("/livewallpaper/rain.apk")) {
			Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		ShadowApplication shadowApp = Shadows.shadowOf(app);
		// Dropping earlier started activities makes the next getNextStartedActivity return only
		// what applyLiveWallpaper starts.
		shadowApp.clearNextStartedActivities();

		// No service from the package is registered yet, so applying must open the installer on
		// the APK with its package-archive type.
		LiveWallpaperManager.getInstance(app).applyLiveWallpaper(rain);
		// getNextStartedActivity returns null until an activity starts and removes it once
		// returned.
		Intent install = input.waitFor(shadowApp::getNextStartedActivity);
		assertEquals(Uri.fromFile(apk), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());

		ComponentName service = new ComponentName("com.example.rain", "com.example.rain.RainWallpaper");
		ShadowPackageManager spm = Shadows.shadowOf(app.getPackageManager());
		// Registering the service under WallpaperService.SERVICE_INTERFACE makes the package count
		// as an installed live wallpaper for the second apply.
		spm.addServiceIfNotPresent(service);
		spm.addIntentFilterForService(service, new IntentFilter(WallpaperService.SERVICE_INTERFACE));
		LiveWallpaperManager.getInstance(app).applyLiveWallpaper(rain);
		Intent set = input.waitFor(shadowApp::getNextStartedActivity);
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, set.getAction());
		// The change screen must name exactly the registered service component.
		assertEquals(service, set.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
	}
}
