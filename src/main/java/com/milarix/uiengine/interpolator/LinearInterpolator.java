/*
 * Returns the elapsed fraction unchanged, so 0.25 maps to 0.25.
 */
package com.milarix.uiengine.interpolator;

/**
 * Constant rate of change.
 */
public class LinearInterpolator implements Interpolator2 {

    @Override
    public float getInterpolation(float input) {
        return input;
    }
}
