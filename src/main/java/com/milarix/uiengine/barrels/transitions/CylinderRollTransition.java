/*
 * Rolls a page around a cylinder whose faces meet at sideAngle: applyOffset turns the node by time
 * times that angle about its center line, about X for vertical and Y for horizontal barrels. It
 * adds a sine-shaped depth that is zero at rest and peaks halfway through the turn.
 */
package com.milarix.uiengine.barrels.transitions;

import com.milarix.uiengine.barrels.Barrel;
import com.milarix.uiengine.barrels.BarrelState;
import com.milarix.uiengine.nodes.Node;

/**
 * 筒式翻滚效果，侧面角度为90°或60°。
 */
public final class CylinderRollTransition extends Barrel {

    /**
     * 侧面角度, 默认90° <br>
     */
    private float sideAngle = 90;

    @Override
    public void applyOffset(BarrelState barrelState) {
        super.applyOffset(barrelState);
        boolean vertical = this.vertical;
        float offset = barrelState.time;
        float length = vertical ? height : width;
        float angle;
        float r; // 视觉上的圆半径
        float dist; // 深度偏移

        Node child = barrelState.node;

        // Only exactly 90 takes this branch; any other value uses the 60-degree formulas. With
        // width 400 and time 0.5, angle is 45, r is about 82.8, dist is 82.8 and length becomes
        // 200.
        if(sideAngle == 90) {
            angle = offset * 90;
            r = 0.414214f * length / 2;
            dist = (float) (r * Math.sin(Math.abs(angle) / 90f * Math.PI));
            length = length / 2;
        }else {
            angle = offset * 60;
            dist = (float) (0.133975f * length * Math.sin(Math.abs(angle) / 60f * Math.PI));

            length = length * 0.866025f;
        }

        // 设置变形中心点
        float centerX = child.getWidth() * 0.5f - child.getOriginX();
        float centerY = child.getHeight() * 0.5f - child.getOriginY();
        // The center is moved onto the rotation axis before the turn and moved back after it, so
        // the node turns about its center line rather than its origin.
        child.setToTranslationVisual3D(centerX, centerY, length - dist);

        if(vertical){
            child.rotateXVisual3D(-angle);
        }else{
            child.rotateYVisual3D(-angle);
        }
        // 恢复变形的位置的偏移
        child.translateVisual3D(centerX * -1, centerY * -1, -length);

    }
}
