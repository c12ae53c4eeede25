/*
 * Abstract root of the launcher content that routes item and widget operations to a workspace and
 * a hotseat set by subclasses. Most calls use workspaceView without a null check, so it must be
 * set first. Only the batch add and the hotseat calls tolerate a missing view. Operations tied to
 * a container go to the workspace only when the container is -100; for any other container they
 * return false or null instead.
 */
package com.milarix.launcherframework.views;

import android.appwidget.AppWidgetProviderInfo;

import com.android.launcher.sdk10.ItemInfo;
import com.android.launcher.sdk10.LauncherAppWidgetInfo;
import com.android.launcher.sdk10.ShortcutInfo;
import com.milarix.launcherframework.nodes.LauncherWidgetView;
import com.milarix.launcherframework.views.hotseat.AbsHotSeat;
import com.milarix.uiengine.nodes.UIView;
import com.milarix.uiengine.widgets.celllayout.CellLayout2;

import java.util.ArrayList;

public abstract class LauncherContentView extends UIView {

    protected BaseWorkspace workspaceView;
    protected AbsHotSeat hotseatView;

    @Override
    public void dispose() {
        super.dispose();
    }

    public void onShown() {
    }

    /**
     * Copies workspaceApps from index from up to, but not including, index count, so count is an
     * end index rather than a length. Example: from 2 and count 5 bind the items at 2, 3 and 4. An
     * end past the list size throws IndexOutOfBoundsException.
     */
    public void addWorkspaceItems(ArrayList<ItemInfo> workspaceApps, int from, int count) {
        if (workspaceView != null) {
            ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();
            for (int i = from; i < count; i++) {
                ItemInfo itemInfo = workspaceApps.get(i);
                items.add(itemInfo);
            }
            workspaceView.bindWorkspaceApps(items);
        }
    }

    /**
     * Removes every item view from the workspace pages.
     */
    public void clearItems() {
        // Each page is cast to CellLayout2, so every workspace page must be one.
        for (int i = 0; i < workspaceView.getPageCount(); i++) {
            ((CellLayout2) workspaceView.getPage(i)).clearCells();
        }
    }

    public void setHotseatItems(ArrayList<ItemInfo> hotseatItems) {
        if (hotseatView != null) {
            hotseatView.bindItemList(hotseatItems);
        }
    }

    public void addItem(LauncherAppWidgetInfo launcherAppWidgetInfo) {
        workspaceView.bindWidget(launcherAppWidgetInfo);
    }

    /**
     * Goes through setWorkspaceApps, so the given list is rebound like any other workspace items.
     */
    public void updateAppWidgets(ArrayList<ItemInfo> apps) {
        setWorkspaceApps(apps);
    }

    /**
     * The workspace first removes the items of the given packages, then the hotseat rebinds with
     * the same arguments; the hotseat step is skipped when there is no hotseat.
     */
    public void updateApps(ArrayList<String> packages, ArrayList<ItemInfo> apps,
            boolean mPackageNames) {
        setPackageApps(packages, apps, mPackageNames);
        updateHotseatApps(packages, apps, mPackageNames);
    }

    public void placeItem(ShortcutInfo item, long container, int screen, int[] cellXY,
            int[] touchXY, boolean external, int cellX, int cellY, Runnable finishRunnable) {
        workspaceView.placeItem(item, container, screen, cellXY, touchXY, external, cellX, cellY,
                finishRunnable);
    }

    public void setPackageApps(ArrayList<String> packages, ArrayList<ItemInfo> apps,
            boolean mPackageNames) {
        workspaceView.removeItemsOfPackages(packages, apps, mPackageNames);
    }

    public void setWorkspaceApps(ArrayList<ItemInfo> workSpaceAppsList) {
        workspaceView.bindWorkspaceApps(workSpaceAppsList);
    }

    protected void updateHotseatApps(ArrayList<String> packages, ArrayList<ItemInfo> apps,
            boolean mPackageNames) {
        if (hotseatView != null) {
            hotseatView.bindItems(packages, apps, mPackageNames);
        }
    }

    /**
     * Create widget view.
     */
    public LauncherWidgetView createItemView(int screen, int cellX, int cellY,
            LauncherAppWidgetInfo info, Runnable loadRunnable, boolean isInputEvent) {
        return workspaceView.addLauncherWidget(screen, cellX, cellY, info, loadRunnable, isInputEvent);
    }

    /**
     * Add App widget to current desktop screen.
     */
    public boolean addAppWidget(AppWidgetProviderInfo widgetProviderInfo, ItemInfo info,
            int requestCode, int appWidgetId, Runnable boundRunnable) {
        // -100 is the workspace container
        if (info.container == -100L) {
            return workspaceView.addAppWidget(widgetProviderInfo, info, requestCode, appWidgetId,
                    boundRunnable);
        } else {
            return false;
        }
    }

    /**
     * Bind the App widget to current desktop screen.
     */
    public boolean bindAppWidget(ItemInfo info, int appWidgetId) {
        if (info.container == -100L) {
            return workspaceView.bindAppWidget(info, appWidgetId);
        } else {
            return false;
        }
    }

    /**
     * Find an empty space for the item.
     */
    public int[] findEmptyCell(long container, int screen, int originX, int originY, int minWidth,
            int minHeigh, int spanX, int spanY, int[] result, int[] spanXY) {
        if (container == -100L) {
            return workspaceView.findEmptyCell(screen, originX, originY, minWidth, minHeigh,
                    spanX, spanY, result, spanXY);
        }

        // If there is no workspace container, return null.
        return null;
    }

    /**
     * Check whether there is an empty space for item, if not empty return
     * false.
     */
    public boolean isAreaFree(long container, int screen, int[] cellXY, int spanX, int spanY) {
        // Starts false, so any container other than the workspace reports no free area. The page
        // is cast to CellLayout2, and a screen index outside the page range is passed on
        // unchecked.
        boolean isAreaFree = false;
        // Workspace container item.
        if (container == -100L) {
            // -1 means the current page
            if (screen == -1) {
                screen = workspaceView.getCurrentPage();
            }
            CellLayout2 cell = (CellLayout2) workspaceView.getPage(screen);
            isAreaFree = cell.isAreaFree(cellXY, spanX, spanY);

        }
        return isAreaFree;
    }
}
