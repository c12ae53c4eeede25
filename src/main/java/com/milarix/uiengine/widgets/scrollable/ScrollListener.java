/*
 * Callbacks a ScrollView uses to report that scrolling started, changed or ended.
 */
package com.milarix.uiengine.widgets.scrollable;

public interface ScrollListener
{
    void onScrollStart(ScrollView view);

    void onScrollEnd(ScrollView view);

    void onScrollChanged(ScrollView view);
}
