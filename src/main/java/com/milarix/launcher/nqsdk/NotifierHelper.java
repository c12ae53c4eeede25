package com.milarix.launcher.nqsdk;

import com.milarix.uiengine.utils.NotificationCenter;
import com.milarix.uiengine.utils.NotificationObserver;

/**
 * 在 key change 之后统一通知
 * 
 */
public class NotifierHelper {

    /**
     * 注册
     * 
     * @param obj
     *            注册对象
     * @param observer
     *            回调
     */
    public static void register(Object obj, NotificationObserver observer, String key, Object defaultValue) {
        // Observers are keyed by both obj and key, so one object can watch several keys.
        NotificationCenter.getInstance().addObserver(obj, observer, key, defaultValue);
    }

    /**
     * 发送 key 的通知
     */
    public static void notifyChange(String key) {
        // The key itself is the payload, so an observer shared across keys can tell which one
        // changed.
        NotificationCenter.getInstance().postNotification(key, (Object) key);
    }

    /**
     * 注销
     * 
     * @param key
     *            要注销的 key
     */
    public static void unregister(Object obj, String key) {
        // This removes only obj's observer for this key; other keys stay registered.
        NotificationCenter.getInstance().removeObserver(obj, key);
    }

}
