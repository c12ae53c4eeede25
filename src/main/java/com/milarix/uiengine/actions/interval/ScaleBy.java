/*
 * Relative scale: startWithTarget captures both scale axes, step multiplies them by a factor that
 * grows linearly from 1 to the given one, and reverse builds the undoing action; the one-factor
 * obtain uses that factor for both axes.
 */
package com.milarix.uiengine.actions.interval;

import com.milarix.uiengine.actions.base.TimedAction;
import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.nodes.Node;

/**
 * 将节点的缩放值乘以一个系数
 */
public class ScaleBy extends TimedAction {

    protected float factorX, factorY;

    protected float startScaleX, startScaleY;

    public static ScaleBy obtain(float duration, float factor) {
        return obtain(duration, factor, factor);
    }

    public static ScaleBy obtain(float duration, float factorX, float factorY) {
        ScaleBy action = UIAction.create(ScaleBy.class);
        action.initWithDuration(duration);
        action.factorX = factorX;
        action.factorY = factorY;
        return action;
    }

    @Override
    public void startWithTarget(Node target) {
        super.startWithTarget(target);
        startScaleX = target.getScaleX();
        startScaleY = target.getScaleY();
    }

    /**
     * The scale goes linearly from start to start * factor.
     */
    @Override
    public void step(float t) {
        // Example: factor 2 from scale 1.5 gives 1.5 * 1.5 = 2.25 at t = 0.5 and 3 at t = 1.
        target.setScale(startScaleX * (1 + (factorX - 1) * t), startScaleY * (1 + (factorY - 1) * t));
        super.step(t);
    }

    /**
     * Undoes this scaling: multiplies by 1 / factor over the same duration.
     */
    @Override
    public UIAction reverse() {
        // A new action: after this one has taken the scale from s to s * f, its reverse takes it
        // from s * f back to s.
        return ScaleBy.obtain(duration, 1 / factorX, 1 / factorY);
    }
}
