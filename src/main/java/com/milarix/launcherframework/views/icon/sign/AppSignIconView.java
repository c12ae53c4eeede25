package com.milarix.launcherframework.views.icon.sign;

import com.milarix.launcherframework.scene.LauncherScene;

/**
 * The unread-count icon as shown inside an open folder.
 */
public class AppSignIconView extends UnreadCountIconView
{
	public AppSignIconView(String title, int type, LauncherScene scene)
	{
		super(title, type, scene);
	}
}
