/*
 * Stores and reads the launcher's desktop settings, meaning the home screen index and the screen
 * count, through the DesktopSettings content URI. saveSettings writes the defaults from
 * LauncherConfig, updating any existing row or inserting one if none was updated. loadSettings
 * reads only the first row back into a DesktopSettingModel.
 */
package com.milarix.launcherframework.desktopsetting;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.android.launcher.sdk10.LauncherSettings;
import com.milarix.launcherframework.config.LauncherConfig;

public class DesktopSettingUtils {
	public static void saveSettings(Context mContext){
		final ContentResolver resolver = mContext.getContentResolver();
		ContentValues values = new ContentValues();
		values.put("home_screen", LauncherConfig.getDefaultScreen(mContext));
		values.put("screen_count", LauncherConfig.getDefaultScreenCount(mContext));
		
		// A null selection passes no filter to the provider, so the update is not limited to a
		// single row.
		int count = resolver.update(LauncherSettings.DesktopSettings.CONTENT_URI, values, null, null);
		// A count of zero or less means no row was updated, so the same values are inserted as a
		// new row instead.
		if (count <= 0) {
			values.put("_id", count);
			resolver.insert(LauncherSettings.DesktopSettings.CONTENT_URI, values);
		}
	}
	
	public static DesktopSettingModel loadSettings(Context mContext){
        final ContentResolver resolver = mContext.getContentResolver();  
        Cursor c = resolver.query(LauncherSettings.DesktopSettings.CONTENT_URI,new String[] { "home_screen" ,"screen_count"},  
                null, null, null); 
        // Stays null if the cursor is null, the query returns no rows, or reading a column throws.
        DesktopSettingModel settings = null;
        if(c != null){
        	try{
        		int screenCountIndex = c.getColumnIndexOrThrow("screen_count");
            	int desktopScreenIndex = c.getColumnIndexOrThrow("home_screen");
            	while(c.moveToNext()){
            		settings = new DesktopSettingModel();
            		settings.screenCount = c.getInt(screenCountIndex);
            		settings.homeScreen = c.getInt(desktopScreenIndex);
            		break;//只读取第一条数据
            	}
        	} catch(Exception exc){
        		exc.printStackTrace();
        	} finally {
                if(c != null) try { c.close(); } catch(Exception ignored) {}
            }
        }
        return settings;
	}
}
