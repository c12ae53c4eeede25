/*
 * Wraps the shared NotificationCenter for the zte_first_change_color topic: observers subscribe
 * and unsubscribe per target, and dispatchZteColorChange posts a notification whose payload is
 * just the topic name, so it carries no data.
 */
package com.milarix.launcher.wallpaper;

import com.milarix.uiengine.utils.NotificationCenter;
import com.milarix.uiengine.utils.NotificationObserver;

public class ZteColorEvents {
    public static void addObserver(Object target, NotificationObserver observer, Object userObject) {
        NotificationCenter.getInstance().addObserver(target, observer, "zte_first_change_color", userObject);
    }

    public static void removeObserver(Object target) {
        NotificationCenter.getInstance().removeObserver(target, "zte_first_change_color");
    }

    public static void dispatchZteColorChange() {
        NotificationCenter.getInstance().postNotification("zte_first_change_color", (Object) "zte_first_change_color");
    }
}
