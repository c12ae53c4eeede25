/*
 * Installs a widget provider marked RESIZE_NONE, starts the launcher, and adds the widget from the
 * half drawer. After a long press and release and 30 frames, no WidgetResizeFrame is found
 * anywhere in the scene.
 */
package com.milarix.launcherframework.views.widget;

import static org.junit.Assert.assertNull;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;

import com.milarix.launcher.LiveMainScene;
import com.milarix.launcher.start.LauncherHost;
import com.milarix.launcher.start.UserInput;
import com.milarix.launcherframework.nodes.LauncherWidgetView;
import com.milarix.uiengine.nodes.UIStage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The running launcher: an app widget that cannot resize gets no resize frame after a long press. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class FixedWidgetTest {
	private final LauncherHost host = new LauncherHost();
	private final UserInput user = new UserInput(host);

	@After
	public void tearDown() {
		host.stop();
	}

	@Test
	public void aWidgetThatCannotResizeGetsNoFrame() throws Exception {
		// The provider is installed before host.start, so it is already there when the launcher
		// starts.
		ComponentName provider = WidgetResizeFrameTest.installWidget(AppWidgetProviderInfo.RESIZE_NONE);
		host.start(720, 1280, 10);
		LiveMainScene scene = (LiveMainScene) UIStage.getInstance().getCurrentScene();
		LauncherWidgetView widget = WidgetResizeFrameTest.addFromHalfDrawer(user, scene, provider);

		WidgetResizeFrameTest.pressAndRelease(user, widget);
		// 30 frames give a resize frame time to appear, so the null check below is not made too
		// early.
		user.frames(30);
		assertNull(UserInput.find(scene, n -> n instanceof WidgetResizeFrame));
	}
}
