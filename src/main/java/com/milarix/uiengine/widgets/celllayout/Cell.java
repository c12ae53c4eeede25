/*
 * Mutable record of one grid placement: cell position (-1 when unset), padding, span size, the
 * CellView to place, and an arbitrary tag.
 */
package com.milarix.uiengine.widgets.celllayout;

public final class Cell
{

	/**
	 * Position of the cell
	 */
	public int x = -1, y = -1;
	/**
	 * padding
	 */
	public int paddingX, paddingY;
	/**
	 * Spanning the cellview.
	 */
	public int width, height;
	/**
	 * CellView to be placed by CellLayout
	 */
	public CellView view;

	public Object tag;

	/**
	 * Shallow copy: the new Cell refers to the same view and tag objects, and only the int fields
	 * are duplicated.
	 */
	public Cell copy()
	{
		Cell cell = new Cell();

		cell.view = view;
		cell.x = x;
		cell.y = y;
		cell.width = width;
		cell.height = height;
		cell.paddingX = paddingX;
		cell.paddingY = paddingY;

		cell.tag = tag;

		return cell;
	}
	
	

	/**
	 * Delegates to copy, so the shallow copy rule applies and the declared exception is never
	 * thrown here.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}



	@Override
	public String toString()
	{
		// Prints the view's class rather than the view itself, so two cells holding different
		// views of one class look alike.
		return "Cell[view=" + ((view == null) ? "null" : view.getClass())
				+ ", x=" + x + ", y=" + y + ",w=" + width + ",h=" + height + "]";
	}
	
	
}
