package com.milarix.uiengine.actions.interval;

import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.nodes.Node;

/**
 * 顺序动作: 依次执行各个动作, 前一个结束后开始下一个
 */
public class SequenceAction extends CompositeAction {

    /**
     * Index of the running part; the parts before it are finished and stopped. -1 before the first
     * step, actions.size() once the last part is stopped.
     */
    protected int current;

    /**
     * Last progress the running part was stepped with.
     */
    protected float currentProgress;

    public static SequenceAction obtain(UIAction... actions) {
        SequenceAction action = UIAction.create(SequenceAction.class);
        action.initWithActions(actions);
        return action;
    }

    public static SequenceAction create(UIAction... actions) {
        return obtain(actions);
    }

    /**
     * The sequence lasts as long as its parts together and holds a reference to each.
     */
    protected void initWithActions(UIAction... parts) {
        addParts("Sequence", parts);
        float total = 0;
        for (UIAction part : actions) {
            total += part.getDuration();
        }
        initWithDuration(total);
    }

    @Override
    public void startWithTarget(Node target) {
        super.startWithTarget(target);
        current = -1;
        currentProgress = 0;
    }

    /**
     * Maps the overall progress to the part that covers that time, finishing (progress 1, then
     * stop) and starting the parts passed on the way, so each part starts and stops once and in
     * order.
     */
    @Override
    public void step(float t) {
        float time = t * duration;
        int count = actions.size();

        // The part whose time span holds 'time': the last one starting at or before it.
        int index = 0;
        float start = 0;
        for (int i = 0; i < count - 1; i++) {
            float end = start + actions.get(i).getDuration();
            if (time < end) {
                break;
            }
            start = end;
            index = i + 1;
        }

        while (current < index) {
            if (current >= 0) {
                finishPart(actions.get(current));
            }
            current++;
            currentProgress = -1;
            // A part passed over within one step is still started, then finished above.
            actions.get(current).startWithTarget(target);
        }

        UIAction part = actions.get(current);
        float partDuration = part.getDuration();
        float local = partDuration > 0 ? Math.min(1, Math.max(0, (time - start) / partDuration)) : 1;
        if (t >= 1) {
            local = 1;
        }
        if (local != currentProgress) {
            currentProgress = local;
            part.step(local);
        }

        super.step(t);
    }

    private void finishPart(UIAction part) {
        if (currentProgress < 1) {
            part.step(1);
        }
        part.stop();
    }

    @Override
    public void stop() {
        if (current >= 0 && current < actions.size()) {
            actions.get(current).stop();
            current = actions.size();
        }
        super.stop();
    }
}
