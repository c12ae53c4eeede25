/*
 * Implements every PageListener callback with an empty body, so a listener can extend it and
 * override only the events it needs.
 */
package com.milarix.uiengine.widgets.pagectrol;

public class PageListenerAdapter implements PageListener{

	@Override
	public void onScrollStarted(PageControl pagedview) {
	}

	@Override
	public void onPageSelected(PageControl pagedview, int current) {
	}

	@Override
	public void onScrollStopped(PageControl pagedview) {
	}

	@Override
	public void onPageScrolled(PageControl pagedview, int current) {
	}

	@Override
	public void onPageReset(PageControl pagedview) {
	}

}
