/*
 * Holds the shared comparators that order drawer items and widget providers. All text comparisons
 * go through one locale-aware collator. The item comparators that tell folders from app shortcuts
 * put folders first. The recent, ascending and descending orders share one title comparison, and
 * the custom order reads a saved component list from launcher config.
 */
package com.milarix.launcherframework.views.drawer.utils;

import android.appwidget.AppWidgetProviderInfo;
import android.text.TextUtils;

import com.android.launcher.sdk10.AppShortcut;
import com.android.launcher.sdk10.FolderInfo;
import com.android.launcher.sdk10.ItemInfo;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.R;
import com.milarix.launcherframework.config.LauncherConfig;

import java.text.Collator;
import java.util.Comparator;

public class AppSortUtils {
    /**
     * Collator for the default locale, shared here and by RecentComponents, so names sort by
     * language rules rather than raw character codes.
     */
    public final static Collator collator = Collator.getInstance();

    /**
     * Folders come before apps and sort by caption. Apps sort newest install first, then by title
     * when install times match. Items of other types count as install time 0.
     */
    public final static Comparator<ItemInfo> recentComparator = new Comparator<ItemInfo>() {
        public int compare(ItemInfo a, ItemInfo b) {
            long aInstallTime = 0;
            long bInstallTime = 0;
            String aName = null;
            String bName = null;
            if (a instanceof AppShortcut) {
                aInstallTime = ((AppShortcut) a).firstInstallTime;
            } else if (a instanceof FolderInfo) {
                aName = ((FolderInfo) a).caption;
            }

            if (b instanceof AppShortcut) {
                bInstallTime = ((AppShortcut) b).firstInstallTime;
            } else if (b instanceof FolderInfo) {
                bName = ((FolderInfo) b).caption;
            }

            int ret = 0;
            if (a instanceof AppShortcut && b instanceof FolderInfo) {
                ret = 1;
            } else if (a instanceof FolderInfo && b instanceof AppShortcut) {
                ret = -1;
            } else if (a instanceof FolderInfo && b instanceof FolderInfo) {
                ret = collator.compare(aName, bName);
            } else if (aInstallTime < bInstallTime) {
                ret = 1;
            } else if (aInstallTime > bInstallTime) {
                ret = -1;
            } else {
                ret = compareItems(a, b);
            }
            return ret;
        }
    };

    private static int compareItems(ItemInfo a, ItemInfo b) {
        return compareTitles(a, b, true);
    }

    /**
     * Folders precede apps in both directions; only the title comparison is reversed.
     */
    private static int compareTitles(ItemInfo a, ItemInfo b, boolean ascending) {
        int ret = 0;
        if (a instanceof AppShortcut && b instanceof FolderInfo) {
            ret = 1;
        } else if (a instanceof FolderInfo && b instanceof AppShortcut) {
            ret = -1;
        } else {
            String aTitle = "";
            String bTitle = "";
            if (a instanceof AppShortcut) {
                // The caption is trimmed and, when empty, replaced by the trimmed title. Items of
                // other types compare as an empty string.
                aTitle = ((AppShortcut) a).caption.toString().trim();
                if (TextUtils.isEmpty(aTitle)) {
                    aTitle = ((AppShortcut) a).title.toString().trim();
                }
            } else if (a instanceof FolderInfo) {
                aTitle = ((FolderInfo) a).caption.toString().trim();
                if (TextUtils.isEmpty(aTitle)) {
                    aTitle = ((FolderInfo) a).title.toString().trim();
                }
            }

            if (b instanceof AppShortcut) {
                bTitle = ((AppShortcut) b).caption.toString().trim();
                if (TextUtils.isEmpty(bTitle)) {
                    bTitle = ((AppShortcut) b).title.toString().trim();
                }
            } else if (b instanceof FolderInfo) {
                bTitle = ((FolderInfo) b).caption.toString().trim();
                if (TextUtils.isEmpty(bTitle)) {
                    bTitle = ((FolderInfo) b).title.toString().trim();
                }
            }
            if (ascending) {
                ret = collator.compare(aTitle, bTitle);
            } else {
                ret = collator.compare(aTitle, bTitle) * -1;
            }
        }
        return ret;
    }

    /**
     * Equal titles return 1 instead of 0, so no two items compare as equal, and a sorted set using
     * this comparator keeps both entries with the same name.
     */
    public final static Comparator<ItemInfo> ascNoTieComparator = new Comparator<ItemInfo>() {
        public int compare(ItemInfo a, ItemInfo b) {
            int ret = compareItems(a, b);
            if (ret == 0) {
                ret = 1;
            }
            return ret;
        }
    };

    /**
     * Descending title order where ties return -1; folders still come first.
     */
    public final static Comparator<ItemInfo> descNoTieComparator = new Comparator<ItemInfo>() {
        public int compare(ItemInfo a, ItemInfo b) {
            int ret = compareTitles(a, b, false);
            if (ret == 0) {
                ret = -1;
            }
            return ret;
        }
    };

    public final static Comparator<AppWidgetProviderInfo> labelComparator = new Comparator<AppWidgetProviderInfo>() {
        public final int compare(AppWidgetProviderInfo a,
                                 AppWidgetProviderInfo b) {
            // Widget providers sort by their label text.
            return collator.compare(a.label.toString(), b.label.toString());
        }
    };

    /**
     * Compares raw titles, not captions. A folder with no title uses the localized default folder
     * name, and ties return 1 as in ascNoTieComparator.
     */
    public static final Comparator<ItemInfo> folderTitleComparator = new Comparator<ItemInfo>() {
        public int compare(ItemInfo a, ItemInfo b) {
            String aTitle = null;
            String bTitle = null;

            if (a instanceof AppShortcut) {
                aTitle = ((AppShortcut) a).title.toString();
            } else if (a instanceof FolderInfo) {
                aTitle = ((FolderInfo) a).title != null ? ((FolderInfo) a).title.toString()
                        : UIAndroidHelper.getContext().getString(R.string.folder_default_name);
            }
            if (b instanceof AppShortcut) {
                bTitle = ((AppShortcut) b).title.toString();
            } else if (b instanceof FolderInfo) {
                bTitle = ((FolderInfo) b).title != null ? ((FolderInfo) b).title.toString()
                        : UIAndroidHelper.getContext().getString(R.string.folder_default_name);
            }

            int ret = collator.compare(aTitle, bTitle);
            if (ret == 0) {
                ret = 1;
            }
            return ret;
        }
    };

    public final static Comparator<ItemInfo> customOrderComparator = new Comparator<ItemInfo>() {
        // The saved order string is read once, when this class is initialized, so later changes to
        // the config are not seen here.
        String selfSortOrder = LauncherConfig.getSelfSortOrder(UIAndroidHelper.getContext());

        public int compare(ItemInfo a, ItemInfo b) {
            int indexA = 0;
            int indexB = 0;
            // Each app ranks by where its flattened component name first appears in the order
            // string. In "a/.A,b/.B", b/.B is at 5 and a/.A at 0, so a sorts first. Apps not in
            // the string get -1 and come before all listed ones, and non-app items use 0.
            if (a instanceof AppShortcut) {
                indexA = selfSortOrder.indexOf(((AppShortcut) a).getComponent()
                        .flattenToString());
            }

            if (b instanceof AppShortcut) {
                indexB = selfSortOrder.indexOf(((AppShortcut) b).getComponent()
                        .flattenToString());
            }

            int ret = 0;
            if (indexA < indexB) {
                ret = -1;
            } else if (indexA > indexB) {
                ret = 1;
            } else {
                ret = 0;
            }
            return ret;
        }
    };
}
