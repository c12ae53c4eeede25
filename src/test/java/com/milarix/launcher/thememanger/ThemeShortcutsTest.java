/*
 * Prepares two themes before the launcher starts, one zip left where the helper wrote it and one
 * renamed into the app's store folder and recorded through ThemeManager.downloadTheme with a
 * preview image. It then places a shortcut for ThemeActivity from the half drawer, taps it and
 * builds ThemeManagerActivity from the intent it started, since Robolectric does not run started
 * activities by itself. The green theme is applied through its detail activity and the blue one
 * through the list's apply button; each step waits until ResourceManager reports that theme's path
 * and the camera icon texture is a different object. The clear shortcut is placed and tapped the
 * same way. placeShortcut and tapShortcut read the launcher and scene fields, so the test must set
 * them before calling either.
 */
package com.milarix.launcher.thememanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.android.launcher.sdk10.PendingAddShortcutInfo;
import com.android.launcher.sdk10.ShortcutInfo;
import com.badlogic.gdx.graphics.Texture;
import com.melrelix.live.store.logic.ThemeManager;
import com.melrelix.live.store.module.Theme;
import com.milarix.launcher.LiveMainScene;
import com.milarix.launcher.icon.IconThemesTest;
import com.milarix.launcher.shortcut.ClearActivity;
import com.milarix.launcher.shortcut.ThemeActivity;
import com.milarix.launcher.start.HomeScreenPrinter;
import com.milarix.launcher.start.LauncherHost;
import com.milarix.launcher.start.UserInput;
import com.milarix.launcherframework.resources.ResourceManager;
import com.milarix.launcherframework.resources.theme.Theme2;
import com.milarix.launcherframework.views.AppIconView;
import com.milarix.launcherframework.views.drawer.DrawerWidgetView;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.UIStage;
import com.talletia.milarix.launcher.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The theme and clear shortcuts placed from the half drawer: the theme shortcut opens the theme
 * manager (local themes, a theme's detail, apply), the clear shortcut puts the default icons back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class ThemeShortcutsTest {
	private final LauncherHost host = new LauncherHost();
	/**
	 * UserInput reads the driver from the host on each action, so it can be built here, before
	 * start has made one.
	 */
	private final UserInput user = new UserInput(host);
	private Activity launcher;
	/**
	 * Set by the test after host.start; every helper below reads this scene, so it must be set
	 * before any of them runs.
	 */
	private LiveMainScene scene;

	@After
	public void tearDown() {
		// LauncherHost.stop skips the driver and server it never made, so this also runs after a
		// failure before or during start.
		host.stop();
	}

	/** Long press on an empty cell, tap the shortcut's entry in the half drawer, let its activity answer. */
	private void placeShortcut(Class<? extends Activity> maker) throws Exception {
		// Each UserInput frame sleeps about 20 ms first, so 50 frames hold the finger down for at
		// least about one second before it lifts.
		user.down(360, 700);
		user.frames(50);
		user.up(360, 700);
		user.frames(60);
		// The drawer entry is matched by the class name of its pending shortcut's component, so
		// the same helper finds the entry for either maker activity.
		Node entry = user.waitFor(() -> UserInput.find(scene.getHalfDrawer(), n -> n instanceof DrawerWidgetView
				&& ((DrawerWidgetView) n).getItemInfo() instanceof PendingAddShortcutInfo
				&& ((PendingAddShortcutInfo) ((DrawerWidgetView) n).getItemInfo()).componentName.getClassName().equals(maker.getName())));
		user.frames(40);
		user.tap(entry);
		ShadowActivity shadow = Shadows.shadowOf(launcher);
		// Polls the launcher's for-result queue until a CREATE_SHORTCUT intent appears; each poll
		// takes one entry off the queue, so any other entry taken this way is dropped.
		Intent create = user.waitFor(() -> {
			ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
			return started != null && Intent.ACTION_CREATE_SHORTCUT.equals(started.intent.getAction()) ? started.intent : null;
		});
		assertEquals(maker.getName(), create.getComponent().getClassName());
		// The maker runs only because it is built here with the launcher's intent; its result code
		// and data, set during setup, go back to the launcher through receiveResult as if the
		// system returned them.
		Activity made = Robolectric.buildActivity(maker, create).setup().get();
		ShadowActivity madeShadow = Shadows.shadowOf(made);
		shadow.receiveResult(create, madeShadow.getResultCode(), madeShadow.getResultIntent());
		user.frames(40);
		// BACK closes the half drawer
		user.key(KeyEvent.KEYCODE_BACK);
		// The wait ends only when the screen state equals 2 and the half drawer is no longer
		// visible from the root.
		user.waitFor(() -> scene.getScreenState() == 2 && !scene.getHalfDrawer().isVisibleFromRoot() ? scene : null);
		user.frames(40);
	}

	/** Taps the shortcut titled title on page 0 and returns the intent it started. */
	private Intent tapShortcut(String title) throws Exception {
		// Searches page 0 only; String.valueOf turns a null title into "null", so the comparison
		// never throws.
		AppIconView icon = (AppIconView) user.waitFor(() -> UserInput.find(scene.getWorkspace().getWorkspace().getPage(0),
				n -> n instanceof AppIconView && ((AppIconView) n).getItemInfo() instanceof ShortcutInfo
						&& title.equals(String.valueOf(((ShortcutInfo) ((AppIconView) n).getItemInfo()).title))));
		// Tapping before the icon has stayed in place for five frames could land where it was in
		// the middle of an animation.
		user.settled(icon);
		user.tap(icon);
		// A CREATE_SHORTCUT intent on the application's queue is passed over, so the wait returns
		// the first other intent started after the tap.
		return user.waitFor(() -> {
			Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			return started == null || Intent.ACTION_CREATE_SHORTCUT.equals(started.getAction()) ? null : started;
		});
	}

	private static String titleOf(GridView grid, int row) {
		// Asks the adapter for a new row view with no recycled view, so the title can be read
		// without the grid laying out its children.
		View item = grid.getAdapter().getView(row, null, grid);
		return ((TextView) item.findViewById(R.id.theme_title)).getText().toString();
	}

	@Test
	public void themeShortcutOpensTheManagerAndClearShortcutPutsDefaultIconsBack() throws Exception {
		// The blue zip stays at its own path, which is later matched against the Theme2 entries of
		// the list.
		File blue = IconThemesTest.themeZip("blue", 0xff0000ff);
		// A theme the store downloaded: its package and a preview, recorded as the store records it.
		File storeDir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "store");
		storeDir.mkdirs();
		File greenZip = new File(storeDir, "green.zip");
		// renameTo reports failure by returning false, hence the assertion.
		assertTrue(IconThemesTest.themeZip("green", 0xff00ff00).renameTo(greenZip));
		File preview = new File(storeDir, "green_preview.png");
		try (FileOutputStream out = new FileOutputStream(preview)) {
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Theme store = new Theme();
		store.setStrId("T-green");
		store.setStrName("Green");
		store.setStrThemeUrl("http://127.0.0.1/themes/green.zip");
		store.setStrThemePath(greenZip.getAbsolutePath());
		store.setArrPreviewPath(new ArrayList<String>(Arrays.asList(preview.getAbsolutePath())));
		// Recorded before the launcher starts, so the store theme already exists when the manager
		// reads its list.
		ThemeManager.getInstance(RuntimeEnvironment.getApplication()).downloadTheme(store);

		launcher = host.start(720, 1280, 10);
		scene = (LiveMainScene) UIStage.getInstance().getCurrentScene();
		user.closeGuide();
		// Kept to compare by identity: a new texture object after a theme change means the icon
		// was reloaded.
		Texture defaultIcon = IconThemesTest.cameraIcon(scene);

		placeShortcut(ThemeActivity.class);
		String themes = RuntimeEnvironment.getApplication().getString(R.string.lq_theme_title);
		Intent opened = tapShortcut(themes);
		assertEquals(new ComponentName(launcher, ThemeManagerActivity.class), opened.getComponent());

		Activity manager = Robolectric.buildActivity(ThemeManagerActivity.class, opened).setup().get();
		GridView grid = (GridView) manager.findViewById(R.id.localThemeGridView);
		// The main looper is idled on each poll so work posted there runs; three entries are
		// expected: the default theme, green and blue.
		user.waitFor(() -> {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			return grid.getAdapter().getCount() == 3 ? grid : null;
		});
		ArrayList<String> titles = new ArrayList<String>();
		int greenRow = -1, blueRow = -1;
		// Each row's index is kept when it matches, so a row that never matches leaves -1 and
		// fails the assertion below.
		for (int i = 0; i < 3; i++) {
			titles.add(titleOf(grid, i));
			greenRow = "Green".equals(titleOf(grid, i)) ? i : greenRow;
			blueRow = blue.getAbsolutePath().equals(((Theme2) grid.getAdapter().getItem(i)).path) ? i : blueRow;
		}
		assertTrue(titles.toString(), titles.contains(RuntimeEnvironment.getApplication().getString(R.string.lq_theme_detail_default_theme)));
		assertTrue(titles.toString(), greenRow >= 0 && blueRow >= 0);

		// a theme's preview opens its detail, whose apply puts its icons on the home screen
		grid.getAdapter().getView(greenRow, null, grid).findViewById(R.id.theme_privew).performClick();
		// Clicking the preview starts the detail activity on the manager; it is taken from the
		// manager's queue and built by hand.
		Intent detailIntent = Shadows.shadowOf(manager).getNextStartedActivity();
		assertEquals(new ComponentName(launcher, ThemeDetailActivity.class), detailIntent.getComponent());
		Activity detail = Robolectric.buildActivity(ThemeDetailActivity.class, detailIntent).setup().get();
		assertEquals("Green", ((TextView) detail.findViewById(R.id.theme_detail_title_text)).getText().toString());
		detail.findViewById(R.id.theme_detail_apply_theme).performClick();
		// The path wait alone is not enough, so a second wait follows until the camera icon
		// texture differs from the default one.
		user.waitFor(() -> greenZip.getAbsolutePath().equals(ResourceManager.getInstance().getCurrentTheme().path) ? greenZip : null);
		user.waitFor(() -> IconThemesTest.cameraIcon(scene) != defaultIcon ? scene : null);

		// the list's apply button applies a theme too
		grid.getAdapter().getView(blueRow, null, grid).findViewById(R.id.theme_apply).performClick();
		user.waitFor(() -> blue.getAbsolutePath().equals(ResourceManager.getInstance().getCurrentTheme().path) ? blue : null);
		// Twenty more frames pass so the captured texture is the one the blue theme gave;
		// otherwise the later comparison against it would prove nothing.
		user.frames(20);
		Texture blueIcon = IconThemesTest.cameraIcon(scene);

		// the clear shortcut, tapped, puts the default theme back
		placeShortcut(ClearActivity.class);
		Intent clear = tapShortcut(RuntimeEnvironment.getApplication().getString(R.string.lq_theme_clear));
		assertEquals("com.lqlauncher.clear", clear.getAction());
		// The clear activity does its work in setup, driven by the intent the shortcut started.
		Robolectric.buildActivity(ClearActivity.class, clear).setup();
		user.waitFor(() -> "".equals(ResourceManager.getInstance().getCurrentTheme().path) ? scene : null);
		// Waits until the camera texture is no longer the blue one, as the path wait above does
		// not show that icons were redrawn.
		user.waitFor(() -> IconThemesTest.cameraIcon(scene) != blueIcon ? scene : null);
		assertNotSame(blueIcon, IconThemesTest.cameraIcon(scene));
		String home = HomeScreenPrinter.print(scene);
		// The theme shortcut placed earlier is still on the home screen after the clear.
		assertTrue(home, home.contains("\"" + themes + "\""));
	}
}
