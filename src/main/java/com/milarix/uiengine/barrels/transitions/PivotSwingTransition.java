/*
 * Swings a page in the screen plane about an origin far outside it, rotating by maxAngle times
 * time, negated for vertical barrels.
 */
package com.milarix.uiengine.barrels.transitions;

import com.milarix.uiengine.barrels.Barrel;
import com.milarix.uiengine.barrels.BarrelState;
import com.milarix.uiengine.nodes.Node;

/**
 * 画布边缘摆头转场效果
 */
public class PivotSwingTransition extends Barrel {
    private float maxAngle = 45f;
    private float halfAngle = maxAngle / 2f;
    private float halfAngleRadians = (float) Math.toRadians(halfAngle);
    /**
     * These derived fields are computed once from the initial maxAngle; 45 gives a half angle of
     * 22.5 degrees and a tangent of about 0.414.
     */
    private float tanHalfAngle = (float) Math.tan(halfAngleRadians);

    @Override
    public void applyOffset(BarrelState barrelState) {
        super.applyOffset(barrelState);
        Node node = barrelState.node;

        float size = vertical ? height : width;
        // Distance at which half the span subtends the half angle: width 400 gives 200 / 0.414,
        // about 483.
        float centerOffset = size / 2f / tanHalfAngle;
        boolean ignoreAnchor = node.isIgnoreAnchorPointForPosition();
        node.ignoreAnchorPointForPosition(true);
        if (vertical) {
            node.setOrigin(centerOffset + width, height / 2);
            node.disableTransformVisual3D();
            node.rotateZVisual3D(-maxAngle * barrelState.time);
        } else {
            node.setOrigin(width / 2, centerOffset + height);
            node.disableTransformVisual3D();
            node.rotateZVisual3D(maxAngle * barrelState.time);
        }
        node.ignoreAnchorPointForPosition(ignoreAnchor);
    }
}
