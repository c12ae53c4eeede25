package com.milarix.uiengine.interpolator;

/**
 * Quarter sine wave: starts at full speed and eases into the end.
 */
public class SineInterpolator implements Interpolator2 {

    @Override
    public float getInterpolation(float t) {
        return (float) Math.sin(t * Math.PI / 2);
    }
}
