/*
 * Fade to full opacity that always starts from 0: FadeTo's startWithTarget reads the node's
 * opacity, then fromOpacity is overwritten with 0, whatever the node showed before.
 */
package com.milarix.uiengine.actions.interval;

import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.nodes.Node;

/**
 * 淡入: 不透明度从 0 变为 1
 */
public class FadeIn extends FadeTo {

    public static FadeIn obtain(float duration) {
        FadeIn action = UIAction.create(FadeIn.class);
        action.initWithDuration(duration);
        action.toOpacity = 1;
        return action;
    }

    public static FadeIn create(float duration) {
        return obtain(duration);
    }

    @Override
    public void startWithTarget(Node target) {
        super.startWithTarget(target);
        fromOpacity = 0;
    }
}
