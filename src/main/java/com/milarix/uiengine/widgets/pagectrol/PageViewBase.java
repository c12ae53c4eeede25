package com.milarix.uiengine.widgets.pagectrol;

import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.UIView;

/**
 * <p>
 * Paged view is a view container, which normally contains a list of pages
 * and presents them one by one to the user.
 * </p>
 */
public abstract class PageViewBase extends UIView {

    /**
     * Scroll the view to the specified page with a given duration.
     *
     * @param pageIndex The new page the view scrolls to
     * @param durationInMillis the amount of time to complete the scrolling
     */
    public abstract void scrollToPage(int pageIndex, int durationInMillis);

    /**
     * Show the page of the specific index.
     *
     * @param pageIndex the page index
     */
    public abstract void showPage(int pageIndex);

    /**
     * Adds a page to the specified page index.
     *
     * @param page the added page
     * @param pageIndex the page added to
     */
    public abstract void addPage(Node page, int pageIndex);

    /**
     * Remove the page of the specified index.
     *
     * @param pageIndex the page index to remove
     */
    public abstract void removePage(int pageIndex);

    /**
     * Reset the paged view.
     */
    public abstract void reset();

}
