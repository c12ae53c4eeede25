/*
 * Declares the calls one launcher component makes on another, with no behaviour of its own. The
 * members fall into placement queries that return a boolean or cell array, placement actions that
 * take a Runnable, lifecycle hooks, and bind methods that take an AndroidApplication with lists or
 * maps of items. The item types come from the com.android.launcher.sdk10 package, so
 * implementations exchange the model objects of that package. Nothing in the interface fixes an
 * order of calls.
 */
package com.milarix.launcher;

import android.app.Activity;
import android.appwidget.AppWidgetProviderInfo;
import android.content.res.Configuration;

import com.android.launcher.sdk10.FolderBase;
import com.android.launcher.sdk10.ItemInfo;
import com.android.launcher.sdk10.LauncherAppWidgetInfo;
import com.android.launcher.sdk10.ShortcutInfo;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.milarix.launcherframework.nodes.LauncherWidgetView;

import java.util.ArrayList;
import java.util.HashMap;

public interface LauncherBridge {
    void refresh();
    /**
     * Receives the provider info and the ItemInfo along with a result code and widget id; the
     * boolean result and the Runnable are left to the implementation.
     */
    boolean addWidget(AppWidgetProviderInfo appWidget, ItemInfo info, int resultCode, int appWidgetId, Runnable runnable);
    /**
     * Asks whether a block of spanX by spanY cells starting at cellXY fits on the given container
     * and screen.
     */
    boolean hasSpaceFor(long container, int screen, int[] cellXY, int spanX, int spanY);
    /**
     * Takes a touch point, a minimum span and a wanted span, and also receives xy and span arrays
     * besides returning an int array.
     */
    int[] findFreeSpace(long container, int screen, int touchX, int touchY, int minSpanX, int minSpanY, int spanX, int spanY, int[] xy, int[] span);
    void addFolderWithCallback(long container, int screen, int cellX, int cellY, boolean insert, int intersectX, int intersectY, Runnable runnable);
    /**
     * Has the same parameter list as placeItemOnWorkspace; the two differ only by name at this
     * level.
     */
    void placeItem(ShortcutInfo shortcutInfo, long container, int screen, int[] cellXY, int[] touchXY, boolean workspaceLocked, int cellX, int cellY, Runnable runnable);
    void placeItemOnWorkspace(ShortcutInfo item, long container, int screen, int[] cellXY, int[] touchXY, boolean workspaceLocked, int cellX, int cellY, Runnable runnable);
    /**
     * Returns the view node for a widget item at a cell; the Runnable is passed through with it.
     */
    LauncherWidgetView createItemNode(int screen, int cellX, int cellY, LauncherAppWidgetInfo itemInfo, Runnable runnable);
    boolean canPlace(ItemInfo pendingAddInfo, int appWidgetId);
    void attachLauncher(Configuration newConfig, Activity activity);
    void initLayout(AndroidApplication app);
    /**
     * Receives the whole shortcut list with a start and end index, so one call can cover only part
     * of the list.
     */
    void bindItems(AndroidApplication app, ArrayList<ItemInfo> shortcuts, int start, int end);
    void bindFolders(AndroidApplication app, HashMap<Long, FolderBase> folders);
    void finishBindingItems(AndroidApplication app);
    void bindAppWidgetInfo(AndroidApplication app, LauncherAppWidgetInfo item);
    void bindAllApps(AndroidApplication app, ArrayList<ItemInfo> apps);
    void bindAppsAdded(AndroidApplication app, ArrayList<ItemInfo> apps, boolean installed);
    void bindAppsInstalled(AndroidApplication app, ArrayList<ItemInfo> apps);
    /**
     * Gets both the package names and the matching item infos, plus a flag telling whether the
     * removal is permanent.
     */
    void bindAppsRemoved(AndroidApplication app, ArrayList<String> packageNames, ArrayList<ItemInfo> appInfos, boolean permanent);
    void bindWidgetsAndShortcuts(AndroidApplication app, ArrayList<Object> widgetsAndShortcuts);
    void bindNativeAppWidgets(AndroidApplication app, ArrayList<ItemInfo> nativeAppWidgets);
    void bindWidgetsAdded(AndroidApplication app, ArrayList<Object> widgetsAndShortcuts);
    void bindWidgetsUpdated(AndroidApplication app, ArrayList<ItemInfo> apps, ArrayList<Object> widgetsAndShortcuts);
    void bindWidgetsRemoved(AndroidApplication app, ArrayList<String> widgetsAndShortcuts);
    void onAppsBound(AndroidApplication app);
    void bindShortcutInfo(AndroidApplication app, ShortcutInfo shortcutInfo);
    /**
     * Named onPause2, next to onStart and onDestroy, which carry the plain lifecycle names.
     */
    void onPause2();
    void onStart();
    void onDestroy();
}
