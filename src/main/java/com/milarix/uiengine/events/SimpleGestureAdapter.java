package com.milarix.uiengine.events;

/**
 * Detects simple gestures such as tap, long press, fling, pan and zoom.
 */
public class SimpleGestureAdapter extends UIGestureAdapter {

}
