package com.milarix.launcherframework.views.icon.sign;

import com.milarix.launcherframework.scene.LauncherScene;
import com.milarix.launcherframework.views.icon.nqsdksign.SignIconView;

/**
 * The call log's (type 1) or messaging app's (type 2) icon, signed while it has missed calls or
 * unread messages.
 */
public class UnreadCountIconView extends SignIconView
{
	public UnreadCountIconView(String title, int type, LauncherScene scene)
	{
		super(title, type, scene);
	}
}
