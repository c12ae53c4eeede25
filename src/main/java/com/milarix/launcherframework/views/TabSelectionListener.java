package com.milarix.launcherframework.views;

public interface TabSelectionListener {

	/**
	 * Called after every click on a different tab, even a vetoed one.
	 */
	void onTabSelected(TabBar.TabItem tabItem);

	/**
	 * Returning false blocks the visual switch for that click.
	 */
	boolean canSelectTab(TabBar.TabItem tabItem);
	
}
