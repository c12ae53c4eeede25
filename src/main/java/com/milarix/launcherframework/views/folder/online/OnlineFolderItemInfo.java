/*
 * A folder shortcut with a row and a column, both -1 by default, that OnlineItemComparator reads
 * to place online cells.
 */
package com.milarix.launcherframework.views.folder.online;

import com.android.launcher.sdk10.ShortcutInfo;

public class OnlineFolderItemInfo extends ShortcutInfo {

	private long itemId = -1;
	private int rank = -1;
	private int row = -1;
	private int column = -1;

	public OnlineFolderItemInfo() {
		super();
	}

	public int getColumn() {
		return column;
	}

	public int getRow() {
		return row;
	}
}
