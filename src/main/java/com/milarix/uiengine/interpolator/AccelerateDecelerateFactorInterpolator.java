package com.milarix.uiengine.interpolator;

/**
 * Accelerates through the first half and decelerates through the second; the factor is the power
 * of each half (1 is linear, larger is steeper in the middle).
 */
public class AccelerateDecelerateFactorInterpolator extends PowerInterpolator {

    public AccelerateDecelerateFactorInterpolator() {
        super(2, IN_OUT);
    }

    public void setFactor(float factor) {
        this.power = factor;
    }
}
