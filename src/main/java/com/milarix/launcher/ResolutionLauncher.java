/*
 * Chooses the main scene and fits the real screen width to one of four design resolutions. For
 * each one it sets the launcher screen size and adds the matching folder name to the resource
 * search path list.
 */
package com.milarix.launcher;

import com.badlogic.gdx.Gdx;
import com.milarix.launcherframework.scene.LauncherScene;
import com.milarix.launcherframework.utils.LauncherUtils;
import com.milarix.launcherframework.views.LFLauncher;
import com.milarix.launcherframework.views.LauncherAppListener;

import java.util.ArrayList;

public class ResolutionLauncher extends LauncherAppListener {
	public ResolutionLauncher(LFLauncher launcher) {
		super(launcher);
	}

	@Override
	public LauncherScene createMainScene(LFLauncher launcher) {
		// Every main scene created here is a LiveMainScene, which ClearUpboxToolbar relies on when
		// it casts the scene.
		return new LiveMainScene(launcher);
	}

	@Override
	protected void configureSearchPaths(final ArrayList<String> resolutions) {
		int realWidth = Gdx.graphics.getWidth();
		// Only width is checked, and each call adds exactly one entry: 900 px wide picks 720x1280,
		// and anything under 540 picks 480x800.
		if (realWidth >= 1080) {
			LauncherUtils.setScreenSize(1080, 1920);
			resolutions.add("1080x1920");
		} else if (realWidth >= 720) {
			LauncherUtils.setScreenSize(720, 1280);
			resolutions.add("720x1280");
		} else if (realWidth >= 540) {
			LauncherUtils.setScreenSize(540, 960);
			resolutions.add("540x960");
		} else {
			LauncherUtils.setScreenSize(480, 800);
			resolutions.add("480x800");
		}
	}
}
