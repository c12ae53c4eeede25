package com.milarix.uiengine.widgets.celllayout;

/**
 * A cell state given by its cell and span, as a reorder solution lists it.
 */
public class CellInfo extends CellState
{
	public CellInfo(int x, int y, int spanX, int spanY)
	{
		this.x = x;
		this.y = y;
		this.spanX = spanX;
		this.spanY = spanY;
	}
}
