package com.milarix.uiengine.actions.ease;

import com.milarix.uiengine.actions.base.TimedAction;
import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.actions.base.WrapperAction;
import com.milarix.uiengine.interpolator.ElasticInterpolator;
import com.milarix.uiengine.interpolator.Interpolator2;

/**
 * 缓动动作: 重新映射内部动作的进度
 * <p>给定插值器时按插值器映射; 否则为弹性缓出 (elastic out), 周期默认 0.3</p>
 */
public class EaseAction extends WrapperAction {

    protected static final float DEFAULT_PERIOD = 0.3f;

    protected Interpolator2 interpolator;

    protected boolean elastic;

    protected float period;

    /**
     * Eases the action with the interpolator; a null interpolator leaves the progress linear.
     */
    public static EaseAction obtain(TimedAction action, Interpolator2 interpolator) {
        EaseAction ease = UIAction.create(EaseAction.class);
        ease.init(action, interpolator, false, DEFAULT_PERIOD);
        return ease;
    }

    public static EaseAction create(TimedAction action, Interpolator2 interpolator) {
        return obtain(action, interpolator);
    }

    /**
     * Elastic ease out with the given period.
     */
    public static EaseAction obtain(TimedAction action, float period) {
        EaseAction ease = UIAction.create(EaseAction.class);
        ease.init(action, null, true, period);
        return ease;
    }

    public static EaseAction create(TimedAction action, float period) {
        return obtain(action, period);
    }

    /**
     * Elastic ease out with the default period.
     */
    public static EaseAction create(TimedAction action) {
        return obtain(action, DEFAULT_PERIOD);
    }

    public static EaseAction elasticOut(TimedAction action) {
        return obtain(action, DEFAULT_PERIOD);
    }

    protected void init(TimedAction action, Interpolator2 interpolator, boolean elastic, float period) {
        setInnerAction(action);
        this.interpolator = interpolator;
        this.elastic = elastic;
        this.period = period;
    }

    /**
     * Period of the elastic swing, as a fraction of the duration.
     */
    public void setPeriod(float period) {
        this.period = period;
    }

    /**
     * @param t progress of this action, 0 to 1
     * @return progress handed to the inner action
     */
    protected float ease(float t) {
        if (interpolator != null) {
            return interpolator.getInterpolation(t);
        }
        if (elastic) {
            return ElasticInterpolator.elasticOut(t, period);
        }
        return t;
    }

    @Override
    public void step(float t) {
        super.step(ease(t));
    }

    @Override
    protected void freeToPool() {
        interpolator = null;
        super.freeToPool();
    }
}
