/*
 * Writes an 8x8 red PNG into a zip under an icon/ entry, imports the zip through
 * ThemeManager2.importTheme, and checks that ResourceManager then returns an icon for the named
 * activity and records the zip's path as the current theme.
 */
package com.milarix.launcherframework.resources.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;

import com.android.launcher.sdk10.LauncherApplication;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.resources.ResourceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Importing a theme zip makes its icon stand for the app it names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplication.class)
public class ThemeZipIconTest {

	@Test
	public void themeZipIconReplacesAppIcon() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The context is set before any ResourceManager call.
		UIAndroidHelper.setContext(context);
		ComponentName app = new ComponentName("com.example.notes", "com.example.notes.MainActivity");
		// No icon before the import, so the icon found later must come from the zip.
		assertNull(ResourceManager.getInstance().getActivityIcon(app));

		Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		red.eraseColor(0xffff0000);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		red.compress(Bitmap.CompressFormat.PNG, 100, png);
		File zip = new File(context.getCacheDir(), "red.zip");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		// The entry name is the activity's class name com.example.notes.MainActivity, lowercased,
		// with dots as underscores.
		out.putNextEntry(new ZipEntry("icon/com_example_notes_mainactivity.png"));
		out.write(png.toByteArray());
		// Closing writes the zip's central directory; without it the archive cannot be read back.
		out.close();

		assertTrue(ThemeManager2.importTheme(zip.getAbsolutePath()));
		Bitmap icon = ResourceManager.getInstance().getActivityIcon(app);
		assertNotNull(icon);
		// A width of 8 matches the bitmap written into the zip.
		assertEquals(8, icon.getWidth());
		assertEquals(zip.getAbsolutePath(), ResourceManager.getInstance().getCurrentTheme().path);
	}
}
