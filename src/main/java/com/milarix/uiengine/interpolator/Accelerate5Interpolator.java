package com.milarix.uiengine.interpolator;

/**
 * Starts slowly and speeds up: t^5.
 */
public class Accelerate5Interpolator extends PowerInterpolator {

    public Accelerate5Interpolator() {
        super(5, IN);
    }
}
