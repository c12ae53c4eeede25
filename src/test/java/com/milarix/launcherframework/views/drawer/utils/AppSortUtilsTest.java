/*
 * Builds three apps with install times and one folder, sorts a copy with each of three
 * AppSortUtils comparators, and compares the resulting title lists.
 */
package com.milarix.launcherframework.views.drawer.utils;

import static org.junit.Assert.assertEquals;

import com.android.launcher.sdk10.AppShortcut;
import com.android.launcher.sdk10.FolderInfo;
import com.android.launcher.sdk10.ItemInfo;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The drawer's sort orders: by name both ways with folders first, and newest install first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppSortUtilsTest {

	private static AppShortcut app(String title, long installTime) {
		AppShortcut a = new AppShortcut();
		a.title = title;
		a.caption = title;
		// The install time alone decides the recent order.
		a.firstInstallTime = installTime;
		return a;
	}

	private static FolderInfo folder(String title) {
		FolderInfo f = new FolderInfo();
		f.setTitle(title);
		return f;
	}

	private static List<String> sorted(List<ItemInfo> items, java.util.Comparator<ItemInfo> order) {
		// Sorting a copy leaves the input in the same order for each comparator.
		List<ItemInfo> copy = new ArrayList<ItemInfo>(items);
		Collections.sort(copy, order);
		List<String> titles = new ArrayList<String>();
		for (ItemInfo i : copy) {
			// A folder's name is read from caption, although it is set through setTitle.
			titles.add(i instanceof AppShortcut ? ((AppShortcut) i).title.toString() : ((FolderInfo) i).caption);
		}
		return titles;
	}

	@Test
	public void sortsByNameWithFoldersFirstAndByInstallTime() {
		// Runs before any comparator is used.
		UIAndroidHelper.setContext(RuntimeEnvironment.getApplication()); // the custom order reads its prefs
		List<ItemInfo> items = Arrays.<ItemInfo>asList(app("Camera", 30), app("Browser", 10), folder("Tools"),
				app("Alarm", 20));
		// Ascending by name gives Alarm, Browser, Camera, with the folder Tools ahead of the apps.
		assertEquals(Arrays.asList("Tools", "Alarm", "Browser", "Camera"), sorted(items, AppSortUtils.ascNoTieComparator));
		// Descending reverses the apps to Camera, Browser, Alarm; Tools still comes first.
		assertEquals(Arrays.asList("Tools", "Camera", "Browser", "Alarm"), sorted(items, AppSortUtils.descNoTieComparator));
		// Install times 30, 20, 10 give Camera, Alarm, Browser, newest first, with Tools still
		// ahead.
		assertEquals(Arrays.asList("Tools", "Camera", "Alarm", "Browser"), sorted(items, AppSortUtils.recentComparator));
	}
}
