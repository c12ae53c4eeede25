/*
 * Workspace widget view that releases itself through ViewUtils on dispose. It passes widget
 * touches on only when its scene is a LiveMainScene in state 2.
 */
package com.milarix.launcher.halfdrawer;

import android.view.MotionEvent;

import com.android.launcher.sdk10.LauncherAppWidgetInfo;
import com.milarix.launcher.LiveMainScene;
import com.milarix.launcherframework.nodes.LauncherWidgetView;
import com.milarix.launcherframework.scene.LauncherScene;
import com.milarix.launcherframework.utils.ViewUtils;

public class HalfDrawerItem extends LauncherWidgetView {
	
	private LauncherScene scene;

	public HalfDrawerItem(LauncherScene scene, LauncherAppWidgetInfo info) {
		super(info, scene.getWorkspace().getWorkspace());
		
		this.scene = scene;
	}
	
	@Override
	public void dispose() {
		// Released through ViewUtils before the base dispose runs.
		ViewUtils.release(this);
		
		super.dispose();
	}
	
	@Override
	protected void onWidgetTouch(MotionEvent event) {
		if (this.scene != null && this.scene instanceof LiveMainScene) {
			final LiveMainScene liveMainScene = (LiveMainScene) this.scene;
			// In any other state, or with any other scene type, the touch is dropped.
			if (liveMainScene.getCurrentState() == 2) {
				super.onWidgetTouch(event);
			}
		}
	}
}
