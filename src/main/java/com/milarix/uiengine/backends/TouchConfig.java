/*
 * Supplies the platform's touch-slop thresholds and the scroll friction used by gesture handling.
 */
package com.milarix.uiengine.backends;

public interface TouchConfig {
	int getTouchSlop();
	int getWindowTouchSlop();
	float getScrollFriction();
}
