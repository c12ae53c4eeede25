/*
 * Static shortcuts onto the NotificationCenter singleton: add an observer for a notification name,
 * remove a sender's observer for a name, and post a notification that carries an ItemInfo as its
 * payload.
 */
package com.milarix.launcher.update.notification;

import com.android.launcher.sdk10.ItemInfo;
import com.milarix.uiengine.utils.NotificationCenter;
import com.milarix.uiengine.utils.NotificationObserver;

public class NotificationItemHelper {
        public static  void registerObserver(Object sender,NotificationObserver observer,String name){
            NotificationCenter.getInstance().addObserver(sender,observer,name,null);
        }

        /**
         * Removes the sender's observer for the given name from the center; it adds nothing.
         */
        public static   void  registerNamedObserver(Object sender,String name){
            NotificationCenter.getInstance().removeObserver(sender,name);
        }
        public static void postItemInfo(String name,ItemInfo itemInfo){
            NotificationCenter.getInstance().postNotification(name,itemInfo);
        }
}
