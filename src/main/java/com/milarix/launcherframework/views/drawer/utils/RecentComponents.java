/*
 * Keeps the list of recently launched components in launcher config as a comma-separated string,
 * newest first. Also defines an entry ordering: higher priority first, then folders before apps,
 * then captions by the shared collator.
 */
package com.milarix.launcherframework.views.drawer.utils;

import android.content.ComponentName;

import com.android.launcher.sdk10.AppShortcut;
import com.android.launcher.sdk10.FolderInfo;
import com.android.launcher.sdk10.ItemInfo;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.config.LauncherConfig;

import java.util.Comparator;

public class RecentComponents {

    /**
     * Moves the component to the front of the stored list and removes any earlier copy, so each
     * appears at most once.
     */
    public static void saveRecentComponent(ComponentName cn) {
        if (cn == null) {
            return;
        }

        String componentString = cn.flattenToString();

        if ("".equals(componentString)) {
            return;
        }

        String recentApps = LauncherConfig.getRecentAppsClick(UIAndroidHelper.getContext());
        // An empty stored list simply becomes the single component string.
        if ("".equals(recentApps)) {
            LauncherConfig.setRecentAppsClick(UIAndroidHelper.getContext(), componentString);
            return;
        } else {
            // The trailing comma lets every entry, including the last, match as "name,". Saving y
            // into "x,y,z" gives "x,y,z,", then "x,z," after removal, "x,z" after trimming, and
            // finally "y,x,z".
            String separated = recentApps + ",";
            if (separated.contains(componentString + ",")) {
                recentApps = separated.replace(componentString + ",", "");
                // When the component was the only entry, removal leaves an empty string and the
                // result is the component alone.
                recentApps = "".equals(recentApps) ? recentApps : recentApps
                        .substring(0, recentApps.length() - 1);
            }
            recentApps = componentString + ("".equals(recentApps) ? "" : ("," + recentApps));
            LauncherConfig.setRecentAppsClick(UIAndroidHelper.getContext(), recentApps);
        }
    }

    final static private Comparator<SortEntry> entryComparator = new Comparator<SortEntry>() {
        @Override
        public int compare(SortEntry a, SortEntry b) {

            int ret = 0;
            // A lower priority returns 1, so entries with higher priority come first.
            if (a.priority < b.priority) {
                ret = 1;
            } else if (a.priority > b.priority) {
                ret = -1;
            } else {
                ItemInfo appA = a.info;
                ItemInfo appB = b.info;
                String aTitle = null;
                String bTitle = null;
                if (appA instanceof AppShortcut) {
                    aTitle = ((AppShortcut) appA).caption.toString();
                } else if (appA instanceof FolderInfo) {
                    aTitle = ((FolderInfo) appA).caption.toString();
                }

                if (appB instanceof AppShortcut) {
                    bTitle = ((AppShortcut) appB).caption.toString();
                } else if (appB instanceof FolderInfo) {
                    bTitle = ((FolderInfo) appB).caption.toString();
                }

                if (appA instanceof AppShortcut && appB instanceof FolderInfo) {
                    ret = 1;
                } else if (appA instanceof FolderInfo && appB instanceof AppShortcut) {
                    ret = -1;
                } else {
                    ret = AppSortUtils.collator.compare(aTitle, bTitle);
                }
            }
            return ret;
        }
    };

    /**
     * Pairs an item with the priority entryComparator ranks it by.
     */
    private static class SortEntry {
        int priority;
        ItemInfo info;
    }
}
