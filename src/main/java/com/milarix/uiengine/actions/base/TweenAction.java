/*
 * Animates one float from a start value to an end value over a duration. Each step passes the
 * interpolated value, together with the property name and user data, to a TweenListener. The
 * listener given at creation is used if present; otherwise the target node itself must implement
 * TweenListener, which startWithTarget checks. create takes the instance from UIAction's pool and
 * fills it through init.
 */
package com.milarix.uiengine.actions.base;

import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.utils.UIException;

/**
 * 一个简单的基于数字的对象属性动画动作类。
 */
public class TweenAction extends TimedAction {

    protected String propertyName;

    protected float startValue;

    protected float endValue;

    protected float delta;

    protected Object userData;

    protected TweenListener listener;

    public static TweenAction create(float duration, String prop,
            float from, float to) {
        TweenAction action = (TweenAction) UIAction.create(TweenAction.class);
        action.init(duration, prop, null, from, to, null);
        return action;
    }

    public static TweenAction create(float duration, String prop, Object userData,
            float from, float to, TweenListener listener) {
        TweenAction action = (TweenAction) UIAction.create(TweenAction.class);
        action.init(duration, prop, userData, from, to, listener);
        return action;
    }

    @Override
    public void startWithTarget(Node target) {
        if (target == null) {
            throw new UIException("Target must be non-nil.");
        }

        // Without an explicit listener, step casts the target to TweenListener, so a target that
        // doesn't implement it is rejected here instead.
        if (listener == null && !(target instanceof TweenListener)) {
            throw new UIException("Target should be listener in this case.");
        }

        super.startWithTarget(target);
        // delta is computed at start from the values held at that moment.
        this.delta = this.endValue - this.startValue;
    }

    /**
     * The value is endValue - delta * (1 - progress), which equals start + delta * progress.
     * Example: from 10 to 30, delta is 20, and progress 0.25 gives 30 - 20 * 0.75 = 15.
     */
    @Override
    public void step(float dt) {
        (this.listener != null ? this.listener : (TweenListener) this.target)
                .updateTweenAction(this.endValue - this.delta * (1 - dt), propertyName, userData);
        super.step(dt);
    }

    protected boolean init(float duration, String prop, Object userData,
            float from, float to, TweenListener listener) {

        boolean ret = false;

        if (super.initWithDuration(duration)) {
            this.propertyName = prop;
            this.userData = userData;
            this.startValue = from;
            this.endValue = to;
            this.listener = listener;
            ret = true;
        }
        return ret;
    }

    @Override
    public UIAction copy() {
        return TweenAction.create(this.duration, this.propertyName, this.userData, this.startValue,
                this.endValue, this.listener);
    }

    @Override
    public UIAction reverse() {
        // Swaps from and to and keeps the duration, property, user data and listener.
        return TweenAction.create(this.duration, this.propertyName, this.userData, this.endValue,
                this.startValue, this.listener);
    }
}
