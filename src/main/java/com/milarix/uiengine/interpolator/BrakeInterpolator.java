package com.milarix.uiengine.interpolator;

/**
 * Starts fast and brakes hard to a stop: 1 - (1 - t)^4.
 */
public class BrakeInterpolator extends PowerInterpolator {

    public BrakeInterpolator() {
        super(4, OUT);
    }
}
