/*
 * Limits drawing to children whose bounds overlap the parent's area by deciding per child, in
 * isChildVisitable, whether it is visited.
 */
package com.milarix.uiengine.widgets.scrollable;

import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.UIView;

/**
 * A culling node that only visits the children which overlap
 * the bounds of its parent.
 */
public class ViewportCullingNode extends UIView {

    public ViewportCullingNode() {
        setSize(0, 0);
    }

    @Override
    protected UIView hitSelf(float x, float y, boolean touchable){
        return this;
    }

    @Override
    public boolean isChildVisitable(Node child) {
        float visibleWidth = mParent.getWidth();
        float visibleHeight = mParent.getHeight();

        float childW = child.getWidth();
        float childH = child.getHeight();
        // Converts the child's position to its minimum corner: with the anchor point ignored the
        // position already is that corner; otherwise the origin is subtracted.
        float childX = child.isIgnoreAnchorPointForPosition() ? child.getX() : child.getX() - child.getOriginX();
        float childY = child.isIgnoreAnchorPointForPosition() ? child.getY() : child.getY() - child.getOriginY();

        // Adding this node's offset places the child in the parent's coordinates, where it is
        // compared with 0..width and 0..height. The tests are strict, so a child that only touches
        // an edge, e.g. width 100 at x −100, is skipped.
        float absoluteX = childX + this.getX();
        float absoluteY = childY + this.getY();

        return childW + absoluteX > 0 && visibleWidth > absoluteX && absoluteY + childH > 0 && visibleHeight > absoluteY;
    }
}
