/*
 * Reverse of ClipAction: step reuses clipTo with the opposite direction and fraction 1 - t, so the
 * visible part shrinks from one edge to nothing.
 */
package com.milarix.uiengine.actions.interval;

import com.milarix.uiengine.actions.base.UIAction;

/**
 * 裁剪收起: 节点被裁掉的区域从一条边开始沿给定方向扩大, 直到整个节点不可见
 */
public class ClipOutAction extends ClipAction {

    public static ClipOutAction clip(float duration, int direction) {
        ClipOutAction action = UIAction.create(ClipOutAction.class);
        action.initWithDuration(duration);
        action.direction = direction;
        return action;
    }

    /**
     * Hiding in one direction leaves what a reveal in the opposite direction shows at 1 - t.
     */
    @Override
    public void step(float t) {
        // Example: LEFT_TO_RIGHT at t = 0.25 clips as RIGHT_TO_LEFT at 0.75, leaving the right
        // three quarters visible.
        clipTo(target, opposite(direction), 1 - t);
        // super.step is not called, because ClipAction.step would clip again in the original
        // direction; this line only reports progress.
        updateListeners(t);
    }

    private static int opposite(int direction) {
        switch (direction) {
        case RIGHT_TO_LEFT:
            return LEFT_TO_RIGHT;
        case TOP_TO_BOTTOM:
            return BOTTOM_TO_TOP;
        case BOTTOM_TO_TOP:
            return TOP_TO_BOTTOM;
        case LEFT_TO_RIGHT:
        default:
            return RIGHT_TO_LEFT;
        }
    }
}
