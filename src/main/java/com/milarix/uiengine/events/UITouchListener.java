package com.milarix.uiengine.events;

import com.milarix.uiengine.nodes.UIView;

/**
 * Touch callbacks for a view
 */
public interface UITouchListener
{
	/**
	 * Handle a touch down event
	 * 
	 * @return true if the event was handled
	 */
    boolean handleTouchDown(UIView view, UIInputEvent evt);

    /**
     * Handle a touch up event
     */
    void handleTouchUp(UIView view, UIInputEvent evt);

    /**
     * Handle a drag event
     */
    void handleTouchDragged(UIView view, UIInputEvent evt);


    /**
     * Handle a touch cancelled event
     */
    void handleTouchCancelled(UIView view, UIInputEvent evt);
}
