package com.milarix.uiengine.interpolator;

/**
 * Back ease in-out: pulls back a little at the start, overshoots a little at the end.
 */
public class BackEaseInterpolator implements Interpolator2 {

    private static final float OVERSHOOT = 1.70158f * 1.525f;

    @Override
    public float getInterpolation(float t) {
        float s = OVERSHOOT;
        if (t < 0.5f) {
            float u = 2 * t;
            return 0.5f * (u * u * ((s + 1) * u - s));
        }
        float u = 2 * t - 2;
        return 0.5f * (u * u * ((s + 1) * u + s) + 2);
    }
}
