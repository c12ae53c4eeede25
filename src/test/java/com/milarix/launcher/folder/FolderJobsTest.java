/*
 * Drives the running launcher through touches to merge icons into folders, rename and break up a
 * folder, and park icons in the clear-up box, and checks after each job that the shown workspace
 * agrees with the favorites table. Each test starts a fresh launcher in setUp and stops it in
 * tearDown. dragOnto and breakUp build gestures from UserInput presses, drags and frame steps.
 * icon, folder and label find nodes by text. assertDbMatchesScreen compares a sorted text form of
 * the scene with the same form of the database rows.
 */
package com.milarix.launcher.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import com.android.launcher.sdk10.FolderInfo;
import com.android.launcher.sdk10.ItemInfo;
import com.android.launcher.sdk10.LauncherSettings;
import com.android.launcher.sdk10.ShortcutInfo;
import com.milarix.launcher.ClearUpboxToolbar;
import com.milarix.launcher.FolderBreakupButton;
import com.milarix.launcher.LiveClearUpBox;
import com.milarix.launcher.LiveMainScene;
import com.milarix.launcher.LiveScreen;
import com.milarix.launcher.start.LauncherHost;
import com.milarix.launcher.start.UserInput;
import com.milarix.launcherframework.nodes.ItemNode;
import com.milarix.launcherframework.views.BaseWorkspace;
import com.milarix.launcherframework.views.FolderAppIconView;
import com.milarix.launcherframework.views.folder.FolderIcon;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.UIStage;
import com.milarix.uiengine.widgets.celllayout.CellLayout2;
import com.milarix.uiengine.widgets.textlabels.LabelTTF;
import com.talletia.milarix.launcher.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

/**
 * Folders and the clear-up box from the README's start, through touches: what the screen shows
 * and what launcher.db holds must agree after each job.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class FolderJobsTest {
	private final LauncherHost host = new LauncherHost();
	private UserInput user;
	private LiveMainScene scene;

	@Before
	public void setUp() throws Exception {
		host.start(720, 1280, 10);
		user = new UserInput(host);
		scene = (LiveMainScene) UIStage.getInstance().getCurrentScene();
		// The first-run guide covers the home screen until it is tapped away.
		final Node guide = scene.getLoadingView();
		user.tap(guide);
		// The guide counts as gone once it is detached; waitFor keeps polling while the lambda
		// returns null.
		user.waitFor(() -> guide.getParentNode() == null ? guide : null);
	}

	@Test
	public void droppingIconsMakesAndFillsFolders() throws Exception {
		dragOnto(icon("Camera"), () -> icon("Settings"));
		FolderInfo made = user.waitFor(() -> folder("Folder"));
		// The new folder lists the target's app first and the dropped app after it.
		assertEquals("[Settings, Camera]", titles(made.getContents()).toString());
		assertDbMatchesScreen();

		dragOnto(icon("Calendar"), () -> icon("Tools"));
		// Tools already holds Clock and Calculator, so a size of 3 shows that Calendar has landed.
		FolderInfo tools = user.waitFor(() -> folder("Tools").getContents().size() == 3 ? folder("Tools") : null);
		assertEquals("[Clock, Calculator, Calendar]", titles(tools.getContents()).toString());
		assertDbMatchesScreen();
	}

	@Test
	public void renameThenPartialAndFullBreakUp() throws Exception {
		// Open Tools, refuse an empty name, then rename it; the open folder shows the new title.
		user.tap(icon("Tools"));
		Node open = user.waitFor(() -> (Node) scene.getOpenFolder());
		user.waitFor(() -> label(open, "Tools"));
		// These frames let the opening folder settle before its title label is tapped.
		user.frames(20);
		user.tap(label(open, "Tools"));
		Dialog rename = user.waitFor(() -> {
			// The dialog is shown through the main looper, so the looper is idled on each poll.
			shadowOf(Looper.getMainLooper()).idle();
			Dialog d = ShadowDialog.getLatestDialog();
			return d != null && d.isShowing() ? d : null;
		});
		EditText name = rename.findViewById(R.id.editTextName);
		name.setText("  ");
		rename.findViewById(R.id.buttonOK).performClick();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.folder_name_not_empty),
				ShadowToast.getTextOfLatestToast());
		// A blank name only raises the toast; the dialog stays up for another try.
		assertTrue(rename.isShowing());
		name.setText("Work");
		rename.findViewById(R.id.buttonOK).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		user.waitFor(() -> label(open, "Work"));
		assertEquals(null, label(open, "Tools"));
		user.key(KeyEvent.KEYCODE_BACK);
		// Back closes the folder, and both the scene's open-folder reference and the node's
		// detachment are awaited.
		user.waitFor(() -> scene.getOpenFolder() == null && open.getParentNode() == null ? open : null);
		assertDbMatchesScreen();

		dragOnto(icon("Calendar"), () -> icon("Work"));
		user.waitFor(() -> folder("Work").getContents().size() == 3 ? folder("Work") : null);

		// Partial: every app starts selected; Clock and Calculator are tapped to stay.
		breakUp("Work", "Clock", "Calculator");
		user.waitFor(() -> icon("Calendar"));
		assertEquals("[Clock, Calculator]", titles(folder("Work").getContents()).toString());
		assertDbMatchesScreen();

		// Full: both apps leave and the folder goes. The break-up showed the last page; swipe back.
		final BaseWorkspace workspace = scene.getWorkspace().getWorkspace();
		// A 500 px rightward swipe goes back one page. The wait below also needs the motion to
		// stop, so breakUp's drag starts from a still page.
		user.down(100, 640);
		user.drag(100, 640, 600, 640, 8);
		user.up(600, 640);
		user.waitFor(() -> workspace.getCurrentPage() == 0 && !workspace.isInMotion() ? workspace : null);
		breakUp("Work");
		user.waitFor(() -> icon("Clock") != null && icon("Calculator") != null ? icon("Clock") : null);
		// folder returns null when no workspace node has the title or the node is not a
		// FolderIcon, so this shows the folder is gone.
		assertEquals(null, folder("Work"));
		assertDbMatchesScreen();
	}

	@Test
	public void clearUpBoxReturnsParkedIcons() throws Exception {
		final LiveClearUpBox box = ((LiveScreen) scene.getWorkspace()).getClearUpBox();
		// The toolbar is looked up only once the drag is running, which dragOnto allows through
		// its Callable target.
		dragOnto(icon("Camera"), () -> UserInput.find(scene, n -> n instanceof ClearUpboxToolbar));
		user.waitFor(() -> UserInput.texts(box).contains("Camera") ? box : null);
		user.frames(20);
		// With the box open, a plain tap on Calendar parks it as well.
		user.tap(icon("Calendar"));
		user.waitFor(() -> UserInput.texts(box).contains("Calendar") ? box : null);
		assertEquals(null, icon("Camera"));
		assertEquals(null, icon("Calendar"));

		user.key(KeyEvent.KEYCODE_BACK);
		user.waitFor(() -> !box.isVisible() && icon("Camera") != null && icon("Calendar") != null ? box : null);
		user.frames(20);
		// The returned icons are expected at cells 0 and 1, in the order they were parked.
		assertEquals(0, ((ItemNode) icon("Camera")).cellX);
		assertEquals(1, ((ItemNode) icon("Calendar")).cellX);
		assertDbMatchesScreen();
	}

	/** Drops a folder on the break-up zone, taps the apps to keep, and confirms the dialog. */
	private void breakUp(String folderTitle, String... keep) throws Exception {
		// Dropping the folder on the break-up button opens the folder and its confirm dialog.
		dragOnto(icon(folderTitle), () -> UserInput.find(scene, n -> n instanceof FolderBreakupButton));
		final Node open = user.waitFor(() -> (Node) scene.getOpenFolder());
		final Node dialog = scene.getConfirmDialog();
		user.waitFor(() -> UserInput.texts(dialog).contains("OK") && dialog.isVisibleFromRoot() ? dialog : null);
		// These frames let the dialog finish appearing before the app icons are tapped.
		user.frames(30);
		for (final String title : keep) {
			// Each tap deselects one app, since all apps start selected.
			user.tap(user.waitFor(() -> UserInput.find(open, n -> n instanceof FolderAppIconView
					&& title.equals(title(((ItemNode) n).getItemInfo())))));
		}
		int total = folder(folderTitle).getContents().size();
		List<String> texts = UserInput.texts(dialog);
		// The dialog counts the apps that will leave. Work with 3 apps, keeping Clock and
		// Calculator, gives Selected: 1 app(s); the full break-up of its 2 remaining apps gives
		// Selected: 2 app(s).
		assertTrue(texts.toString(), texts.contains("Selected: " + (total - keep.length) + " app(s)"));
		assertTrue(texts.toString(), texts.contains("Cancel"));
		assertTrue(texts.toString(), texts.contains(
				RuntimeEnvironment.getApplication().getString(R.string.live_dissolve_folder)));
		user.tap(label(dialog, "OK"));
		user.waitFor(() -> scene.getOpenFolder() == null ? dialog : null);
		// These frames let the icons move out to the workspace before the caller looks for them.
		user.frames(90);
	}

	/** Long press on source, drag onto the target (looked up once the drag runs), let go. */
	private void dragOnto(Node source, java.util.concurrent.Callable<Node> target) throws Exception {
		// press holds on the source to start a drag and returns its screen point as x, y.
		float[] from = user.press(source);
		Node onto = user.waitFor(target);
		// These frames let the drag's pick-up finish before the target's centre is read.
		user.frames(15);
		float[] to = UserInput.center(onto);
		user.drag(from[0], from[1], to[0], to[1], 8);
		user.frames(5);
		user.up(to[0], to[1]);
		// Frames after the release let the drop animation and any folder change finish.
		user.frames(30);
	}

	/**
	 * Each desktop item shown (page, cell, title) and each app in a shown folder (the folder's id,
	 * cell, title) against the rows of launcher.db outside the hotseat. The rows are written on the
	 * loader thread, so they are read until they agree, with a wide limit.
	 */
	private void assertDbMatchesScreen() throws Exception {
		String shown = null, saved = null;
		// The limit is 60 seconds of wall time; each pass advances 5 frames so the loader can
		// write.
		long end = System.currentTimeMillis() + 60000;
		while (System.currentTimeMillis() < end) {
			user.frames(5);
			shown = shown();
			saved = saved();
			if (shown.equals(saved)) {
				return;
			}
		}
		// Reached only on timeout, this fails with both texts so the difference shows.
		assertEquals(shown, saved);
	}

	private String shown() {
		BaseWorkspace workspace = scene.getWorkspace().getWorkspace();
		List<String> out = new ArrayList<String>();
		for (int p = 0; p < workspace.getPageCount(); p++) {
			CellLayout2 page = (CellLayout2) workspace.getPage(p);
			for (Node child : page.getChildrenContainer().getChildren()) {
				// Children that are not ItemNodes, or that have no item info, produce no rows.
				if (!(child instanceof ItemNode) || ((ItemNode) child).getItemInfo() == null) {
					continue;
				}
				ItemNode node = (ItemNode) child;
				ItemInfo info = node.getItemInfo();
				// Desktop items are written with container -100 and their page index, the same
				// form the saved rows take for those items.
				out.add(row(info.id, title(info), -100, p, node.cellX, node.cellY));
				if (info instanceof FolderInfo) {
					for (ItemInfo app : ((FolderInfo) info).getContents()) {
						// A folder's apps take the folder's id as their container, so row leaves
						// their screen out.
						out.add(row(app.id, title(app), info.id, app.screen, app.cellX, app.cellY));
					}
				}
			}
		}
		// Sorting makes the text independent of child order and row order.
		Collections.sort(out);
		return String.join("\n", out);
	}

	private static String saved() {
		List<String> out = new ArrayList<String>();
		// Rows whose container is -101 are skipped, matching the method's doc that the hotseat is
		// left out; try-with-resources closes the cursor.
		try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
				LauncherSettings.Favorites.CONTENT_URI, null, "container != ?", new String[] { "-101" }, null)) {
			while (c.moveToNext()) {
				out.add(row(c.getLong(c.getColumnIndexOrThrow("_id")), c.getString(c.getColumnIndexOrThrow("title")),
						c.getLong(c.getColumnIndexOrThrow("container")), c.getInt(c.getColumnIndexOrThrow("screen")),
						c.getInt(c.getColumnIndexOrThrow("cellX")), c.getInt(c.getColumnIndexOrThrow("cellY"))));
			}
		}
		Collections.sort(out);
		return String.join("\n", out);
	}

	/**
	 * For example, row(5, "Camera", -100, 0, 1, 2) gives Camera id=5 in=-100 page=0 cell=1,2.
	 */
	private static String row(long id, String title, long container, int screen, int x, int y) {
		// An app in a folder keeps the folder's screen in its row; only its container and cell count.
		return title + " id=" + id + " in=" + container + (container == -100 ? " page=" + screen : "")
				+ " cell=" + x + "," + y;
	}

	/**
	 * Searches only the workspace, not the hotseat. Callers treat a null result as no match.
	 */
	private Node icon(final String title) {
		return UserInput.find(scene.getWorkspace().getWorkspace(),
				n -> n instanceof ItemNode && title.equals(title(((ItemNode) n).getItemInfo())));
	}

	private FolderInfo folder(String title) {
		Node node = icon(title);
		return node instanceof FolderIcon ? ((FolderIcon) node).getFolderInfo() : null;
	}

	private static Node label(Node root, final String text) {
		Predicate<Node> test = n -> n instanceof LabelTTF && text.equals(((LabelTTF) n).getText2());
		return UserInput.find(root, test);
	}

	private static List<String> titles(List<ItemInfo> items) {
		List<String> out = new ArrayList<String>();
		for (ItemInfo item : items) {
			out.add(title(item));
		}
		return out;
	}

	/**
	 * A null shortcut or folder title becomes the text null. Any other item kind gives null, which
	 * no title string equals.
	 */
	private static String title(ItemInfo info) {
		if (info instanceof ShortcutInfo) {
			return String.valueOf(((ShortcutInfo) info).title);
		}
		return info instanceof FolderInfo ? String.valueOf(((FolderInfo) info).getTitle()) : null;
	}

	@After
	public void tearDown() {
		host.stop();
	}
}
