package com.milarix.uiengine.interpolator;

/**
 * Starts slowly and speeds up: t^8.
 */
public class Accelerate8Interpolator extends PowerInterpolator {

    public Accelerate8Interpolator() {
        super(8, IN);
    }
}
