package com.milarix.uiengine.actions.interval;

import com.milarix.uiengine.actions.base.TimedAction;
import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.nodes.Node;

/**
 * 裁剪展开: 节点的可见区域从一条边开始沿给定方向展开, 直到整个节点可见
 */
public class ClipAction extends TimedAction {

    /** The visible area grows from the left edge to the right. */
    public static final int LEFT_TO_RIGHT = 0;
    /** The visible area grows from the right edge to the left. */
    public static final int RIGHT_TO_LEFT = 1;
    /** The visible area grows from the top edge downwards. */
    public static final int TOP_TO_BOTTOM = 2;
    /** The visible area grows from the bottom edge upwards. */
    public static final int BOTTOM_TO_TOP = 3;

    protected int direction;

    public static ClipAction clip(float duration, int direction) {
        ClipAction action = UIAction.create(ClipAction.class);
        action.initWithDuration(duration);
        action.direction = direction;
        return action;
    }

    @Override
    public void step(float t) {
        clipTo(target, direction, t);
        super.step(t);
    }

    /**
     * Sets the node's clipping rectangle (in its own space, y up) to the part that a reveal in
     * the given direction shows at the given fraction.
     */
    protected static void clipTo(Node node, int direction, float fraction) {
        float w = node.getWidth();
        float h = node.getHeight();
        switch (direction) {
        case RIGHT_TO_LEFT:
            node.setClippingRect(w * (1 - fraction), 0, w * fraction, h);
            break;
        case TOP_TO_BOTTOM:
            node.setClippingRect(0, h * (1 - fraction), w, h * fraction);
            break;
        case BOTTOM_TO_TOP:
            node.setClippingRect(0, 0, w, h * fraction);
            break;
        case LEFT_TO_RIGHT:
        default:
            node.setClippingRect(0, 0, w * fraction, h);
            break;
        }
    }
}
