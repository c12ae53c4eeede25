/*
 * Turns frame deltas into progress from 0 to 1 over the duration and passes it to step. The action
 * counts as done once the elapsed time reaches the duration.
 */
package com.milarix.uiengine.actions.base;

import com.milarix.uiengine.nodes.Node;

/**
 * TimedAction是基于时间的动作实体类
 * {@link #step(float)}接收按持续时间计算的进度
 */
public class TimedAction extends UIAction {

    protected float elapsed;

    protected boolean pendingReset;

    @Override
    public void update(float dt) {

        // After a start or init, the first update resets elapsed to 0 and steps at 0, ignoring
        // that frame's dt.
        if (!pendingReset) {
            elapsed += dt;
        } else {
            pendingReset = false;
            elapsed = 0;
        }

        // Example: with duration 2 and elapsed 0.5, this calls step(0.25).
        this.step(Math.max(0f, Math.min(1, elapsed / duration)));
    }

    @Override
    public void startWithTarget(Node target) {
        super.startWithTarget(target);
        elapsed = 0;
        pendingReset = true;
    }

    /**
     * 初始化动作
     *
     * @param duration 持续时间
     * @return 返回true说明初始化成功
     */
    protected boolean initWithDuration(float duration) {
        this.duration = duration;

        // Prevent division by 0
        if (this.duration == 0) {
            // A zero duration becomes Float.MIN_VALUE. The first update then steps at 0, and any
            // later positive dt gives a quotient that is clamped to 1 and makes isDone true.
            this.duration = Float.MIN_VALUE;
        }

        elapsed = 0;
        pendingReset = true;
        return true;
    }

    @Override
    public boolean isDone() {
        return elapsed >= duration;
    }

    /**
     * @return 消耗的时间
     */
    public final float getElapsed() {
        return elapsed;
    }
}
