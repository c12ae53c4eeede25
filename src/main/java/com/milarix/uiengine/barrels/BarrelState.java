package com.milarix.uiengine.barrels;

import com.badlogic.gdx.math.Vector2;
import com.milarix.uiengine.nodes.Node;

/**
 * Per-node record of a page transition, kept as the node's frame property. The page control
 * fills the motion fields on every frame before {@link Barrel#applyOffset(BarrelState)}; the
 * snapshot fields hold the node's look from before the effect, so it can be restored afterwards.
 */
public class BarrelState {

    /** The page (or cell) the effect is applied to. */
    public Node node;

    /** Index of the page in the page control. */
    public int index;

    /** Scroll translation in pixels, subtracted from the barrel's start offset. */
    public float offset;

    /** The page's distance from the rest position, in pages: 0 centred, -1 / 1 one page away. */
    public float time;

    /** Scroll direction: -1 or 1. */
    public int direction;

    /** Fraction of the way from the scroll start to its final position. */
    public float ratio;

    /** Cross-axis gap between scroll and content as a fraction of the view size, -1 to 1. */
    public float touchRatio;

    /** Scroll position where the motion started. */
    public float position;

    /** Set once the effect has been applied to the node (false on a fresh snapshot). */
    public boolean stateCaptured;

    /** Whether the page lays out its children itself while the effect runs. */
    public boolean layoutChildren;

    // Snapshot of the node before the effect.
    public Vector2 anchorPoint;
    public float opacity;
    public boolean visible;
    public float z;
    public int zOrder;
}
