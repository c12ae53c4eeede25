/*
 * Computes scroll positions over time for two independent axes. Motion is either a fling that
 * decelerates along precomputed spline tables or a spring that pulls an out-of-range position back
 * inside its bounds; a fling can run past an edge and then return. A caller starts motion with
 * fling or startScroll, then calls computeScrollOffset once per frame and reads getCurrX and
 * getCurrY until it returns false. abortAnimation jumps both axes to their final positions. Each
 * Axis keeps its own phase, start time and duration, and advanceFling moves it to the next phase
 * when the current one has elapsed. Times come from TimeUtils.millis, so positions depend on
 * wall-clock time, not on how often computeScrollOffset is called.
 */
package com.milarix.uiengine.widgets.scrollable;

import com.badlogic.gdx.utils.TimeUtils;
import com.milarix.uiengine.interpolator.Interpolator2;
import com.milarix.uiengine.backends.UIPlatform;

public class Scroller {
	/**
	 * Selects how computeScrollOffset advances: 0 interpolates both axes from start to final
	 * position over the horizontal axis's duration, and 1 runs each axis's own phases. fling and
	 * startScroll set 1.
	 */
	private int state;
    private Interpolator2 interpolator;
    private final boolean overScrollEnabled;
    private final Axis horizontal;
    private final Axis vertical;

    public Scroller() {
        this(null);
    }

    public Scroller(Interpolator2 interpolator) {
        this(interpolator, true);
    }

    public Scroller(Interpolator2 interpolator, boolean overScrollEnabled) {
        this.interpolator = interpolator;
        this.overScrollEnabled = overScrollEnabled;
        this.horizontal = new Axis();
        this.vertical = new Axis();
    }

    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
        int velocityY2;
        int velocityX2;
        // A fling that is still running is only built upon when overscroll is enabled.
        boolean hadFling = overScrollEnabled && !isFinished();
        float currentVelocityX = this.horizontal.currentVelocity;
        float currentVelocityY = this.vertical.currentVelocity;
        // When both new velocities have the same sign as the running ones, they are added, so
        // repeated flings in one direction speed up; e.g. a running 800 plus a new 1200 gives
        // 2000. Math.signum(0) is 0, so an axis with no velocity matches only another zero.
        if (hadFling && Math.signum((float) velocityX) == Math.signum(currentVelocityX) && Math.signum((float) velocityY) == Math.signum(currentVelocityY)) {
            velocityX2 = (int) (((float) velocityX) + currentVelocityX);
            velocityY2 = (int) (((float) velocityY) + currentVelocityY);
        } else {
            velocityX2 = velocityX;
            velocityY2 = velocityY;
        }
        this.state = 1;
        // overX and overY become each axis's distance: how far it may run past an edge before
        // turning back.
        this.horizontal.startFling(startX, velocityX2, minX, maxX, overX);
        this.vertical.startFling(startY, velocityY2, minY, maxY, overY);
    }

    public final boolean isFinished() {
        return this.horizontal.finished && this.vertical.finished;
    }

    public boolean startScroll(int startX, int startY, int minX, int maxX, int minY, int maxY) {
        boolean started;
        this.state = 1;
        // Both axes are started, because each call is its own statement before the results are
        // combined.
        boolean startedX = this.horizontal.startSpring(startX, minX, maxX);
        boolean startedY = this.vertical.startSpring(startY, minY, maxY);
        if (startedX || startedY) {
            started = true;
        } else {
            started = false;
        }
        return started;
    }

    public final int getCurrX() {
        return this.horizontal.current;
    }

    public final int getCurrY() {
        return this.vertical.current;
    }

    /**
     * Returns true while either axis is moving. This includes the call on which the last axis
     * finishes and snaps to its final position; only the next call returns false.
     */
    public boolean computeScrollOffset() {
        if (isFinished()) {
            return false;
        }
        switch (this.state) {
            case 0:
                // Both axes use the horizontal axis's start time and duration, so they progress
                // together.
                long time = TimeUtils.millis() - this.horizontal.startTime;
                int duration = this.horizontal.duration;
                if (time < ((long) duration)) {
                    float sc;
                    float q = ((float) time) / ((float) duration);
                    if (this.interpolator == null) {
                        // Without an interpolator, FlingScroller.viscousFluid shapes the progress
                        // fraction.
                        sc = FlingScroller.viscousFluid(q);
                    } else {
                        sc = this.interpolator.getInterpolation(q);
                    }
                    this.horizontal.scaleToProgress(sc);
                    this.vertical.scaleToProgress(sc);
                    break;
                }
                // Once the duration has passed, both axes jump to their final positions and are
                // marked finished.
                abortAnimation();
                break;
            case 1:
                // computeOffset returns false when the current phase's time is over. advanceFling
                // then tries to begin the next phase, and if there is none the axis snaps to
                // finalPosition.
                if (!this.horizontal.finished && !this.horizontal.computeOffset() && !this.horizontal.advanceFling()) {
                    this.horizontal.finishImmediately();
                }
                if (!this.vertical.finished && !this.vertical.computeOffset() && !this.vertical.advanceFling()) {
                    this.vertical.finishImmediately();
                }
                break;
            default:
                break;
        }
        return true;
    }

    public void abortAnimation() {
        this.horizontal.finishImmediately();
        this.vertical.finishImmediately();
    }

    /**
     * One-dimensional motion with three phases held in mode. Mode 0 is a spline-shaped fling, mode
     * 1 an ease from start to finalPosition following 3f² − 2f³, and mode 2 a constant
     * deceleration until velocity reaches zero, used to run past an edge. Positions are ints,
     * times are milliseconds from startTime, and velocity and deceleration are per second.
     */
    static class Axis {
        /**
         * ln 0.78 / ln 0.9, about 2.36; flingDistance and flingDuration use it to set how distance
         * and duration grow with speed.
         */
        private static float decelerationExponent = ((float) (Math.log(0.78d) / Math.log(0.9d)));
        /**
         * splinePositions[i] is the fraction of fling distance covered at time fraction i/100, and
         * splineTimes[i] is the time fraction at which distance fraction i/100 is reached. The 101
         * entries keep index + 1 valid for any index up to 99.
         */
        private static final float[] splinePositions = new float[101];
        private static final float[] splineTimes = new float[101];
        private int current;
        /**
         * In a fling this is the overscroll allowance passed as over. In mode 1 it is the absolute
         * distance to travel, and after startSpringBack it is how far past the edge the axis goes.
         */
        private int distance;
        private int duration;
        private int finalPosition;
        /**
         * Starts true, so a new Scroller reports isFinished before any motion is started.
         */
        private boolean finished = true;
        private float currentVelocity;
        private float deceleration;
        private int mode = 0;
        /**
         * Friction and screen density are read once, when the Axis is created.
         */
        private float physicalScale = UIPlatform.touchConfig.getScrollFriction();
        private float physicalCoef = com.badlogic.gdx.Gdx.graphics.getDensity() * 160.0f * 386.0878f * 0.84f;
        private int splineDistance;
        private int splineDuration;
        private int start;
        private long startTime;
        private int velocity;

        // samples the position and time splines by bisection
        static {
            // For each target fraction alpha = i/100, a bisection finds the curve parameter at
            // which one cubic reaches alpha within 1e-5, then stores the value of the other cubic
            // at that parameter.
            float timeMin = 0.0f;
            float positionMin = 0.0f;
            // positionMin and timeMin are not reset between iterations: alpha grows with i and
            // both cubics rise monotonically, so the previous solution is a valid lower bound that
            // narrows the next search.
            for (int i = 0; i < 100; i++) {
                float alpha = i / 100.0f;
                float positionMax = 1.0f;
                float x;
                float coef;
                while (true) {
                    x = (positionMax - positionMin) / 2.0f + positionMin;
                    coef = 3.0f * x * (1.0f - x);
                    float tx = ((1.0f - x) * 0.175f + 0.35000002f * x) * coef + x * x * x;
                    if (Math.abs(tx - alpha) < 1.0E-5d) {
                        break;
                    }
                    if (tx > alpha) {
                        positionMax = x;
                    } else {
                        positionMin = x;
                    }
                }
                splinePositions[i] = x * (x * x) + coef * ((1.0f - x) * 0.5f + x);
                float timeMax = 1.0f;
                float y;
                while (true) {
                    y = (timeMax - timeMin) / 2.0f + timeMin;
                    coef = 3.0f * y * (1.0f - y);
                    float dy = ((1.0f - y) * 0.5f + y) * coef + y * y * y;
                    if (Math.abs(dy - alpha) < 1.0E-5d) {
                        break;
                    }
                    if (dy > alpha) {
                        timeMax = y;
                    } else {
                        timeMin = y;
                    }
                }
                splineTimes[i] = y * (y * y) + ((1.0f - y) * 0.175f + 0.35000002f * y) * coef;
            }
            // The final samples are set directly to 1, so a full-length fling ends at the full
            // distance and time.
            splineTimes[100] = 1.0f;
            splinePositions[100] = 1.0f;
        }

        /**
         * The magnitude is fixed at 2000 and opposes the sign of the argument; zero counts as
         * non-positive and gets +2000.
         */
        private static float signedDeceleration(int velocity) {
            return velocity > 0 ? -2000.0f : 2000.0f;
        }

        /**
         * Runs when a fling starts outside [min, max]. Moving further out, or not moving, runs
         * past the edge and springs back. Moving inward fast enough to re-enter the range becomes
         * an ordinary fling over a range stretched to include start. Moving inward too slowly just
         * eases back to the edge.
         */
        private void startEdgeScroll(int start, int min, int max, int velocity) {
            boolean positive = true;
            if (start > min && start < max) {
                this.finished = true;
                return;
            }
            int edge;
            boolean positiveStart;
            boolean positiveStart2 = start > max;
            if (positiveStart2) {
                edge = max;
            } else {
                edge = min;
            }
            int overDistance = start - edge;
            // A negative product means the velocity points back toward the range; zero velocity
            // counts as outward.
            if (overDistance * velocity < 0) {
                positive = false;
            }
            if (positive) {
                startPastEdge(start, edge, velocity);
                return;
            }
            // Example: start 120, min 0, max 100, velocity −500 give edge 100 and overDistance 20.
            // If the fling would carry farther than 20, it restarts as a fling over [0, 120].
            if (flingDistance(velocity) > ((double) Math.abs(overDistance))) {
                if (positiveStart2) {
                    positiveStart = true;
                } else {
                    positiveStart = false;
                }
                // Above max the range becomes [min, start], and below min it becomes [start, max].
                // start then sits on a bound, so the new fling is not treated as outside the range
                // again.
                if (positiveStart2) {
                    max = min;
                }
                // this.distance was just set to over by the calling startFling, so the overscroll
                // allowance carries over.
                startFling(start, velocity, positiveStart ? max : start, positiveStart ? start : max, this.distance);
                return;
            }
            startDeceleration(start, edge, velocity);
        }

        /**
         * The natural log of 0.35·|velocity| over the friction-scaled physical coefficient;
         * flingDistance and flingDuration are both exponentials of it. Zero velocity would give
         * negative infinity, and neither caller passes it: startFling skips these calls for zero,
         * and startEdgeScroll reaches flingDistance only with non-zero velocity.
         */
        private double logDeceleration(int velocity) {
            return Math.log(0.35f * Math.abs(velocity) / (this.physicalScale * this.physicalCoef));
        }

        /**
         * Shortens duration to the time at which the spline reaches edge. The fraction of the way
         * from start to end at edge indexes splineTimes, interpolated between neighbouring
         * samples. Example: start 0, end 1000, edge 500 give 0.5 and index 50, so duration becomes
         * splineTimes[50] of its full value. splineDuration is left as it was, which lets
         * advanceFling see that the fling was cut short.
         */
        private void clampToRange(int start, int end, int edge) {
            float splinePercentage = Math.abs((float) (edge - start) / (end - start));
            int index = (int) (100.0f * splinePercentage);
            // An edge at or beyond end leaves duration unchanged.
            if (index < 100) {
                float tScan = ((float) index) / 100.0f;
                float tEnd = ((float) (index + 1)) / 100.0f;
                float distanceCoef = splineTimes[index];
                this.duration = (int) ((((splinePercentage - tScan) / (tEnd - tScan)) * (splineTimes[index + 1] - distanceCoef) + distanceCoef) * this.duration);
            }
        }

        /**
         * Distance a fling at this speed covers: physicalScale·physicalCoef·exp(e/(e − 1)·l),
         * where e is decelerationExponent and l comes from logDeceleration.
         */
        private double flingDistance(int velocity) {
            double l = logDeceleration(velocity);
            float f = decelerationExponent;
            return Math.exp((f / (f - 1.0d)) * l) * (this.physicalScale * this.physicalCoef);
        }

        /**
         * Sets up mode 1, an eased move from start to end, in which the velocity field only gives
         * the direction. Duration in ms is 1000·sqrt(2·|start − end| / 2000); e.g. 20 units take
         * about 141 ms. startTime is not touched, so the caller sets or advances it.
         */
        private void startDeceleration(int start, int end, int velocity) {
            this.finished = false;
            this.mode = 1;
            this.start = start;
            this.finalPosition = end;
            this.deceleration = signedDeceleration(start - end);
            this.velocity = -(start - end);
            this.distance = Math.abs(start - end);
            this.duration = (int) (1000.0d * Math.sqrt(-2.0d * (start - end) / this.deceleration));
        }

        /**
         * Fling duration in milliseconds: 1000·exp(l/(e − 1)).
         */
        private int flingDuration(int velocity) {
            double l = logDeceleration(velocity);
            double decelMinusOne = decelerationExponent - 1.0d;
            return (int) (Math.exp(l / decelMinusOne) * 1000.0d);
        }

        /**
         * Sets up mode 2: constant deceleration from start until velocity is zero. If the stopping
         * distance v²/(2|a|) exceeds the allowance in distance, the deceleration is raised so the
         * axis stops exactly at the allowance. Example: velocity 600 at −2000 would travel 90;
         * with an allowance of 50 the deceleration becomes −3600, finalPosition is start + 50 and
         * duration is 1000·600/3600 ≈ 166 ms.
         */
        private void startSpringBack() {
            float totalDistance = this.velocity * this.velocity / (Math.abs(this.deceleration) * 2.0f);
            float signedVelocity = Math.signum((float) this.velocity);
            if (totalDistance > ((float) this.distance)) {
                this.deceleration = -signedVelocity * this.velocity * this.velocity / (this.distance * 2.0f);
                totalDistance = (float) this.distance;
            }
            this.distance = (int) totalDistance;
            this.mode = 2;
            int i = this.start;
            if (this.velocity <= 0) {
                totalDistance = -totalDistance;
            }
            this.finalPosition = ((int) totalDistance) + i;
            this.duration = -((int) (1000.0f * this.velocity / this.deceleration));
        }

        /**
         * Recasts a start that is already past the edge as if the axis had crossed end earlier.
         * totalTime is the time from the edge to the apex and timeToTop the time still left from
         * start, so startTime moves back by their difference. start becomes the edge, and velocity
         * becomes the speed the axis would have had there.
         */
        private void adjustForStart(int start, int end, int velocity) {
            float timeToTop = -velocity / this.deceleration;
            float totalTime = (float) Math.sqrt((velocity * velocity / 2.0f / Math.abs(this.deceleration) + Math.abs(end - start)) * 2.0d / Math.abs(this.deceleration));
            this.startTime -= (long) ((int) ((totalTime - timeToTop) * 1000.0f));
            this.start = end;
            this.velocity = (int) (-this.deceleration * totalTime);
        }

        /**
         * Example: start 110, edge 100, velocity 0 give deceleration −2000 and totalTime 0.1 s.
         * startTime moves back 100 ms and velocity becomes 200. With an allowance of at least 10,
         * startSpringBack then gives finalPosition 110 and duration 100 ms. That phase has already
         * elapsed, so the next frame eases from 110 back to 100.
         */
        private void startPastEdge(int start, int end, int velocity) {
            this.deceleration = signedDeceleration(velocity == 0 ? start - end : velocity);
            adjustForStart(start, end, velocity);
            startSpringBack();
        }

        /**
         * Used when a phase ends with no successor and when the scroll is aborted.
         */
        void finishImmediately() {
            this.current = this.finalPosition;
            this.finished = true;
        }

        /**
         * Used by the Scroller's state 0, where both axes share one progress value.
         */
        void scaleToProgress(float scaleProgress) {
            this.current = this.start + Math.round(((float) (this.finalPosition - this.start)) * scaleProgress);
        }

        /**
         * Resets timing to now and starts either an edge scroll, when start lies outside [min,
         * max], or a mode 0 spline fling. Zero velocity leaves duration, splineDuration and
         * splineDistance at 0, so the fling ends at start.
         */
        void startFling(int start, int velocity, int min, int max, int over) {
            this.distance = over;
            this.finished = false;
            this.velocity = velocity;
            this.currentVelocity = (float) velocity;
            this.splineDuration = 0;
            this.duration = 0;
            this.startTime = TimeUtils.millis();
            this.start = start;
            this.current = start;
            if (start > max || start < min) {
                startEdgeScroll(start, min, max, velocity);
                return;
            }
            this.mode = 0;
            double totalDistance2 = 0.0d;
            if (velocity != 0) {
                this.duration = this.splineDuration = flingDuration(velocity);
                totalDistance2 = flingDistance(velocity);
            }
            this.splineDistance = (int) (((double) Math.signum((float) velocity)) * totalDistance2);
            // If the spline would overshoot min or max, finalPosition is clamped and duration is
            // shortened to the moment the edge is reached; see clampToRange.
            this.finalPosition = this.splineDistance + start;
            if (this.finalPosition < min) {
                clampToRange(this.start, this.finalPosition, min);
                this.finalPosition = min;
            }
            if (this.finalPosition > max) {
                clampToRange(this.start, this.finalPosition, max);
                this.finalPosition = max;
            }
        }

        /**
         * Returns true only when start lies outside [min, max] and a mode 1 ease toward the nearer
         * bound was started; otherwise the axis stays finished at start. An empty range (max <
         * min) never starts a move.
         */
        boolean startSpring(int start, int min, int max) {
            this.finished = true;
            this.finalPosition = start;
            this.current = start;
            this.start = start;
            this.velocity = 0;
            this.startTime = TimeUtils.millis();
            this.duration = 0;
            if (max >= min) {
                if (start < min) {
                    startDeceleration(start, min, 0);
                } else if (start > max) {
                    startDeceleration(start, max, 0);
                }
            }
            return !this.finished;
        }

        /**
         * Runs when the current phase's time is over. A mode 0 fling cut short by an edge
         * (duration < splineDuration) continues past the edge with its last velocity as a mode 2
         * run-out. A run-out is followed by a mode 1 ease back to the edge it left from. Mode 1
         * and an uncut fling have no successor and return false.
         */
        boolean advanceFling() {
            switch (this.mode) {
                case 0:
                    if (this.duration >= this.splineDuration) {
                        return false;
                    }
                    this.start = this.finalPosition;
                    this.velocity = (int) this.currentVelocity;
                    this.deceleration = signedDeceleration(this.velocity);
                    // startTime advances by the finished phase's duration rather than jumping to
                    // now, so the next phase continues from the moment the previous one ended.
                    this.startTime += (long) this.duration;
                    startSpringBack();
                    break;
                case 1:
                    return false;
                case 2:
                    this.startTime += (long) this.duration;
                    startDeceleration(this.finalPosition, this.start, 0);
                    break;
                default:
                    break;
            }
            // Updates current for the new phase within the same frame.
            computeOffset();
            return true;
        }

        /**
         * Once the phase's duration has passed, returns false and leaves current unchanged.
         * Otherwise sets current to start plus the phase's offset for the elapsed time.
         */
        boolean computeOffset() {
            long timePassed = TimeUtils.millis() - this.startTime;
            if (timePassed > ((long) this.duration)) {
                return false;
            }
            double offset = 0.0d;
            switch (this.mode) {
                case 0: {
                    // Mode 0: the time fraction indexes splinePositions with linear interpolation.
                    // The slope also gives currentVelocity in units per second, which advanceFling
                    // reuses when the fling hits an edge.
                    float x = ((float) timePassed) / this.splineDuration;
                    int index = (int) (100.0f * x);
                    float f = 1.0f;
                    float coef = 0.0f;
                    // At or past the last sample, f stays 1 and the slope 0.
                    if (index < 100) {
                        float tScan = ((float) index) / 100.0f;
                        float tEnd = ((float) (index + 1)) / 100.0f;
                        float distanceCoef = splinePositions[index];
                        coef = (splinePositions[index + 1] - distanceCoef) / (tEnd - tScan);
                        f = ((x - tScan) * coef) + distanceCoef;
                    }
                    offset = f * this.splineDistance;
                    this.currentVelocity = coef * this.splineDistance / this.splineDuration * 1000.0f;
                    break;
                }
                case 1: {
                    // Mode 1: the offset eases as 3f² − 2f³, from 0 to distance in the direction
                    // of velocity.
                    float f = ((float) timePassed) / this.duration;
                    float t2 = f * f;
                    float sign = Math.signum((float) this.velocity);
                    offset = this.distance * sign * ((t2 * 3.0f) - ((2.0f * f) * t2));
                    this.currentVelocity = ((-f) + t2) * (sign * this.distance * 6.0f);
                    break;
                }
                case 2: {
                    // Mode 2: elapsed seconds go into v·t + a·t²/2 for the offset and v + a·t for
                    // the velocity.
                    float t1 = timePassed / 1000.0f;
                    this.currentVelocity = this.velocity + (this.deceleration * t1);
                    float linear = this.velocity * t1;
                    offset = t1 * (this.deceleration * t1) / 2.0f + linear;
                    break;
                }
                default:
                    break;
            }
            this.current = ((int) Math.round(offset)) + this.start;
            return true;
        }
    }
}
