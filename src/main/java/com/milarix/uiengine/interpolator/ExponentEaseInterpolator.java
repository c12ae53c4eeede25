package com.milarix.uiengine.interpolator;

/**
 * Exponential ease in-out, scaled so that it starts exactly at 0 and ends exactly at 1.
 */
public class ExponentEaseInterpolator implements Interpolator2 {

    private static final float POWER = 10;

    private static final float MIN = (float) Math.pow(2, -POWER);

    @Override
    public float getInterpolation(float t) {
        if (t < 0.5f) {
            float v = (float) Math.pow(2, POWER * (2 * t - 1));
            return (v - MIN) / (1 - MIN) / 2;
        }
        float v = (float) Math.pow(2, -POWER * (2 * t - 1));
        return 1 - (v - MIN) / (1 - MIN) / 2;
    }
}
