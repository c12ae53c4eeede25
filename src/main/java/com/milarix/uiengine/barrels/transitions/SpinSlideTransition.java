/*
 * Slides a page by twice the barrel's shorter side times time while spinning it -180 degrees times
 * time in the screen plane, along Y for vertical and X for horizontal barrels.
 */
package com.milarix.uiengine.barrels.transitions;

import com.milarix.uiengine.barrels.Barrel;
import com.milarix.uiengine.barrels.BarrelState;
import com.milarix.uiengine.nodes.Node;

public class SpinSlideTransition extends Barrel {
    @Override
    public void applyOffset(BarrelState barrelState) {
        super.applyOffset(barrelState);
        float offset = barrelState.time;

        Node child = barrelState.node;
        // Takes the shorter of width and height, so a 400 by 300 barrel moves the page 600 at time
        // 1 in either direction.
        float size = width > height ? height : width;
        if(vertical){
            child.disableTransformVisual3D();
            child.translateVisual3D(0, size * 2 * offset, 0);
            child.rotateZVisual3D(-180 * offset);
        }else{
            child.disableTransformVisual3D();
            child.translateVisual3D(size * 2 * offset,0, 0);
            child.rotateZVisual3D(-180 * offset);
        }
    }
}
