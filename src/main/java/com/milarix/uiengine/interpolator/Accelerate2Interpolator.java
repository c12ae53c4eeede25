package com.milarix.uiengine.interpolator;

/**
 * Starts slowly and speeds up: t^2.
 */
public class Accelerate2Interpolator extends PowerInterpolator {

    public Accelerate2Interpolator() {
        super(2, IN);
    }
}
