package com.milarix.lqwidget;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.format.DateFormat;

import com.android.launcher.sdk10.PendingAddLQWidgetInfo;
import com.badlogic.gdx.Gdx;
import com.milarix.launcher.LiveMainScene;
import com.milarix.launcher.start.HomeScreenPrinter;
import com.milarix.launcher.start.LauncherHost;
import com.milarix.launcherframework.views.PaddedButton;
import com.milarix.launcherframework.views.drawer.DrawerWidgetView;
import com.milarix.lqwidget.view.WeatherHSLQWidgetView;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.UIStage;
import com.milarix.uiengine.widgets.textlabels.LabelTTF;
import com.talletia.milarix.launcher.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The running launcher: the half drawer's widget panel is opened, the weather widget in it is
 * tapped, and the widget that lands on the workspace shows the time and its city's weather from
 * the weather service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class WeatherWidgetFromHalfDrawerTest {
	private final LauncherHost host = new LauncherHost();

	@After
	public void tearDown() {
		host.stop();
	}

	private <T> T waitFor(Callable<T> what) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		T got;
		while ((got = what.call()) == null) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			host.getDriver().frames(1);
			Thread.sleep(20);
		}
		return got;
	}

	/** The first node under node, depth first, that is shown and passes the test. */
	private static Node node(Node node, Predicate<Node> test) {
		if (node.isVisibleFromRoot() && test.test(node)) {
			return node;
		}
		for (Node child : new ArrayList<Node>(node.getChildren())) {
			Node found = node(child, test);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** A finger tap at the node's middle, as the device's input reaches the stage. */
	private void tap(Node node) {
		float[] at = node.convertToWorldSpace(node.getWidth() / 2, node.getHeight() / 2);
		int x = (int) at[0], y = Gdx.graphics.getHeight() - (int) at[1];
		Gdx.app.postRunnable(() -> UIStage.getInstance().touchDown(x, y, 0, 0));
		host.getDriver().frames(1);
		Gdx.app.postRunnable(() -> UIStage.getInstance().touchUp(x, y, 0, 0));
		host.getDriver().frames(1);
	}

	/** Frames with real time between them, so actions (the drawer's and dialog's slides) run. */
	private void settle(int frames) throws InterruptedException {
		for (int i = 0; i < frames; i++) {
			Thread.sleep(20);
			host.getDriver().frames(1);
		}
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

	private String now() {
		String pattern = DateFormat.is24HourFormat(RuntimeEnvironment.getApplication()) ? "HH:mm" : "hh:mm";
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
	}

	@Test
	public void weatherWidgetAddedFromHalfDrawerShowsTimeAndWeather() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("weatherWidgetPreference", Context.MODE_PRIVATE)
				.edit().putString("city_id_key", "101010100").commit();
		host.start(720, 1280, 10);
		LiveMainScene scene = (LiveMainScene) UIStage.getInstance().getCurrentScene();
		// The drag up on the home screen opens the half drawer with its widget panel.
		Gdx.app.postRunnable(() -> scene.onSwipeStartUp());
		Node entry = waitFor(() -> node(scene.getHalfDrawer(),
				n -> n instanceof DrawerWidgetView && ((DrawerWidgetView) n).getItemInfo() instanceof PendingAddLQWidgetInfo));
		settle(40);
		tap(entry);
		WeatherHSLQWidgetView widget = (WeatherHSLQWidgetView) waitFor(() -> node(
				scene.getWorkspace().getWorkspace().getPage(0), n -> n instanceof WeatherHSLQWidgetView));
		// The widget asks before it uses the network: the user allows it.
		String ok = RuntimeEnvironment.getApplication().getString(R.string.live_confirm_on);
		Node allow = waitFor(() -> node(scene.getWidgetDialog(),
				n -> n instanceof PaddedButton && texts(n, new ArrayList<String>()).contains(ok)));
		settle(20);
		tap(allow);

		String before = now();
		List<String> shown = waitFor(() -> {
			List<String> t = texts(widget, new ArrayList<String>());
			return t.contains("Beijing") ? t : null;
		});
		assertTrue(shown.toString(), shown.contains("Sunny"));
		assertTrue(shown.toString(), shown.contains("28C"));
		assertTrue(shown.toString(), shown.contains(before) || shown.contains(now()));
		String home = HomeScreenPrinter.print(scene);
		assertTrue(home, home.contains("widget \"Weather\" cell ("));
	}
}
