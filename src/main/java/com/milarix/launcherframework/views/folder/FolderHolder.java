/*
 * Implemented by nodes that can hand out their folder's controller.
 */
package com.milarix.launcherframework.views.folder;

public interface FolderHolder {
	FolderController getController();
}
