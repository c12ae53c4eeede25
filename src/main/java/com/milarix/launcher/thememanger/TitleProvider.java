/*
 * Gives a fragment a page title for ThemePagerAdapter.getTitle.
 */
package com.milarix.launcher.thememanger;

public interface TitleProvider {
	
	String getTitle();
	
}
