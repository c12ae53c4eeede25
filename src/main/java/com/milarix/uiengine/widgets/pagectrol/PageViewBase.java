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
     * Takes the page count and the current page, as when the view is attached.
     *
     * @param pageCount the number of pages
     * @param currentIndex the current page
     */
    public abstract void setPages(int pageCount, int currentIndex);

    /**
     * A page was added at the specified index.
     *
     * @param pageIndex the index of the added page
     */
    public abstract void addPage(int pageIndex);

    /**
     * A page was removed from the specified index.
     *
     * @param page the removed page
     * @param pageIndex the index it had
     */
    public abstract void removePage(Node page, int pageIndex);

    /**
     * Show the page of the specific index as the current one.
     *
     * @param pageIndex the page index
     */
    public abstract void showPage(int pageIndex);

    /**
     * Reset the paged view.
     */
    public abstract void reset();

}
