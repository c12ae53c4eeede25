package com.milarix.uiengine.interpolator;

/**
 * A timing curve given by a cubic Bezier from (0, 0) to (1, 1) with two control points (x1, y1)
 * and (x2, y2). The default control points give a gentle ease (0.25, 0.1) (0.25, 1).
 */
public class CustomInterpolator implements Interpolator2 {

    private final float x1, y1, x2, y2;

    public CustomInterpolator() {
        this(0.25f, 0.1f, 0.25f, 1.0f);
    }

    public CustomInterpolator(float x1, float y1, float x2, float y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    private static float bezier(float s, float p1, float p2) {
        float u = 1 - s;
        return 3 * u * u * s * p1 + 3 * u * s * s * p2 + s * s * s;
    }

    private static float bezierSlope(float s, float p1, float p2) {
        float u = 1 - s;
        return 3 * u * u * p1 + 6 * u * s * (p2 - p1) + 3 * s * s * (1 - p2);
    }

    @Override
    public float getInterpolation(float t) {
        if (t <= 0 || t >= 1) {
            return t <= 0 ? 0 : 1;
        }
        // Finds the curve parameter s whose x is t: Newton steps, then bisection if they stall.
        float s = t;
        for (int i = 0; i < 8; i++) {
            float dx = bezier(s, x1, x2) - t;
            if (Math.abs(dx) < 1e-6f) {
                return bezier(s, y1, y2);
            }
            float slope = bezierSlope(s, x1, x2);
            if (Math.abs(slope) < 1e-6f) {
                break;
            }
            s -= dx / slope;
        }
        float lo = 0, hi = 1;
        s = t;
        for (int i = 0; i < 30; i++) {
            float x = bezier(s, x1, x2);
            if (Math.abs(x - t) < 1e-6f) {
                break;
            }
            if (x < t) {
                lo = s;
            } else {
                hi = s;
            }
            s = (lo + hi) / 2;
        }
        return bezier(s, y1, y2);
    }
}
