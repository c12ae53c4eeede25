package com.milarix.launcherframework.views.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;

import com.android.launcher.sdk10.Launcher;
import com.android.launcher.sdk10.LauncherSettings;
import com.badlogic.gdx.Gdx;
import com.android.launcher.sdk10.PendingAddItemInfo;
import com.milarix.launcher.LiveMainScene;
import com.milarix.launcher.start.LauncherHost;
import com.milarix.launcher.start.UserInput;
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
import org.robolectric.shadows.ShadowAppWidgetHost;

import java.util.ArrayList;
import java.util.List;

/**
 * In one opening of the half drawer, a shortcut maker that is cancelled and a widget whose setup
 * is cancelled place nothing, and the drawer's next taps still place widgets and shortcuts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class HalfDrawerCancelTest {
	private final LauncherHost host = new LauncherHost();
	private final UserInput user = new UserInput(host);
	private ShadowActivity launcher;
	private LiveMainScene scene;

	@After
	public void tearDown() {
		host.stop();
	}

	/** The container of the shortcut made to pkg's page, or null when none is saved. */
	private static String shortcutRow(String pkg) {
		try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
				LauncherSettings.Favorites.CONTENT_URI, new String[] { "container" },
				"intent like ?", new String[] { "%" + pkg + "/.Page%" }, null)) {
			return c.moveToFirst() ? c.getString(0) : null;
		}
	}

	/** The providers' packages of the saved widgets. */
	private static List<String> widgetRows(AppWidgetManager manager) {
		List<String> out = new ArrayList<String>();
		try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
				LauncherSettings.Favorites.CONTENT_URI, new String[] { "appWidgetId" }, "itemType = ?",
				new String[] { "4" }, null)) {
			while (c.moveToNext()) {
				out.add(manager.getAppWidgetInfo(c.getInt(0)).provider.getPackageName());
			}
		}
		return out;
	}

	private static ComponentName installMaker(String pkg, String label) {
		ComponentName maker = new ComponentName(pkg, pkg + ".MakeLink");
		LauncherHost.installApp(pkg, maker.getClassName(), label);
		Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addIntentFilterForActivity(maker, new IntentFilter(Intent.ACTION_CREATE_SHORTCUT));
		return maker;
	}

	/** Taps the drawer's entry for component; the activity it starts for a result, if any. */
	private Intent tapEntry(ComponentName component, boolean startsActivity) throws Exception {
		DrawerWidgetView entry = (DrawerWidgetView) user.waitFor(() -> UserInput.find(scene.getHalfDrawer(),
				n -> n instanceof DrawerWidgetView
						&& component.equals(((PendingAddItemInfo) ((DrawerWidgetView) n).getItemInfo()).componentName)));
		float[] at = user.settled(entry);
		// An entry beyond the screen's edge is brought in by a swipe along the drawer.
		float width = Gdx.graphics.getWidth();
		if (at[0] < 0 || at[0] > width) {
			float from = at[0] < 0 ? width / 4 : width * 3 / 4;
			user.down(from, at[1]);
			user.drag(from, at[1], width - from, at[1], 10);
			user.up(width - from, at[1]);
			user.settled(entry);
		}
		user.tap(entry);
		return !startsActivity ? null : user.waitFor(() -> {
			ShadowActivity.IntentForResult started = launcher.getNextStartedActivityForResult();
			return started != null ? started.intent : null;
		});
	}

	private static Intent shortcut(String pkg) {
		return new Intent().putExtra(Intent.EXTRA_SHORTCUT_NAME, "Link")
				.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_VIEW).setClassName(pkg, pkg + ".Page"));
	}

	@Test
	public void cancelledAddsLeaveTheDrawerTakingTaps() throws Exception {
		ComponentName alarm = WidgetResizeFrameTest.installWidget("com.example.alarm", "Alarm", AppWidgetProviderInfo.RESIZE_NONE);
		ComponentName zoo = WidgetResizeFrameTest.installWidget("com.example.zoo", "Zoo", AppWidgetProviderInfo.RESIZE_NONE);
		AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
		for (AppWidgetProviderInfo info : manager.getInstalledProviders()) {
			if (zoo.equals(info.provider)) {
				info.configure = new ComponentName("com.example.zoo", "com.example.zoo.Setup");
			}
		}
		ComponentName web = installMaker("com.example.web", "Web link");
		ComponentName map = installMaker("com.example.map", "Map pin");
		Activity activity = host.start(720, 1280, 10);
		launcher = Shadows.shadowOf(activity);
		scene = (LiveMainScene) UIStage.getInstance().getCurrentScene();
		user.closeGuide();
		// A long press on an empty cell opens the half drawer.
		user.down(360, 700);
		user.frames(50);
		user.up(360, 700);

		// The web maker is cancelled: nothing is placed; then a widget and the map maker are.
		Intent create = tapEntry(web, true);
		launcher.receiveResult(create, Activity.RESULT_CANCELED, null);
		user.frames(10);
		assertNull(shortcutRow("com.example.web"));
		// The test's widget host hands out the id set here.
		ShadowAppWidgetHost widgetHost = Shadows.shadowOf(((Launcher) activity).getAppWidgetHost());
		widgetHost.setAppWidgetIdToAllocate(11);
		tapEntry(alarm, false);
		user.waitFor(() -> widgetRows(manager).contains("com.example.alarm") ? manager : null);
		create = tapEntry(map, true);
		launcher.receiveResult(create, Activity.RESULT_OK, shortcut("com.example.map"));
		assertEquals("-100", user.waitFor(() -> shortcutRow("com.example.map")));

		// The zoo widget's setup is cancelled: nothing is placed; then the web maker places its shortcut.
		widgetHost.setAppWidgetIdToAllocate(12);
		Intent setup = tapEntry(zoo, true);
		assertEquals("com.example.zoo.Setup", setup.getComponent().getClassName());
		assertEquals(12, setup.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
		launcher.receiveResult(setup, Activity.RESULT_CANCELED, null);
		user.frames(10);
		assertEquals("[com.example.alarm]", String.valueOf(widgetRows(manager)));
		create = tapEntry(web, true);
		launcher.receiveResult(create, Activity.RESULT_OK, shortcut("com.example.web"));
		assertEquals("-100", user.waitFor(() -> shortcutRow("com.example.web")));
	}
}
