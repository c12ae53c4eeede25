/*
 * Relative move: startWithTarget records the node's position when the action starts, and each step
 * places the node at that start plus delta * t, so the same action works from wherever the node
 * is.
 */
package com.milarix.uiengine.actions.interval;

import com.milarix.uiengine.actions.base.TimedAction;
import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.nodes.Node;

/**
 * 将节点从当前位置移动一段距离
 */
public class MoveBy extends TimedAction {

    protected float deltaX, deltaY;

    protected float startX, startY;

    public static MoveBy obtain(float duration, float deltaX, float deltaY) {
        MoveBy action = UIAction.create(MoveBy.class);
        action.initWithDuration(duration);
        action.deltaX = deltaX;
        action.deltaY = deltaY;
        return action;
    }

    @Override
    public void startWithTarget(Node target) {
        super.startWithTarget(target);
        startX = target.getX();
        startY = target.getY();
    }

    @Override
    public void step(float t) {
        // Example: from (10, 20) with a delta of (100, -40), t = 0.5 gives (60, 0).
        target.setPosition(startX + deltaX * t, startY + deltaY * t);
        super.step(t);
    }

    /**
     * The same move backwards: by (-deltaX, -deltaY) over the same duration.
     */
    @Override
    public UIAction reverse() {
        return MoveBy.obtain(duration, -deltaX, -deltaY);
    }
}
