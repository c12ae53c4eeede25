/*
 * Checks that a BOOT_COMPLETED broadcast, sent twice to a running launcher, rebinds the hotseat
 * without changing its apps or the saved favourites. After start-up and the guide, the test
 * snapshots every favourites row and expects three of them in container -101. On each boot it
 * sends the broadcast, then waits until the hotseat holds three icon nodes that are not the old
 * ones. It then runs frames and compares titles and rows with the snapshot.
 */
package com.milarix.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;

import com.android.launcher.sdk10.LauncherSettings;
import com.android.launcher.sdk10.ShortcutInfo;
import com.milarix.launcher.start.LauncherHost;
import com.milarix.launcher.start.UserInput;
import com.milarix.launcherframework.nodes.ItemNode;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.UIStage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The system's BOOT_COMPLETED, which comes after every boot while the home screen is bound: the
 * loader runs again and the hotseat keeps its icons and their rows in launcher.db.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class BootReloadHotseatTest {
	/**
	 * Runs the launcher for one test; stopped in tearDown.
	 */
	private final LauncherHost host = new LauncherHost();
	/**
	 * Drives touches, keys and frames against the host.
	 */
	private final UserInput user = new UserInput(host);

	@After
	public void tearDown() {
		host.stop();
	}

	/** Every saved item: title, container, screen and cell. */
	private static List<String> rows() {
		// Rows come ordered by _id; for example title Phone, container -101, screen 0, cell 0,0
		// gives "Phone -101/0/0/0".
		List<String> out = new ArrayList<String>();
		try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
				LauncherSettings.Favorites.CONTENT_URI, new String[] { "title", "container", "screen", "cellX", "cellY" },
				null, null, "_id")) {
			while (c.moveToNext()) {
				out.add(c.getString(0) + " " + c.getLong(1) + "/" + c.getInt(2) + "/" + c.getInt(3) + "/" + c.getInt(4));
			}
		}
		return out;
	}

	private static List<ItemNode> hotseatIcons(Node hotseat) {
		List<ItemNode> out = new ArrayList<ItemNode>();
		// The predicate gathers matches as a side effect and returns false, so no single node is
		// taken as the result.
		UserInput.find(hotseat, n -> {
			if (n instanceof ItemNode && ((ItemNode) n).getItemInfo() instanceof ShortcutInfo) {
				out.add((ItemNode) n);
			}
			return false;
		});
		return out;
	}

	private static List<String> titles(List<ItemNode> icons) {
		List<String> out = new ArrayList<String>();
		for (ItemNode icon : icons) {
			out.add(String.valueOf(((ShortcutInfo) icon.getItemInfo()).title));
		}
		return out;
	}

	@Test
	public void hotseatKeepsItsRowsAcrossTwoBoots() throws Exception {
		host.start(720, 1280, 10);
		LiveMainScene scene = (LiveMainScene) UIStage.getInstance().getCurrentScene();
		Node hotseat = scene.getWorkspace().getHotseat();
		user.closeGuide();
		List<String> saved = rows();
		// The space before and slash after -101 limit the match to the container field.
		assertEquals(3, saved.stream().filter(r -> r.contains(" -101/")).count());

		for (int boot = 0; boot < 2; boot++) {
			List<ItemNode> before = hotseatIcons(hotseat);
			assertEquals("[Phone, Messages, Browser]", String.valueOf(titles(before)));
			RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
			// The hotseat is bound anew from the loaded model: new icons, the same apps.
			user.waitFor(() -> {
				List<ItemNode> now = hotseatIcons(hotseat);
				// Checking that the first old node is gone tells a fresh bind apart from the icons
				// already shown.
				return now.size() == 3 && !now.contains(before.get(0)) ? now : null;
			});
			user.frames(20);
			assertEquals("[Phone, Messages, Browser]", String.valueOf(titles(hotseatIcons(hotseat))));
			// List equality also catches reordered, added or lost rows.
			assertEquals(saved, rows());
		}
		assertTrue(saved.stream().anyMatch(r -> r.startsWith("Browser -101/")));
	}
}
