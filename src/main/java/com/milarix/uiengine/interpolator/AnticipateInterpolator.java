package com.milarix.uiengine.interpolator;

/**
 * Moves back first, then flings forward: t^2 ((tension + 1) t - tension).
 */
public class AnticipateInterpolator implements Interpolator2 {

    private final float tension;

    public AnticipateInterpolator() {
        this(2.0f);
    }

    public AnticipateInterpolator(float tension) {
        this.tension = tension;
    }

    @Override
    public float getInterpolation(float t) {
        return t * t * ((tension + 1) * t - tension);
    }
}
