package com.milarix.lqwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.launcher.sdk10.PendingAddLQWidgetInfo;
import com.milarix.launcher.LiveMainScene;
import com.milarix.launcher.start.LauncherHost;
import com.milarix.launcher.start.UserInput;
import com.milarix.launcherframework.views.PaddedButton;
import com.milarix.launcherframework.views.drawer.DrawerWidgetView;
import com.milarix.lqwidget.view.CitySelectedListView;
import com.milarix.lqwidget.view.ClockPart;
import com.milarix.lqwidget.view.SearchListView;
import com.milarix.lqwidget.view.WeatherHSLQWidgetView;
import com.milarix.uiengine.backends.android.HiddenEditText;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.UIStage;
import com.milarix.uiengine.widgets.textlabels.TextFieldTTF;
import com.talletia.milarix.launcher.R;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The running launcher's weather widget: its city search field takes what the user types through
 * the device's input, and lists the matching cities of the weather service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class WeatherCitySearchTest {
	private final LauncherHost host = new LauncherHost();
	private final UserInput user = new UserInput(host);

	@After
	public void tearDown() {
		host.stop();
	}

	@Test
	public void typedCityNameListsTheMatchingCities() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("weatherWidgetPreference", Context.MODE_PRIVATE)
				.edit().putString("city_id_key", "101010100").commit();
		host.start(720, 1280, 10);
		LiveMainScene scene = (LiveMainScene) UIStage.getInstance().getCurrentScene();
		// A long press on the empty home screen opens the half drawer, where the weather widget is
		// added from the widget panel; the user allows its network use.
		user.closeGuide();
		float[] at = user.press(scene.getWorkspace().getWorkspace().getPage(0));
		user.up(at[0], at[1]);
		Node entry = user.waitFor(() -> UserInput.find(scene.getHalfDrawer(),
				n -> n instanceof DrawerWidgetView && ((DrawerWidgetView) n).getItemInfo() instanceof PendingAddLQWidgetInfo));
		user.settled(entry);
		user.tap(entry);
		WeatherHSLQWidgetView widget = (WeatherHSLQWidgetView) user.waitFor(() -> UserInput.find(
				scene.getWorkspace().getWorkspace().getPage(0), n -> n instanceof WeatherHSLQWidgetView));
		String ok = RuntimeEnvironment.getApplication().getString(R.string.live_confirm_on);
		Node allow = user.waitFor(() -> UserInput.find(scene.getWidgetDialog(),
				n -> n instanceof PaddedButton && UserInput.texts(n).contains(ok)));
		user.settled(allow);
		user.tap(allow);

		// A tap on the date opens the full weather view (Robolectric measures a character as one
		// pixel, so the clock part is narrow and the date is tapped at its left end); its search box
		// opens the city search.
		Node date = ((ClockPart) user.waitFor(() -> UserInput.find(widget, n -> n instanceof ClockPart))).getDate();
		user.settled(date);
		user.tap(date, 2, date.getHeight() / 2);
		Node search = user.waitFor(() -> UserInput.find(widget.getWeatherFullView().getLocationSelectedView().getSearchView(), n -> true));
		user.settled(search);
		user.tap(search);
		SearchListView panel = widget.getWeatherFullView().getSearchListView();
		user.waitFor(() -> panel.isVisibleFromRoot()
				&& user.focused() instanceof HiddenEditText ? true : null);
		CitySelectedListView list = (CitySelectedListView) UserInput.find(panel, n -> n instanceof CitySelectedListView);

		// What is typed lands in the field; a name that no city holds lists none.
		TextFieldTTF field = (TextFieldTTF) UserInput.find(panel, n -> n instanceof TextFieldTTF);
		user.type("Qx");
		user.frames(100);
		assertEquals("Qx", field.getText());
		assertTrue(UserInput.texts(list).toString(), UserInput.texts(list).isEmpty());

		// Emptied and typed anew, a name lists the cities that hold it.
		user.erase(2);
		user.type("man");
		List<String> shown = user.waitFor(() -> {
			List<String> t = UserInput.texts(list);
			return t.isEmpty() ? null : t;
		});
		assertEquals("[Manchester(England)]", shown.toString());
	}
}
