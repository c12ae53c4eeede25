/*
 * Drop target for a folder that exposes its folder data and hears when drags start and end.
 */
package com.milarix.launcherframework.views.folder;

import com.android.launcher.sdk10.FolderBase;

public interface FolderController extends com.milarix.uiengine.widgets.draglayer.DropTarget{
	FolderBase getItemInfo();
	void onDragStarted(Object dragSource);
	void onDragEnded(Object dragSource);
}
