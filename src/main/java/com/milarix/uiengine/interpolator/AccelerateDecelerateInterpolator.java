package com.milarix.uiengine.interpolator;

/**
 * Starts and ends slowly, fastest in the middle: half a cosine wave.
 */
public class AccelerateDecelerateInterpolator implements Interpolator2 {

    @Override
    public float getInterpolation(float input) {
        return (float) (Math.cos((input + 1) * Math.PI) / 2.0) + 0.5f;
    }
}
