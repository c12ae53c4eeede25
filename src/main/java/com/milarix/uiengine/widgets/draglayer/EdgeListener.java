package com.milarix.uiengine.widgets.draglayer;

/**
 * onEdgeHover directions: 0 left, 1 right, 2 up, 3 down, matching the scroll calls made after the
 * delay.
 */
public interface EdgeListener {
	
    boolean canScrollLeft();
    boolean canScrollRight();
    void scrollLeft();
    void scrollRight();
    void scrollUp();
    void scrollDown();
     
    // Must return true to indicate that it can handle the request.
    boolean onEdgeHover(float x, float y, int direction);
    boolean onEdgeReleased();
}
