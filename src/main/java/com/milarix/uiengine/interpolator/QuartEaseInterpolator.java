/*
 * In-out power curve with exponent 4: t = 0.25 gives 0.03125.
 */
package com.milarix.uiengine.interpolator;

/**
 * Quartic ease in-out.
 */
public class QuartEaseInterpolator extends PowerInterpolator {

    public QuartEaseInterpolator() {
        super(4, IN_OUT);
    }
}
