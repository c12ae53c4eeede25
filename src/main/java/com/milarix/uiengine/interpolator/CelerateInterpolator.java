package com.milarix.uiengine.interpolator;

/**
 * Speeds up evenly through the first part, then keeps that speed to the end.
 */
public class CelerateInterpolator implements Interpolator2 {

    /** Fraction of the time spent speeding up. */
    private static final float RAMP = 0.3f;

    /** The constant speed reached, chosen so that the curve ends at 1. */
    private static final float SPEED = 1 / (1 - RAMP / 2);

    @Override
    public float getInterpolation(float t) {
        if (t < RAMP) {
            return SPEED * t * t / (2 * RAMP);
        }
        return SPEED * (t - RAMP / 2);
    }
}
