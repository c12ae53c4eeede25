/*
 * Wraps the shared NotificationCenter for the voice_control_change_color topic: observers
 * subscribe and unsubscribe per target, and dispatchVoiceColorChange posts the given root path as
 * the payload each subscribed observer receives.
 */
package com.milarix.launcher.wallpaper;

import com.milarix.uiengine.utils.NotificationCenter;
import com.milarix.uiengine.utils.NotificationObserver;

public class VoiceColorEvents
{
    public static void addObserver(Object target, NotificationObserver observer, Object userObject)
    {
        NotificationCenter.getInstance()
                .addObserver(target, observer, "voice_control_change_color", userObject);
    }

    public static void removeObserver(Object target)
    {
        NotificationCenter.getInstance().removeObserver(target, "voice_control_change_color");
    }

    public static void dispatchVoiceColorChange(String sRootPath)
    {
        NotificationCenter.getInstance().postNotification("voice_control_change_color", (Object) sRootPath);
    }
}
