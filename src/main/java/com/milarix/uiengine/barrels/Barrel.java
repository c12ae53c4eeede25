/*
 * Places one node along a scrolling axis. setup records orientation, size, depth, count, start
 * offset and the cell provider. applyOffset then moves state.node to startOffset minus
 * state.offset, on Y when vertical and on X otherwise. setup must run first, since until then the
 * fields are zero or null.
 */
package com.milarix.uiengine.barrels;

import com.milarix.uiengine.graphics.CullingType;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.widgets.common.CellProvider;

public class Barrel {

    protected float startOffset;
    protected boolean completed = false;
    protected boolean vertical;
    protected float width, height;

    protected int count;
    protected float depth;
    protected CellProvider widget;

    public void applyOffset(BarrelState state) {
        // For example, startOffset 300 and state.offset 100 give 200; for a node that does not
        // ignore its anchor point and has originY 50, the vertical branch sets Y to 250.
        float position = startOffset - state.offset;
        Node node = state.node;
        if (vertical) {
            if (node.isIgnoreAnchorPointForPosition()) {
                node.setY(position);
            } else {
                node.setY(position + node.getOriginY());
            }
        } else {
            if (node.isIgnoreAnchorPointForPosition()) {
                node.setX(position);
            } else {
                node.setX(position + node.getOriginX());
            }
        }
    }

    public void setup(boolean vertical, float width, float height, float depth,
            int count, float startOffset, CellProvider widget) {
        this.vertical = vertical;
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.count = count;
        this.startOffset = startOffset;
        this.widget = widget;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public BarrelState createState() {
        return new BarrelState();
    }

    public CullingType getCullingType() {
        return CullingType.CULLING_TYPE_NONE;
    }

    /**
     * Drops the provider reference; widget stays null until setup runs again.
     */
    public void clearWidget() {
        widget = null;
    }
}
