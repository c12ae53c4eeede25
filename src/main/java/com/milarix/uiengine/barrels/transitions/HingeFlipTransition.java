/*
 * Flips a page 90 degrees times time about an axis half the barrel's size behind its center, about
 * X for vertical and Y for horizontal barrels; back faces are culled.
 */
package com.milarix.uiengine.barrels.transitions;

import com.milarix.uiengine.barrels.Barrel;
import com.milarix.uiengine.barrels.BarrelState;
import com.milarix.uiengine.graphics.CullingType;
import com.milarix.uiengine.nodes.Node;

/**
 * 翻盖
 */
public final class HingeFlipTransition extends Barrel {

    @Override
    public void applyOffset(BarrelState barrelState) {
        super.applyOffset(barrelState);
        float offset = barrelState.time;
        boolean vertical = this.vertical;

        float angle = 90 * offset;

        float length;
        if (vertical) {
            length = height * 0.5f;

        } else {
            length = width * 0.5f;

        }

        Node child = barrelState.node;
        float centerX = child.getWidth() * 0.5f - child.getOriginX();
        float centerY = child.getHeight() * 0.5f - child.getOriginY();

        // Moving the center back by length, rotating, then moving it forward by length turns the
        // node about that axis; with width 400 and time 0.5, the page swings 45 degrees about a
        // point 200 behind it.
        child.setToTranslationVisual3D(centerX, centerY, -length);
        if(vertical){
            child.rotateXVisual3D(angle);
        }else{
            child.rotateYVisual3D(angle);
        }

        child.translateVisual3D(centerX * -1, centerY * -1, length);

    }

    @Override
    public CullingType getCullingType() {
        return CullingType.CULLING_TYPE_BACK;
    }

}
