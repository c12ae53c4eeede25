package com.milarix.launcher;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.milarix.configcenter.LiveConfigCenter;
import com.milarix.launcher.start.LauncherHost;
import com.milarix.launcher.start.UserInput;
import com.milarix.launcherframework.views.folder.FolderHolder;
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

	private LiveMainScene start() throws Exception {
		host.start(720, 1280, 10);
		return (LiveMainScene) UIStage.getInstance().getCurrentScene();
	}

	@Test
	public void homeClosesTheOpenFolder() throws Exception {
		LiveMainScene scene = start();
		Node folder = UserInput.find(scene.getWorkspace().getWorkspace().getPage(0), n -> n instanceof FolderIcon);
		Gdx.app.postRunnable(() -> scene.openFolder((FolderHolder) folder));
		user.waitFor(() -> scene.isFolderOpen() ? true : null);
		user.frames(30);

		user.home();
		user.waitFor(() -> scene.isFolderOpen() ? null : true);
	}

	@Test
	public void homeClosesTheConfigCenter() throws Exception {
		LiveMainScene scene = start();
		LiveConfigCenter center = scene.getConfigCenter();
		// The swipe down on the home screen pulls the config center down.
		Gdx.app.postRunnable(() -> scene.onSwipeStartHome());
		user.waitFor(() -> center.isVisibleFromRoot() ? true : null);
		user.frames(40);

		user.home();
		user.waitFor(() -> center.isVisibleFromRoot() ? null : true);
	}

	private void backClosesHalfDrawer(boolean loop) throws Exception {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("scroll_loop", loop).commit();
		LiveMainScene scene = start();
		assertTrue(scene.getWorkspace().getWorkspace().isLoopback() == loop);
		Gdx.app.postRunnable(() -> scene.onSwipeStartUp());
		user.waitFor(() -> scene.getHalfDrawer().isVisibleFromRoot() ? true : null);
		user.frames(40);

		user.key(KeyEvent.KEYCODE_BACK);
		user.waitFor(() -> scene.getHalfDrawer().isVisibleFromRoot() ? null : true);
		assertFalse(scene.getHalfDrawer().isVisibleFromRoot());
	}

	@Test
	public void backClosesTheHalfDrawerWithoutLoopScrolling() throws Exception {
		backClosesHalfDrawer(false);
	}

	@Test
	public void backClosesTheHalfDrawerWithLoopScrolling() throws Exception {
		backClosesHalfDrawer(true);
	}
}
