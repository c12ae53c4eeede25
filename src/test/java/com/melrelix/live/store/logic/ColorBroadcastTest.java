/*
 * Runs the launcher in a LauncherHost and opens its config center by a swipe up. It fetches the
 * server's first colour through Utility.getColorList and converts it with ColorManager. The colour
 * must be absent from the colour page at first and appear there after downloadColor. After
 * applyColor, the system wallpaper must show the colour at its top-left pixel and LauncherConfig
 * must report it. Each asynchronous result is awaited through UserInput.waitFor.
 */
package com.melrelix.live.store.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.app.WallpaperManager;
import android.graphics.Bitmap;

import com.melrelix.live.common.net.Utility;
import com.melrelix.live.store.MyStoreListener;
import com.melrelix.live.store.module.Color;
import com.milarix.configcenter.LiveConfigCenter;
import com.milarix.configcenter.LiveConfigCenterTest;
import com.milarix.launcher.LiveMainScene;
import com.milarix.launcher.start.LauncherHost;
import com.milarix.launcher.start.UserInput;
import com.milarix.launcher.wallpaper.WallpaperInfo2;
import com.milarix.launcher.wallpaper.WallpaperItemView;
import com.milarix.launcher.config.LauncherConfig;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.UIStage;
import com.nq.interfaces.launcher.ColorListResp;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * A colour saved in the store while the launcher runs shows on the launcher's colour page; applied
 * there, it becomes the launcher's solid wallpaper and colour scheme.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class ColorBroadcastTest {
	/**
	 * JUnit makes a new instance per test method, so each test gets its own host, which tearDown
	 * stops.
	 */
	private final LauncherHost host = new LauncherHost();
	private final UserInput input = new UserInput(host);

	@After
	public void tearDown() {
		host.stop();
	}

	@Test
	public void colourSavedThenAppliedInTheStoreReachesTheLauncher() throws Exception {
		// 720 by 1280 pixels matches the configured 360dp by 640dp at xhdpi's factor of 2.
		host.start(720, 1280, 10);
		Application app = RuntimeEnvironment.getApplication();
		// The colour page is the config center's first tab: a swipe up on the home screen opens it.
		LiveConfigCenter center = LiveConfigCenterTest.openBySwipeUp(input, (LiveMainScene) UIStage.getInstance().getCurrentScene());
		// The store's colour list, fetched from the stand-in as the store fetches it.
		AtomicReference<Color> got = new AtomicReference<Color>();
		// Only page 0's first colour resource is converted. The error callbacks are empty, so a
		// failed fetch shows only as waitFor never receiving a colour.
		Utility.getInstance(app).getColorList(0, new MyStoreListener.ColorListListener() {
			public void onColorListSucc(ColorListResp resp) {
				got.set(ColorManager.getInstance(app).colorResourceToColor(resp.getColorResources().get(0)));
			}

			public void onErr() {
			}

			public void onNoNetwork() {
			}
		});
		Color coral = input.waitFor(got::get);
		// Before the download, no item on the colour page carries this colour's resId as its
		// title.
		assertNull(colourItem(center, coral.getResId()));

		ColorManager.getInstance(app).downloadColor(coral);

		assertNotNull(input.waitFor(() -> colourItem(center, coral.getResId())));

		ColorManager.getInstance(app).applyColor(coral);

		// The colour's getPc string is parsed as an ARGB value, so it can be compared with one
		// pixel of the solid bitmap.
		int argb = android.graphics.Color.parseColor(coral.getPc());
		// Returns null until a system bitmap exists and its top-left pixel matches, so waitFor
		// keeps waiting through earlier wallpapers.
		input.waitFor(() -> {
			Bitmap set = Shadows.shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
			return set != null && set.getPixel(0, 0) == argb ? set : null;
		});
		assertEquals(argb, LauncherConfig.getColorChanged(app));
	}

	private static Node colourItem(LiveConfigCenter center, String resId) {
		// Finds a WallpaperItemView whose item info is a WallpaperInfo2 titled with the resId, or
		// null when there is none.
		return UserInput.find(center.getColorWallpaper(), n -> n instanceof WallpaperItemView
				&& ((WallpaperItemView) n).getItemInfo() instanceof WallpaperInfo2
				&& resId.equals(((WallpaperInfo2) ((WallpaperItemView) n).getItemInfo()).title));
	}
}
