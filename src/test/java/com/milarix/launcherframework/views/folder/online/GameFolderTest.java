package com.milarix.launcherframework.views.folder.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;

import com.android.launcher.sdk10.FolderBase;
import com.android.launcher.sdk10.Launcher;
import com.android.launcher.sdk10.LauncherApplication;
import com.android.launcher.sdk10.LauncherSettings;
import com.melrelix.live.common.BackgroundService;
import com.melrelix.live.common.util.GameUtil;
import com.melrelix.live.common.util.PreferenceDataHelper;
import com.melrelix.live.store.ui.GameActivity;
import com.milarix.launcher.start.HomeScreenPrinter;
import com.milarix.launcher.start.LauncherHost;
import com.milarix.launcher.start.UserInput;
import com.milarix.launcherframework.scene.LauncherScene;
import com.milarix.uiengine.nodes.UIStage;
import com.talletia.milarix.launcher.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * The running launcher, with the game folder turned on by the SDK's periodic check: the apps the
 * system installs (PACKAGE_ADDED) reach the SDK, which, told by its local table and the store
 * stand-in which apps are games, asks for the game folder; it shows on the home screen holding the
 * games, is saved in launcher.db, is reported back to the SDK, and comes back when the loader runs
 * again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
// The SDK's singletons keep its settings for the whole class: the installs, which need a fresh SDK,
// go first; the clearing request installs its apps before the start, so none reaches the SDK.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameFolderTest {
	private final LauncherHost host = new LauncherHost();
	private final UserInput user = new UserInput(host);

	@After
	public void tearDown() {
		host.stop();
	}

	@Test
	public void appsInstalledByTheSystemBringTheGameFolder() throws Exception {
		Launcher launcher = (Launcher) host.start(720, 1280, 5);
		Context app = launcher.getApplicationContext();
		PreferenceDataHelper prefs = gameFolderOn(user, app);
		// The system tells of each install (PACKAGE_ADDED). The SDK's local table knows the racer as
		// a game (215), the stand-in knows the chess as one (202).
		host.installAppLater("com.example.racer", "com.example.racer.RaceActivity", "Racer");
		host.installAppLater("com.example.chess", "com.example.chess.ChessActivity", "Chess");
		user.waitFor(() -> prefs.getIntValue("game_folder_status") == 1 ? true : null);
		user.waitFor(() -> {
			String games = folderItems(home());
			return games.contains("RaceActivity") && games.contains("ChessActivity") ? games : null;
		});
		// A tool (110 in the local table) and an app the stand-in does not know add nothing.
		host.installAppLater("com.example.notes", "com.example.notes.NotesActivity", "Notes");
		host.installAppLater("com.example.unknown", "com.example.unknown.MainActivity", "Unknown");
		LauncherHost.awaitStoreRequests();

		// The loader runs again and binds the folder with both games from launcher.db.
		LauncherApplication application = (LauncherApplication) app;
		FolderBase before = LauncherScene.getFolderInfo(-1000L);
		launcher.runOnUiThread(() -> application.getModel().startLoader(launcher, false));
		user.waitFor(() -> LauncherScene.getFolderInfo(-1000L) instanceof OnlineFolderInfo
				&& LauncherScene.getFolderInfo(-1000L) != before ? true : null);
		String home = user.waitFor(() -> {
			String h = home();
			return !launcher.getMainScene().isLauncherBusy() && folderItems(h).contains("ChessActivity")
					&& folderItems(h).contains("RaceActivity") ? h : null;
		});
		assertEquals(home, 1, home.split("folder \"Games\"", -1).length - 1);
		String games = folderItems(home);
		assertTrue(home, games.matches("(?s).*\"Racer\" cell \\S+ com.example.racer/.RaceActivity.*"));
		assertTrue(home, games.matches("(?s).*\"Chess\" cell \\S+ com.example.chess/.ChessActivity.*"));
		assertEquals(home, 2, games.split("\n").length);
		// launcher.db: the folder on the desktop, the two games in it.
		assertEquals(1, rows(app, "_id=? AND itemType=? AND container=? AND title=?", "-1000", "1010", "-100", "Games"));
		assertEquals(2, rows(app, "container=?", "-1000"));
		assertEquals(1, rows(app, "container=? AND intent LIKE ?", "-1000", "%com.example.racer/.RaceActivity%"));
		assertEquals(1, rows(app, "container=? AND intent LIKE ?", "-1000", "%com.example.chess/.ChessActivity%"));
	}

	/**
	 * The SDK's periodic check, run by the system a week after the start's own: the stand-in's
	 * feature 100 turns the game folder on.
	 */
	static PreferenceDataHelper gameFolderOn(UserInput user, Context app) throws Exception {
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 8 * 24 * 60 * 60 * 1000L);
		Robolectric.buildService(BackgroundService.class, Shadows.shadowOf((Application) app).getNextStartedService())
				.create().startCommand(0, 1);
		PreferenceDataHelper prefs = PreferenceDataHelper.getInstance(app);
		user.waitFor(() -> prefs.getBooleanValue("game_folder_enable") ? true : null);
		return prefs;
	}

	/**
	 * A request that clears the folder leaves it holding just the children given, here a game and
	 * the SDK's game-centre shortcut; the report back names that shortcut.
	 */
	@Test
	public void clearingRequestLeavesOnlyTheGivenChildren() throws Exception {
		LauncherHost.installApp("com.example.racer", "com.example.racer.RaceActivity", "Racer");
		LauncherHost.installApp("com.example.chess", "com.example.chess.ChessActivity", "Chess");
		Launcher launcher = (Launcher) host.start(720, 1280, 5);
		Context app = launcher.getApplicationContext();
		app.sendBroadcast(addFolder(app("com.example.racer"), app("com.example.chess")));
		user.waitFor(() -> folderItems(home()).contains("RaceActivity") ? true : null);

		Intent centre = GameUtil.getInstance(app).createShortCutEntry(app.getPackageName(), GameActivity.class.getName());
		app.sendBroadcast(addFolder(app("com.example.chess"), centre));
		String games = user.waitFor(() -> {
			String items = folderItems(home());
			return items.contains("GameActivity") && !items.contains("RaceActivity") ? items : null;
		});
		assertTrue(games, games.contains("com.example.chess/.ChessActivity"));
		user.waitFor(() -> rows(app, "container=?", "-1000") == 2 ? true : null);
		assertEquals(1, rows(app, "container=? AND intent LIKE ? AND iconType=?", "-1000", "%GameActivity%", "1"));
		assertEquals(0, rows(app, "intent LIKE ? AND container=?", "%com.example.racer%", "-1000"));
		// The SDK's FolderReceiver saw its shortcut in the folder.
		PreferenceDataHelper prefs = PreferenceDataHelper.getInstance(app);
		user.waitFor(() -> prefs.getBooleanValue("game_folder_add_one_created") ? true : null);
	}

	/** The SDK's request for the game folder, clearing what it held. */
	private static Intent addFolder(Intent... children) {
		Intent intent = new Intent("com.milarix.launcher.action.ADD_ONLINE_FOLDER");
		intent.putExtra("folder_id", -1000L);
		intent.putExtra("folder_name", R.string.nq_game_folder_name);
		intent.putExtra("folder_clear_all", true);
		intent.putExtra("folder_child_intents", new ArrayList<Intent>(Arrays.asList(children)));
		return intent;
	}

	private static Intent app(String pkg) {
		return new Intent().putExtra("type", 0).putExtra("package", pkg);
	}

	static String home() {
		return HomeScreenPrinter.print(UIStage.getInstance().getCurrentScene());
	}

	/** The lines of the items inside the Games folder, as the home screen printer lists them. */
	static String folderItems(String home) {
		StringBuilder items = new StringBuilder();
		boolean inside = false;
		for (String line : home.split("\n")) {
			if (line.contains("folder \"Games\"")) {
				inside = true;
			} else if (inside && line.startsWith("      ")) {
				items.append(line.trim()).append('\n');
			} else {
				inside = false;
			}
		}
		return items.toString();
	}

	private static int rows(Context app, String where, String... args) {
		try (Cursor c = app.getContentResolver().query(LauncherSettings.Favorites.CONTENT_URI, null, where,
				args, null)) {
			return c.getCount();
		}
	}
}
