package com.milarix.uiengine.interpolator;

/**
 * A Catmull-Rom spline through values spaced evenly in time, the first 0 and the last 1. The
 * curve passes through every value; the end segments use the end values as their outer
 * neighbours.
 */
abstract class CatmullRomInterpolator implements Interpolator2 {

    private final float[] points;

    CatmullRomInterpolator(float... points) {
        this.points = points;
    }

    @Override
    public float getInterpolation(float t) {
        int segments = points.length - 1;
        if (t <= 0 || t >= 1) {
            return t <= 0 ? points[0] : points[segments];
        }
        float pos = t * segments;
        int i = Math.min((int) pos, segments - 1);
        float u = pos - i;
        float p0 = points[Math.max(i - 1, 0)];
        float p1 = points[i];
        float p2 = points[i + 1];
        float p3 = points[Math.min(i + 2, segments)];
        float u2 = u * u;
        float u3 = u2 * u;
        return 0.5f * ((2 * p1) + (-p0 + p2) * u + (2 * p0 - 5 * p1 + 4 * p2 - p3) * u2
                + (-p0 + 3 * p1 - 3 * p2 + p3) * u3);
    }
}
