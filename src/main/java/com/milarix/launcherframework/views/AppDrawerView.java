/*
 * Abstract drawer view that hands app, shortcut and widget lists to the DrawerContentBase in the
 * drawer field. Each method uses drawer without a null check, so a subclass must assign it before
 * any of them run; secondaryDrawer is left for subclasses to set.
 */
package com.milarix.launcherframework.views;

import com.android.launcher.sdk10.ItemInfo;
import com.android.launcher.sdk10.PendingAddItemInfo;
import com.milarix.launcherframework.views.drawer.DrawerContentBase;
import com.milarix.launcherframework.views.drawer.DrawerPageNode;
import com.milarix.uiengine.nodes.UIView;

import java.util.ArrayList;

public abstract class AppDrawerView extends UIView {
    protected DrawerContentBase drawer;

    protected DrawerPageNode secondaryDrawer;

    /**
     * Set the apps list in the drawer.
     */
    public void setApps(ArrayList<ItemInfo> data) {
        drawer.bindApps(data);
    }

    /**
     * Set the shortcut and widgets to drawer.
     */
    public void setShortcutsAndWidgets(ArrayList<PendingAddItemInfo> allShortcutAndWidgetsList) {
        drawer.bindWidgets(allShortcutAndWidgetsList);
    }

    /**
     * 更新widgets
     */
    public void updateShortcutsAndWidgets(ArrayList<PendingAddItemInfo> allShortcutAndWidgetsList) {
        drawer.bindWidgets(allShortcutAndWidgetsList);

    }

    /**
     * Set the installed apps in drawer.
     */
    public void setAppsInstalled(ArrayList<ItemInfo> apps, boolean newApps) {
        drawer.bindAppsAnimated(apps, newApps);
    }

    /**
     * Update the apps in drawer.
     */
    public void updateAppsForPackages(ArrayList<String> packages, ArrayList<ItemInfo> apps, boolean mPackageNames) {
       // The packages list and the flag are ignored; the whole apps list is rebound through the
       // same bindApps path that setApps uses.
       drawer.bindApps(apps);
    }

    /**
     * Resetting is done by calling the drawer's onShow hook, so any reset behaviour lives in the
     * drawer content.
     */
    public void reset() {
        drawer.onShow();
    }
}
