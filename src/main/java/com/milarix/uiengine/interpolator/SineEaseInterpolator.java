/*
 * Follows half a cosine period, so it is slow at both ends.
 */
package com.milarix.uiengine.interpolator;

/**
 * Sine ease in-out.
 */
public class SineEaseInterpolator implements Interpolator2 {

    @Override
    public float getInterpolation(float t) {
        // For example, t=0 gives 0, t=0.5 gives 0.5 and t=1 gives 1.
        return (float) (-(Math.cos(Math.PI * t) - 1) / 2);
    }
}
