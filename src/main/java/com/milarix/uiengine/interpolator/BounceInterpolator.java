/*
 * Scales t, then picks one of four parabolas 8(t - c)^2 + h by range, starting from 0 at t = 0;
 * each later parabola has a higher floor (0.7, 0.9, 0.95), so the bounces shrink.
 */
package com.milarix.uiengine.interpolator;

/**
 * Reaches the end and bounces on it with shrinking bounces.
 */
public class BounceInterpolator implements Interpolator2 {

    private static float bounce(float t) {
        return t * t * 8.0f;
    }

    @Override
    public float getInterpolation(float t) {
        t *= 1.1226f;
        if (t < 0.3535f) {
            return bounce(t);
        } else if (t < 0.7408f) {
            return bounce(t - 0.54719f) + 0.7f;
        } else if (t < 0.9644f) {
            return bounce(t - 0.8526f) + 0.9f;
        } else {
            return bounce(t - 1.0435f) + 0.95f;
        }
    }
}
