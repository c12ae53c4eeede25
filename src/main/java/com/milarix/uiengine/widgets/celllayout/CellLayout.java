/*
 * Lays out child CellViews on a uniform grid. setLayoutParams stores the cell size and gaps, then
 * layoutAll or layoutChild hands those metrics to each CellView's layoutInArea, which sets its
 * size and pixel position. getViewAt does the reverse lookup in grid units. Every child must be a
 * CellView, because each loop casts without a check.
 */
package com.milarix.uiengine.widgets.celllayout;

import com.milarix.uiengine.base.Zone;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.UIView;

public class CellLayout extends UIView
{
	protected int	cellWidth;
	protected int	cellHeight;
	protected int	widthGap;
	protected int	heightGap;
	protected int	spacingX;
	protected int	spacingY;

	protected CellLayout()
	{
		mTouchEnabled = true;
	}

	/**
	 * x and y are grid indices, not pixels. Each child covers the half-open range [cellX,
	 * cellX+columnSpan) by [cellY, cellY+rowSpan), so cellX=2 and columnSpan=2 match x=2 and x=3
	 * but not x=4. The first matching child in child order wins, and altX/altY are ignored here.
	 */
	public Node getViewAt(int x, int y)
	{
		if (getChildrenCount() > 0)
		{

			for (Node node : mChildren)
			{

				CellView child = (CellView) node;

				int left = child.cellX;
				int right = left + child.columnSpan;
				int top = child.cellY;
				int bottom = top + child.rowSpan;

				// return the child whose cell area contains (x, y)
				if (left <= x && x < right)
				{
					if (top <= y && y < bottom)
					{
						return child;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Invisible children keep their old size and position. Until setLayoutParams is called, every
	 * metric is 0, so visible children get size 0 at position 0.
	 */
	public void layoutAll()
	{
		if (getChildrenCount() > 0)
		{

			for (Node node : mChildren)
			{
				CellView child = (CellView) node;
				if (child.isVisible())
				{
					child.layoutInArea(cellWidth, cellHeight, widthGap,
							heightGap);
				}
			}
		}
	}

	/**
	 * Only stores the values; nothing is laid out again until layoutAll or layoutChild runs.
	 */
	public void setLayoutParams(int cellWidth, int cellHeight, int widthGap,
			int heightGap, int spacingX, int spacingY)
	{
		this.cellWidth = cellWidth;
		this.cellHeight = cellHeight;
		this.widthGap = widthGap;
		this.heightGap = heightGap;
		this.spacingX = spacingX;
		this.spacingY = spacingY;
	}

	public void layoutChild(CellView view)
	{
		if (view != null)
		{
			view.layoutInArea(cellWidth, cellHeight, widthGap, heightGap);
		}
	}

	/**
	 * Either creates a new layout and wraps it in a Zone, or fills the zone's existing copyObject.
	 * In both cases the superclass copies the base UIView state into it before the grid metrics
	 * are added.
	 */
	@Override
	public Object copyWithZone(Zone pZone)
	{
		CellLayout layout;

		if (pZone == null || pZone.copyObject == null)
		{
			layout = new CellLayout();
			pZone = new Zone(layout);
		}
		else
		{
			layout = (CellLayout) pZone.copyObject;
		}

		super.copyWithZone(pZone);
		layout.cellWidth = cellWidth;
		layout.cellHeight = cellHeight;
		layout.widthGap = widthGap;
		layout.heightGap = heightGap;
		layout.spacingX = this.spacingX;
		layout.spacingY = spacingY;

		return layout;
	}
}
