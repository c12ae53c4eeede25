/*
 * Supplies a page title by position; BaseFragmentPagerAdapter implements it.
 */
package com.milarix.launcherframework.commonui.view;

public interface TitleProvider
{
	public String getTitle(int position);
}
