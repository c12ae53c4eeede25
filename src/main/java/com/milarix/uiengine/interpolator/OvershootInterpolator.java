package com.milarix.uiengine.interpolator;

/**
 * Flings forward past the end, then settles back on it.
 */
public class OvershootInterpolator implements Interpolator2 {

    private final float tension;

    public OvershootInterpolator() {
        this(2.0f);
    }

    public OvershootInterpolator(float tension) {
        this.tension = tension;
    }

    @Override
    public float getInterpolation(float t) {
        t -= 1.0f;
        return t * t * ((tension + 1) * t + tension) + 1.0f;
    }
}
