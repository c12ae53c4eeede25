/*
 * Fixes the superclass exponent at 5 with mode IN_OUT.
 */
package com.milarix.uiengine.interpolator;

/**
 * Quintic ease in-out.
 */
public class QuintEaseInterpolator extends PowerInterpolator {

    public QuintEaseInterpolator() {
        super(5, IN_OUT);
    }
}
