package com.milarix.uiengine.interpolator;

/**
 * Pushes in from rest, speeding up: t^3.
 */
public class PushInInterpolator extends PowerInterpolator {

    public PushInInterpolator() {
        super(3, IN);
    }
}
