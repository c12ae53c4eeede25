package com.milarix.uiengine.interpolator;

/**
 * Smoother step 6t^5 - 15t^4 + 10t^3: eases in and out with zero speed and zero acceleration at
 * both ends.
 */
public class SmoothInterpolator implements Interpolator2 {

    @Override
    public float getInterpolation(float t) {
        return t * t * t * (t * (t * 6 - 15) + 10);
    }
}
