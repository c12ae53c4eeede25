package com.milarix.uiengine.interpolator;

/**
 * Pushes out at speed and comes to rest: 1 - (1 - t)^3.
 */
public class PushOutInterpolator extends PowerInterpolator {

    public PushOutInterpolator() {
        super(3, OUT);
    }
}
