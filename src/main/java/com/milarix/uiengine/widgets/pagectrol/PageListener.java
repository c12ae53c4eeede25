/*
 * Callback interface for a PageControl's paging events: scroll start and stop, page selection,
 * page scrolling with a page index, and reset.
 */
package com.milarix.uiengine.widgets.pagectrol;

public interface PageListener {
	public void onScrollStarted(PageControl pagedview);
	public void onPageSelected(PageControl pagedview, int current);
	public void onScrollStopped(PageControl pagedview);
	public void onPageScrolled(PageControl scrollView, int current);
	public void onPageReset(PageControl pagedview);
}
