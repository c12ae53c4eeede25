/*
 * Wraps the shared NotificationCenter for the one notification name that announces wallpaper
 * changes. Observers register under a target object and are removed by that same target;
 * notifyWallpaperChanged posts the new texture under that name.
 */
package com.milarix.launcher.wallpaper;

import com.badlogic.gdx.graphics.Texture;
import com.milarix.uiengine.utils.NotificationCenter;
import com.milarix.uiengine.utils.NotificationObserver;

/**
 * 壁纸状态监听
 *
 */
public class WallpaperChangeNotifier {

    /**
     * 添加监听
     *
     * @param target
     * @param observer
     * @param userObject
     */
    public static void registerObserver(Object target, NotificationObserver observer, Object userObject) {
        NotificationCenter.getInstance().addObserver(target, observer, "lq_gallery_wallpaper_change", userObject);
    }

    /**
     * 移除监听
     *
     * @param target
     */
    public static void unregisterObserver(Object target) {
        NotificationCenter.getInstance().removeObserver(target, "lq_gallery_wallpaper_change");
    }
    
    public static void notifyWallpaperChanged(Texture texture) {
        // The texture is the posted object; the name must match the one in registerObserver for
        // those observers to be reached.
        NotificationCenter.getInstance().postNotification("lq_gallery_wallpaper_change", texture);
    }    
}
