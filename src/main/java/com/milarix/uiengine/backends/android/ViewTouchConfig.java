/*
 * Reads touch thresholds from Android's ViewConfiguration for the given context. The slops are
 * density-scaled and cached when the object is built, while scroll friction is read from the
 * static getter on each call.
 */
package com.milarix.uiengine.backends.android;

import android.content.Context;
import android.view.ViewConfiguration;

import com.milarix.uiengine.backends.TouchConfig;

public final class ViewTouchConfig implements TouchConfig {
	
	/**长摁实现的最小阈值，单位毫秒 ms*/
	private float longPressTimeout;
	/**轻拂手势移动的最小阈值，单位为像素点数*/
	private int touchSlop;
	/**窗体处理轻拂手势的最多阈值，单位为像素点数*/
	private int windowTouchSlop;

	public ViewTouchConfig(Context c) {
		// ViewConfiguration.get ties the scaled values to the display metrics of this context.
		ViewConfiguration config = ViewConfiguration.get(c);
		this.longPressTimeout = ViewConfiguration.getLongPressTimeout();
		this.touchSlop = config.getScaledTouchSlop();
		this.windowTouchSlop = config.getScaledWindowTouchSlop();
	}

	@Override
	public int getTouchSlop() {
		return touchSlop;
	}

	@Override
	public int getWindowTouchSlop() {
		return windowTouchSlop;
	}

	@Override
	public float getScrollFriction() {
		return ViewConfiguration.getScrollFriction();
	}

}
