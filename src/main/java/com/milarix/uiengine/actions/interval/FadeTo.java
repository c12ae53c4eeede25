/*
 * Opacity tween: obtain stores the end opacity, startWithTarget captures the node's current
 * opacity as the start, and each step interpolates between the two.
 */
package com.milarix.uiengine.actions.interval;

import com.milarix.uiengine.actions.base.TimedAction;
import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.nodes.Node;

/**
 * 将节点的不透明度从当前值变为指定值 (0 到 1)
 */
public class FadeTo extends TimedAction {

    protected float fromOpacity;

    protected float toOpacity;

    public static FadeTo obtain(float duration, float opacity) {
        FadeTo action = UIAction.create(FadeTo.class);
        action.initWithDuration(duration);
        action.toOpacity = opacity;
        return action;
    }

    public static FadeTo create(float duration, float opacity) {
        return obtain(duration, opacity);
    }

    @Override
    public void startWithTarget(Node target) {
        super.startWithTarget(target);
        fromOpacity = target.getOpacity();
    }

    @Override
    public void step(float t) {
        // Written as the end minus the remaining gap, so t = 1 lands exactly on toOpacity; from
        // 0.2 to 1, t = 0.5 gives 0.6.
        target.setOpacity(toOpacity - (toOpacity - fromOpacity) * (1 - t));
        super.step(t);
    }
}
