/*
 * Splits the page into strips, one per row when vertical or one per column otherwise, and turns
 * each strip about its own center line by 180 degrees times the progress. The node keeps its
 * QuadGridRenderer across calls. It is rebuilt only when missing or when its cell count differs
 * from the wanted strip count, and it is marked dirty before the vertex data is rewritten.
 */
package com.milarix.uiengine.barrels.transitions;

import com.badlogic.gdx.math.MathUtils;
import com.milarix.uiengine.barrels.Barrel;
import com.milarix.uiengine.barrels.BarrelState;
import com.milarix.uiengine.graphics.CullingType;
import com.milarix.uiengine.grid.QuadGridRenderer;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.widgets.celllayout.CellLayout2;

public class GridFlipTransition extends Barrel {
	
	@Override
	public void applyOffset(final BarrelState state) {
		super.applyOffset(state);
		final float progress = state.time;
		final Node widget = state.node;
		
		// A CellLayout2 supplies its row or column count so the strips line up with its cells; any
		// other node gets 5 strips.
		final int size_grid;
		if (this.vertical) {
			if (widget instanceof CellLayout2) {
				size_grid = ((CellLayout2)widget).getRows();
			} else {
				size_grid = 5;
			}
			
			if ((widget.getGrid() == null)
					|| (widget.getGrid() != null && widget.getGrid().getCellsX() != size_grid)) {
				widget.setGrid(new QuadGridRenderer(widget, 1, size_grid));
			}
			final QuadGridRenderer grid = (QuadGridRenderer)widget.getGrid();
			// Set on every call because every strip's vertices are rewritten below.
			grid.setDirty(true);
			
			// rotate every row strip around its horizontal center line
			final float[] ver = new float[20];
			// The code treats ver[1] and ver[6] as one edge's y, ver[11] and ver[16] as the other
			// edge's y, and ver[2], ver[7], ver[12] and ver[17] as depths. Each edge moves toward
			// the center by the cosine and out in depth by the sine, in opposite directions.
			for (int y = 0; y < size_grid; y++) {
				grid.getVertexData(0, y, ver);
				final float delta_y = (ver[11] - ver[1])/2.0f;
				final float center_y = ver[1] + delta_y;
				// Progress 0 leaves the strip flat. Progress 0.5 gives 90 degrees, which collapses
				// the strip to its center line with its edges at depth plus and minus half its
				// height. Progress 1 swaps the two edges.
				final float offangle = 0.0f + 180.0f* progress;
				final float coff = MathUtils.sinDeg(offangle);
				final float soff = MathUtils.cosDeg(offangle);
				ver[2] = delta_y * coff;
				ver[1] = center_y - delta_y * soff;
				ver[7] = (delta_y * coff);
				ver[6] = ver[1];
				ver[12] = (-delta_y * coff);
				ver[11] = center_y + (soff * delta_y);
				ver[17] = (-delta_y * coff);
				ver[16] = ver[11];
				grid.setVertexData(0, y, ver);
			}
		} else {
			if (widget instanceof CellLayout2) {
				size_grid = ((CellLayout2)widget).getColumns();
			} else {
				size_grid = 5;
			}
			
			if ((widget.getGrid() == null)
					|| (widget.getGrid() != null && widget.getGrid().getCellsX() != size_grid)) {
				widget.setGrid(new QuadGridRenderer(widget, size_grid, 1));
			}
			final QuadGridRenderer grid = (QuadGridRenderer)widget.getGrid();
			grid.setDirty(true);
			
			// rotate every column strip around its vertical center line
			final float[] ver = new float[20];
			// Same turn about each column's vertical center, with x in ver[0]/ver[10] for one edge
			// and ver[5]/ver[15] for the other. The first edge gets positive depth and the second
			// negative.
			for (int x = 0; x < size_grid; x++) {
				grid.getVertexData(x, 0, ver);
				final float delta_x = (ver[5] - ver[0])/2.0f;
				final float center_x = ver[0] + delta_x;
				final float offangle = 0.0f + 180.0f* progress;
				final float coff = MathUtils.sinDeg(offangle);
				final float soff = MathUtils.cosDeg(offangle);
				ver[2] = delta_x * coff;
				ver[0] = center_x - delta_x * soff;
				ver[7] = (- delta_x * coff);
				ver[5] = center_x + (soff * delta_x);
				ver[12] = (delta_x * coff);
				ver[10] = ver[0];
				ver[17] = (- delta_x * coff);
				ver[15] = ver[5];
				grid.setVertexData(x, 0, ver);
			}
		}
	}
	
	/**
	 * Requests back culling. Past 90 degrees each strip's edges have swapped, which reverses its
	 * vertex order as seen from the front.
	 */
	@Override
	public CullingType getCullingType() {
		return CullingType.CULLING_TYPE_BACK;
	}

}
