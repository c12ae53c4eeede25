package com.milarix.uiengine.interpolator;

/**
 * The path of a value that moves a fixed share of its remaining distance every frame (repeated
 * lerp toward the target), normalized so that it arrives exactly at the end.
 */
public class LerpInterpolator implements Interpolator2 {

    /** Share of the remaining distance covered per frame. */
    private static final float ALPHA = 0.15f;

    /** Frames the animation lasts. */
    private static final float FRAMES = 30;

    private static final float END = 1 - (float) Math.pow(1 - ALPHA, FRAMES);

    @Override
    public float getInterpolation(float t) {
        return (1 - (float) Math.pow(1 - ALPHA, FRAMES * t)) / END;
    }
}
