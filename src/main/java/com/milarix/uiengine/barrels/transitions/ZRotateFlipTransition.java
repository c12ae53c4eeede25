/*
 * Fades a page by |time| while sliding it by half the barrel size times time and tipping it. The
 * node is turned 90 degrees, rotated -60 degrees times time about Z, then turned back by 90 * (1 -
 * |time|), about Y for vertical and X for horizontal barrels.
 */
package com.milarix.uiengine.barrels.transitions;

import com.milarix.uiengine.barrels.Barrel;
import com.milarix.uiengine.barrels.BarrelState;
import com.milarix.uiengine.nodes.Node;

/**
 * z轴翻转
 */
public class ZRotateFlipTransition extends Barrel {
    @Override
    public void applyOffset(BarrelState barrelState) {
        super.applyOffset(barrelState);
        float offset = barrelState.time;
        float angle = Math.abs(offset);

        Node child = barrelState.node;
        float size = width/2;
        if(vertical){
            size = height/2;
            child.setOpacity(1 - angle);
            // The anchor is pinned to one edge first. At time 0.5 the page is at half opacity, a
            // quarter of the size along the axis, rotated -30 degrees about Z and turned back by
            // 45.
            child.setAnchorPointX(1);
            child.disableTransformVisual3D();
            child.translateVisual3D(0, size*offset, 0);
            child.rotateYVisual3D(-90);
            child.rotateZVisual3D(-60 * offset);
            child.rotateYVisual3D(90 * (1 - angle));
        }else{
            size = width/2;
            child.setOpacity(1 - angle);
            child.setAnchorPointY(0);
            child.disableTransformVisual3D();
            child.translateVisual3D(size * offset, 0, 0);
            child.rotateXVisual3D(-90);
            child.rotateZVisual3D(-60 * offset);
            child.rotateXVisual3D(90 * (1 - angle));
        }
    }
}
