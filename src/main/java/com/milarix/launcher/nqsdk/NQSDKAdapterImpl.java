/*
 * Maps between database rows and DashInfo entries for a StatisticsHandler subclass. cursorToInfo
 * reads one DashInfo from a cursor and decodes its icon blob into a Bitmap. toContentValues
 * flattens a DashInfo back into named columns and encodes the icon as bytes. Both sides share the
 * column names intent, rate, sourceType, localTime, packageName, appUrl, categoryOne, categoryTwo,
 * description, iconUrl, version, resId and icon. Badge clicks, badge displays and the handler icon
 * are passed on to static NQSDKLiveAdapter methods, and acceptsItem limits handling to
 * DashIconView and DashInfo objects.
 */
package com.milarix.launcher.nqsdk;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.android.launcher.sdk10.ItemInfo;
import com.android.launcher.sdk10.ShortcutInfo;
import com.milarix.launcher.dashbox.DashIconView;
import com.milarix.launcher.dashbox.DashInfo;

import java.net.URISyntaxException;

public class NQSDKAdapterImpl extends StatisticsHandler {

    /**
     * Returns a DashInfo for the first row whose intent column is non-empty. It returns null when
     * the cursor is null, when no such row exists, or when any read throws. A non-null cursor is
     * always closed before returning, so the caller must not use it afterwards.
     */
    @Override
    protected ShortcutInfo cursorToInfo(Cursor cursor) {
        if (cursor == null) {
            return null;
        }

        DashInfo dashInfo = null;

        try {
            // The break after the first accepted row means only one DashInfo is ever built, even
            // when more rows follow.
            while (cursor.moveToNext()) {
                String intentString = cursor.getString(cursor.getColumnIndex("intent"));
                // Rows without an intent are skipped
                if (TextUtils.isEmpty(intentString)) {
                    continue;
                }
                Intent intent = null;
                // A malformed intent URI is only logged, and the DashInfo is still built, with a
                // null launch intent.
                try {
                    intent = Intent.parseUri(intentString, 0);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                dashInfo = new DashInfo();
                dashInfo.setLaunchIntent(intent);
                dashInfo.setFloatRate(cursor.getFloat(cursor.getColumnIndex("rate")));
                dashInfo.setIntSourceType(cursor.getInt(cursor.getColumnIndex("sourceType")));
                dashInfo.setLongLocalTime(cursor.getLong(cursor.getColumnIndex("localTime")));
                dashInfo.setPackageName(cursor.getString(cursor.getColumnIndex("packageName")));
                dashInfo.setStrAppUrl(cursor.getString(cursor.getColumnIndex("appUrl")));
                dashInfo.setStrCategory1(cursor.getString(cursor.getColumnIndex("categoryOne")));
                dashInfo.setStrCategory2(cursor.getString(cursor.getColumnIndex("categoryTwo")));
                dashInfo.setStrDescription(cursor.getString(cursor.getColumnIndex("description")));
                dashInfo.setStrIconUrl(cursor.getString(cursor.getColumnIndex("iconUrl")));
                dashInfo.setStrVersion(cursor.getString(cursor.getColumnIndex("version")));
                dashInfo.setResId(cursor.getString(cursor.getColumnIndex("resId")));

                // A null blob leaves the icon unset rather than decoding anything.
                byte[] in = cursor.getBlob(cursor.getColumnIndex("icon"));
                if (in != null) {
                    dashInfo.setIcon(BitmapFactory.decodeByteArray(in, 0, in.length));
                }

                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while reading columns discards the partly filled DashInfo, so the result
            // is null.
            dashInfo = null;
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return dashInfo;
    }

    /**
     * Returns null for any ShortcutInfo that is not a DashInfo, including a null info.
     */
    @Override
    protected ContentValues toContentValues(Context context, ShortcutInfo info) {
        if (info instanceof DashInfo) {
            DashInfo dashInfo = (DashInfo) info;
            ContentValues values = new ContentValues();
            values.put("intent", dashInfo.getLaunchIntent().toUri(0));
            values.put("appUrl", dashInfo.getStrAppUrl());
            values.put("categoryOne", dashInfo.getStrCategory1());
            values.put("categoryTwo", dashInfo.getStrCategory2());
            // Column names do not follow the getters here: "className" takes shortcutTitle and "size"
            // takes getLongValue(). cursorToInfo reads neither column back.
            values.put("className", dashInfo.shortcutTitle);
            values.put("description", dashInfo.getStrDescription());
            values.put("iconUrl", dashInfo.getStrIconUrl());
            values.put("localTime", dashInfo.getLongLocalTime());
            values.put("packageName", dashInfo.getPackageName());
            values.put("rate", dashInfo.getFloatRate());
            values.put("size", dashInfo.getLongValue());
            values.put("sourceType", dashInfo.getIntSourceType());
            values.put("titleName", dashInfo.title.toString());
            values.put("version", dashInfo.getStrVersion());
            values.put("resId", dashInfo.getResId());

            Bitmap icon = dashInfo.getIcon();
            // A recycled bitmap cannot be compressed, so in that case, and when there is no icon,
            // the icon key is left out of the values.
            if (icon != null && !icon.isRecycled()) {
                byte[] iconByte = ItemInfo.bitmapToBytes(icon);
                values.put("icon", iconByte);
            }

            return values;
        }

        return null;
    }

    /**
     * Only DashIconView and DashInfo objects are handled by this subclass, and every other item is
     * refused.
     */
    @Override
    protected boolean acceptsItem(Object item) {
        return item instanceof DashIconView || item instanceof DashInfo;
    }

    @Override
    protected void onBadgeClick(Context context, Intent intent) {
        NQSDKLiveAdapter.onBadgeClick(context, intent);
    }

    @Override
    protected void onBadgeDisplay(Context context, Intent intent) {
        NQSDKLiveAdapter.onBadgeDisplay(context, intent);
    }

    /**
     * The handler's icon is the live wallpaper preview supplied by NQSDKLiveAdapter.
     */
    @Override
    protected Bitmap getIcon(Context context) {
        Bitmap bitmap = NQSDKLiveAdapter.getLiveWallpaperPreview(context);
        return bitmap;
    }

}
