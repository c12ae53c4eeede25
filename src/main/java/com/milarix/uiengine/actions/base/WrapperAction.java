/*
 * Runs a timed inner action together with the wrapper. The wrapper takes the inner action's
 * duration, starts, steps and stops the inner action alongside itself, and holds a reference to it
 * until dispose.
 */
package com.milarix.uiengine.actions.base;

import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.utils.UIException;

/**
 * The basic class for actions which need to wrap another action
 *
 */
public class WrapperAction extends TimedAction {

    protected TimedAction innerAction;

    @Override
    public void startWithTarget(Node target) {
        super.startWithTarget(target);
        innerAction.startWithTarget(target);
    }

    /**
     * A null action is rejected. The retain here is balanced by the release in dispose.
     */
    protected boolean setInnerAction(TimedAction action) {
        if (action == null) {
            throw new UIException("Action must be non-nil.");
        }

        if (super.initWithDuration(action.getDuration())) {
            this.innerAction = action;
            this.innerAction.retain();
            return true;
        }

        return false;
    }

    /**
     * The inner action steps first, then the wrapper's listeners get the same progress.
     */
    @Override
    public void step(float dt) {
        innerAction.step(dt);
        super.step(dt);
    }

    @Override
    public void dispose() {
        this.innerAction.release();
        super.dispose();
    }

    @Override
    protected void freeToPool() {
        // Cleared so that a pooled wrapper keeps no stale inner action.
        innerAction = null;
        super.freeToPool();
    }

    @Override
    public void stop() {
        innerAction.stop();
        super.stop();
    }
}
