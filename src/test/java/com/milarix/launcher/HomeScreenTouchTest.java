package com.milarix.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.KeyEvent;

import com.android.launcher.sdk10.LauncherSettings;
import com.android.launcher.sdk10.ShortcutInfo;
import com.milarix.launcher.start.LauncherHost;
import com.milarix.launcher.start.UserInput;
import com.milarix.launcherframework.nodes.ItemNode;
import com.milarix.launcherframework.views.BaseWorkspace;
import com.milarix.launcherframework.views.folder.FolderIcon;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.UIStage;
import com.milarix.uiengine.widgets.celllayout.CellLayout2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

/**
 * The home screen through the device's touches, from the start: taps on a page's icon, a hotseat
 * icon and an icon in an opened folder start those apps; a long press and drag moves an icon to
 * another cell, and held at the screen's edge to the next page, and launcher.db keeps the moves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class HomeScreenTouchTest {
	private final LauncherHost host = new LauncherHost();
	private final UserInput user = new UserInput(host);

	@After
	public void tearDown() {
		host.stop();
	}

	private static Node icon(Node root, String title) {
		return UserInput.find(root, n -> n instanceof ItemNode && ((ItemNode) n).getItemInfo() instanceof ShortcutInfo
				&& title.equals(String.valueOf(((ShortcutInfo) ((ItemNode) n).getItemInfo()).title)));
	}

	/** Taps the icon once it has settled; the activity it starts. */
	private String tapToLaunch(Node icon) throws Exception {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		while (app.getNextStartedActivity() != null) {
			// earlier starts are not this tap's
		}
		user.settled(icon);
		user.tap(icon);
		Intent started = user.waitFor(app::getNextStartedActivity);
		return started.getComponent().flattenToShortString();
	}

	/** The saved place of the app's item: container/screen/cellX/cellY. */
	private static String row(String pkg) {
		try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
				LauncherSettings.Favorites.CONTENT_URI, new String[] { "container", "screen", "cellX", "cellY" },
				"intent like ?", new String[] { "%" + pkg + "/%" }, null)) {
			return c.moveToFirst() ? c.getLong(0) + "/" + c.getInt(1) + "/" + c.getInt(2) + "/" + c.getInt(3) : null;
		}
	}

	private static int[] freeCell(CellLayout2 page) {
		for (int y = 0; y < page.getRows(); y++) {
			for (int x = 0; x < page.getColumns(); x++) {
				if (!page.isOccupied(x, y)) {
					return new int[] { x, y };
				}
			}
		}
		throw new AssertionError("no free cell");
	}

	/** Long press on the icon until the drag starts, then waits for the pages to settle (they zoom out). */
	private float[] pickUp(LiveMainScene scene, Node icon, CellLayout2 page) throws Exception {
		float[] at = user.settled(icon);
		user.down(at[0], at[1]);
		user.waitFor(() -> scene.getDragLayer().isDragging() ? scene : null);
		user.settled(page);
		return at;
	}

	@Test
	public void tapsLaunchAppsAndDragsMoveIcons() throws Exception {
		host.start(720, 1280, 10);
		LiveMainScene scene = (LiveMainScene) UIStage.getInstance().getCurrentScene();
		BaseWorkspace workspace = scene.getWorkspace().getWorkspace();
		user.closeGuide();

		assertEquals("com.android.camera/.CameraActivity", tapToLaunch(icon(workspace, "Camera")));
		assertEquals("com.android.dialer/.DialtactsActivity", tapToLaunch(icon(scene.getWorkspace().getHotseat(), "Phone")));

		// The folder opens on a tap; an icon in it starts its app; back closes the folder.
		Node tools = UserInput.find(workspace, n -> n instanceof FolderIcon);
		user.settled(tools);
		user.tap(tools);
		Node folder = user.waitFor(() -> scene.isFolderOpen() ? (Node) scene.getOpenFolder() : null);
		Node clock = user.waitFor(() -> icon(folder, "Clock"));
		assertEquals("com.android.deskclock/.DeskClock", tapToLaunch(clock));
		user.key(KeyEvent.KEYCODE_BACK);
		user.waitFor(() -> !scene.isFolderOpen() && workspace.isTouchEnabled() ? scene : null);

		// Long press on Camera: the drag toolbar shows; dragged to a free cell of the page, the
		// icon is saved there.
		CellLayout2 page = (CellLayout2) workspace.getPage(0);
		int[] free = freeCell(page);
		assertEquals("-100/0/0/0", row("com.android.camera"));
		Node toolbar = scene.getWorkspace().getDragController();
		assertFalse(toolbar.isVisibleFromRoot());
		float[] from = pickUp(scene, icon(workspace, "Camera"), page);
		user.waitFor(() -> toolbar.isVisibleFromRoot() ? toolbar : null);
		assertEquals("[Uninstall, Clean up]", String.valueOf(UserInput.texts(toolbar)));
		float[] to = UserInput.cellCenter(page, free[0], free[1]);
		user.drag(from[0], from[1], to[0], to[1], 10);
		user.up(to[0], to[1]);
		String moved = "-100/0/" + free[0] + "/" + free[1];
		user.waitFor(() -> moved.equals(row("com.android.camera")) ? moved : null);

		// Long press on Calendar, drag it to the right edge and hold: the next page comes; dropped
		// on one of its cells, it is saved on that page.
		from = pickUp(scene, icon(workspace, "Calendar"), page);
		float edge = host.getDriver().getApplication().getGraphics().getWidth() - 5;
		user.drag(from[0], from[1], edge, from[1], 10);
		user.waitFor(() -> workspace.getCurrentPage() == 1 ? workspace : null);
		CellLayout2 next = (CellLayout2) workspace.getPage(1);
		user.settled(next);
		to = UserInput.cellCenter(next, 1, 1);
		user.drag(edge, from[1], to[0], to[1], 10);
		user.up(to[0], to[1]);
		user.waitFor(() -> "-100/1/1/1".equals(row("com.android.calendar")) ? next : null);
		Node shown = next.getChildAt(1, 1);
		assertTrue(String.valueOf(shown), shown instanceof ItemNode
				&& "Calendar".equals(String.valueOf(((ShortcutInfo) ((ItemNode) shown).getItemInfo()).title)));
	}
}
