package com.milarix.uiengine.interpolator;

/**
 * Starts and ends slowly along the cubic 3t^2 - 2t^3, whose slope is 0 at both ends.
 */
public class AccelerateDecelerate3Interpolator implements Interpolator2 {

    @Override
    public float getInterpolation(float t) {
        return t * t * (3 - 2 * t);
    }
}
