package com.milarix.lqwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.format.DateFormat;

import com.android.launcher.sdk10.LauncherApplication;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.SharedLibraryLoader;
import com.melrelix.live.common.net.Protocol;
import com.melrelix.live.weather.model.City;
import com.milarix.launcher.lqwidget.LQWidgetLoader;
import com.milarix.launcher.lqwidget.WidgetInfo;
import com.milarix.launcher.lqwidget.WidgetRegistry;
import com.milarix.launcherframework.views.plugins.widget.PluginWidgetView;
import com.milarix.lqwidget.view.CurrentWeatherView;
import com.milarix.lqwidget.view.LocationSelectedView;
import com.milarix.lqwidget.view.SearchEditTextView;
import com.milarix.lqwidget.view.SearchListView;
import com.milarix.lqwidget.view.WeatherFullView;
import com.milarix.lqwidget.view.WeatherHSLQWidgetView;
import com.milarix.uiengine.nodes.NinePatchSprite;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.UIStage;
import com.milarix.uiengine.utils.NotificationCenter;
import com.milarix.uiengine.widgets.textlabels.LabelTTF;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubgl.SurfaceDriver;
import stubserver.StoreWeatherServer;

/**
 * The weather widget as the launcher loads it (LQ widget list, plugin entry), in a libgdx host with
 * the renderer stand-in, against the weather service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplication.class, qualifiers = "w360dp-h640dp-port-xhdpi")
public class WeatherWidgetTest {
	private static StoreWeatherServer server;
	private WidgetHostActivity host;
	private SurfaceDriver driver;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new StoreWeatherServer(StoreWeatherServer.DEFAULT_DATA).start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void startHost() throws Exception {
		new SharedLibraryLoader().load("gdx");
		host = Robolectric.buildActivity(WidgetHostActivity.class).setup().get();
		try (InputStream in = host.getAssets().open(Protocol.FILE_NAME)) {
			Files.copy(in, new File(host.getFilesDir(), Protocol.FILE_NAME).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		server.pointAppHere(host);
		driver = new SurfaceDriver(host);
		driver.surfaceReady(720, 1280);
	}

	@After
	public void stopHost() {
		if (driver != null) {
			driver.release();
		}
		// the next test's host and widget start with no observers of this one's
		NotificationCenter.destroyInstance();
	}

	/** The widget as the half drawer offers it: loaded from the LQ widget list and created by its plugin entry. */
	private WeatherHSLQWidgetView addWidget() throws Exception {
		LQWidgetLoader.initWidgets(host);
		WidgetInfo info = waitFor(() -> WidgetRegistry.getInstance().getWidget(1));
		PluginWidgetView[] view = new PluginWidgetView[1];
		Gdx.app.postRunnable(() -> {
			view[0] = LQWidgetLoader.createWidgetView(info);
			// placed on the page as the workspace's cell layout places it: its cells' size, centred
			view[0].setSize(info.cellWidth, info.cellHeight);
			view[0].setPosition(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2);
			host.scene.addChild(view[0]);
		});
		driver.frames(1);
		return (WeatherHSLQWidgetView) view[0].getChildAt(0);
	}

	private <T> T waitFor(Callable<T> what) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		T got;
		while ((got = what.call()) == null || Boolean.FALSE.equals(got)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			driver.frames(1);
			Thread.sleep(20);
		}
		return got;
	}

	private static List<String> texts(Node node, List<String> out) {
		if (node instanceof LabelTTF && node.isVisible()) {
			out.add(((LabelTTF) node).getText2());
		}
		for (Node child : node.getChildren()) {
			texts(child, out);
		}
		return out;
	}

	/** A finger tap on the node (at its middle, or at the point given in its space), as the device's input reaches the stage. */
	private void tap(Node node) {
		tap(node, node.getWidth() / 2, node.getHeight() / 2);
	}

	private void tap(Node node, float nodeX, float nodeY) {
		float[] at = node.convertToWorldSpace(nodeX, nodeY);
		int x = (int) at[0], y = Gdx.graphics.getHeight() - (int) at[1];
		Gdx.app.postRunnable(() -> UIStage.getInstance().touchDown(x, y, 0, 0));
		driver.frames(1);
		Gdx.app.postRunnable(() -> UIStage.getInstance().touchUp(x, y, 0, 0));
		driver.frames(1);
	}

	private static Node rowOf(Node node, String cityName) {
		if (node.getUserObject() instanceof City && ((City) node.getUserObject()).getCityName().equals(cityName)) {
			return node;
		}
		for (Node child : node.getChildren()) {
			Node found = rowOf(child, cityName);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Opens the widget's full view (hot cities, locate, search). */
	private WeatherFullView openFullView(WeatherHSLQWidgetView widget) throws Exception {
		WeatherFullView full = widget.getWeatherFullView();
		// The date row opens it, as the location label does. Under Robolectric's legacy graphics a text
		// measures one pixel a character, so the clock part is narrow: its left end is tapped.
		Node date = ((CurrentWeatherView) widget.getChildAt(1)).getClockPart().getDate();
		tap(date, 2, date.getHeight() / 2);
		waitFor(() -> full.getLocationSelectedView().isVisible() && full.getParentNode() != null);
		return full;
	}

	private String now() {
		String pattern = DateFormat.is24HourFormat(host) ? "HH:mm" : "hh:mm";
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
	}

	@Test
	public void showsTheTimeAndTheWeatherOfItsCity() throws Exception {
		host.getSharedPreferences("weatherWidgetPreference", Context.MODE_PRIVATE).edit()
				.putString("city_id_key", "101010100").commit();
		String before = now();
		WeatherHSLQWidgetView widget = addWidget();
		List<String> shown = waitFor(() -> {
			List<String> t = texts(widget, new ArrayList<String>());
			return t.contains("Beijing") ? t : null;
		});
		assertTrue(shown.toString(), shown.contains("Sunny"));
		assertTrue(shown.toString(), shown.contains("28C"));
		assertTrue(shown.toString(), shown.contains(before) || shown.contains(now()));
		// the size its config gives (PluginMain.loadXML)
		assertEquals(640, widget.getWidth(), 0);
		assertEquals(320, widget.getHeight(), 0);
	}

	@Test
	public void cityChosenInTheSearchBecomesItsCity() throws Exception {
		host.getSharedPreferences("weatherWidgetPreference", Context.MODE_PRIVATE).edit()
				.putString("city_id_key", "101010100").commit();
		WeatherHSLQWidgetView widget = addWidget();
		waitFor(() -> texts(widget, new ArrayList<String>()).contains("Beijing"));
		WeatherFullView full = openFullView(widget);
		tap(full.getLocationSelectedView().getSearchView());
		SearchListView search = full.getSearchListView();
		waitFor(() -> search.isVisible());
		Gdx.app.postRunnable(() -> ((SearchEditTextView) search.getChildAt(1)).getEditText().insertText("shang"));
		Node row = waitFor(() -> rowOf(search, "Shanghai"));
		tap(row);
		waitFor(() -> texts(widget, new ArrayList<String>()).contains("Shanghai"));
		assertEquals("101020100", host.getSharedPreferences("weatherWidgetPreference", Context.MODE_PRIVATE)
				.getString("city_id_key", null));
		assertTrue(texts(widget, new ArrayList<String>()).contains("24C"));
	}

	@Test
	public void cityChoiceIsDrawnOnItsBackground() throws Exception {
		host.getSharedPreferences("weatherWidgetPreference", Context.MODE_PRIVATE).edit()
				.putString("city_id_key", "101010100").commit();
		WeatherHSLQWidgetView widget = addWidget();
		waitFor(() -> texts(widget, new ArrayList<String>()).contains("Beijing"));
		LocationSelectedView cities = openFullView(widget).getLocationSelectedView();
		// the search field and the hot cities lie on a background that covers the whole view
		Node background = null;
		for (Node child : cities.getChildren()) {
			if (child instanceof NinePatchSprite && child.isVisible()) {
				background = child;
			}
		}
		assertTrue("no background drawn", background != null);
		assertEquals(cities.getWidth(), background.getWidth(), 0);
		assertEquals(cities.getHeight(), background.getHeight(), 0);
	}
}
