package com.milarix.uiengine.actions.interval;

import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.nodes.Node;

/**
 * 并行动作: 各个动作同时开始, 最长的动作结束时整体结束
 */
public class ParallelAction extends CompositeAction {

    /**
     * Last progress each part was stepped with, so a finished part is not stepped again.
     */
    protected float[] progress;

    public static ParallelAction obtain(UIAction... actions) {
        ParallelAction action = UIAction.create(ParallelAction.class);
        action.initWithActions(actions);
        return action;
    }

    public static ParallelAction create(UIAction... actions) {
        return obtain(actions);
    }

    /**
     * The parallel lasts as long as its longest part and holds a reference to each.
     */
    protected void initWithActions(UIAction... parts) {
        addParts("Parallel", parts);
        float longest = 0;
        for (UIAction part : actions) {
            longest = Math.max(longest, part.getDuration());
        }
        progress = new float[parts.length];
        initWithDuration(longest);
    }

    @Override
    public void startWithTarget(Node target) {
        super.startWithTarget(target);
        for (int i = 0; i < actions.size(); i++) {
            progress[i] = -1;
            actions.get(i).startWithTarget(target);
        }
    }

    /**
     * Every part runs on the same clock: a part shorter than the whole reaches its end early and
     * then holds it.
     */
    @Override
    public void step(float t) {
        float time = t * duration;
        for (int i = 0; i < actions.size(); i++) {
            UIAction part = actions.get(i);
            float partDuration = part.getDuration();
            float local = partDuration > 0 ? Math.min(1, time / partDuration) : 1;
            if (t >= 1) {
                local = 1;
            }
            if (local != progress[i]) {
                progress[i] = local;
                part.step(local);
            }
        }
        super.step(t);
    }

    @Override
    public void stop() {
        for (UIAction part : actions) {
            part.stop();
        }
        super.stop();
    }

    /**
     * The parts reversed, still run together.
     */
    @Override
    public UIAction reverse() {
        UIAction[] reversed = new UIAction[actions.size()];
        for (int i = 0; i < reversed.length; i++) {
            reversed[i] = actions.get(i).reverse();
        }
        return ParallelAction.obtain(reversed);
    }
}
