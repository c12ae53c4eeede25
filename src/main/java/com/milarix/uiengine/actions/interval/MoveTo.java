/*
 * Absolute move: the start is read from the node in startWithTarget, so the path runs from
 * wherever the node is when the action starts to the fixed end given to obtain; create only calls
 * obtain.
 */
package com.milarix.uiengine.actions.interval;

import com.milarix.uiengine.actions.base.TimedAction;
import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.nodes.Node;

/**
 * 将节点从当前位置移动到指定位置
 */
public class MoveTo extends TimedAction {

    protected float startX, startY;

    protected float endX, endY;

    public static MoveTo obtain(float duration, float x, float y) {
        MoveTo action = UIAction.create(MoveTo.class);
        action.initWithDuration(duration);
        action.endX = x;
        action.endY = y;
        return action;
    }

    public static MoveTo create(float duration, float x, float y) {
        return obtain(duration, x, y);
    }

    @Override
    public void startWithTarget(Node target) {
        super.startWithTarget(target);
        startX = target.getX();
        startY = target.getY();
    }

    /**
     * Written as end - delta * (1 - progress), so progress 1 lands exactly on the end position.
     */
    @Override
    public void step(float t) {
        // Example: from (0, 0) to (200, 100), t = 0.25 gives (200 - 150, 100 - 75) = (50, 25).
        target.setPosition(endX - (endX - startX) * (1 - t), endY - (endY - startY) * (1 - t));
        super.step(t);
    }
}
