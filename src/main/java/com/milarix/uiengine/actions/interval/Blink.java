package com.milarix.uiengine.actions.interval;

import com.milarix.uiengine.actions.base.TimedAction;
import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.nodes.Node;

/**
 * 闪烁: 在持续时间内将节点隐藏再显示指定的次数
 */
public class Blink extends TimedAction {

    protected int times;

    protected boolean originalVisible;

    public static Blink obtain(float duration, int times) {
        Blink action = UIAction.create(Blink.class);
        action.initWithDuration(duration);
        action.times = times;
        return action;
    }

    @Override
    public void startWithTarget(Node target) {
        super.startWithTarget(target);
        originalVisible = target.isVisible();
    }

    /**
     * Each of the times slices shows the node in its second half, so a blink starts hidden. The
     * original visibility is restored at the end.
     */
    @Override
    public void step(float t) {
        if (t >= 1) {
            target.setVisible(originalVisible);
        } else {
            float slice = 1.0f / times;
            float m = t % slice;
            target.setVisible(m > slice / 2);
        }
        super.step(t);
    }

    @Override
    public void stop() {
        if (target != null) {
            target.setVisible(originalVisible);
        }
        super.stop();
    }
}
