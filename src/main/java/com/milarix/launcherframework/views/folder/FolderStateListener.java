/*
 * Callbacks for folder open and close phases, with progress updates and visibility changes.
 */
package com.milarix.launcherframework.views.folder;

public interface FolderStateListener {
	void onOpenStart();
	void onOpenEnd();
	
	void onCloseEnd();
	
	void setProgress(float progress);
	void setVisibleState(boolean isVisible);
	void setCloseProgress(float progress);
}
