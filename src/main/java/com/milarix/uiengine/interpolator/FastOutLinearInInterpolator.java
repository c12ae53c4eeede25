package com.milarix.uiengine.interpolator;

/**
 * Starts slowly and ends at full speed along the Bezier curve (0.4, 0) (1, 1).
 */
public class FastOutLinearInInterpolator extends CustomInterpolator {

    public FastOutLinearInInterpolator() {
        super(0.4f, 0.0f, 1.0f, 1.0f);
    }
}
