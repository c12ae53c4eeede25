/*
 * Robolectric tests that run LauncherModel's loader against installed apps and the default
 * workspace, catching each bind in a Recorder set as the model's callbacks. setUp installs the
 * apps, sets the cell layout and registers LauncherProvider before it fetches the model and hands
 * it the callbacks. Each test calls load(), which clears the finished flag, starts the loader and
 * runs the main looper until onLoaderFinished fires. Later tests change the package manager or the
 * database, reload, and check cells through itemAt and titleAt.
 */
package com.android.launcher.sdk10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcher.start.LauncherHost;
import com.milarix.launcherframework.utils.CellSizeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The loader, run on its own thread as in the launcher, with apps installed in the package
 * manager and the default workspace loaded into launcher.db on the first run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplication.class)
public class LauncherModelTest {


	private LauncherApplication app;
	private LauncherModel model;
	private Recorder callbacks;

	@Before
	public void setUp() {
		// The cast holds because @Config names LauncherApplication as the application.
		app = (LauncherApplication) RuntimeEnvironment.getApplication();
		UIAndroidHelper.setContext(app);
		// Each APPS entry is passed as package, activity class and label, matching the Email call
		// below.
		for (String[] a : LauncherHost.APPS) {
			LauncherHost.installApp(a[0], a[1], a[2]);
		}
		// One app the default workspace doesn't name.
		LauncherHost.installApp("com.android.email", "com.android.email.activity.Welcome", "Email");
		// A 4 x 4 desktop of 160 x 200 cells.
		CellSizeUtils.setWorkspaceLayout(CellSizeUtils.computeLayout(0.5f, 720, 1000, 4, 4, 160, 200),
				160, 200);
		// Registers the provider under LauncherSettings.AUTHORITY so the loader's queries reach
		// it.
		Robolectric.setupContentProvider(LauncherProvider.class, LauncherSettings.AUTHORITY);
		model = app.getModel();
		callbacks = new Recorder();
		// The callbacks are set before any load, so every bind from every test lands in the
		// Recorder.
		model.setCallbacks(callbacks);
	}

	@Test
	public void loaderBindsDesktopFoldersHotseatAndAllApps() {
		load();

		// Arguments are container, screen, cellX and cellY; the three -101 items match the three
		// hotseat apps counted below.
		assertEquals("Camera", titleAt(-100, 0, 0, 0));
		assertEquals("Calendar", titleAt(-100, 0, 1, 0));
		assertEquals("Settings", titleAt(-100, 0, 2, 0));
		assertEquals("Phone", titleAt(-101, 0, 0, 0));
		assertEquals("Messages", titleAt(-101, 2, 2, 0));
		assertEquals("Browser", titleAt(-101, 3, 3, 0));
		// Four desktop items (three apps and a folder) and three hotseat apps: Contacts and
		// Gallery are named by the default workspace but not installed.
		assertEquals(7, callbacks.items.size());

		// If several folders were bound, the last one found wins; the count of 7 above leaves only
		// one.
		FolderInfo folder = null;
		for (ItemInfo item : callbacks.items) {
			if (item instanceof FolderInfo) {
				folder = (FolderInfo) item;
			}
		}
		assertNotNull(folder);
		assertEquals(3, folder.cellX);
		// bindFolders keys its map by item id, so the folder item must have a matching entry.
		assertTrue(callbacks.folders.containsKey(folder.id));
		ArrayList<String> contents = new ArrayList<String>();
		for (ItemInfo item : folder.getContents()) {
			contents.add(((ShortcutInfo) item).getComponent().getPackageName());
		}
		assertTrue(contents.contains("com.android.deskclock"));
		assertTrue(contents.contains("com.android.calculator2"));
		assertEquals(2, contents.size());

		// The all-apps bind carries the installed apps that no desktop, hotseat or folder item holds.
		assertEquals(1, callbacks.allApps.size());
		// Email is the only installed app left, since every other installed app has a place on the
		// desktop, hotseat or folder.
		assertEquals("Email", String.valueOf(((AppShortcut) callbacks.allApps.get(0)).title));
	}

	@Test
	public void removedPackageDropsItsItems() {
		load();
		ShadowPackageManager spm = shadowOf(app.getPackageManager());
		// The broadcast below names com.android.camera, so APPS[3] must be that entry. Both the
		// filter and the package go, so a later query can't resolve the activity.
		spm.clearIntentFilterForActivity(new ComponentName(LauncherHost.APPS[3][0], LauncherHost.APPS[3][1]));
		spm.removePackage(LauncherHost.APPS[3][0]);
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED,
				Uri.fromParts("package", "com.android.camera", null)));
		// The removal reaches the callbacks asynchronously, so the test waits for
		// bindPackagesRemoved.
		pumpUntil(new Check() {
			public boolean done() {
				return callbacks.removedPackages.contains("com.android.camera");
			}
		});
		assertEquals(1, callbacks.removedApps.size());
		assertEquals("com.android.camera",
				((AppShortcut) callbacks.removedApps.get(0)).getComponent().getPackageName());

		// The reload drops the Camera item: 7 bound items become 6, and desktop cell (0, 0) on
		// screen 0 is empty.
		load();
		assertEquals(6, callbacks.items.size());
		assertEquals(null, titleAt(-100, 0, 0, 0));
	}

	@Test
	public void movedItemKeepsItsNewCell() {
		load();
		ItemInfo settings = itemAt(-100, 0, 2, 0);
		// Writes container -100, screen 1, cell (1, 3) for Settings, which the second load must
		// report.
		LauncherModel.updateItemLocationInDatabase(app, settings, -100, 1, 1, 3);

		// The loaded state is reset before the reload, and the asserts then check what the second
		// bind reports.
		model.resetLoadedState(false, true);
		load();
		assertEquals(null, titleAt(-100, 0, 2, 0));
		assertEquals("Settings", titleAt(-100, 1, 1, 3));
	}

	private void load() {
		// Cleared first, because a flag left over from an earlier load would end pumpUntil at
		// once.
		callbacks.finished = false;
		model.startLoader(app, true);
		pumpUntil(new Check() {
			public boolean done() {
				return callbacks.finished;
			}
		});
	}

	private interface Check {
		boolean done();
	}

	/** Runs the main thread's queue while the loader thread works. */
	private static void pumpUntil(Check check) {
		// A 20-second deadline; past it the assert fails with "timed out".
		long end = System.currentTimeMillis() + 20000;
		while (!check.done()) {
			assertFalse("timed out", System.currentTimeMillis() > end);
			// Runs the tasks queued on the main looper, then sleeps 5 ms so the loader thread can
			// progress.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				// An interrupt ends the wait without failing, and the caller's asserts decide the
				// result.
				return;
			}
		}
	}

	/**
	 * Linear search over the last bind's items; returns the first match, or null for an empty
	 * cell.
	 */
	private ItemInfo itemAt(long container, int screen, int cellX, int cellY) {
		for (ItemInfo item : callbacks.items) {
			if (item.container == container && item.screen == screen && item.cellX == cellX
					&& item.cellY == cellY) {
				return item;
			}
		}
		return null;
	}

	private String titleAt(long container, int screen, int cellX, int cellY) {
		ItemInfo item = itemAt(container, screen, cellX, cellY);
		// An empty cell, a folder or any other non-shortcut item all give null.
		return item instanceof ShortcutInfo ? String.valueOf(((ShortcutInfo) item).title) : null;
	}

	/** Keeps what the model binds. */
	private static class Recorder implements LauncherModel.Callbacks {
		final ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();
		final HashMap<Long, FolderBase> folders = new HashMap<Long, FolderBase>();
		final ArrayList<ItemInfo> allApps = new ArrayList<ItemInfo>();
		final ArrayList<String> removedPackages = new ArrayList<String>();
		final ArrayList<ItemInfo> removedApps = new ArrayList<ItemInfo>();
		/**
		 * Volatile so that pumpUntil's loop sees the write from whichever thread calls
		 * onLoaderFinished.
		 */
		volatile boolean finished;

		public void startBinding() {
			// Only items and folders are cleared here. allApps is replaced by bindAllApps, and the
			// removal lists keep growing across loads.
			items.clear();
			folders.clear();
		}

		public void bindItems(ArrayList<ItemInfo> shortcuts, int start, int end) {
			// Binds may come in chunks; start is inclusive and end exclusive, and chunks are
			// appended in order.
			items.addAll(shortcuts.subList(start, end));
		}

		public void bindFolders(HashMap<Long, FolderBase> f) {
			folders.putAll(f);
		}

		public void bindAllApps(ArrayList<ItemInfo> apps) {
			allApps.clear();
			allApps.addAll(apps);
		}

		public void bindAppsAdded(ArrayList<ItemInfo> apps, boolean isInstall) {
			allApps.addAll(apps);
		}

		public void bindPackagesRemoved(ArrayList<String> packageNames, ArrayList<ItemInfo> apps,
				boolean permanent) {
			removedPackages.addAll(packageNames);
			removedApps.addAll(apps);
		}

		public void onLoaderFinished() {
			finished = true;
		}

		public void bindAppWidgets(ArrayList<LauncherAppWidgetInfo> info) {
		}

		public void bindAppsUpdated(ArrayList<ItemInfo> apps) {
		}

		public void bindWidgetsAndShortcuts(ArrayList<Object> widgetsAndShortcuts) {
		}

		public void bindLQWidgets(ArrayList<ItemInfo> info) {
		}

		public void bindAddedPackageNames(ArrayList<String> packageNames) {
		}

		public void bindAppsChanged(ArrayList<ItemInfo> apps) {
		}

		public void finishBindingWorkspace() {
		}

		public void bindAppsModified(ArrayList<ItemInfo> apps) {
		}

		public void onWallpaperChanged() {
		}

		public void bindPackagesRemovedFinal(ArrayList<String> packageNames) {
		}

		public LauncherAppWidgetHost getAppWidgetHost() {
			return null;
		}
	}
}
