/*
 * Drives a cell-by-cell fan turn for a CellLayout2 page. applyOffset takes |time| and sends the
 * outer eighths of the range (below 0.125 or above 0.875) to applyEdgeFrame and the middle span to
 * applyMidFrame. Both frames tilt the whole layout by 90 degrees times the state's direction about
 * a pivot pushed back by the cylinder radius. They then place each non-null cell on a cylinder by
 * its distance from the center row or column, and derive its opacity and z-order from the cosine
 * of its angle. The two frames share the cached grid size, per-cell angle and radius, which are
 * recomputed only when the layout's column or row count changes.
 */
package com.milarix.uiengine.barrels.transitions;

import com.milarix.uiengine.barrels.Barrel;
import com.milarix.uiengine.barrels.BarrelState;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.widgets.celllayout.CellLayout2;

/**
 * 单屏幕旋扇转场
 */
public class CellFanTransition extends Barrel {

    /**
     * Spread of the fan: 180 degrees divided by the row count when vertical or by the column count
     * otherwise, so 4 columns give 45 degrees between neighbors.
     */
    private float anglePerCell;     //每个子node的转动角度
    /**
     * Half the barrel height when vertical, half its width otherwise; the depth of the pivot that
     * both the layout and each cell turn about.
     */
    private float cylinderRadius = 0;  //圆柱半径

    /**
     * Refreshed whenever the layout's columns or rows differ from the cached size. The cell loops iterate
     * these cached counts.
     */
    private int cachedCols;         //缓存列
    /**
     * Both counts start at zero, so the cache is filled on the first frame unless the layout
     * reports zero columns and zero rows.
     */
    private int cachedRows;         //缓存行

    /**
     * Lays out the ends of the transition, where offset is below 0.125 or above 0.875; nodes that
     * are not a CellLayout2 are left untouched. mappedOffset = 8 * offset ramps from 0 to 1 over
     * the first eighth. Past 0.875, mainFade ramps back down through the fractional part, edgeFade
     * is 2 minus it, and every off-center cell gains an extra half turn.
     */
    private void applyEdgeFrame(float offset, BarrelState barrelState) {
        if(!(barrelState.node instanceof CellLayout2)) {
            return;
        }
        CellLayout2 node = (CellLayout2) barrelState.node;

        int cols = node.getColumns();
        int rows = node.getRows();

        // 映射坐标
        float mappedOffset = 8 * offset;

        int[] cell = new int[2];
        com.badlogic.gdx.math.Vector2 anchor = new com.badlogic.gdx.math.Vector2();
        com.badlogic.gdx.math.Vector3 anchorPoint = new com.badlogic.gdx.math.Vector3();

        // 缓存
        if (cols != cachedCols || rows != cachedRows) {
            // Vertical fans spread across rows and take half the height as radius; horizontal ones
            // spread across columns and take half the width.
            if (vertical) {
                anglePerCell = 180f / rows;
                cylinderRadius = height / 2f;
            } else {
                anglePerCell = 180f / cols;
                cylinderRadius = width / 2f;
            }

            cachedCols = cols;
            cachedRows = rows;
        }

        // 锚点坐标
        anchorPoint.set(width / 2, height / 2, -cylinderRadius);

        // 渐变
        float mainFade = mappedOffset;
        float edgeFade = mappedOffset;
        float rotateAngle;
        // Within the first eighth both fades equal the ramp and no half turn is added: at offset
        // 0.05, mapped is 0.4, so cells fan to 40% of their spread and move 40% of the way toward
        // the layout center.
        if (offset <= .125f) {
            rotateAngle = 0f;
        } else {
            // Past 0.875 the ramp runs backward: offset 0.95 gives mapped 7.6, so mainFade is 1 +
            // 7 - 7.6 = 0.4 and edgeFade is 1.6.
            mainFade = (float) (1 + Math.floor(mappedOffset) - mappedOffset);
            edgeFade = 2f - mainFade;
            rotateAngle = -180f;
        }

        // 调整主体
        node.disableTransformVisual3D();
        // The layout is moved back by the radius, rotated, then moved forward, so it turns about
        // that pivot rather than about its own plane.
        node.translateVisual3D(0, 0, -cylinderRadius);
        if (vertical) {
            // Vertical fans turn the layout about Y and horizontal ones about X, each by 90
            // degrees times direction; vertical fans also flip the late half turn to +180.
            node.rotateYVisual3D(90 * barrelState.direction);
            if (offset > .125f) {
                rotateAngle = 180f;
            }
        } else {
            node.rotateXVisual3D(-90 * barrelState.direction);
        }
        node.translateVisual3D(0, 0, cylinderRadius);

        // 调整z-order
        if (offset > .5f) {
            // A layout past halfway gets z-order 0, and one before it gets 1.
            node.setZOrder(0);
        } else {
            node.setZOrder(1);
        }

        // 中心位置
        float start;
        if (vertical) {
            // start is the center index and is fractional for even counts: 4 columns give 1.5, so
            // every column rotates, while 5 columns give 2 and the middle column stays flat.
            start = (rows - 1) / 2f;
        } else {
            start = (cols - 1) / 2f;
        }

        // 叠加旋转子节点
        for (int j = cachedRows - 1; j >= 0; j--) {
            // Rows are walked from last to first using the cached counts, which match the current
            // ones after the cache step above; empty cells are skipped.
            for (int i = 0; i < cachedCols; i++) {
                Node child = node.getCell(i, j);
                if (child == null) {
                    continue;
                }

                float angle = 0f;
                // The first time a cell is touched, its anchor point, opacity, visibility, z and
                // z-order are stored in a new BarrelState attached as its frame property, with
                // stateCaptured false; later frames keep that first snapshot.
                if (child.getFrameProperty() == null) {
                    BarrelState cellState = new BarrelState();
                    cellState.stateCaptured = false;
                    cellState.anchorPoint = child.getAnchorPoint();
                    cellState.opacity = child.getOpacity();
                    cellState.visible = child.isVisible();
                    cellState.z = child.getZ();
                    cellState.zOrder = child.getZOrder();
                    child.setFrameProperty(cellState);
                }

                // 子节点坐标
                node.cellToPoint(i, j, cell);
                child.getAnchorPoint(anchor);

                if (vertical) {
                    if (j != start) {
                        // Rows above center get positive angles: with 4 rows at 45 degrees each,
                        // row 0 at mainFade 1 gets (1.5 - 0) * 45 = 67.5 degrees, plus any half
                        // turn.
                        angle = (start - j) * anglePerCell * mainFade + rotateAngle;
                    }

                    // The cell moves by its distance to the layout's vertical center scaled by
                    // edgeFade and is pushed back by the radius, so the X rotation pivots on the
                    // cylinder axis before it is brought forward again.
                    child.setToTranslationVisual3D(0, (height / 2 - child.getOriginY() - cell[1]) * edgeFade, -cylinderRadius);

                    // 旋转
                    child.rotateVisual3D(1, 0, 0, angle);

                    // 恢复位置
                    child.translateVisual3D(0, 0, cylinderRadius);
                } else {
                    if (i != start) {
                        // Horizontal fans use (i - start), so columns right of center get positive
                        // Y angles.
                        angle = (i - start) * anglePerCell * mainFade + rotateAngle;
                    }

                    child.setToTranslationVisual3D((width / 2 - child.getOriginX() - cell[0]) * edgeFade, 0, -cylinderRadius);

                    // 旋转
                    child.rotateVisual3D(0, 1, 0, angle);

                    // 恢复位置
                    child.translateVisual3D(0, 0, cylinderRadius);
                }

                // The cosine runs from 1 for a flat cell to -1 for one turned away, so z-order (1
                // + cos) * 100 gives 200 to a flat cell and 0 to one at 180 degrees, putting
                // front-facing cells on top.
                float deltaZ = com.badlogic.gdx.math.MathUtils.cosDeg(angle);
                // At 90 degrees with mainFade 0.5, opacity is 0.05 + 0.9 = 0.95.
                child.setOpacity(0.1f * mainFade + 0.9f * (1 + deltaZ));
                child.setZOrder((int) ((1 + deltaZ) * 100));
            }
        }
    }

    /**
     * Middle span, offset 0.125 to 0.875. mappedOffset rescales it to 0..1 (offset 0.5 gives 0.5),
     * and the fan keeps its full spread with mainFade 1. Every off-center cell rotates by an extra
     * 180 * mappedOffset, reaching a half turn at the span's end.
     */
    private void applyMidFrame(float offset, BarrelState barrelState) {
        if(!(barrelState.node instanceof CellLayout2)) {
            return;
        }
        CellLayout2 node = (CellLayout2) barrelState.node;

        int cols = node.getColumns();
        int rows = node.getRows();

        float mappedOffset = (offset - .125f) / .75f;
        int[] cell = new int[2];
        com.badlogic.gdx.math.Vector2 anchor = new com.badlogic.gdx.math.Vector2();
        com.badlogic.gdx.math.Vector3 anchorPoint = new com.badlogic.gdx.math.Vector3();
        // The sign comes from time, not offset, so opposite directions spin opposite ways: time
        // -0.3 gives mapped about 0.233 and rotateOffset about -42 degrees.
        float rotateOffset = 180f * mappedOffset * Math.signum(barrelState.time);

        // 缓存
        if (cols != cachedCols || rows != cachedRows) {
            if (vertical) {
                anglePerCell = 180f / rows;
                cylinderRadius = height / 2f;
            } else {
                anglePerCell = 180f / cols;
                cylinderRadius = width / 2f;
            }

            cachedCols = cols;
            cachedRows = rows;
        }

        // 锚点坐标
        anchorPoint.set(width / 2, height / 2, -cylinderRadius);

        // 渐变
        float mainFade = 1;

        // 调整主体
        node.disableTransformVisual3D();
        node.translateVisual3D(0, 0, -cylinderRadius);
        if (vertical) {
            node.rotateYVisual3D(90 * barrelState.direction);
            // Vertical fans negate the spin, just as the edge frame uses +180 instead of -180 for
            // them.
            rotateOffset *= -1;
        } else {
            node.rotateXVisual3D(-90 * barrelState.direction);
        }
        node.translateVisual3D(0, 0, cylinderRadius);

        // 调整z-order
        if (offset > .5f) {
            node.setZOrder(0);
        } else {
            node.setZOrder(1);
        }

        // 中心位置
        float start;
        if (vertical) {
            start = (rows - 1) / 2f;
        } else {
            start = (cols - 1) / 2f;
        }

        // 叠加旋转子节点
        for (int j = cachedRows - 1; j >= 0; j--) {
            for (int i = 0; i < cachedCols; i++) {
                Node child = node.getCell(i, j);
                if (child == null) {
                    continue;
                }

                float angle = 0f;
                if (child.getFrameProperty() == null) {
                    BarrelState cellState = new BarrelState();
                    cellState.stateCaptured = false;
                    cellState.anchorPoint = child.getAnchorPoint();
                    cellState.opacity = child.getOpacity();
                    cellState.visible = child.isVisible();
                    cellState.z = child.getZ();
                    cellState.zOrder = child.getZOrder();
                    child.setFrameProperty(cellState);
                }

                // 子节点坐标
                node.cellToPoint(i, j, cell);
                child.getAnchorPoint(anchor);

                if (vertical) {
                    if (j != start) {
                        angle = (start - j) * anglePerCell * mainFade + rotateOffset;
                    }
                    // With mainFade 1, every cell is moved the whole way to the layout center
                    // before the radius push and rotation.
                    child.setToTranslationVisual3D(0, (height / 2 - child.getOriginY() - cell[1]) * mainFade, -cylinderRadius);

                    // 旋转
                    child.rotateVisual3D(1, 0, 0, angle);

                    // 恢复位置
                    child.translateVisual3D(0, 0, cylinderRadius);
                } else {
                    if (i != start) {
                        angle = (i - start) * anglePerCell * mainFade + rotateOffset;
                    }

                    child.setToTranslationVisual3D((width / 2 - child.getOriginX() - cell[0]) * mainFade, 0, -cylinderRadius);

                    // 旋转
                    child.rotateVisual3D(0, 1, 0, angle);

                    // 恢复位置
                    child.translateVisual3D(0, 0, cylinderRadius);
                }

                float deltaZ = com.badlogic.gdx.math.MathUtils.cosDeg(angle);
                // Opacity is 1.9 for a flat cell, 1.0 at 90 degrees and 0.1 when fully turned
                // away.
                child.setOpacity(0.1f + 0.9f * (1 + deltaZ));
                child.setZOrder((int) ((1 + deltaZ) * 100));
            }
        }
    }

    @Override
    public void applyOffset(BarrelState barrelState) {
        // The superclass step runs first; stateCaptured is then set on the page's state, while
        // each cell keeps its own snapshot flag.
        super.applyOffset(barrelState);
        barrelState.stateCaptured = true;

        // Only the magnitude of time picks the frame: |time| 0.1 goes to the edge frame and 0.5 to
        // the middle one.
        float offset = Math.abs(barrelState.time);
        if (offset < .125f || offset > .875f) {
            applyEdgeFrame(offset, barrelState);
        } else {
            applyMidFrame(offset, barrelState);
        }
    }
}
