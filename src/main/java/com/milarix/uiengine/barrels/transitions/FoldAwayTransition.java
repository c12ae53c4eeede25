/*
 * Folds a page away on a hinge at one edge. The anchor moves to 1 for positive time and to 0
 * otherwise, and the page rotates 120 degrees times |time| about X when vertical, or minus that
 * about Y when horizontal. Opacity falls to 1 - sin(|time|).
 */
package com.milarix.uiengine.barrels.transitions;

import com.milarix.uiengine.barrels.Barrel;
import com.milarix.uiengine.barrels.BarrelState;
import com.milarix.uiengine.nodes.Node;

/**
 * 翻盖转场
 */
public class FoldAwayTransition extends Barrel {
    @Override
    public void applyOffset(BarrelState barrelState) {
        super.applyOffset(barrelState);
        float offset = barrelState.time;
        float angle = Math.abs(offset);

        Node child = barrelState.node;
        float rotateAngle;
        float fade;
        if (vertical) {
            float anchor = 0f;
            rotateAngle = 120f * angle;
            if (offset > 0) {
                anchor = 1f;
            }
            child.setAnchorPointY(anchor);
            child.disableTransformVisual3D();
            child.rotateXVisual3D(rotateAngle);
            // sin takes |time| in radians, so opacity is about 0.52 at 0.5 and about 0.16 at 1.
            fade = (float) (1 - Math.sin(angle));
            child.setOpacity(fade);
        } else {
            rotateAngle = -120f * angle;
            float anchor = 0f;
            if (offset > 0) {
                anchor = 1f;
            }
            child.setAnchorPointX(anchor);
            child.disableTransformVisual3D();
            child.rotateYVisual3D(rotateAngle);
            fade = (float) (1 - Math.sin(angle));
            child.setOpacity(fade);
        }

    }
}
