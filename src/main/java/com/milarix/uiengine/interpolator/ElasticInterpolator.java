package com.milarix.uiengine.interpolator;

/**
 * Elastic ease out: shoots past the end and swings around it with a decaying sine until it rests.
 */
public class ElasticInterpolator implements Interpolator2 {

    private final float period;

    public ElasticInterpolator() {
        this(0.3f);
    }

    public ElasticInterpolator(float period) {
        this.period = period;
    }

    @Override
    public float getInterpolation(float t) {
        return elasticOut(t, period);
    }

    /**
     * Elastic ease out with the given period; exactly 0 at 0 and 1 at 1.
     */
    public static float elasticOut(float t, float period) {
        if (t <= 0 || t >= 1) {
            return t <= 0 ? 0 : 1;
        }
        float s = period / 4;
        return (float) (Math.pow(2, -10 * t) * Math.sin((t - s) * (Math.PI * 2) / period) + 1);
    }
}
