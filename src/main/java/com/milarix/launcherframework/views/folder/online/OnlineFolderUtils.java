/*
 * Builds and sends the UPDATE_ONLINE_FOLDER broadcast, which reports an online folder's place,
 * size and child intents, and turns such an intent into a one-line log string. sendUpdateBroadcast
 * copies an OnlineFolderUpdateInfo into extras and logs them through describeUpdateIntent.
 * describeUpdateIntent formats the child list with describeChildIntents. getFolderIntents supplies
 * that child list from a folder's contents.
 */
package com.milarix.launcherframework.views.folder.online;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.android.launcher.sdk10.FolderInfo;
import com.android.launcher.sdk10.ItemInfo;
import com.android.launcher.sdk10.ShortcutInfo;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.logcat.Logcat;

import java.util.ArrayList;

/**
 * 在线文件夹辅助类
 * 
 *
 */
public class OnlineFolderUtils {

	/**
	 * 通知桌面更新在线文件夹
	 * 
	 * @param context
	 * @param info
	 */
	public static void sendUpdateBroadcast(Context context, OnlineFolderUpdateInfo info) {
	    
	    // A null context, as OnlineFolderView.onDrop passes, is replaced by the one from
	    // UIAndroidHelper.
	    if(context == null) {
	        context = UIAndroidHelper.getContext();
	    }
		
		Intent intent = new Intent("com.ztefs.milarix.launcher.action.UPDATE_ONLINE_FOLDER");
		intent.putExtra("folder_id", info.getFolderId());
		intent.putExtra("screen", info.getScreen());
		intent.putExtra("cellX", info.getCellX());
		intent.putExtra("cellY", info.getCellY());
		intent.putExtra("folder_row", info.getFolderRow());
		intent.putExtra("folder_column", info.getFolderColumn());
		intent.putExtra("folder_child_intents", info.getChildIntents());
		intent.putExtra("type", info.getType());
		
		// The full extras are formatted for the log before the broadcast goes out.
		Logcat.d("abcdef", "OnlineFolderUtils.sendUpdateOnlineFolderBroadcast()====" + describeUpdateIntent(intent));
		
		context.sendBroadcast(intent);
	}

	/**
	 * 获取在线文件夹里所有应用的Intent
	 * 
	 * @param fInfo
	 * @return
	 */
	public static ArrayList<Intent> getFolderIntents(FolderInfo fInfo) {
		// The list is sized to the whole folder, but only ShortcutInfo items with a non-null
		// intent are added, so it can be shorter. An empty folder gives an empty list. The items'
		// own Intent objects are added.
		ArrayList<Intent> intents = new ArrayList<Intent>(fInfo.getContents().size());
		for (ItemInfo info : fInfo.getContents()) {
			if (info instanceof ShortcutInfo && ((ShortcutInfo) info).intent != null) {
				intents.add(((ShortcutInfo) info).intent);
			}
		}
		return intents;
	}
	
	/**
	 * Formats the update extras as key=value pairs, each ending in a comma, with -1 for a missing
	 * number. For example:
	 * folder_id=7,type=3,screen=0,cellX=1,cellY=2,folder_row=3,folder_column=4,folder_child_intents=[],
	 */
	public static String describeUpdateIntent(Intent intent) {
        StringBuilder sb = new StringBuilder();
        
        long folder_id = intent.getLongExtra("folder_id", -1);
        sb.append("folder_id=").append(folder_id).append(",");
        int type = intent.getIntExtra("type", -1);
        sb.append("type=").append(type).append(",");
        int screen = intent.getIntExtra("screen", -1);
        sb.append("screen=").append(screen).append(",");
        int cellX = intent.getIntExtra("cellX", -1);
        sb.append("cellX=").append(cellX).append(",");
        int cellY = intent.getIntExtra("cellY", -1);
        sb.append("cellY=").append(cellY).append(",");
        int folder_row = intent.getIntExtra("folder_row", -1);
        sb.append("folder_row=").append(folder_row).append(",");
        int folder_column = intent.getIntExtra("folder_column", -1);
        sb.append("folder_column=").append(folder_column).append(",");
        
        ArrayList<android.os.Parcelable> folder_child_intents = intent.getParcelableArrayListExtra("folder_child_intents");
        
        sb.append("folder_child_intents=[");
        // A null or empty child list leaves the brackets empty.
        if(folder_child_intents != null && folder_child_intents.size() > 0) {
            String childIntents = describeChildIntents(folder_child_intents);
            sb.append(childIntents);
        }
        sb.append("],");
        
        return sb.toString();
	}
	
	/**
	 * Formats each child as a bracketed group. Type 0 shows package and intent; type 2 shows the
	 * shortcut extras, fixed, weight and intent; any other type shows only its type. Every element
	 * is cast to Intent, so the list must hold Intents only.
	 */
	public static String describeChildIntents(ArrayList<android.os.Parcelable> folder_child_intents) {
	    StringBuilder sb = new StringBuilder();
	    
	    // The do/while(false) lets break jump straight to the return, so a null or empty list
	    // yields an empty string.
	    do {
    	    if(folder_child_intents == null || folder_child_intents.size() == 0) {
    	        break;
    	    }
    	    
    	    int length = folder_child_intents.size();
    	    for(int i = 0; i < length; i++) {
    	        Intent intent = (Intent)folder_child_intents.get(i);
    	        
    	        sb.append("[");
    	        int type = intent.getIntExtra("type", -1);
                sb.append("type=").append(type).append(",");
                // A type-0 child for package a.b with no intent extra gives
                // [type=0,package=a.b,intent=null].
                switch(type) {
                    case 0: {
                        String component = intent.getStringExtra("package");
                        sb.append("package=").append(component).append(",");
                        Parcelable childIntent = intent.getParcelableExtra("intent");
                        sb.append("intent=").append(childIntent);
                        break;
                    }
                    case 2: {
                        String title = intent.getStringExtra("shortcut_name");
                        sb.append("shortcut_name=").append(title).append(",");
                        int titleId = intent.getIntExtra("shortcut_name_id", -1);
                        sb.append("shortcut_name_id=").append(titleId).append(",");
                        String iconName = intent.getStringExtra("shortcut_icon_name");
                        sb.append("shortcut_icon_name=").append(iconName).append(",");
                        Parcelable icon = intent.getParcelableExtra("shortcut_icon");
                        sb.append("shortcut_icon=").append(icon).append(",");
                        int fixed = intent.getIntExtra("fixed", -1);
                        sb.append("fixed=").append(fixed).append(",");
                        int weight = intent.getIntExtra("weight", -1);
                        sb.append("weight=").append(weight).append(",");
                        Parcelable childIntent = intent.getParcelableExtra("intent");
                        sb.append("intent=").append(childIntent);
                        break;
                    }
                }
                
                sb.append("]");
                
                // No comma follows the last child, so two children read [..],[..].
                if(i != length - 1) {
                    sb.append(",");
                }
    	    }
    	    
	    } while(false);
	    
	    return sb.toString();
	}
}
