/*
 * Flips a widget's cells one after another, like a row of cards, as the signed progress in
 * state.time moves away from 0. The widget gets a QuadGridRenderer strip. When vertical, the strip
 * is one column of rows; otherwise it is one row of columns. The cell count comes from the
 * CellLayout2 rows or columns, or is five by default. Cells before the current one are collapsed
 * for positive progress, and cells after it for negative progress. The current cell turns about
 * its centre line, and the rest keep the vertices read from the grid.
 */
package com.milarix.uiengine.barrels.transitions;

import com.badlogic.gdx.math.MathUtils;
import com.milarix.uiengine.barrels.Barrel;
import com.milarix.uiengine.barrels.BarrelState;
import com.milarix.uiengine.graphics.CullingType;
import com.milarix.uiengine.grid.QuadGridRenderer;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.widgets.celllayout.CellLayout2;

public class CellFlipTransition extends Barrel {

	@Override
	public void applyOffset(BarrelState state) {
		super.applyOffset(state);

		final float normalizedProgress = state.time;
		final float p = Math.abs(normalizedProgress);
		final Node widget = state.node;
		int cellsX = 5;
		int cellsY = 5;

		if (vertical) {
			if (widget instanceof CellLayout2)
			{
				cellsY = ((CellLayout2) widget).getRows();
			}

			if (widget.getGrid() == null
					|| (widget.getGrid() != null && widget.getGrid().getCellsX() != cellsY)) {
				widget.setGrid(new QuadGridRenderer(widget, 1, cellsY));
			}

			QuadGridRenderer grid = (QuadGridRenderer) widget.getGrid();
			grid.setDirty(true);

			float[] vertex = new float[4 * 5];

			int x = 0;
			int y = 0;

			int cell = 0;

			float startingAngle = 0;

			if(normalizedProgress > 0)
			{
				// With five rows at progress 0.5, cell is 2, so rows 0 and 1 collapse and row 2 is
				// mid-flip. For negative progress, cell counts (1 - p) * cells and the angle
				// starts at 180.
				cell = (int)(normalizedProgress * cellsY);
				startingAngle = 0;
			}
			else
			{
				cell = (int)((1-p) * cellsY);
				startingAngle = 180;
			}

			for(int j=0;j<cellsY;j++)
			{
				grid.getVertexData(0,j,vertex);

				x = 0;
				y = j;

				// rows already flipped are hidden by collapsing their vertices
				if((j<cell && normalizedProgress>0) || (j>cell && normalizedProgress < 0))
				{
					for(int v=0;v<4*5;v++)
						vertex[0+v] = 0;
				}
				else{
					if(cell==j)
					{
						// w is half the row height, from corner 0 y to corner 2 y, and _y is its
						// middle. The bottom corners go to _y - w*cos and depth w*sin, and the top
						// corners mirror that, so the quad turns about its horizontal centre line.
						float w = (vertex[11] - vertex[1])/2;
						float _y = vertex[1]+w;
						float angle = (normalizedProgress*cellsY-j)*180+startingAngle;

						float s = MathUtils.sinDeg(angle);
						float c = MathUtils.cosDeg(angle);

						vertex[2] = w*s;
						vertex[1] = _y - w*c;
						vertex[7] = w * s;
						vertex[6] = vertex[1];
						vertex[12] = -w*s;
						vertex[11] = _y+c*w;
						vertex[17] = -w*s;
						vertex[16] = vertex[11];
					}
				}

				grid.setVertexData(x, y, vertex);
			}
		}else
		{
		if(widget instanceof CellLayout2)
		{
			cellsX = ((CellLayout2)widget).getColumns();
		}

		if(widget.getGrid() == null 
				|| (widget.getGrid() != null && (widget.getGrid().getCellsX() != cellsX))
				)
		{
			widget.setGrid(new QuadGridRenderer(widget,cellsX,1));
		}

		QuadGridRenderer grid = (QuadGridRenderer)widget.getGrid();
		grid.setDirty(true);

		float[] vertex = new float[4*5];

		int x = 0;
		int y = 0;

		int cell = 0;

		float startingAngle = 0;

		if(normalizedProgress > 0)
		{
			cell = (int)(normalizedProgress * cellsX);
			startingAngle = 0;
		}
		else
		{
			cell = (int)((1-p) * cellsX);
			startingAngle = 180;
		}

		for(int i=0;i<cellsX;i++)
		{
			grid.getVertexData(i,0,vertex);

			x = i;
			y = 0;

			// columns already flipped are hidden by collapsing their vertices
			if((i<cell && normalizedProgress>0) || (i>cell && normalizedProgress < 0))
			{
				for(int v=0;v<4*5;v++)
					vertex[0+v] = 0;

			}
			else{
				if(cell==i)
				{
					float w = (vertex[5] - vertex[0])/2;
					float _x = vertex[0]+w;
					// Each cell's share of progress adds 180 degrees. With five columns at 0.5,
					// cell 2 gets (2.5 - 2) * 180 = 90, so cos is 0 and both x edges meet at the
					// centre, edge on.
					float angle = (normalizedProgress*cellsX-i)*180+startingAngle;

					float s = MathUtils.sinDeg(angle);
					float c = MathUtils.cosDeg(angle);

					vertex[2] = w*s;
					vertex[0] = _x - w*c;
					vertex[7] = -w * s;
					vertex[5] = (_x + c*w);

					vertex[12] = w*s;
					vertex[10] = vertex[0];
					vertex[17] = -w*s;
					vertex[15] = vertex[5];
				}
			}

			grid.setVertexData(x, y, vertex);
		}
		}
	}

	@Override
	public CullingType getCullingType() {
		return CullingType.CULLING_TYPE_BACK;
	}

}
