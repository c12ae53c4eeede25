package com.milarix.uiengine.actions.interval;

import com.milarix.uiengine.actions.base.TimedAction;
import com.milarix.uiengine.actions.base.UIAction;

/**
 * 延时: 什么都不改变, 只等待指定的时间
 */
public class DelayTime extends TimedAction {

    public static DelayTime obtain(float duration) {
        DelayTime action = UIAction.create(DelayTime.class);
        action.initWithDuration(duration);
        return action;
    }

    public static DelayTime create(float duration) {
        return obtain(duration);
    }

    @Override
    public void step(float t) {
        // Nothing changes on the target; only the listeners hear the progress.
        super.step(t);
    }
}
