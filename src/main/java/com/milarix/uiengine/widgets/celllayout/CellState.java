package com.milarix.uiengine.widgets.celllayout;

/**
 * Where a cell view stands in a CellTransition: its cell and span.
 */
public class CellState
{
	public int	x, y;
	public int	spanX	= 1, spanY = 1;

	public CellState()
	{
	}

	/**
	 * Copies this state into target.
	 */
	public void copyState(CellState target)
	{
		target.x = x;
		target.y = y;
		target.spanX = spanX;
		target.spanY = spanY;
	}

	@Override
	public String toString()
	{
		return "CellState[x=" + x + ", y=" + y + ", spanX=" + spanX + ", spanY=" + spanY + "]";
	}
}
