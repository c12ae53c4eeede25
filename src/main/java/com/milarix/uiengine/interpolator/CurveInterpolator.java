package com.milarix.uiengine.interpolator;

/**
 * Leaves quickly and settles slowly along the Bezier curve (0.4, 0) (0.2, 1).
 */
public class CurveInterpolator extends CustomInterpolator {

    public CurveInterpolator() {
        super(0.4f, 0.0f, 0.2f, 1.0f);
    }
}
