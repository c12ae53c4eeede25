package com.milarix.launcherframework.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.android.launcher.sdk10.FolderInfo;
import com.android.launcher.sdk10.ItemInfo;
import com.android.launcher.sdk10.ShortcutInfo;
import com.milarix.launcher.start.LauncherHost;
import com.milarix.launcher.start.UserInput;
import com.milarix.launcherframework.nodes.ItemNode;
import com.milarix.launcherframework.scene.LauncherScene;
import com.milarix.launcherframework.views.folder.FolderIcon;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.UIStage;
import com.milarix.uiengine.widgets.celllayout.CellLayout2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * Long-pressing an icon on the workspace, dragging it onto another icon and letting go there makes
 * a folder holding both (BaseWorkspace: hover -> create-folder mode -> drop -> tryCreateFolder),
 * through the device's touches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class WorkspaceFolderDropTest {
	private final LauncherHost host = new LauncherHost();
	private final UserInput user = new UserInput(host);

	@Test
	public void dropOnOccupiedCellMakesFolder() throws Exception {
		host.start(720, 1280, 10);
		LauncherScene scene = (LauncherScene) UIStage.getInstance().getCurrentScene();
		BaseWorkspace workspace = scene.getWorkspace().getWorkspace();
		CellLayout2 page = (CellLayout2) workspace.getPage(workspace.getCurrentPage());
		user.closeGuide();

		ItemNode source = icon(page, "Camera");
		ItemNode target = icon(page, "Settings");
		int targetX = target.cellX, targetY = target.cellY;
		// Touch down and long press: the drag starts and the pages zoom out.
		float[] from = user.settled(source);
		user.down(from[0], from[1]);
		user.waitFor(() -> scene.getDragLayer().isDragging() ? scene : null);
		float[] to = user.settled(target);
		// Move onto the other icon: the hover arms folder creation a frame later; let go there.
		user.drag(from[0], from[1], to[0], to[1], 10);
		user.frames(5);
		user.up(to[0], to[1]);

		FolderIcon folder = (FolderIcon) user.waitFor(() -> page.getChildAt(targetX, targetY) instanceof FolderIcon
				? page.getChildAt(targetX, targetY) : null);
		FolderInfo info = (FolderInfo) folder.getItemInfo();
		ArrayList<ItemInfo> contents = info.getContents();
		assertEquals(2, contents.size());
		assertEquals("Settings", String.valueOf(((ShortcutInfo) contents.get(0)).title));
		assertEquals("Camera", String.valueOf(((ShortcutInfo) contents.get(1)).title));
	}

	private static ItemNode icon(CellLayout2 page, String title) {
		for (Node child : page.getChildrenContainer().getChildren()) {
			if (child instanceof ItemNode && ((ItemNode) child).getItemInfo() instanceof ShortcutInfo
					&& title.equals(String.valueOf(((ShortcutInfo) ((ItemNode) child).getItemInfo()).title))) {
				return (ItemNode) child;
			}
		}
		assertNotNull("no icon " + title, null);
		return null;
	}

	@After
	public void tearDown() {
		host.stop();
	}
}
