package com.milarix.launcherframework.views;

public interface TabSelectionListener {

	/**
	 * Called after a click on a different tab that canSelectTab allowed.
	 */
	void onTabSelected(TabBar.TabItem tabItem);

	/**
	 * Returning false blocks the visual switch for that click.
	 */
	boolean canSelectTab(TabBar.TabItem tabItem);
	
}
