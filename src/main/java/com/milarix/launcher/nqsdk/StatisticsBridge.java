/*
 * Static hook that lets launcher code reach statistics features through one StatisticsHandler,
 * installed at runtime with setHandler. Every call delegates to that handler; while none is set,
 * the getters return null or false and the badge calls do nothing.
 */
package com.milarix.launcher.nqsdk;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;

import com.android.launcher.sdk10.ShortcutInfo;

public class StatisticsBridge
{
    /**
     * Plain static field; setHandler replaces it, and passing null clears it.
     */
    private static StatisticsHandler handler;

    public static void setHandler(StatisticsHandler statistic) {
        handler = statistic;
    }

    public static ShortcutInfo cursorToInfo(Cursor cursor) {
        return handler != null ? handler.cursorToInfo(cursor) : null;
    }

    public static ContentValues toContentValues(Context context, ShortcutInfo shortcutInfo) {
        return handler != null ? handler.toContentValues(context, shortcutInfo) : null;
    }

    /**
     * Returns false when no handler is set, so no item is accepted.
     */
    public static boolean acceptsItem(Object info) {
        return handler != null ? handler.acceptsItem(info) : false;
    }

    public static void onBadgeClick(Context context, Intent intent) {
        if(null != handler) {
            handler.onBadgeClick(context,intent);
        }
    }

    public static void onBadgeDisplay(Context context, Intent intent) {
        if(null != handler) {
            handler.onBadgeDisplay(context,intent);
        }
    }

    public static Bitmap getIcon(Context context) {
        return handler != null ? handler.getIcon(context) : null;
    }
}
