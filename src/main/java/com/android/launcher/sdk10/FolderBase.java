package com.android.launcher.sdk10;

/**
 * Base of the folder items (user folders and online folders), with their open state.
 */
public abstract class FolderBase extends ItemInfo {

	/** The folder's name. */
	public CharSequence title;

	/** Whether the folder is showing its contents. */
	protected boolean opened;

	public FolderBase() {
		itemType = 2;
	}

	public FolderBase(FolderBase info) {
		super(info);
		title = info.title;
		opened = info.opened;
	}

	public boolean isOpened() {
		return opened;
	}

	public void setOpened(boolean opened) {
		this.opened = opened;
	}
}
