/*
 * Loads folder names from resources, then polls the calculator's name until it reads "Tool
 * folder". It then checks that a music app gets "Apps" and an unknown component gets the plain
 * "Folder".
 */
package com.milarix.launcherframework.utils;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.content.Context;

import com.android.launcher.sdk10.LauncherApplication;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A new folder is named by the kind of app it is made from (res array lf_folder_name_by_type). */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplication.class)
public class FolderNameManagerTest {

	@Test
	public void namesFolderByAppKind() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		UIAndroidHelper.setContext(context);
		FolderNameManager.loadFolderNames(context);
		ComponentName calculator = new ComponentName("com.android.calculator2", "com.android.calculator2.Calculator");
		String name = FolderNameManager.getFolderName(context, calculator);
		// Up to 100 polls 20 ms apart, about two seconds; on timeout the assertEquals below fails
		// with the last name read.
		for (int i = 0; i < 100 && !"Tool folder".equals(name); i++) {
			Thread.sleep(20); // the table is filled off the calling thread
			name = FolderNameManager.getFolderName(context, calculator);
		}
		assertEquals("Tool folder", name);
		assertEquals("Apps", FolderNameManager.getFolderName(context,
				new ComponentName("com.android.music", "com.android.music.MusicBrowserActivity")));
		// The package "x.y" belongs to no kind, so it gets the default name.
		assertEquals("Folder", FolderNameManager.getFolderName(context, new ComponentName("x.y", "x.y.Z")));
	}
}
