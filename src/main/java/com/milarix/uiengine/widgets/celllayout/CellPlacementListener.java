/*
 * Callback receiving a cell view's new grid position and spans.
 */
package com.milarix.uiengine.widgets.celllayout;

public interface CellPlacementListener
{
	/**
	 * The vertical span comes before the horizontal span in the parameter order.
	 */
	public void onPlaceCell(CellView cell, int newX, int newY,
			int newVSpan, int newHSpan);
}
