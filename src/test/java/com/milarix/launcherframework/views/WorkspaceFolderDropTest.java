package com.milarix.launcherframework.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.android.launcher.sdk10.FolderInfo;
import com.android.launcher.sdk10.ItemInfo;
import com.android.launcher.sdk10.ShortcutInfo;
import com.badlogic.gdx.Gdx;
import com.milarix.launcher.start.LauncherHost;
import com.milarix.launcherframework.nodes.ItemNode;
import com.milarix.launcherframework.scene.LauncherScene;
import com.milarix.launcherframework.views.folder.FolderIcon;
import com.milarix.uiengine.events.UIGestureAdapter;
import com.milarix.uiengine.events.UIInputEvent;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.UIStage;
import com.milarix.uiengine.widgets.celllayout.Cell;
import com.milarix.uiengine.widgets.celllayout.CellLayout2;
import com.milarix.uiengine.widgets.draglayer.DragLayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * Long-pressing an icon on the workspace, dragging it onto another icon and letting go there makes
 * a folder holding both (BaseWorkspace: hover -> create-folder mode -> drop -> tryCreateFolder).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class WorkspaceFolderDropTest {
	private final LauncherHost host = new LauncherHost();

	@Test
	public void dropOnOccupiedCellMakesFolder() throws Exception {
		host.start(720, 1280, 10);
		LauncherScene scene = (LauncherScene) UIStage.getInstance().getCurrentScene();
		final BaseWorkspace workspace = scene.getWorkspace().getWorkspace();
		final DragLayer layer = scene.getDragLayer();
		final CellLayout2 page = (CellLayout2) workspace.getPage(workspace.getCurrentPage());

		ItemNode source = icon(page, "Camera");
		ItemNode target = icon(page, "Settings");
		final float[] from = center(layer, source);
		final float[] to = center(layer, target);
		final int targetX = target.cellX, targetY = target.cellY;
		final Cell cell = new Cell();
		cell.view = source;
		cell.x = source.cellX;
		cell.y = source.cellY;
		cell.width = cell.height = 1;
		cell.paddingX = workspace.getCurrentPage();
		final UIGestureAdapter touch = layer.getOnGestureCaptureListener();

		// Touch down and long press: the icon grows, then the drag starts.
		onGl(new Runnable() {
			public void run() {
				touch.onTouchDown(event(), from[0], from[1], 0, 0);
				workspace.startDrag(cell);
			}
		});
		settle(15);
		assertTrue(layer.isDragging());
		// Move onto the other icon: the hover arms folder creation on the next frame.
		onGl(new Runnable() {
			public void run() {
				touch.onTouchDragged(event(), to[0], to[1], 0, 0);
			}
		});
		settle(2);
		onGl(new Runnable() {
			public void run() {
				touch.onTouchUp(event(), to[0], to[1], 0, 0);
			}
		});
		settle(10);

		Node atTarget = page.getChildAt(targetX, targetY);
		assertTrue(String.valueOf(atTarget), atTarget instanceof FolderIcon);
		ArrayList<ItemInfo> contents = ((FolderInfo) ((FolderIcon) atTarget).getItemInfo()).getContents();
		assertEquals(2, contents.size());
		assertEquals("Settings", String.valueOf(((ShortcutInfo) contents.get(0)).title));
		assertEquals("Camera", String.valueOf(((ShortcutInfo) contents.get(1)).title));
	}

	private ItemNode icon(CellLayout2 page, String title) {
		for (Node child : page.getChildrenContainer().getChildren()) {
			if (child instanceof ItemNode && ((ItemNode) child).getItemInfo() instanceof ShortcutInfo
					&& title.equals(String.valueOf(((ShortcutInfo) ((ItemNode) child).getItemInfo()).title))) {
				return (ItemNode) child;
			}
		}
		assertNotNull("no icon " + title, null);
		return null;
	}

	private static float[] center(DragLayer layer, Node view) {
		float[] xy = view.getParentNode().convertToWorldSpace(view.getX(), view.getY());
		return layer.convertToNodeSpace(xy);
	}

	private static UIInputEvent event() {
		UIInputEvent event = new UIInputEvent();
		event.setPointer(0);
		return event;
	}

	private void onGl(Runnable step) {
		Gdx.app.postRunnable(step);
		host.getDriver().frames(1);
	}

	/** Frames with real time between them, so actions and scheduled tasks run. */
	private void settle(int frames) throws InterruptedException {
		for (int i = 0; i < frames; i++) {
			Thread.sleep(20);
			host.getDriver().frames(1);
		}
	}

	@After
	public void tearDown() {
		host.stop();
	}
}
