/*
 * Spinner overlay that rotates its spinner sprite while visible and tears itself down when loading
 * ends.
 */
package com.milarix.launcherframework.views.welcome;

import com.milarix.launcherframework.resources.AtlasCache;
import com.milarix.uiengine.actions.interval.RepeatForever;
import com.milarix.uiengine.actions.interval.RotateByAction;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.nodes.UIView;

/**
 *
 * loading界面，旋转动画<br>
 *
 */
public class LoadingView extends UIView {
	private String resourceName;
	private Sprite spinnerSprite;
	private Sprite leftSprite;
	private Sprite rightSprite;
	public LoadingView() {
	}
	@Override
	public void dispose() {
		super.dispose();
		leftSprite.dispose();
		rightSprite.dispose();
		spinnerSprite.dispose();
		if (resourceName != null) {
			AtlasCache.removeAtlas(resourceName);
		}
	}
	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);

		if (visible) {
			// Each time the view is shown, a named, endlessly repeating rotation starts, so
			// stopLoading can stop it by that name.
			RotateByAction action = RotateByAction.obtain(1, 360);
			RepeatForever acts = RepeatForever.obtain(action);
			acts.setName("home_loading_img_out_Sprit");
			spinnerSprite.runAction(acts);
		}
	}
	/**
	 * 结束loading
	 */
	public void stopLoading() {
		// Stops the rotation before hiding, then detaches and disposes the view, which also
		// releases the cached atlas when a resource name is set.
		spinnerSprite.stopActionByName("home_loading_img_out_Sprit");
		setVisible(false);
		removeFromParent();
		dispose();
	}
}
