/*
 * Absolute scale tween: obtain and create store the end scales, one value for both axes or one per
 * axis, startWithTarget reads the node's current scales, and step interpolates each axis on its
 * own.
 */
package com.milarix.uiengine.actions.interval;

import com.milarix.uiengine.actions.base.TimedAction;
import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.nodes.Node;

/**
 * 将节点从当前缩放值缩放到指定值
 */
public class ScaleTo extends TimedAction {

    protected float startScaleX, startScaleY;

    protected float endScaleX, endScaleY;

    public static ScaleTo obtain(float duration, float scale) {
        return obtain(duration, scale, scale);
    }

    public static ScaleTo obtain(float duration, float scaleX, float scaleY) {
        ScaleTo action = UIAction.create(ScaleTo.class);
        action.initWithDuration(duration);
        action.endScaleX = scaleX;
        action.endScaleY = scaleY;
        return action;
    }

    public static ScaleTo create(float duration, float scale) {
        return obtain(duration, scale, scale);
    }

    public static ScaleTo create(float duration, float scaleX, float scaleY) {
        return obtain(duration, scaleX, scaleY);
    }

    @Override
    public void startWithTarget(Node target) {
        super.startWithTarget(target);
        // Read when the action starts rather than in obtain, so the tween begins from the node's
        // scale at that moment, even if the scale changed after the action was built.
        startScaleX = target.getScaleX();
        startScaleY = target.getScaleY();
    }

    /**
     * Progress 1 lands exactly on the end scale.
     */
    @Override
    public void step(float t) {
        // Example: from 1 to 0.5, t = 0.4 gives 0.5 - (0.5 - 1) * 0.6 = 0.8.
        target.setScale(endScaleX - (endScaleX - startScaleX) * (1 - t),
                endScaleY - (endScaleY - startScaleY) * (1 - t));
        super.step(t);
    }
}
