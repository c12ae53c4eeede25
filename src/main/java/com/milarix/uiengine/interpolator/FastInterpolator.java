package com.milarix.uiengine.interpolator;

/**
 * Starts fast and slows down evenly: 1 - (1 - t)^2.
 */
public class FastInterpolator extends PowerInterpolator {

    public FastInterpolator() {
        super(2, OUT);
    }
}
