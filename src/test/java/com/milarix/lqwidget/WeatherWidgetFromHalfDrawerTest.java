package com.milarix.lqwidget;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.KeyEvent;

import com.android.launcher.sdk10.PendingAddLQWidgetInfo;
import com.milarix.launcher.LiveMainScene;
import com.milarix.launcher.start.HomeScreenPrinter;
import com.milarix.launcher.start.LauncherHost;
import com.milarix.launcher.start.UserInput;
import com.milarix.launcherframework.views.PaddedButton;
import com.milarix.launcherframework.views.drawer.DrawerWidgetView;
import com.milarix.lqwidget.view.ClockPart;
import com.milarix.lqwidget.view.WeatherFullView;
import com.milarix.lqwidget.view.WeatherHSLQWidgetView;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.UIStage;
import com.milarix.uiengine.widgets.celllayout.CellLayout2;
import com.talletia.milarix.launcher.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The running launcher, through touches: a long press on an empty spot opens the half drawer, the
 * weather widget in its panel is tapped, and the widget that lands on the workspace shows the time
 * and its city's weather from the weather service stand-in; its date label opens its full view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class WeatherWidgetFromHalfDrawerTest {
	private final LauncherHost host = new LauncherHost();
	private final UserInput user = new UserInput(host);

	@After
	public void tearDown() {
		host.stop();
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
		user.closeGuide();
		// A long press on an empty spot of the home screen opens the half drawer with its widget panel.
		CellLayout2 page = (CellLayout2) scene.getWorkspace().getWorkspace().getPage(0);
		int free = 0;
		while (page.isOccupied(free % page.getColumns(), free / page.getColumns())) {
			free++;
		}
		float[] spot = UserInput.cellCenter(page, free % page.getColumns(), free / page.getColumns());
		user.down(spot[0], spot[1]);
		Node entry = user.waitFor(() -> UserInput.find(scene.getHalfDrawer(),
				n -> n instanceof DrawerWidgetView && ((DrawerWidgetView) n).getItemInfo() instanceof PendingAddLQWidgetInfo));
		user.up(spot[0], spot[1]);
		user.settled(entry);
		user.tap(entry);
		WeatherHSLQWidgetView widget = (WeatherHSLQWidgetView) user.waitFor(() -> UserInput.find(
				scene.getWorkspace().getWorkspace().getPage(0), n -> n instanceof WeatherHSLQWidgetView));
		// The widget asks before it uses the network: the user allows it.
		String ok = RuntimeEnvironment.getApplication().getString(R.string.live_confirm_on);
		Node allow = user.waitFor(() -> UserInput.find(scene.getWidgetDialog(),
				n -> n instanceof PaddedButton && UserInput.texts(n).contains(ok)));
		user.settled(allow);
		user.tap(allow);

		String before = now();
		List<String> shown = user.waitFor(() -> {
			List<String> t = UserInput.texts(widget);
			return t.contains("Beijing") ? t : null;
		});
		assertTrue(shown.toString(), shown.contains("Sunny"));
		assertTrue(shown.toString(), shown.contains("28C"));
		assertTrue(shown.toString(), shown.contains(before) || shown.contains(now()));
		String home = HomeScreenPrinter.print(scene);
		assertTrue(home, home.contains("widget \"Weather\" cell ("));

		// Back on the home screen, a tap on the widget's date label opens its full view, and back
		// closes it. Robolectric measures a character as one pixel, so the clock part is narrow
		// and the date is tapped at its left end.
		user.key(KeyEvent.KEYCODE_BACK);
		user.waitFor(() -> scene.getScreenState() == 2 ? scene : null);
		Node date = ((ClockPart) UserInput.find(widget, n -> n instanceof ClockPart)).getDate();
		WeatherFullView full = widget.getWeatherFullView();
		user.settled(date);
		user.tap(date, 2, date.getHeight() / 2);
		user.waitFor(() -> widget.getParentNode() == full && full.isVisibleFromRoot() ? full : null);
		user.settled(widget);
		user.key(KeyEvent.KEYCODE_BACK);
		user.waitFor(() -> widget.getParentNode() != full && !full.isVisibleFromRoot() ? widget : null);
	}
}
