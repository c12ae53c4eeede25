package com.milarix.launcherframework.weathertheme;

import com.milarix.launcherframework.scene.LauncherScene;
import com.milarix.uiengine.widgets.celllayout.CellLayout2;

/**
 * A weather theme drawn as a layer over the workspace (rain or snow falling in front of the
 * icons) rather than behind it; unlike the other themes it may be shown while no animation runs.
 */
public abstract class OverlayWeatherTheme extends BaseWeatherTheme {

	public OverlayWeatherTheme(LauncherScene scene, CellLayout2 curCellLayout) {
		super(scene, curCellLayout);
	}
}
