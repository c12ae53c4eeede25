package com.milarix.uiengine.interpolator;

/**
 * Maps the elapsed fraction of an animation (0 to 1) to the fraction of the change to apply.
 */
public interface Interpolator2 {

    /**
     * @param input elapsed fraction, 0 at the start and 1 at the end
     * @return the interpolated fraction; it may leave [0, 1] for curves that overshoot
     */
    float getInterpolation(float input);
}
