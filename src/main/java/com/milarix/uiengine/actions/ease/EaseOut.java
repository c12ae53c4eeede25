/*
 * Ease out built on the rate ease: obtain stores rate through initWithRate, and ease uses 1 / rate
 * as the exponent instead of rate.
 */
package com.milarix.uiengine.actions.ease;

import com.milarix.uiengine.actions.base.TimedAction;
import com.milarix.uiengine.actions.base.UIAction;

/**
 * 缓出: 进度为 t 的 1/rate 次方 (rate 大于 1 时先快后慢)
 */
public class EaseOut extends EaseRateAction {

    public static EaseOut obtain(TimedAction action, float rate) {
        EaseOut ease = UIAction.create(EaseOut.class);
        ease.initWithRate(action, rate);
        return ease;
    }

    public static EaseOut create(TimedAction action, float rate) {
        return obtain(action, rate);
    }

    @Override
    protected float ease(float t) {
        // With rate 2, t = 0.25 maps to 0.5.
        return (float) Math.pow(t, 1 / rate);
    }
}
