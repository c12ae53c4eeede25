package com.milarix.uiengine.interpolator;

/**
 * Catmull-Rom spline through three values 0, 0.75, 1: quick at first, easing into the end.
 */
public class CatmullRom3Interpolator extends CatmullRomInterpolator {

    public CatmullRom3Interpolator() {
        super(0f, 0.75f, 1f);
    }
}
