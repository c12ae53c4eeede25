/*
 * Instant action that runs the stored Runnable when stepped, then passes the step on to
 * InstantAction.
 */
package com.milarix.uiengine.actions.instant;

import com.milarix.uiengine.actions.base.InstantAction;
import com.milarix.uiengine.actions.base.UIAction;

/**
 * 回调动作: 执行时调用给定的 Runnable
 */
public class CallFunc extends InstantAction {

    protected Runnable runnable;

    public static CallFunc obtain(Runnable runnable) {
        CallFunc action = UIAction.create(CallFunc.class);
        action.runnable = runnable;
        return action;
    }

    public static CallFunc create(Runnable runnable) {
        return obtain(runnable);
    }

    @Override
    public void step(float t) {
        // A null Runnable skips the call but the step is still passed on.
        if (runnable != null) {
            runnable.run();
        }
        super.step(t);
    }

    @Override
    protected void freeToPool() {
        // Cleared so that a pooled instance does not keep the Runnable, and what it captures,
        // reachable.
        runnable = null;
        super.freeToPool();
    }
}
