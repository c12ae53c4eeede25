/*
 * Back-out ease whose curve is fixed in ease, so the null interpolator, false elastic and default
 * period passed to init are never read.
 */
package com.milarix.uiengine.actions.ease;

import com.milarix.uiengine.actions.base.TimedAction;
import com.milarix.uiengine.actions.base.UIAction;

/**
 * 回弹缓出: 略微越过终点再退回
 */
public class EaseBackOutAction extends EaseAction {

    private static final float OVERSHOOT = 1.70158f;

    public static EaseBackOutAction create(TimedAction action) {
        EaseBackOutAction ease = UIAction.create(EaseBackOutAction.class);
        ease.init(action, null, false, DEFAULT_PERIOD);
        return ease;
    }

    /**
     * (t - 1)^2 ((s + 1)(t - 1) + s) + 1: exactly 0 at 0 and 1 at 1, peaking above 1 between.
     */
    @Override
    protected float ease(float t) {
        float u = t - 1;
        // Example: t = 0.5 gives u = -0.5 and 0.25 * (2.70158 * -0.5 + 1.70158) + 1 ≈ 1.088, past
        // the end.
        return u * u * ((OVERSHOOT + 1) * u + OVERSHOOT) + 1;
    }
}
