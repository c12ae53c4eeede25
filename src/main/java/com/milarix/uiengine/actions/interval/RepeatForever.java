package com.milarix.uiengine.actions.interval;

import com.milarix.uiengine.actions.base.TimedAction;
import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.actions.base.WrapperAction;

/**
 * 无限重复一个动作, 直到被停止
 */
public class RepeatForever extends WrapperAction {

    public static RepeatForever obtain(TimedAction action) {
        RepeatForever repeat = UIAction.create(RepeatForever.class);
        repeat.setInnerAction(action);
        return repeat;
    }

    /**
     * Runs the inner action on the real clock; when it is done it is stopped and started again
     * from the target's current state.
     */
    @Override
    public void update(float dt) {
        innerAction.update(dt);
        updateListeners(dt);
        if (innerAction.isDone()) {
            innerAction.stop();
            innerAction.startWithTarget(target);
        }
    }

    @Override
    public boolean isDone() {
        return false;
    }
}
