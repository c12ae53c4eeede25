package com.milarix.launcherframework.views.widget;

import static org.junit.Assert.assertEquals;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.database.Cursor;

import com.android.launcher.sdk10.LauncherAppWidgetInfo;
import com.android.launcher.sdk10.LauncherSettings;
import com.android.launcher.sdk10.PendingAddWidgetInfo;
import com.badlogic.gdx.Gdx;
import com.milarix.launcher.LiveMainScene;
import com.milarix.launcher.start.LauncherHost;
import com.milarix.launcher.start.UserInput;
import com.milarix.launcherframework.nodes.LauncherWidgetView;
import com.milarix.launcherframework.views.drawer.DrawerWidgetView;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.UIStage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * The running launcher: a resizable app widget is added from the half drawer, long pressed and let
 * go; it gets its resize frame, and pulling the frame's border stores the new span.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class WidgetResizeFrameTest {
	private static final String PKG = "com.example.notes";

	private final LauncherHost host = new LauncherHost();
	private final UserInput user = new UserInput(host);

	@After
	public void tearDown() {
		host.stop();
	}

	/** An installed app offering a 1x1 widget with the given resize mode; the launcher may bind it. */
	static ComponentName installWidget(int resizeMode) {
		return installWidget(PKG, "Notes", resizeMode);
	}

	static ComponentName installWidget(String pkg, String label, int resizeMode) {
		LauncherHost.installApp(pkg, pkg + ".NotesActivity", label);
		AppWidgetProviderInfo info = new AppWidgetProviderInfo();
		info.provider = new ComponentName(pkg, pkg + ".NotesWidget");
		info.label = label;
		info.minWidth = 40;
		info.minHeight = 40;
		info.resizeMode = resizeMode;
		info.providerInfo = new ActivityInfo();
		info.providerInfo.packageName = pkg;
		info.providerInfo.name = info.provider.getClassName();
		info.providerInfo.applicationInfo = RuntimeEnvironment.getApplication().getApplicationInfo();
		AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
		Shadows.shadowOf(manager).addInstalledProvider(info);
		Shadows.shadowOf(manager).setAllowedToBindAppWidgets(true);
		return info.provider;
	}

	/** Opens the half drawer, taps the widget's entry and waits for it on the home screen. */
	static LauncherWidgetView addFromHalfDrawer(UserInput user, LiveMainScene scene, ComponentName provider)
			throws Exception {
		// The first touch puts away the guide shown on the first run.
		user.tap(scene.getLoadingView());
		// A long press on an empty cell of the home screen opens the half drawer.
		user.down(360, 700);
		user.frames(50);
		user.up(360, 700);
		Node entry = user.waitFor(() -> UserInput.find(scene.getHalfDrawer(), n -> n instanceof DrawerWidgetView
				&& ((DrawerWidgetView) n).getItemInfo() instanceof PendingAddWidgetInfo
				&& provider.equals(((PendingAddWidgetInfo) ((DrawerWidgetView) n).getItemInfo()).componentName)));
		user.frames(40);
		user.tap(entry);
		LauncherWidgetView widget = (LauncherWidgetView) user.waitFor(() -> UserInput.find(
				scene.getWorkspace().getWorkspace(), n -> n instanceof LauncherWidgetView));
		// A tap on the home screen above the drawer puts the drawer away.
		user.tap(widget);
		user.waitFor(() -> scene.getScreenState() == 2 ? Boolean.TRUE : null);
		user.frames(30);
		return widget;
	}

	/** Long press on the widget and let go where it was. */
	static void pressAndRelease(UserInput user, LauncherWidgetView widget) {
		float[] at = user.press(widget);
		user.up(at[0], at[1]);
		user.frames(30);
	}

	private int savedSpanX(int appWidgetId) {
		Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
				LauncherSettings.Favorites.CONTENT_URI, new String[] { "spanX" }, "appWidgetId=?",
				new String[] { String.valueOf(appWidgetId) }, null);
		try {
			return c.moveToNext() ? c.getInt(0) : -1;
		} finally {
			c.close();
		}
	}

	@Test
	public void pullingTheResizeFrameBorderSavesTheNewSpan() throws Exception {
		ComponentName provider = installWidget(AppWidgetProviderInfo.RESIZE_BOTH);
		host.start(720, 1280, 10);
		LiveMainScene scene = (LiveMainScene) UIStage.getInstance().getCurrentScene();
		LauncherWidgetView widget = addFromHalfDrawer(user, scene, provider);
		int id = ((LauncherAppWidgetInfo) widget.getItemInfo()).appWidgetId;
		assertEquals(1, savedSpanX(id));

		pressAndRelease(user, widget);
		WidgetResizeFrame frame = (WidgetResizeFrame) user.waitFor(
				() -> UserInput.find(scene, n -> n instanceof WidgetResizeFrame));

		// The right border, a little inside the frame, pulled right by one and a half cells.
		float x = frame.getFrameX() + frame.getFrameWidth() - 10;
		float y = Gdx.graphics.getHeight() - (frame.getFrameY() + frame.getFrameTop()) / 2;
		float pull = widget.getWidth() * 1.5f;
		user.down(x, y);
		user.drag(x, y, x + pull, y, 10);
		user.up(x + pull, y);

		user.waitFor(() -> savedSpanX(id) == 2 ? Boolean.TRUE : null);
		assertEquals(2, widget.columnSpan);
	}
}
