/*
 * Fade to 0 that always starts from full opacity: FadeTo's startWithTarget reads the node's
 * opacity, then fromOpacity is overwritten with 1, whatever the node showed before.
 */
package com.milarix.uiengine.actions.interval;

import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.nodes.Node;

/**
 * 淡出: 不透明度从 1 变为 0
 */
public class FadeOut extends FadeTo {

    public static FadeOut obtain(float duration) {
        FadeOut action = UIAction.create(FadeOut.class);
        action.initWithDuration(duration);
        action.toOpacity = 0;
        return action;
    }

    public static FadeOut create(float duration) {
        return obtain(duration);
    }

    @Override
    public void startWithTarget(Node target) {
        super.startWithTarget(target);
        fromOpacity = 1;
    }
}
