/*
 * Power ease on top of EaseAction: initWithRate runs the plain init without an interpolator or
 * elastic, then stores rate, which EaseOut also reuses.
 */
package com.milarix.uiengine.actions.ease;

import com.milarix.uiengine.actions.base.TimedAction;
import com.milarix.uiengine.actions.base.UIAction;

/**
 * 按速率缓动: 进度为 t 的 rate 次方 (rate 大于 1 时先慢后快, 小于 1 时先快后慢)
 */
public class EaseRateAction extends EaseAction {

    protected float rate;

    public static EaseRateAction create(TimedAction action, float rate) {
        EaseRateAction ease = UIAction.create(EaseRateAction.class);
        ease.initWithRate(action, rate);
        return ease;
    }

    protected void initWithRate(TimedAction action, float rate) {
        init(action, null, false, DEFAULT_PERIOD);
        this.rate = rate;
    }

    @Override
    protected float ease(float t) {
        // With rate 2, t = 0.5 maps to 0.25, so the inner action starts slowly.
        return (float) Math.pow(t, rate);
    }
}
