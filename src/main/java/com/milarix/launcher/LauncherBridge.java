package com.milarix.launcher;

import android.app.Activity;
import android.appwidget.AppWidgetProviderInfo;

import com.android.launcher.sdk10.FolderBase;
import com.android.launcher.sdk10.ItemInfo;
import com.android.launcher.sdk10.LauncherModel;
import com.android.launcher.sdk10.LauncherAppWidgetInfo;
import com.android.launcher.sdk10.ShortcutInfo;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.milarix.launcherframework.nodes.LauncherWidgetView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Callbacks between the launcher model and the GL application. Most of them take the
 * AndroidApplication they act on.
 */
public interface LauncherBridge {
    void refresh();
    /**
     * Cell coordinates and a Runnable travel with the request, and the boolean result reports
     * whether the widget was added.
     */
    boolean addWidget(AppWidgetProviderInfo appWidget, ItemInfo info,int cellX, int cellY, Runnable runnable);
    boolean hasSpaceFor(long container, int item, int []cellZ, int spanX, int spanY);
    /**
     * Returns an int array and also receives the arrays xy and s as arguments.
     */
    int [] findFreeSpace(long container, int screen, int cellX, int cellY, int spanX, int spanY, int minX, int minY, int[] xy, int [] s);
    void placeItem(long item, int screen, int x, int y, boolean moveItem,int cellX, int cellY, Runnable runnable);
    void placeItemAt(ShortcutInfo shortcutInfo, long container, int screen,int [] cellXY, int []spanXY,boolean moveItem,int cellX, int cellY, Runnable runnable);
    LauncherWidgetView createItemNode(int screen, int cellX, int cellY, LauncherAppWidgetInfo itemInfo, Runnable runnable);
    boolean canPlace(ItemInfo shortcutInfo, int desktopIndex);
    /**
     * Connects the launcher callbacks together with the Activity that hosts the GL view.
     */
    void attachLauncher(LauncherModel.Callbacks l, Activity oldGdxActivity);
    void unbindCallbacks(AndroidApplication app);
    void unbindApplication(AndroidApplication app);
    void loadItemsWithExtras(AndroidApplication app, ArrayList<ItemInfo> shortcuts, ArrayList<Object> widgets);
    /**
     * Loads the workspace items between startSlot and endSlot.
     */
    void loadItemsInRange(AndroidApplication app, ArrayList<ItemInfo> workspaceItems, int startSlot, int endSlot);
    void loadItems(AndroidApplication app, final ArrayList<ItemInfo> shortcuts);
    void onPause2();
    void loadNamedItems(AndroidApplication app, final ArrayList<String> packageNames, final ArrayList<ItemInfo> apps,final boolean mAllAppsLoaded);
    void updateExtras(AndroidApplication app, final ArrayList<Object> widgets);
    void updateItems(AndroidApplication app, ArrayList<ItemInfo> workspaceItems, boolean userFolders);
    void removeItems(AndroidApplication app, ArrayList<ItemInfo> workspaceItems);
    void removeExtras(AndroidApplication app, final ArrayList<Object> appWidgets);
    void bindApplication(AndroidApplication androidApplication);
    void bindShortcutInfo(AndroidApplication app, ShortcutInfo shortcutInfo);
    void bindWidgetInfo(AndroidApplication app, LauncherAppWidgetInfo launcherAppWidgetInfo);
    void removePackages(AndroidApplication androidApplication, ArrayList<String> packages);
    void removeFromWorkspace(AndroidApplication app, ArrayList<ItemInfo> itemInfos);
    void moveWidget(ShortcutInfo item,long container, int screen, int[] cellXY,
                           int[] spanXY, boolean insertAtFirst,int realX, int realY, Runnable o);
    void onStart();
    void onDestroy();
    void updateFolders(AndroidApplication app, HashMap<Long, FolderBase> folders);
}
