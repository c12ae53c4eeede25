/*
 * Remembers where app items sat by storing "container,screen,cellX,cellY" in LauncherConfig under
 * the item's component string, and later reads or removes that record. Only AppShortcut and
 * ShortcutInfo items yield a component here; any other ItemInfo is ignored by save and delete, and
 * query returns null for it.
 */
package com.milarix.launcherframework.utils;

import android.content.ComponentName;
import android.content.Context;

import com.android.launcher.sdk10.AppShortcut;
import com.android.launcher.sdk10.ItemInfo;
import com.android.launcher.sdk10.ShortcutInfo;
import com.common.android.utils.newstring.StringUtils;
import com.milarix.launcherframework.config.LauncherConfig;
import com.milarix.launcherframework.logcat.Logcat;

public class UnavailableAppUtils {

	private static final String TAG = "appdev";
	
    /**
     * 记录到配置文件中
     */
    public static void saveUnavailableItem(Context context, ItemInfo info) {
    	StringBuilder value = new StringBuilder();
    	// The fields are joined in a fixed order that queryUnavailableItem parses back by index,
    	// so the two methods must change together.
    	value.append(info.container + ",");
    	value.append(info.screen + ",");
    	value.append(info.cellX + ",");
    	value.append(info.cellY);
    	ComponentName component = null;
    	if (info instanceof AppShortcut) {
			component = ((AppShortcut) info).getComponent();
		} else if (info instanceof ShortcutInfo) {
			component = ((ShortcutInfo) info).getComponentName();
		}
		if (component != null) {
			// ComponentName.toString() gives the form "ComponentInfo{package/class}", the same
			// form deleteUnavailableItem compares against.
			String key = component.toString();
			String appValue = value.toString();
	    	LauncherConfig.setAllAppPosition(context, key, appValue);
	    	Logcat.log(TAG, "LFUnavailableAppUtils,save():key:" + key + "|||||" + "value:" + appValue);
		}
    }
    
    /**
     * 查询ItemInfo
     */
    public static ItemInfo queryUnavailableItem(Context context, ItemInfo info) {
    	// Finds the component the same way saveUnavailableItem does, so the same key is read back.
    	ComponentName component = null;
		if (info instanceof AppShortcut) {
			component = ((AppShortcut) info).getComponent();
		} else if (info instanceof ShortcutInfo) {
			component = ((ShortcutInfo) info).getComponentName();
		}
		if (component != null) {
			String key = component.toString();
			String value = LauncherConfig.getAllAppPosition(context, key);
			// A stored "5,2,3,1" becomes container 5, screen 2, cellX 3 and cellY 1; the returned
			// ItemInfo is new and carries only these four fields.
			if (!StringUtils.isEmpty(value)) {
				String[] ids = value.split(",");
				ItemInfo itemInfo = new ItemInfo();
				itemInfo.container = Long.parseLong(ids[0]);
				itemInfo.screen = Integer.parseInt(ids[1]);
				itemInfo.cellX = Integer.parseInt(ids[2]);
				itemInfo.cellY = Integer.parseInt(ids[3]);
				Logcat.log(TAG, "LFUnavailableAppUtils,queryItemInfo():key:" + key + "|||||" + "value:" + value);
				return itemInfo;
			}
		}
		return null;
    }
    
    /**
     * 删除ItemInfo
     */
    public static void deleteUnavailableItem(Context context, ItemInfo info) {
    	ComponentName component = null;
		if (info instanceof AppShortcut) {
			component = ((AppShortcut) info).getComponent();
		} else if (info instanceof ShortcutInfo) {
			component = ((ShortcutInfo) info).getComponentName();
		}
		if (component != null) {
			String key = component.toString();
			// The stored position of this one component is kept on delete and only logged.
			if ("ComponentInfo{com.android.stk/com.android.stk.StkLauncherActivity}".equals(key)) {
				Logcat.log(TAG, "LFUnavailableAppUtils,not delete():key:" + "stk");
			} else {
				Logcat.log(TAG, "LFUnavailableAppUtils,delete():key:" + key);
				LauncherConfig.removeAllAppPosition(context, key);
			}
		}
    }
    
    public static void init(Context context) {
    }
}
