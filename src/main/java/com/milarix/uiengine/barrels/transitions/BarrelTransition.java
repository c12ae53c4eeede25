/*
 * Adds a 3D fold effect for CellLayout2 nodes on top of Barrel's positioning along the axis,
 * driven by the absolute value of state.time in the range 0 to 1. applyOffset positions the node,
 * marks its state captured, then uses applyEnter for the first and last eighth of that range and
 * applyExit for the middle. Both phases tilt the whole layout a quarter turn, signed by
 * state.direction, about a pivot offset by depthOffset along z. They then give each cell its own
 * rotation, shift toward the layout centre, opacity and zOrder. Rotation steps and depthOffset are
 * cached and recomputed only when the grid's cell count grows.
 */
package com.milarix.uiengine.barrels.transitions;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.milarix.uiengine.barrels.Barrel;
import com.milarix.uiengine.barrels.BarrelState;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.widgets.celllayout.CellLayout2;

public class BarrelTransition extends Barrel {
    /**
     * The grid size the cached steps were computed for; the cell loops walk these dimensions
     * rather than the layout's current ones.
     */
    private int cachedRows;
    private int cachedCols;
    private float rotationStepX, rotationStepY;
    private float depthOffset = 0;

    private void applyEnter(float progress, BarrelState state) {
        // Other node types get only the base positioning.
        if (!(state.node instanceof CellLayout2)) {
            return;
        }

        CellLayout2 layout = (CellLayout2) state.node;

        int rows = layout.getRows();
        int columns = layout.getColumns();

        float scale = 8 * progress;
        int[] offset = new int[2];

        Vector2 anchor = new Vector2();

        float ro = 0;

        Vector3 myOrigin = new Vector3();
        // The steps spread a 180 degree fan across one axis and a -120 degree fan across the
        // other. A vertical grid with 4 columns and 3 rows gives rotationStepX 45, rotationStepY
        // -40 and depthOffset height/2. A grid with fewer cells keeps the old values.
        if ((rows * columns) > (cachedRows * cachedCols)) {
            if (vertical) {
                rotationStepX = 180f / columns;
                rotationStepY = -120f / rows;
                depthOffset = height / 2f;
            } else {
                rotationStepX = 180f / rows;
                rotationStepY = -120f / columns;
                depthOffset = width / 2f;
            }
            cachedRows = rows;
            cachedCols = columns;
        }

        myOrigin.set(width * 0.5f, height * 0.5f, -depthOffset);

        //The time line
        float centralScale;
        // Front phase: progress 0 gives scale 0 and no rotation, so cells stay in place; as
        // progress nears 0.125, scale nears 1 and the cells are drawn fully toward the centre and
        // fanned.
        if (progress <= 0.125f) {
            //front
            ro = 0;
            centralScale = scale;
        } else {
            //back
            ro = -180;
            // Back phase: 8*progress is above 7, so this keeps its complement to the next integer.
            // For example, progress 0.9375 gives 7.5, then scale 0.5 and centralScale 1.5.
            scale = (float) (1 + Math.floor(scale) - scale);
            centralScale = 2 - scale;
        }

        // The steps are reset, push by -depthOffset, rotate, push back, so the layout turns about
        // a point offset along z rather than about its own plane.
        layout.disableTransformVisual3D();
        layout.translateVisual3D(0, 0, -depthOffset);

        if (vertical) {
            layout.rotateYVisual3D(90 * state.direction);
            if (progress > 0.125f)
                ro = 180;
        } else {
            layout.rotateXVisual3D(-90 * state.direction);
        }
        layout.translateVisual3D(0, 0, depthOffset);

        // In applyEnter, progress is below 0.125 or above 0.875, so the front phase leaves the
        // layout at zOrder 1 and the back phase at 0.
        if (progress > 0.5f) {
            layout.setZOrder(0);
        } else {
            layout.setZOrder(1);
        }

        // Both branches compute the same centre indices. 3 rows give centralX 1, and 4 columns
        // give centralY 1.5, so no column is the centre and every column rotates.
        float centralX, centralY;
        if (vertical) {
            centralY = (columns - 1) / 2f;
            centralX = (rows - 1) / 2f;
        } else {
            centralX = (rows - 1) / 2f;
            centralY = (columns - 1) / 2f;
        }

        for (int col = cachedCols - 1; col >= 0; col--) {
            for (int row = 0; row < cachedRows; row++) {
                Node cell = layout.getCell(row, col);
                if (cell != null) {
                    float rx, ry;
                    rx = ry = 0;

                    // The snapshot is stored only the first time a cell is seen, so it holds the
                    // cell's values from before this transition changed its opacity or zOrder.
                    Object prop = cell.getFrameProperty();
                    if (prop == null) {
                        BarrelState cellState = new BarrelState();
                        cellState.stateCaptured = false;
                        cellState.anchorPoint = cell.getAnchorPoint();
                        cellState.opacity = cell.getOpacity();
                        cellState.visible = cell.isVisible();
                        cellState.z = cell.getZ();
                        cellState.zOrder = cell.getZOrder();
                        cell.setFrameProperty(cellState);
                    }

                    // cellToPoint fills offset for this row and column, and offset is subtracted
                    // from the half-size below to get the shift toward the centre.
                    layout.cellToPoint(row, col, offset);
                    cell.getAnchorPoint(anchor);
                    if (vertical) {
                        // A cell on the centre column or row keeps a 0 angle, so ro is not added
                        // to it either. With the steps above and scale 0.5, column 0 gets rx
                        // 1.5*45*0.5 = 33.75 and row 0 gets ry 1*-40*0.5 = -20.
                        if (col != centralY) {
                            rx = (centralY - col) * rotationStepX * scale + ro;
                        }
                        if (row != centralX) {
                            ry = (centralX - row) * rotationStepY * scale;
                        }

                        float helpX = width * 0.5f;
                        float helpY = height * 0.5f;
                        // Each cell is reset and then built up in order: a depth push, a y shift
                        // toward the centre scaled by centralScale, a rotation about X, an x shift
                        // scaled by scale, a rotation about Y, and a depth pull. Reordering these
                        // steps changes where each rotation pivots.
                        cell.disableTransformVisual3D();
                        cell.translateVisual3D(0, (helpY - cell.getOriginY() - offset[1]) * centralScale, -depthOffset);
                        cell.rotateVisual3D(1f, 0, 0, rx);
                        cell.translateVisual3D((helpX - cell.getOriginX() - offset[0]) * scale, 0, 0);
                        cell.rotateVisual3D(0, 1f, 0, ry);
                        cell.translateVisual3D(0, 0, depthOffset);
                    } else {
                        // Horizontal grids swap the roles. rx comes from the row with the sign
                        // reversed and turns about Y, ry comes from the column and turns about X,
                        // and centralScale applies to the x shift.
                        if (row != centralX) {
                            rx = (row - centralX) * rotationStepX * scale + ro;
                        }

                        if (col != centralY) {
                            ry = (col - centralY) * rotationStepY * scale;
                        }

                        float helpX = width * 0.5f;
                        float helpY = height * 0.5f;
                        cell.disableTransformVisual3D();

                        cell.translateVisual3D((helpX - cell.getOriginX() - offset[0]) * centralScale, 0, -depthOffset);
                        cell.rotateVisual3D(0, 1f, 0, rx);
                        cell.translateVisual3D(0, (helpY - cell.getOriginY() - offset[1]) * scale, 0);
                        cell.rotateVisual3D(1f, 0, 0, ry);

                        cell.translateVisual3D(0, 0, depthOffset);
                    }

                    // Opacity and zOrder follow cos(rx). rx 0 gives zOrder about 200 and opacity
                    // about 1.8 plus 0.1*scale, while rx 180 gives zOrder about 0 and opacity
                    // about 0.1*scale.
                    float dot = com.badlogic.gdx.math.MathUtils.cosDeg(rx);
                    cell.setOpacity(0.1f * scale + 0.9f * (1f + dot));
                    cell.setZOrder((int) (100f * (dot + 1f)));
                }
            }
        }
    }

    /**
     * Middle phase: every shift is multiplied by 1, so cells sit fully drawn toward the centre
     * with fans at full size, while the base angle ro sweeps with progress; the grid-size cache is
     * shared with applyEnter.
     */
    private void applyExit(float progress, BarrelState state) {
        if (!(state.node instanceof CellLayout2)) {
            return;
        }

        CellLayout2 layout = (CellLayout2) state.node;

        int rows = layout.getRows();
        int columns = layout.getColumns();

        int[] offset = new int[2];

        Vector2 anchor = new Vector2();
        Vector3 myOrigin = new Vector3();
        // Maps progress 0.125..0.875 onto 0..180 degrees, signed by state.time: 0.5 gives 90
        // and 0.875 gives 180.
        float p = 180 * ((progress - 0.125f) / 0.75f) * Math.signum(state.time);
        float ro = p;

        if ((rows * columns) > (cachedRows * cachedCols)) {
            if (vertical) {
                rotationStepX = 180f / columns;
                rotationStepY = -120f / rows;
                depthOffset = height / 2f;
            } else {
                rotationStepX = 180f / rows;
                rotationStepY = -120f / columns;
                depthOffset = width / 2f;
            }
            cachedRows = rows;
            cachedCols = columns;
        }

        myOrigin.set(width * 0.5f, height * 0.5f, -depthOffset);
        layout.disableTransformVisual3D();
        layout.translateVisual3D(0, 0, -depthOffset);
        // Vertical grids negate ro. At progress 0.5 with positive time, p is 90 and ro is -90, so
        // column 0 with rotationStepX 45 gets rx 1.5*45 - 90 = -22.5.
        if (vertical) {
            layout.rotateYVisual3D(90 * state.direction);
            ro = -ro;
        } else {
            layout.rotateXVisual3D(-90 * state.direction);
        }
        layout.translateVisual3D(0, 0, depthOffset);
        // Here progress runs from 0.125 to 0.875, so the layout's zOrder switches from 1 to 0
        // halfway through.
        if (progress > 0.5f) {
            layout.setZOrder(0);
        } else {
            layout.setZOrder(1);
        }

        float centralX, centralY;
        if (vertical) {
            centralY = (columns - 1) / 2f;
            centralX = (rows - 1) / 2f;
        } else {
            centralX = (rows - 1) / 2f;
            centralY = (columns - 1) / 2f;
        }

        for (int col = cachedCols - 1; col >= 0; col--) {
            for (int row = 0; row < cachedRows; row++) {
                Node cell = layout.getCell(row, col);
                if (cell != null) {
                    float rx, ry;
                    rx = ry = 0;

                    Object prop = cell.getFrameProperty();
                    if (prop == null) {
                        BarrelState cellState = new BarrelState();
                        cellState.stateCaptured = false;
                        cellState.anchorPoint = cell.getAnchorPoint();
                        cellState.opacity = cell.getOpacity();
                        cellState.visible = cell.isVisible();
                        cellState.z = cell.getZ();
                        cellState.zOrder = cell.getZOrder();
                        cell.setFrameProperty(cellState);
                    }

                    layout.cellToPoint(row, col, offset);
                    cell.getAnchorPoint(anchor);
                    if (vertical) {
                        if (col != centralY) {
                            rx = (centralY - col) * rotationStepX + ro;
                        }
                        if (row != centralX) {
                            ry = (centralX - row) * rotationStepY;
                        }

                        float helpX = width * 0.5f;
                        float helpY = height * 0.5f;
                        cell.disableTransformVisual3D();
                        cell.translateVisual3D(0, (helpY - cell.getOriginY() - offset[1]) * 1f, -depthOffset);
                        cell.rotateVisual3D(1f, 0, 0, rx);
                        cell.translateVisual3D((helpX - cell.getOriginX() - offset[0]) * 1f, 0, 0);
                        cell.rotateVisual3D(0, 1f, 0, ry);
                        cell.translateVisual3D(0, 0, depthOffset);
                    } else {
                        if (row != centralX) {
                            rx = (row - centralX) * rotationStepX + ro;
                        }

                        if (col != centralY) {
                            ry = (col - centralY) * rotationStepY;
                        }

                        float helpX = width * 0.5f;
                        float helpY = height * 0.5f;
                        cell.disableTransformVisual3D();
                        cell.translateVisual3D((helpX - cell.getOriginX() - offset[0]) * 1f, 0, -depthOffset);
                        cell.rotateVisual3D(0, 1f, 0, rx);
                        cell.translateVisual3D(0, (helpY - cell.getOriginY() - offset[1]) * 1f, 0);
                        cell.rotateVisual3D(1f, 0, 0, ry);
                        cell.translateVisual3D(0, 0, depthOffset);
                    }
                    float dot = com.badlogic.gdx.math.MathUtils.cosDeg(rx);
                    // Unlike applyEnter, the 0.1 term is not scaled. rx -22.5 gives a cosine of
                    // about 0.924, opacity about 1.83 and zOrder 192.
                    cell.setOpacity(0.1f + 0.9f * (1f + dot));
                    cell.setZOrder((int) (100f * (dot + 1f)));
                }
            }
        }
    }

    @Override
    public void applyOffset(BarrelState state) {
        // The base positioning runs first, so the 3D transforms are applied on top of the moved
        // node.
        super.applyOffset(state);
        state.stateCaptured = true;
        float abs = Math.abs(state.time);

        // Exactly 0.125 and 0.875 go to applyExit. A negative time plays the same phases, and its
        // sign reaches applyExit only through signum(state.time).
        if ((abs < 0.125f) || (abs > 0.875f)) {
            applyEnter(abs, state);
        } else {
            applyExit(abs, state);
        }
    }
}
