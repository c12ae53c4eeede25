/*
 * Relative rotation: startWithTarget reads the node's rotation, and each step sets that start plus
 * angle * t, so the turn adds to the rotation the node already has.
 */
package com.milarix.uiengine.actions.interval;

import com.milarix.uiengine.actions.base.TimedAction;
import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.nodes.Node;

/**
 * 将节点旋转指定角度 (度)
 */
public class RotateByAction extends TimedAction {

    protected float angle;

    protected float startAngle;

    public static RotateByAction obtain(float duration, float angle) {
        RotateByAction action = UIAction.create(RotateByAction.class);
        action.initWithDuration(duration);
        action.angle = angle;
        return action;
    }

    @Override
    public void startWithTarget(Node target) {
        super.startWithTarget(target);
        startAngle = target.getRotation();
    }

    @Override
    public void step(float t) {
        // Example: starting at 30 with angle 90, t = 0.5 gives 75.
        target.setRotation(startAngle + angle * t);
        super.step(t);
    }
}
