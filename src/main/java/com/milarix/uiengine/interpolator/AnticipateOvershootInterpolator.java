/*
 * Two half-height cubics meet at t = 0.5: the first dips below 0 before rising to 0.5, the second
 * overshoots past 1 and returns to exactly 1 at t = 1.
 */
package com.milarix.uiengine.interpolator;

/**
 * Moves back first, flings past the end, then settles back on it.
 */
public class AnticipateOvershootInterpolator implements Interpolator2 {

    private final float tension;

    public AnticipateOvershootInterpolator() {
        // The default tension is 3; larger values deepen both the dip and the overshoot.
        this(2.0f * 1.5f);
    }

    public AnticipateOvershootInterpolator(float tension) {
        this.tension = tension;
    }

    @Override
    public float getInterpolation(float t) {
        if (t < 0.5f) {
            float s = t * 2.0f;
            return 0.5f * (s * s * ((tension + 1) * s - tension));
        }
        float s = t * 2.0f - 2.0f;
        return 0.5f * (s * s * ((tension + 1) * s + tension) + 2.0f);
    }
}
