package com.milarix.launcherframework.views.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.view.KeyEvent;

import com.android.launcher.sdk10.LauncherSettings;
import com.android.launcher.sdk10.PendingAddItemInfo;
import com.milarix.launcher.LiveMainScene;
import com.milarix.launcher.start.LauncherHost;
import com.milarix.launcher.start.UserInput;
import com.milarix.launcherframework.nodes.LauncherWidgetView;
import com.milarix.launcherframework.views.drawer.DrawerWidgetView;
import com.milarix.uiengine.nodes.UIStage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The running launcher with two widget providers and a shortcut maker installed: the half drawer
 * holds six entries in three columns; a widget and a shortcut of the third column are placed by a
 * tap, and the resizable widget then shows its resize frame.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class HalfDrawerThirdColumnTest {
	private final LauncherHost host = new LauncherHost();
	private final UserInput user = new UserInput(host);

	@After
	public void tearDown() {
		host.stop();
	}

	private static String row(String pkg) {
		try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
				LauncherSettings.Favorites.CONTENT_URI, new String[] { "container", "screen", "cellX", "cellY" },
				"intent like ?", new String[] { "%" + pkg + "/%" }, null)) {
			return c.moveToFirst() ? c.getLong(0) + "/" + c.getInt(1) + "/" + c.getInt(2) + "/" + c.getInt(3) : null;
		}
	}

	/** Taps the drawer's entry for component, which stands in the third column. */
	private void tapEntry(LiveMainScene scene, ComponentName component) throws Exception {
		DrawerWidgetView entry = (DrawerWidgetView) user.waitFor(() -> UserInput.find(scene.getHalfDrawer(),
				n -> n instanceof DrawerWidgetView
						&& component.equals(((PendingAddItemInfo) ((DrawerWidgetView) n).getItemInfo()).componentName)));
		assertEquals(2, entry.cellX);
		user.settled(entry);
		user.tap(entry);
	}

	@Test
	public void thirdColumnEntriesArePlacedByATap() throws Exception {
		WidgetResizeFrameTest.installWidget("com.example.alarm", "Alarm", AppWidgetProviderInfo.RESIZE_NONE);
		ComponentName zoo = WidgetResizeFrameTest.installWidget("com.example.zoo", "Zoo", AppWidgetProviderInfo.RESIZE_BOTH);
		// An app whose activity makes shortcuts (to its web links).
		ComponentName maker = new ComponentName("com.example.web", "com.example.web.MakeLink");
		LauncherHost.installApp(maker.getPackageName(), maker.getClassName(), "Web link");
		Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addIntentFilterForActivity(maker, new IntentFilter(Intent.ACTION_CREATE_SHORTCUT));
		Activity launcher = host.start(720, 1280, 10);
		LiveMainScene scene = (LiveMainScene) UIStage.getInstance().getCurrentScene();
		user.closeGuide();
		// A long press on an empty cell opens the half drawer.
		user.down(360, 700);
		user.frames(50);
		user.up(360, 700);

		tapEntry(scene, zoo);
		LauncherWidgetView widget = (LauncherWidgetView) user.waitFor(() -> UserInput.find(
				scene.getWorkspace().getWorkspace(), n -> n instanceof LauncherWidgetView));
		user.waitFor(() -> row("com.example.zoo"));

		tapEntry(scene, maker);
		ShadowActivity shadow = Shadows.shadowOf(launcher);
		Intent create = user.waitFor(() -> {
			ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
			return started != null ? started.intent : null;
		});
		assertEquals(maker, create.getComponent());
		// The maker answers with its shortcut.
		Intent made = new Intent().putExtra(Intent.EXTRA_SHORTCUT_NAME, "News")
				.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_VIEW).setClassName("com.example.web", "com.example.web.Page"));
		shadow.receiveResult(create, Activity.RESULT_OK, made);
		user.waitFor(() -> row("com.example.web"));

		// Back on the home screen, a long press on the resizable widget shows its frame.
		user.key(KeyEvent.KEYCODE_BACK);
		user.waitFor(() -> scene.getScreenState() == 2 && !scene.getHalfDrawer().isVisibleFromRoot() ? scene : null);
		user.settled(widget);
		WidgetResizeFrameTest.pressAndRelease(user, widget);
		user.waitFor(() -> UserInput.find(scene, n -> n instanceof WidgetResizeFrame));
	}
}
