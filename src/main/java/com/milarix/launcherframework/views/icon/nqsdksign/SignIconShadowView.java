package com.milarix.launcherframework.views.icon.nqsdksign;

import com.milarix.launcherframework.scene.LauncherScene;

/**
 * The signed icon as the hotseat shows it, with the icon shadow under it.
 */
public class SignIconShadowView extends SignIconView
{
	public SignIconShadowView(String title, int type, LauncherScene scene)
	{
		super(title, type, scene, true);
	}
}
