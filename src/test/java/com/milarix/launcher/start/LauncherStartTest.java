package com.milarix.launcher.start;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The start: the launcher comes up, its workspace holds the default items (a folder among them) and an installed app. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class LauncherStartTest {
	private final LauncherHost host = new LauncherHost();

	@Test
	public void homeScreenHoldsDefaultItemsAndInstalledApp() throws Exception {
		host.start(720, 1280, 5);
		host.installAppLater("com.example.notes", "com.example.notes.NotesActivity", "Notes");
		String home = HomeScreenPrinter.print(LauncherStart.currentScene());
		assertTrue(home, home.startsWith("Home screen: "));
		assertTrue(home, home.contains("\"Phone\""));
		assertTrue(home, home.contains("folder \"Tools\""));
		assertTrue(home, home.contains("\"Notes\""));
	}

	@After
	public void tearDown() {
		host.stop();
	}
}
