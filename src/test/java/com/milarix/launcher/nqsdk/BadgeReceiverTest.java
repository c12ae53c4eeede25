package com.milarix.launcher.nqsdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;

import com.melrelix.live.common.BackgroundService;
import com.melrelix.live.common.db.DataProvider;
import com.melrelix.live.common.util.GZipUtils;
import com.milarix.launcher.LiveMainScene;
import com.milarix.launcher.start.LauncherHost;
import com.milarix.launcher.start.UserInput;
import com.milarix.launcherframework.views.icon.nqsdksign.SignIconView;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.UIStage;
import com.milarix.uiengine.widgets.celllayout.CellLayout2;
import com.nq.interfaces.launcher.LogUploadRequest;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The store's badge reaches the running launcher as the browser icon's sign; a tap on the signed
 * icon, in the hotseat or on a page, opens the badge's url in the browser, and the clicks reach
 * the store's statistics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class BadgeReceiverTest {
	private final LauncherHost host = new LauncherHost();
	private final UserInput input = new UserInput(host);

	@After
	public void tearDown() {
		host.stop();
	}

	private static Node badged(Node root) {
		return UserInput.find(root, n -> n instanceof SignIconView && UserInput.texts(n).contains("Browser")
				&& ((SignIconView) n).isBadgeVisible());
	}

	/** Taps the settled icon; the activity it starts. */
	private Intent tap(Node icon) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		while (shadowOf(app).getNextStartedActivity() != null) {
			// earlier starts are not this tap's
		}
		input.settled(icon);
		input.tap(icon);
		return input.waitFor(shadowOf(app)::getNextStartedActivity);
	}

	private static int clicksKept(Application app) {
		try (Cursor c = app.getContentResolver().query(DataProvider.STORE_STAT_URI, null,
				"desc = ? and resourceId = ?", new String[] { "bandge_click", "bd1" }, null)) {
			return c.getCount();
		}
	}

	@Test
	public void badgeFromTheStoreSignsTheBrowserIconAndATapOpensIt() throws Exception {
		host.start(720, 1280, 10);
		Application app = RuntimeEnvironment.getApplication();
		LiveMainScene scene = (LiveMainScene) UIStage.getInstance().getCurrentScene();
		input.closeGuide();
		// The launcher's resume asked the SDK for the badge; the stand-in has one in its window.
		Node browser = input.waitFor(() -> badged(scene.getWorkspace().getHotseat()));
		Intent badge = ((SignIconView) browser).getIntent();
		assertEquals("bd1", badge.getStringExtra("id"));

		Intent opened = tap(browser);
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(badge.getStringExtra("url"), opened.getDataString());
		assertEquals("com.android.browser/.BrowserActivity", opened.getComponent().flattenToShortString());

		// Dragged from the hotseat onto the page, the icon keeps its sign, and a tap opens the url.
		CellLayout2 page = (CellLayout2) scene.getWorkspace().getWorkspace().getPage(0);
		float[] from = input.settled(browser);
		input.down(from[0], from[1]);
		input.waitFor(() -> scene.getDragLayer().isDragging() ? scene : null);
		input.settled(page);
		float[] to = UserInput.cellCenter(page, 0, 1);
		input.drag(from[0], from[1], to[0], to[1], 10);
		input.up(to[0], to[1]);
		Node onPage = input.waitFor(() -> badged(page));
		opened = tap(onPage);
		assertEquals(badge.getStringExtra("url"), opened.getDataString());
		assertEquals("com.android.browser/.BrowserActivity", opened.getComponent().flattenToShortString());

		// Both clicks are kept; the periodic check, run as the system runs it, uploads them.
		input.waitFor(() -> clicksKept(app) == 2 ? true : null);
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		Robolectric.buildService(BackgroundService.class, new Intent(BackgroundService.PERIOD_CHECK_ACTION)).create()
				.startCommand(0, 1);
		input.waitFor(() -> {
			for (LogUploadRequest log : new ArrayList<LogUploadRequest>(host.getServer().logs)) {
				ByteBuffer b = log.byteStream.duplicate();
				byte[] gz = new byte[b.remaining()];
				b.get(gz);
				String rows = new String(GZipUtils.decompress(gz), "UTF-8");
				if (Arrays.stream(rows.split("\n")).filter(r -> r.startsWith("\tbandge_click\tbd1\tbandge\t")).count() == 2) {
					return rows;
				}
			}
			return null;
		});
	}
}
