package com.milarix.uiengine.interpolator;

/**
 * Catmull-Rom spline through four values 0, 0.15, 0.85, 1: slow at both ends, fast between.
 */
public class CatmullRom4Interpolator extends CatmullRomInterpolator {

    public CatmullRom4Interpolator() {
        super(0f, 0.15f, 0.85f, 1f);
    }
}
