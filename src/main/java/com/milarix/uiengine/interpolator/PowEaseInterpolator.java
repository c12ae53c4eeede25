package com.milarix.uiengine.interpolator;

/**
 * Power (cubic) ease in-out.
 */
public class PowEaseInterpolator extends PowerInterpolator {

    public PowEaseInterpolator() {
        super(3, IN_OUT);
    }
}
