/*
 * Checks that HOME and BACK, sent to a running launcher, close whatever is open and return the
 * scene to state 2. Each test first calls start, which launches the host and closes the guide.
 * HOME is tried against an open folder and against the config center. BACK is tried against the
 * half drawer, opened by a press on page 0, once with loop scrolling off and once with it on.
 */
package com.milarix.launcher;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;
import android.view.KeyEvent;

import com.milarix.configcenter.LiveConfigCenter;
import com.milarix.configcenter.LiveConfigCenterTest;
import com.milarix.launcher.start.LauncherHost;
import com.milarix.launcher.start.UserInput;
import com.milarix.launcherframework.views.folder.FolderIcon;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.UIStage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The running launcher's keys: HOME pressed again (the system hands the running activity a new
 * MAIN/HOME intent) goes back to the home screen; BACK closes the half drawer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class HomeAndBackKeysTest {
	private final LauncherHost host = new LauncherHost();
	private final UserInput user = new UserInput(host);

	@After
	public void tearDown() {
		host.stop();
	}

	/**
	 * Every test begins here, so the guide is out of the way before any gesture.
	 */
	private LiveMainScene start() throws Exception {
		host.start(720, 1280, 10);
		LiveMainScene scene = (LiveMainScene) UIStage.getInstance().getCurrentScene();
		user.closeGuide();
		return scene;
	}

	@Test
	public void homeClosesTheOpenFolder() throws Exception {
		LiveMainScene scene = start();
		Node folder = UserInput.find(scene.getWorkspace().getWorkspace().getPage(0), n -> n instanceof FolderIcon);
		user.tap(folder);
		// Waits for the scene to report an open folder, then hands that folder to settled before
		// HOME is pressed.
		user.settled((Node) user.waitFor(() -> scene.isFolderOpen() ? scene.getOpenFolder() : null));

		user.home();
		// The wait ends only when the folder is closed and the screen state is 2.
		user.waitFor(() -> !scene.isFolderOpen() && scene.getScreenState() == 2 ? true : null);
	}

	@Test
	public void homeClosesTheConfigCenter() throws Exception {
		LiveMainScene scene = start();
		LiveConfigCenter center = LiveConfigCenterTest.openBySwipeUp(user, scene);

		user.home();
		user.waitFor(() -> !center.isVisibleFromRoot() && scene.getScreenState() == 2 ? true : null);
	}

	private void backClosesHalfDrawer(boolean loop) throws Exception {
		// Written with commit before start, so the launched workspace already sees it; the assert
		// after start confirms it took effect.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("scroll_loop", loop).commit();
		LiveMainScene scene = start();
		assertEquals(loop, scene.getWorkspace().getWorkspace().isLoopback());
		// A long press on an empty part of the home screen opens the half drawer.
		float[] at = user.press(scene.getWorkspace().getWorkspace().getPage(0));
		// Released where press reported touching down, so the gesture stays a single long press.
		user.up(at[0], at[1]);
		user.settled(user.waitFor(() -> scene.getHalfDrawer().isVisibleFromRoot() ? scene.getHalfDrawer() : null));

		user.key(KeyEvent.KEYCODE_BACK);
		user.waitFor(() -> !scene.getHalfDrawer().isVisibleFromRoot() && scene.getScreenState() == 2 ? true : null);
	}

	@Test
	public void backClosesTheHalfDrawerWithoutLoopScrolling() throws Exception {
		// Loop scrolling off.
		backClosesHalfDrawer(false);
	}

	@Test
	public void backClosesTheHalfDrawerWithLoopScrolling() throws Exception {
		// Loop scrolling on; otherwise the same steps.
		backClosesHalfDrawer(true);
	}
}
