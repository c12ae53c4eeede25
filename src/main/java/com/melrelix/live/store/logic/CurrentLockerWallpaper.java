/*
 * Stores and reads the locker's current wallpaper id in the same table as the launcher id, using
 * rows with app_id 3, so its writes never touch the launcher's row. Writes try an update first and
 * insert when the update does not change exactly one row.
 */
package com.melrelix.live.store.logic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.melrelix.live.common.db.DataProvider;

public class CurrentLockerWallpaper {
	
	public static void setCurrentLockerWallpaper(Context context, String id)
	{
		ContentValues value = new ContentValues();
		value.put("current_wallpaper_id", id);
		int ret  = context.getContentResolver().update(DataProvider.CURRENT_WALLPAPER_URI, value, "app_id = 3", null);
		if( ret != 1)
		{
			ContentValues value2 = new ContentValues();
			value2.put("current_wallpaper_id", id);
			value2.put("app_id", 3);
			context.getContentResolver().insert(DataProvider.CURRENT_WALLPAPER_URI, value2);
		}
	}
	public static String getCurrentLockerWallpaper(Context context)
	{
		String ret = "";
		Cursor c = null;
		try{
			c = context.getContentResolver()
				.query(DataProvider.CURRENT_WALLPAPER_URI, null, "app_id = 3", null, null);
			// A null cursor or no app_id 3 row leaves the result as the empty string.
			if(null != c && c.moveToNext())
			{
				ret = c.getString(c.getColumnIndex("current_wallpaper_id"));
			}
		}finally
		{
			if(null != c)
			{
				c.close();
			}
		}
		return ret;
	}
}
