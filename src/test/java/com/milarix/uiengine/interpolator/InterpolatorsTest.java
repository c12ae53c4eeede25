/*
 * Checks every interpolator in the list against two rules: each maps 0 to 0 and 1 to 1 within
 * 1e-3, and a few keep a shape at one sample point, lagging, leading, symmetric, dipping below 0
 * or passing 1.
 */
package com.milarix.uiengine.interpolator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class InterpolatorsTest {

    /**
     * One instance of each curve built with its no-argument constructor; a curve left out of this
     * array is not checked at all.
     */
    private static final Interpolator2[] ALL = {
            new Accelerate2Interpolator(), new Accelerate5Interpolator(), new Accelerate8Interpolator(),
            new AccelerateDecelerateInterpolator(), new AccelerateDecelerate3Interpolator(),
            new AccelerateDecelerateFactorInterpolator(), new AnticipateInterpolator(),
            new AnticipateOvershootInterpolator(), new BackEaseInterpolator(), new BounceInterpolator(),
            new BrakeInterpolator(), new CatmullRom3Interpolator(), new CatmullRom4Interpolator(),
            new CelerateInterpolator(), new CircEaseInterpolator(), new CircInterpolator(),
            new CurveInterpolator(), new CustomInterpolator(), new ElasticInterpolator(),
            new ExponentEaseInterpolator(), new FastInterpolator(), new FastOutLinearInInterpolator(),
            new LerpInterpolator(), new LinearInterpolator(), new LogEaseInterpolator(),
            new OvershootInterpolator(), new PowEaseInterpolator(), new PushInInterpolator(),
            new PushOutInterpolator(), new QuadEaseInterpolator(), new QuartEaseInterpolator(),
            new QuintEaseInterpolator(), new SineEaseInterpolator(), new SineInterpolator(),
            new SmoothInterpolator() };

    @Test
    public void everyCurveStartsAtZeroAndEndsAtOne() {
        for (Interpolator2 curve : ALL) {
            String name = curve.getClass().getSimpleName();
            // The simple class name is the failure message, so a failing assert names the curve
            // that broke.
            assertEquals(name, 0f, curve.getInterpolation(0f), 1e-3f);
            assertEquals(name, 1f, curve.getInterpolation(1f), 1e-3f);
        }
    }

    @Test
    public void curvesHaveTheShapeTheirNamesSay() {
        // Accelerating curves lag behind linear at the middle, decelerating ones lead it, and
        // in-out curves are symmetric about it.
        assertTrue(new Accelerate5Interpolator().getInterpolation(0.5f) < 0.5f);
        assertTrue(new BrakeInterpolator().getInterpolation(0.5f) > 0.5f);
        assertEquals(0.5f, new SineEaseInterpolator().getInterpolation(0.5f), 1e-5f);
        // Anticipate goes back below 0 early and Overshoot passes 1 late, so both leave the [0, 1]
        // range between the ends.
        assertTrue(new AnticipateInterpolator().getInterpolation(0.2f) < 0f);
        assertTrue(new OvershootInterpolator().getInterpolation(0.8f) > 1f);
        AccelerateDecelerateFactorInterpolator factor = new AccelerateDecelerateFactorInterpolator();
        // A factor of 1 makes this curve linear at the sample point, returning 0.3 for 0.3.
        factor.setFactor(1f);
        assertEquals(0.3f, factor.getInterpolation(0.3f), 1e-5f);
    }
}
