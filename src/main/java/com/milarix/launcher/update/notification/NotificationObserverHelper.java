/*
 * Static shortcuts onto the NotificationCenter singleton that register an observer for a
 * notification name, drop every observer held for a sender, and post a notification by name.
 */
package com.milarix.launcher.update.notification;

import com.milarix.uiengine.utils.NotificationCenter;
import com.milarix.uiengine.utils.NotificationObserver;

public class NotificationObserverHelper{
    public static void registerObserver(Object sender,NotificationObserver observer,String name){
        NotificationCenter.getInstance().addObserver(sender,observer,name,null);
    }
    public static  void unregisterObserver(Object sender){
        // Removes all of the sender's observers at once, whatever name they were registered under.
        NotificationCenter.getInstance().removeObserversOf(sender);
    }
    public static void sendNotification(String name){
        // The name itself is sent as the payload; the cast passes it as a plain Object.
        NotificationCenter.getInstance().postNotification(name,(Object) name);
    }
}
