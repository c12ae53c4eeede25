package com.melrelix.live.common.util;

import android.view.View;
import android.view.animation.TranslateAnimation;

/**
 * View animations of the store's tab cursor.
 */
public class AnimationUtil {

	/**
	 * Moves the view from (fromX, fromY) to (toX, toY) in pixels over duration milliseconds and
	 * keeps it at the end.
	 */
	public static void moveTo(View view, int duration, int fromX, int toX, int fromY, int toY) {
		TranslateAnimation animation = new TranslateAnimation(fromX, toX, fromY, toY);
		animation.setDuration(duration);
		animation.setFillAfter(true);
		view.startAnimation(animation);
	}
}
