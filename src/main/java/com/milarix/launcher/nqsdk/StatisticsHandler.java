/*
 * Contract that a statistics implementation fills in for StatisticsBridge: item filtering, an
 * icon, conversion between a cursor row, ShortcutInfo and ContentValues, and badge click and
 * display events. The methods are protected, so StatisticsBridge can call them because it shares
 * this package.
 */
package com.milarix.launcher.nqsdk;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;

import com.android.launcher.sdk10.ShortcutInfo;

public abstract class StatisticsHandler
{
    protected abstract boolean acceptsItem(Object info);

    protected abstract Bitmap getIcon(Context context);

    protected abstract ShortcutInfo cursorToInfo(Cursor cursor);

    protected abstract ContentValues toContentValues(Context context, ShortcutInfo shortcutInfo);

    protected abstract void onBadgeClick(Context context, Intent intent);

    protected abstract void onBadgeDisplay(Context context, Intent intent);
}
