/*
 * Keeps the launcher's current wallpaper id in one row, marked by app_id 2, of the table behind
 * DataProvider.CURRENT_WALLPAPER_URI. Setting updates that row and falls back to an insert, while
 * reading returns the id from the first matching row and closes the cursor either way.
 */
package com.melrelix.live.store.logic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.melrelix.live.common.db.DataProvider;

public class CurrentLauncherWallpaper {
	private static Uri mUri = DataProvider.CURRENT_WALLPAPER_URI;
	private static String APP_ID = "app_id";
	private static String selection = APP_ID + " = 2";
	private static  String CURRENT_WALLPAPER_ID = "current_wallpaper_id";
	public static void setCurrentWallpaperId(Context context, String resId)
	{
		ContentValues value = new ContentValues();
		value.put(CURRENT_WALLPAPER_ID, resId);
		int count = context.getContentResolver().update(mUri, value, selection,
				null);
		// Zero updated rows means the row does not exist yet. More than one updated row also leads
		// here and inserts another app_id 2 row.
		if(count != 1)
		{
			ContentValues value2 = new ContentValues();
			value2.put(CURRENT_WALLPAPER_ID, resId);
			value2.put(APP_ID, 2);
			context.getContentResolver().insert(mUri, value2);
		}
	}
	
	public static String getCurrentWallpaper(Context context)
	{
		Cursor c = null;
		String result = "";
		try {
			c = context.getContentResolver().query(mUri, null, selection, null, null);
			if(null != c && c.moveToNext())
			{
				 result = c.getString(c.getColumnIndex(CURRENT_WALLPAPER_ID));
			}
		} finally
		{
			if(null != c)
			{
				c.close();
			}
		}
		return result;
	}
}
