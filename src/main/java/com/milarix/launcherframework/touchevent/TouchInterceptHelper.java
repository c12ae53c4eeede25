/*
 * Sends vertical and horizontal touch-intercept switches as NotificationCenter posts, so callers
 * need no reference to the views that act on them. The vertical switch carries true or false, and
 * both horizontal calls carry null; the listeners decide what each means.
 */
package com.milarix.launcherframework.touchevent;

import com.milarix.uiengine.utils.NotificationCenter;

/**
 * touch intercept helper
 *
 */
public class TouchInterceptHelper {
    public static void enableVerticalTouchIntercept() {
        NotificationCenter.getInstance().postNotification("vertical_touch_intercept", true);
    }
    
    public static void disableVerticalTouchIntercept() {
        NotificationCenter.getInstance().postNotification("vertical_touch_intercept", false);
    }
    
    /**
     * Uses the same key and null payload as resetHorizontalTouchIntercept, so listeners cannot
     * tell the two calls apart.
     */
    public static void clearHorizontalTouchIntercept() {
        NotificationCenter.getInstance().postNotification("horizontal_touch_intercept", null);
    }
    
    public static void resetHorizontalTouchIntercept() {
        NotificationCenter.getInstance().postNotification("horizontal_touch_intercept", null);
    } 
}
