/*
 * Splits the widget into a QuadGridRenderer grid of CellLayout2 columns by rows, or five by five,
 * and shifts each cell toward and past an anchor point. For positive progress the anchor sits on
 * the far edge, otherwise on the near edge, halfway along the other axis. All four corners of a
 * cell get the same shift, so cells move without changing size.
 */
package com.milarix.uiengine.barrels.transitions;

import com.milarix.uiengine.barrels.Barrel;
import com.milarix.uiengine.barrels.BarrelState;
import com.milarix.uiengine.grid.QuadGridRenderer;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.widgets.celllayout.CellLayout2;

public class GridStretchTransition extends Barrel {

	@Override
	public void applyOffset(BarrelState state) {
		super.applyOffset(state);

		final float normalizedProgress = state.time;
		final float p = Math.abs(normalizedProgress);
		final Node widget = state.node;
		
		int cellsX = 5;
		int cellsY = 5;
		if (widget instanceof CellLayout2) {
			cellsX = ((CellLayout2) widget).getColumns();
			cellsY = ((CellLayout2) widget).getRows();
		}

		if (widget.getGrid() == null
				|| (widget.getGrid() != null && (widget.getGrid().getCellsX() != cellsX || widget.getGrid().getCellsY() != cellsY))) {
			widget.setGrid(new QuadGridRenderer(widget, cellsX, cellsY));
		}

		QuadGridRenderer grid = (QuadGridRenderer) widget.getGrid();
		grid.setDirty(true);

		float[] vertex = new float[4 * 5];

		int x = 0;
		int y = 0;

		float centerx;
		float centery;
		if(vertical)
		{

			float centerX = width / 2;
			float centerY = normalizedProgress > 0 ? height : 0;
			centerx = centerX;
			centery = centerY;
		}else
		{
			float centerX = normalizedProgress > 0 ? width : 0;
			float centerY = height / 2;
			centerx = centerX;
			centery = centerY;
		}

		for(int j=0;j<cellsY;j++)
		{

			for(int i=0;i<cellsX;i++)
			{
				grid.getVertexData(i,j,vertex);

				x = i;
				y = j;

				float childWidth = vertex[5] - vertex[0];
				float childHeight = vertex[11] - vertex[1];

				// The shift is twice the distance from the cell centre to the anchor, scaled by p.
				// With width 500, a cell centred at x 50 and progress 1, vx is 900 and the cell
				// ends centred at 950, mirrored across the anchor.
				float vx = (centerx - vertex[0] - childWidth/2)*2;
				float vy = (centery - vertex[1] - childHeight/2)*2;

				vx *= p;
				vy *= p;

				vertex[0] += vx;
				vertex[1] += vy;
				vertex[5] += vx;
				vertex[6] += vy;
				vertex[10] += vx;
				vertex[11] += vy;
				vertex[15] += vx;
				vertex[16] += vy;

				grid.setVertexData(x, y, vertex);
			}

		}
	}
}
