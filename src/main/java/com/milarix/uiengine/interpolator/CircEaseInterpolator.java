package com.milarix.uiengine.interpolator;

/**
 * Circular ease in-out: two quarter circles joined in the middle.
 */
public class CircEaseInterpolator implements Interpolator2 {

    @Override
    public float getInterpolation(float t) {
        if (t < 0.5f) {
            float u = 2 * t;
            return (float) (1 - Math.sqrt(Math.max(0, 1 - u * u))) / 2;
        }
        float u = 2 - 2 * t;
        return (float) (1 + Math.sqrt(Math.max(0, 1 - u * u))) / 2;
    }
}
