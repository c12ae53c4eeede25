package com.milarix.uiengine.events;

import com.badlogic.gdx.math.Vector2;

/**
 * Gesture callbacks that controls can implement
 */
public interface GestureListener
{
	/**
	 * Observe a touch down event
	 */
    void onTouchDown(UIInputEvent event, float x, float y, int pointer, int button);

    /**
     * Observe a touch up event
     */
    void onTouchUp(UIInputEvent event, float x, float y, int pointer, int button);

    /**
     * Observe tap event
     */
    void onTap (UIInputEvent event, float x, float y, int count, int button);

    /**
     * Observe a long tap event
     */
    boolean onLongPress (UIInputEvent event, float x, float y);

    /**
     * Observe a finger panning gesture
     */
    void onPan (UIInputEvent event, float x, float y, float deltaX, float deltaY);

    /**
     * Observe a fling gesture
     */
    void onFling (UIInputEvent event, float velocityX, float velocityY, int button);

    /**
     * Observe a zoom gesture
     */
    void onZoom (UIInputEvent event, float originalDistance, float currentDistance);

    /**
     * Observe a pinch gesture
     */
    void onPinch (UIInputEvent event, Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2);

    /**
     * Observe touch dragged events
     */
    void onTouchDragged(UIInputEvent event, float x, float y, int pointer, int button);

    /**
     * Observe touch canceled events
     */
    void onTouchCancelled(UIInputEvent event, int pointer, int button);
}
