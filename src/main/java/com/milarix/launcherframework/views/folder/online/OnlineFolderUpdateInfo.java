/*
 * Holds one online folder update, which sendUpdateBroadcast copies into intent extras. It carries
 * the folder id, the update type, the desktop screen and cell, the child intents, and a folder
 * size of 3 rows by 4 columns that only has getters.
 */
package com.milarix.launcherframework.views.folder.online;

import android.content.Intent;

import java.util.ArrayList;

public class OnlineFolderUpdateInfo {
	
	/**
	 * Stays -1 until setFolderId is called.
	 */
	private long folderId = -1;
	private int folderRow = 3;
	private int folderColumn = 4;
	/**
	 * 0 by default; the shown callers set 0 when a folder is made and 3 after an update or a drop.
	 */
	private int type = 0;
	private ArrayList<Intent> childIntents = new ArrayList<Intent>();
	private int screen;
	private int cellX;
	private int cellY;
	
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getFolderId() {
		return folderId;
	}

	public void setFolderId(long folderId) {
		this.folderId = folderId;
	}

	public int getScreen() {
		return screen;
	}

	public void setScreen(int screen) {
		this.screen = screen;
	}

	public int getCellX() {
		return cellX;
	}
	
	public void setCellX(int cellX) {
		this.cellX = cellX;
	}
	
	public int getCellY() {
		return cellY;
	}
	
	public void setCellY(int cellY) {
		this.cellY = cellY;
	}

	public ArrayList<Intent> getChildIntents() {
		return childIntents;
	}

	public void setChildIntents(ArrayList<Intent> folderIntentList) {
		this.childIntents = folderIntentList;
	}

	public int getFolderRow() {
		return folderRow;
	}

	public int getFolderColumn() {
		return folderColumn;
	}

}
