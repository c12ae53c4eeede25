/*
 * Chooses the curve by mode on each call. Power is non-final so a subclass may change the exponent
 * later, and any mode other than IN or OUT takes the in-out form.
 */
package com.milarix.uiengine.interpolator;

/**
 * Shared form of the power curves: in (t^p), out (1 - (1 - t)^p) or in-out (symmetric halves).
 */
abstract class PowerInterpolator implements Interpolator2 {

    static final int IN = 0;
    static final int OUT = 1;
    static final int IN_OUT = 2;

    protected float power;

    private final int mode;

    PowerInterpolator(float power, int mode) {
        this.power = power;
        this.mode = mode;
    }

    @Override
    public float getInterpolation(float t) {
        switch (mode) {
        case IN:
            return (float) Math.pow(t, power);
        case OUT:
            return 1 - (float) Math.pow(1 - t, power);
        default:
            if (t < 0.5f) {
                // Both halves meet at 0.5; with power 2, t = 0.25 gives 0.5 * 0.5^2 = 0.125.
                return 0.5f * (float) Math.pow(2 * t, power);
            }
            return 1 - 0.5f * (float) Math.pow(2 - 2 * t, power);
        }
    }
}
