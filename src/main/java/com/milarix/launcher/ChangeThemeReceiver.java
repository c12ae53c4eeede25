/*
 * Handles two broadcasts. A theme change reads the "theme_path" extra: a missing or empty path is
 * ignored, "default" deletes the default theme from ResourceManager, and any other value is
 * imported as a theme file path. A local wallpaper broadcast is passed on unchanged through
 * NotificationCenter under the same name.
 */
package com.milarix.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.milarix.launcherframework.resources.ResourceManager;
import com.milarix.launcherframework.resources.theme.Theme2;
import com.milarix.launcherframework.resources.theme.ThemeManager2;
import com.milarix.uiengine.utils.NotificationCenter;

public class ChangeThemeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.lqlauncher.changetheme")) {
            String themePath = intent.getStringExtra("theme_path");
            if (themePath == null || themePath.equals("")) {
                return;
            }
            if (themePath.equals("default")) {
                Theme2 theme2 = ResourceManager.getInstance().getDefaultTheme();
                ResourceManager.getInstance().deleteTheme(theme2);
            }
            else {
                ThemeManager2.importTheme(themePath);
            }
        }
        else if (action.equals("com.lqlauncher.LocalWallpaper")) { // 用于替换壁纸
            NotificationCenter.getInstance().postNotification("com.lqlauncher.LocalWallpaper");
        }
    }
}
