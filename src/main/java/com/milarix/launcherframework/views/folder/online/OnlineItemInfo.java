/*
 * The ShortcutInfo type OnlineFolderReceiver builds for each child app or shortcut.
 */
package com.milarix.launcherframework.views.folder.online;

import com.android.launcher.sdk10.ShortcutInfo;

public class OnlineItemInfo extends ShortcutInfo{
    
	private long itemId = -1;
	
	public OnlineItemInfo() {
		super();
	}
}
