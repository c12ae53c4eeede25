/*
 * Folds a page into a fan. Vertically it only moves the node by (height + depth) times time.
 * Horizontally it splits the node into one vertex strip per layout column, or 5 strips for other
 * nodes, and rewrites the strip corners each frame. Strips alternate fold direction and slide
 * toward a pivot that moves right for positive time and left for negative time.
 */
package com.milarix.uiengine.barrels.transitions;

import com.milarix.uiengine.barrels.Barrel;
import com.milarix.uiengine.barrels.BarrelState;
import com.milarix.uiengine.grid.VertexGridRenderer;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.widgets.celllayout.CellLayout2;

public class GridFoldTransition extends Barrel {
    @Override
    public void applyOffset(BarrelState barrelState) {
        super.applyOffset(barrelState);
        float offset = barrelState.time;

        Node child = barrelState.node;
        if (vertical) {
            child.moveBy(0, (height + depth) * offset);
        } else {
            int tileX;

            if (child instanceof CellLayout2) {
                CellLayout2 cellHost = (CellLayout2) child;
                tileX = cellHost.getColumns();
            } else {
                tileX = 5;
            }

            // A grid is built when none exists or when its column count differs, for example after
            // the layout's columns change; one cell row means two vertex rows.
            if (child.getGrid() == null || (child.getGrid() != null && child.getGrid().getCellsX() != tileX)) {
                child.setGrid(new VertexGridRenderer(child, tileX, 1));
            }

            VertexGridRenderer grid = (VertexGridRenderer) child.getGrid();
            grid.setDirty(true);
            float edge = 90 * offset;
            com.badlogic.gdx.math.Vector3 a = new com.badlogic.gdx.math.Vector3(), b = new com.badlogic.gdx.math.Vector3(),
                    c = new com.badlogic.gdx.math.Vector3(), d = new com.badlogic.gdx.math.Vector3();

            for (int i = 0; i < tileX; i++) {
                // 当前列条带的四个顶点
                grid.getVertex(i, 0, a);
                grid.getVertex(i, 1, b);
                grid.getVertex(i + 1, 1, c);
                grid.getVertex(i + 1, 0, d);

                // halfSplit is half the strip's current width on x.
                float halfSplit = (d.x - a.x) / 2;

                // pivotX
                float pivotX;
                if (offset > 0) {
                    // At offset 0 pivotX is the strip's center, (2i+1) * halfSplit. At offset 1
                    // every strip meets at 1.2 * width, and at -1 at -0.2 * width. With strips 80
                    // wide, width 400 and offset 0.5, strip 0 gets 20 + 240 = 260.
                    pivotX = (i * 2 + 1) * halfSplit * (1 - offset) + width * 1.2f * offset;
                } else {
                    pivotX = (i * 2 + 1) * halfSplit * (1 + offset) + width * 0.2f * offset;
                }
                // 相邻条带朝相反方向折叠
                float foldAngle;
                int isEven;
                if (i % 2 == 0) {
                    foldAngle = -edge;
                    isEven = 1;
                } else {
                    isEven = -1;
                    foldAngle = edge;
                }
                // Left edges move by +halfSplit * offset in z for even strips and by the negative
                // for odd ones, so neighbors zigzag. cos(90 * offset) narrows each strip: at
                // offset 0.5 the edges sit about 0.71 half-widths from the pivot.
                a.z = halfSplit * offset * isEven;
                a.x = pivotX - (com.badlogic.gdx.math.MathUtils.cosDeg(foldAngle)) * halfSplit;

                b.z = halfSplit * offset * isEven;
                b.x = a.x;

                d.z = -halfSplit * offset * isEven;
                d.x = pivotX + (com.badlogic.gdx.math.MathUtils.cosDeg(foldAngle)) * halfSplit;

                c.z = -halfSplit * offset * isEven;
                c.x = d.x;

                grid.setVertex(i, 0, a);
                grid.setVertex(i, 1, b);
                grid.setVertex(i + 1, 1, c);
                grid.setVertex(i + 1, 0, d);
            }
        }
    }
}
