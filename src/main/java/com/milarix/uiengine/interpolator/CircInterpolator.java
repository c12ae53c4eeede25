package com.milarix.uiengine.interpolator;

/**
 * Quarter circle: starts at full speed and eases into the end.
 */
public class CircInterpolator implements Interpolator2 {

    @Override
    public float getInterpolation(float t) {
        float u = t - 1;
        return (float) Math.sqrt(Math.max(0, 1 - u * u));
    }
}
