package com.melrelix.live.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.melrelix.live.common.net.Utility;
import com.melrelix.live.common.util.MResource;
import com.melrelix.live.store.ui.ThemeDetailActivity;
import com.milarix.launcher.start.LauncherHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import stubserver.StoreWeatherServer;

/**
 * The store's app widget placed on its own fills from the store service (the stand-in on this
 * machine): each of its items once, in order, each opening its own detail screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StoreAppWidgetTest {
	private StoreWeatherServer server;
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		server = new StoreWeatherServer(StoreWeatherServer.DEFAULT_DATA).start();
		Utility.getInstance(app);
		server.pointAppHere(app);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private ImageView slot(View widget, String name) {
		return (ImageView) widget.findViewById(MResource.getIdByName(app, "id", name));
	}

	/** Runs the services the app asked the system to start, as the system would. */
	private void runStartedServices() {
		Intent i;
		while ((i = shadowOf(app).getNextStartedService()) != null) {
			if (AppWidgetService.class.getName().equals(i.getComponent().getClassName())) {
				Robolectric.buildService(AppWidgetService.class, i).create().startCommand(0, 1);
			}
		}
	}

	/** The activity a click on the view started. */
	private Intent click(View v) {
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	/** Creates the activity the system resolves the started intent to, as the system would. */
	private Activity open(Intent i) throws Exception {
		ResolveInfo r = app.getPackageManager().resolveActivity(i, 0);
		assertNotNull(i.toString(), r);
		Activity a = Robolectric.buildActivity(Class.forName(r.activityInfo.name).asSubclass(Activity.class), i).setup().get();
		LauncherHost.awaitStoreRequests();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	@Test
	public void placedWidgetShowsTheStoreItemsEachOnceAndOpensThem() throws Exception {
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		int id = widgets.createWidget(WidgetProvider.class, MResource.getIdByName(app, "layout", "nq_appwidget_layout"));

		// the fetch, its icons and the redraw run on their own threads: wait for the icons to show
		View widget = widgets.getViewFor(id);
		for (int i = 0; i < 600 && (slot(widget, "imageThree") == null || slot(widget, "imageThree").getDrawable() == null); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			runStartedServices();
			widget = widgets.getViewFor(id);
		}
		// the stand-in's four items (app a101, wallpaper w101, themes t101 and t102), each once
		assertNotNull(slot(widget, "imageOne").getDrawable());
		assertNotNull(slot(widget, "imageTwo").getDrawable());
		assertNotNull(slot(widget, "imageThree").getDrawable());
		assertNotNull(slot(widget, "imageFour").getDrawable());
		assertNull(slot(widget, "imageFive").getDrawable());

		Intent app1 = click(slot(widget, "imageOne"));
		assertEquals("com.melrelix.live.AppDetail", app1.getAction());
		assertEquals("a101", app1.getStringExtra("appId"));
		Intent wallpaper = click(slot(widget, "imageTwo"));
		assertEquals("com.melrelix.live.WallpaperDetail", wallpaper.getAction());
		assertEquals("w101", wallpaper.getStringExtra("wallpaperId"));
		Intent theme = click(slot(widget, "imageThree"));
		assertEquals("com.melrelix.live.ThemeDetail", theme.getAction());
		assertEquals("t101", theme.getStringExtra("themeId"));
		assertTrue(open(theme) instanceof ThemeDetailActivity);
		Intent theme2 = click(slot(widget, "imageFour"));
		assertEquals("t102", theme2.getStringExtra("themeId"));
		assertTrue(open(theme2) instanceof ThemeDetailActivity);

		// the app's item opens the app's page as the store does; an unknown app opens nothing
		open(app1);
		Intent page = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertTrue(page.getDataString(), page.getDataString().endsWith("/a101/shot.png"));
		open(new Intent("com.melrelix.live.AppDetail").putExtra("appId", "a999"));
		assertNull(shadowOf(app).getNextStartedActivity());

		Intent themes = click(widget.findViewById(MResource.getIdByName(app, "id", "appgame_widget_button_theme")));
		assertEquals("com.melrelix.live.StoreMain", themes.getAction());
		assertEquals(1, themes.getIntExtra("fragment_index_to_show", -1));
	}
}
