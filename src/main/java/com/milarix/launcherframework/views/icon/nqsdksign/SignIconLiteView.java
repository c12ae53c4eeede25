package com.milarix.launcherframework.views.icon.nqsdksign;

import com.milarix.launcherframework.scene.LauncherScene;

/**
 * The signed icon as shown inside an open folder.
 */
public class SignIconLiteView extends SignIconView
{
	public SignIconLiteView(String title, int type, LauncherScene scene)
	{
		super(title, type, scene, false);
	}
}
