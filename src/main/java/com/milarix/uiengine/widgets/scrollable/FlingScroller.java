/*
 * Produces scroll positions for a fling along two axes, one frame at a time. startFling records
 * the start and final positions and starts one decay animator per axis from the negative distance,
 * with a decay rate built from distance, velocity and a caller-supplied heuristic. Each later
 * update call adds each animator's stepped value to the final position, until both animators stop.
 * When the class loads, it also fills two 101-entry lookup tables by bisection on a cubic curve,
 * and normalizes a viscous-fluid curve so that it maps 1 to 1.
 */
package com.milarix.uiengine.widgets.scrollable;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.TimeUtils;
import com.milarix.uiengine.interpolator.Interpolator2;
import com.milarix.uiengine.backends.UIPlatform;

public class FlingScroller
{
    /**
     * Entry i holds the second cubic form evaluated at the parameter where the first form equals
     * i/100; filled in the static block.
     */
    private static final float[] positionTable;
    /**
     * Multiplier applied to the input of viscousFluid before either branch.
     */
    private static float viscousScale;
    /**
     * Held at 1 while viscousFluid(1) is measured, then set to its reciprocal.
     */
    private static float viscousNormalize;
    private static float flingExponent;
    /**
     * Mirror of positionTable, with the two cubic forms swapped.
     */
    private static final float[] velocityTable;
    private float currX;
    private float currY;
    private float distanceX;
    private float distanceY;
    private float finalX;
    private float finalY;
    private float startX;
    private float startY;
    private long startTime;
    private float friction;
    private Interpolator2 interpolator;
    /**
     * Per-axis animators; update adds their stepped values to finalX and finalY, so the values
     * they yield act as offsets from the final positions.
     */
    DecayAnimator scrollerX;
    DecayAnimator scrollerY;
    /**
     * Starts true, so update before any startFling returns false and leaves both current positions
     * at the final values.
     */
    private boolean finished;
    private final float dpi;
    private float deceleration;

    private boolean flywheel;

    private float flingDeceleration;

    private int step;

    /**
     * For each sample x = i/100, each inner loop bisects on a parameter t until the cubic
     * 3t(1-t)((1-t)a + tb) + t^3 lies within 1e-5 of x. It then stores the same form built with
     * the other pair of control values. Both pairs are nondecreasing from 0 to 1, so the curve
     * rises with t and bisection converges. Example: at i = 0 the target is 0, so t shrinks toward
     * 0 and the stored entry is near 0.
     */
    static
    {
        float y_min = 0.0F;
        flingExponent = (float)(Math.log(0.78d) / Math.log(0.9d));

        positionTable = new float[101];
        velocityTable = new float[101];
        float x_min = 0.0F;
        float x_max, y_max, x_sml, tx, txValue;
        double precision = 1e-05;
        // the lower search bounds carry over from one sample to the next
        for(int i = 0; i < 100; i++)
        {
            float x = (float)i / 100.0f;
            x_max = 1.0f;
            while(true)
            {
                x_sml = (x_max - x_min) / 2.0f + x_min;
                tx = 3.0f * x_sml * (1.0f - x_sml);
                txValue = ((1.0f - x_sml) * 0.175f + 0.35000002f * x_sml) * tx + x_sml * x_sml * x_sml;
                if(Math.abs(txValue - x) < precision)
                {
                    positionTable[i] = x_sml * (x_sml * x_sml) + tx * ((1.0f - x_sml) * 0.5f + x_sml);
                    break;
                }
                if(txValue > x)
                {
                    x_max = x_sml;
                } else
                {
                    x_min = x_sml;
                }
            }

            y_max = 1.0f;

            while(true)
            {
                x_sml = (y_max - y_min) / 2.0f + y_min;
                tx = 3.0f * x_sml * (1.0f - x_sml);
                txValue = ((1.0f - x_sml) * 0.5f + x_sml) * tx + x_sml * x_sml * x_sml;
                if(Math.abs(txValue - x) < precision)
                {
                    velocityTable[i] = x_sml * (x_sml * x_sml) + ((1.0f - x_sml) * 0.175f + 0.35000002f * x_sml) * tx;
                    break;
                }
                if(txValue > x)
                {
                    y_max = x_sml;
                } else
                {
                    y_min = x_sml;
                }
            }
        }
        // The loop stops at 99; at t = 1 both forms equal 1, so the last entries are set directly.
        velocityTable[100] = 1.0f;
        positionTable[100] = 1.0f;

        viscousScale = 8.0f;
        viscousNormalize = 1f;
        // viscousNormalize must be 1 during this call, or the measured value would already be
        // scaled; afterwards viscousFluid(1) returns 1.
        viscousNormalize = 1f / viscousFluid(1f);
    }

    /**
     * Piecewise curve of the scaled input: x - (1 - e^-x) below 1, and an exponential approach
     * toward 1 above it.
     */
    static float viscousFluid(float x)
    {
        x *= viscousScale;
        if(x < 1f)
        {
            x -= 1f - (float)Math.exp(-x);
        } else
        {
            // Equals the first branch's value at x = 1, which is 1 - (1 - e^-1), so the two pieces
            // join there.
            float start = 0.36787945f;
            x = 1f - (float)Math.exp(1f - x);
            x = start + (1f - start) * x;
        }
        x *= viscousNormalize;
        return x;
    }

    public FlingScroller()
    {
        this(null);
    }

    public FlingScroller(Interpolator2 interpolator)
    {
        this(interpolator, false);
    }

    public FlingScroller(Interpolator2 interpolator, boolean fly)
    {
        finished = true;

        scrollerX = new DecayAnimator();
        scrollerY = new DecayAnimator();
        friction = UIPlatform.touchConfig.getScrollFriction();
        this.interpolator = interpolator;
        // Must be assigned before the computeDeceleration calls below, because that method reads
        // dpi.
        dpi = Gdx.graphics.getDensity() * 160.0f;
        deceleration = computeDeceleration(UIPlatform.touchConfig.getScrollFriction());
        flywheel = fly;
        flingDeceleration = computeDeceleration(0.84f);
    }

    /**
     * Linear in both screen dpi and the given friction.
     */
    private float computeDeceleration(float friction)
    {
        return 386.0878f * dpi * friction;
    }

    /**
     * Resets per-fling state and restarts both axis animators. Each animator is started from the
     * negative distance and stepped once at once. finalX and finalY are set to the start plus the
     * distance, so later update calls report positions relative to them.
     */
    public void startFling(float startX, float startY, float distanceX, float distanceY, float velocityX,
            float velocityY, float vHeuristic)
    {
        step = 0;
        finished = false;
        startTime = TimeUtils.millis();
        this.startX = startX;
        this.startY = startY;
        this.finalX = startX + distanceX;
        this.finalY = startY + distanceY;
        this.distanceX = distanceX;
        this.distanceY = distanceY;

        if(0 != distanceX)
        {
            // Example: distanceX 100 and velocityX 600 give 0.001 + 0.09 + 1 = 1.091, which is
            // then multiplied by vHeuristic.
            float dyToInit = 0.1f / Math.abs(distanceX) + 0.09f + Math.abs(velocityX) / 600f;
            // Horizontal decay is also scaled by screen width against 1280. Example: width 1080
            // gives a factor of 1. Widths of 1280 or more leave it unscaled, as on the vertical axis.
            float widthFactor = (1280 - Gdx.graphics.getWidth()) / 200f;
            float initDecay = widthFactor > 0 ? dyToInit * widthFactor : dyToInit;
            scrollerX.start(-distanceX, velocityX, 1.0F, initDecay * vHeuristic);
            scrollerX.step();
        }else
        {
            // With no distance on this axis, the animator is started with zero velocity and zero
            // decay.
            scrollerX.start(-distanceX, 0, 1.0F, 0);
            scrollerX.step();
        }

        if(0 != distanceY)
        {
            float dyToInit = 0.1f / Math.abs(distanceY) + 0.09f + Math.abs(velocityY) / 600f;
            float initDecay = (dyToInit);
            scrollerY.start(-distanceY, velocityY, 1.0F, initDecay * vHeuristic);
            scrollerY.step();
        }else
        {
            scrollerY.start(-distanceY, 0, 1.0F, 0);
            scrollerY.step();
        }
    }

    public final void setFinished(boolean finished)
    {
        this.finished = finished;
    }

    public final boolean isFinished()
    {
        return finished;
    }

    public final float getCurrX()
    {
        return currX;
    }

    /**
     * The distance is measured from startX, not from currX. The animators are not restarted, so
     * the next update adds their value to the new finalX.
     */
    public void setFinalX(float newX)
    {
        finalX = newX;
        distanceX = finalX - startX;
        finished = false;
    }

    public final float getCurrY()
    {
        return currY;
    }

    public void setFinalY(float newY)
    {
        finalY = newY;
        distanceY = finalY - startY;
        finished = false;
    }

    public final float getFinalX()
    {
        return finalX;
    }

    public final float getFinalY()
    {
        return finalY;
    }

    /**
     * Returns true on every call that begins unfinished, including the one that sees both
     * animators stop. Only the call after that snaps the current positions to the final ones and
     * returns false.
     */
    public boolean update()
    {
        boolean more = true;
        if(finished)
        {
            currX = finalX;
            currY = finalY;
            finished = true;
            more = false;
        } else
        {
            currX = scrollerX.step() + finalX;
            currY = scrollerY.step() + finalY;
            if(!scrollerX.isRunning() && !scrollerY.isRunning())
            {
                finished = true;
            }
        }
        return more;
    }

    /**
     * Snaps to the final positions without touching the animators; the next startFling restarts
     * them.
     */
    public void abortAnimation()
    {
        currX = finalX;
        currY = finalY;
        finished = true;
    }
}
