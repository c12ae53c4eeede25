package com.milarix.launcherframework.views.folder.online;

import static com.milarix.launcherframework.views.folder.online.GameFolderTest.folderItems;
import static com.milarix.launcherframework.views.folder.online.GameFolderTest.gameFolderOn;
import static com.milarix.launcherframework.views.folder.online.GameFolderTest.home;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.android.launcher.sdk10.Launcher;
import com.android.launcher.sdk10.ShortcutInfo;
import com.melrelix.live.common.util.PreferenceDataHelper;
import com.milarix.launcher.start.LauncherHost;
import com.milarix.launcher.start.UserInput;
import com.milarix.launcherframework.nodes.ItemNode;
import com.milarix.launcherframework.views.BaseWorkspace;
import com.milarix.uiengine.nodes.Node;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

/**
 * The running launcher, with the game folder turned on by the SDK's periodic check: a game started
 * by a tap on its icon reaches the SDK, which asks for the game folder when there is none yet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class GameFolderTapTest {
	private final LauncherHost host = new LauncherHost();
	private final UserInput user = new UserInput(host);

	@After
	public void tearDown() {
		host.stop();
	}

	/** The first game installed makes no folder yet; started by a tap on its icon, it does. */
	@Test
	public void firstGameStartedByATapBringsTheFolder() throws Exception {
		Launcher launcher = (Launcher) host.start(720, 1280, 5);
		Context app = launcher.getApplicationContext();
		PreferenceDataHelper prefs = gameFolderOn(user, app);
		user.closeGuide();
		// The same check brings two app stubs to a second page; the new app goes after them.
		user.waitFor(() -> home().contains("\"Weather Pro\"") && home().contains("\"Photo Lab\"") ? true : null);
		host.installAppLater("com.example.racer", "com.example.racer.RaceActivity", "Racer");
		assertEquals(0, prefs.getIntValue("game_folder_status"));
		assertEquals("", folderItems(home()));

		// A swipe to the second page, then a tap on the racer.
		BaseWorkspace workspace = launcher.getMainScene().getWorkspace().getWorkspace();
		user.down(600, 640);
		user.drag(600, 640, 100, 640, 8);
		user.up(100, 640);
		user.waitFor(() -> workspace.getCurrentPage() == 1 && !workspace.isInMotion() ? workspace : null);
		Node racer = user.waitFor(() -> UserInput.find(workspace.getPage(1), n -> n instanceof ItemNode
				&& ((ItemNode) n).getItemInfo() instanceof ShortcutInfo
				&& "Racer".equals(String.valueOf(((ShortcutInfo) ((ItemNode) n).getItemInfo()).title))));
		ShadowApplication shadowApp = Shadows.shadowOf((Application) app);
		while (shadowApp.getNextStartedActivity() != null) {
			// earlier starts are not this tap's
		}
		user.settled(racer);
		user.tap(racer);
		Intent started = user.waitFor(shadowApp::getNextStartedActivity);
		assertEquals("com.example.racer/.RaceActivity", started.getComponent().flattenToShortString());
		user.waitFor(() -> folderItems(home()).contains("com.example.racer/.RaceActivity") ? true : null);
		user.waitFor(() -> prefs.getIntValue("game_folder_status") == 1 ? true : null);
	}
}
