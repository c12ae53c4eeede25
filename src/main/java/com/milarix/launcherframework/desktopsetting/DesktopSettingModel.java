package com.milarix.launcherframework.desktopsetting;

/**
 * One row of the desktop settings table: the number of workspace pages and the home page.
 */
public class DesktopSettingModel {
	public int screenCount;
	public int homeScreen;
}
