/*
 * In-out power curve with exponent 2: t = 0.25 gives 0.125.
 */
package com.milarix.uiengine.interpolator;

/**
 * Quadratic ease in-out.
 */
public class QuadEaseInterpolator extends PowerInterpolator {

    public QuadEaseInterpolator() {
        super(2, IN_OUT);
    }
}
