/*
 * Flips a page about its center line by 180 degrees times time, about X for vertical and Y for
 * horizontal barrels. It pushes the page back by a sine-shaped depth that is zero at rest and
 * largest at 90 degrees; back faces are culled, so the reversed side is not drawn.
 */
package com.milarix.uiengine.barrels.transitions;

import com.milarix.uiengine.barrels.Barrel;
import com.milarix.uiengine.barrels.BarrelState;
import com.milarix.uiengine.graphics.CullingType;
import com.milarix.uiengine.nodes.Node;

/**
 * 圆柱体绕中轴翻转的转场
 */
public final class CylinderTurnTransition extends Barrel {
    @Override
    public void applyOffset(BarrelState barrelState) {
        super.applyOffset(barrelState);
        boolean vertical = this.vertical;
        float offset = barrelState.time;

        float length = vertical ? height : width;
        float angle = offset * 180;
        float r = length * 0.414214f / 2;
        // With width 400 and time 0.5, angle is 90, r is about 82.8 and deep is 82.8; at time 1
        // deep returns to 0.
        float deep = (float) (r * Math.sin(Math.abs(angle) / 180f * Math.PI));

        Node child = barrelState.node;

        float deltaX = child.getWidth() * 0.5f - child.getOriginX();
        float deltaY = child.getHeight() * 0.5f - child.getOriginY();

        child.setToTranslationVisual3D(deltaX, deltaY, -deep);

        if(vertical){
            child.rotateXVisual3D(angle);
        }else{
            child.rotateYVisual3D(angle);
        }

        child.translateVisual3D(-deltaX, -deltaY, 0);

    }

    @Override
    public CullingType getCullingType() {
        return CullingType.CULLING_TYPE_BACK;
    }
}
