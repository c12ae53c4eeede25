package com.milarix.launcher.start;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start command: runs LiveLauncherApplication and LiveLauncher under
 * Robolectric with a few apps installed, drives the GL surface and frames through the renderer
 * stand-in, prints the home screen, installs one more app and prints it again.
 * Run: mvn -q -B test -Dtest=LauncherStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class LauncherStart {
	private final LauncherHost host = new LauncherHost();

	@Test
	public void start() throws Exception {
		Activity launcher = host.start(720, 1280, 10);
		System.out.println("== " + launcher.getClass().getName() + " started ==");
		System.out.println(HomeScreenPrinter.print(currentScene()));
		host.installAppLater("com.example.notes", "com.example.notes.NotesActivity", "Notes");
		System.out.println("== after installing com.example.notes ==");
		System.out.println(HomeScreenPrinter.print(currentScene()));
	}

	static Object currentScene() throws ClassNotFoundException {
		Class<?> stageClass = Class.forName("com.milarix.uiengine.nodes.UIStage");
		Object stage;
		try {
			stage = stageClass.getMethod("getInstance").invoke(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return HomeScreenPrinter.call(stage, "getCurrentScene");
	}

	@After
	public void tearDown() {
		host.stop();
	}
}
