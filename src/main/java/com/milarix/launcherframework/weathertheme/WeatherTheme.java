package com.milarix.launcherframework.weathertheme;

import com.milarix.launcherframework.scene.LauncherScene;
import com.milarix.uiengine.nodes.UIView;
import com.milarix.uiengine.widgets.celllayout.CellLayout2;

/**
 * The weather effect of the workspace: holds the theme for the current weather and swaps it when
 * the weather changes. Weather index 0 is fair weather (the sunny theme), 1 cloudy (the cloudy
 * theme); other kinds have no theme and show nothing.
 */
public class WeatherTheme extends UIView {

	public static final int WEATHER_SUNNY = 0;
	public static final int WEATHER_CLOUDY = 1;

	private final LauncherScene scene;
	private final CellLayout2 cellLayout;
	private BaseWeatherTheme current;
	private int weatherIndex = -1;

	public WeatherTheme(LauncherScene scene, CellLayout2 cellLayout) {
		this.scene = scene;
		this.cellLayout = cellLayout;
	}

	/** Shows the theme of the weather; the same weather again changes nothing. */
	public void setWeatherIndex(int index) {
		if (index == weatherIndex) {
			return;
		}
		weatherIndex = index;
		if (current != null) {
			current.removeFromParent();
			current.dispose();
			current = null;
		}
		current = createTheme(index);
		if (current != null) {
			addChild(current);
			current.startAnimation();
		}
	}

	protected BaseWeatherTheme createTheme(int index) {
		switch (index) {
		case WEATHER_SUNNY:
			return new WeatherSunnyWidget(scene, cellLayout);
		case WEATHER_CLOUDY:
			return new CloudyWeatherTheme(scene, cellLayout);
		default:
			return null;
		}
	}

	@Override
	public void dispose() {
		if (current != null) {
			current.dispose();
			current = null;
		}
		super.dispose();
	}
}
