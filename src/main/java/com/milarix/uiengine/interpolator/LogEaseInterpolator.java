package com.milarix.uiengine.interpolator;

/**
 * Logarithmic curve: log(1 + 9t) / log(10), fast at the start and flattening out.
 */
public class LogEaseInterpolator implements Interpolator2 {

    private static final double BASE = 10;

    @Override
    public float getInterpolation(float t) {
        return (float) (Math.log(1 + (BASE - 1) * t) / Math.log(BASE));
    }
}
