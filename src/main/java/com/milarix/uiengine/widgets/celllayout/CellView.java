/*
 * A grid-positioned node that converts its cell coordinates and spans into a pixel size and a
 * center position. CellLayout calls layoutInArea with its metrics. An alternate position
 * (altX/altY) can stand in for cellX/cellY when useAltPosition is set. Changes reach an optional
 * CellChangeListener only when notifyChanged is called explicitly.
 */
package com.milarix.uiengine.widgets.celllayout;

import com.milarix.uiengine.base.Zone;
import com.milarix.uiengine.nodes.UIView;

public class CellView extends UIView
{
	/**
	 * Notified only through notifyChanged; cleared by dispose and shared by copies.
	 */
	protected CellChangeListener layoutListener;
	
	// The following attributes represent the grid coordinates
	public int					cellX;
	public int					cellY;
	/**
	 * Used instead of cellX/cellY by layoutInArea whenever useAltPosition is true.
	 */
	public int					altX;
	public int					altY;
	
	// The span of the cell view.
	public int					rowSpan;
	public int					columnSpan;
	
	public int					anchorColumn		= -1;
	public int					anchorRow			= -1;

	public boolean				useAltPosition;
	public boolean				layoutEnabled		= true;
	public boolean				fixed				= true;
	public boolean				detached;

	/**
	 * Defaults to a 1x1 span. The anchor is centered and honored for positioning, which is why
	 * layoutInArea adds half the size to each coordinate.
	 */
	public CellView()
	{
		rowSpan = 1;
		columnSpan = 1;
		mIgnoreAnchorPointForPosition = false;
		setAnchorPoint(0.5f, 0.5f);
	}
	
	/**
	 * Must be called by whoever changes the cell; setCellBounds and layoutInArea do not call it.
	 */
	public void notifyChanged() {
		if (layoutListener != null) {
			layoutListener.onCellChanged(this);
		}
	}

	/**
	 * With layoutEnabled false, size and position are left alone. Example: columnSpan 2, cellWidth
	 * 100 and widthGap 10 give width 2*100+1*10=210; with cellX 3, positionX = 3*(100+10)+105 =
	 * 435, which is the center of the spanned area.
	 */
	public void layoutInArea(int cellWidth, int cellHeight, int widthGap, int heightGap)
	{
		if (layoutEnabled)
		{
			final int hSpace = columnSpan;
			final int vSpace = rowSpan;
			final int cell_x = useAltPosition ? altX : cellX;
			final int cell_y = useAltPosition ? altY : cellY;

			// Compute the item's actual dimension
			final int width = hSpace * cellWidth + (hSpace - 1) * widthGap;
			final int height = vSpace * cellHeight + (vSpace - 1) * heightGap;
			
			setSize(width, height);
			
			float positionX = cell_x * (cellWidth + widthGap) + width * 0.5f;
			float positionY = cell_y * (cellHeight + heightGap) + height * 0.5f;
			
			setPosition(positionX, positionY);
		}
	}

	/**
	 * Only updates fields; a layout pass is needed for the node to move.
	 */
	public void setCellBounds(int x, int y, int hSpan, int vSpan)
	{
		cellX = x;
		cellY = y;
		columnSpan = hSpan;
		rowSpan = vSpan;
	}

	public void setLayoutEnabled(boolean enable)
	{
		layoutEnabled = enable;
	}

	/**
	 * Copies grid state onto a new view or onto the zone's copyObject. The listener is shared, and
	 * detached is always reset to false on the copy.
	 */
	@Override
	public Object copyWithZone(Zone pZone)
	{
		CellView view;
		
		if (pZone == null || pZone.copyObject == null)
		{
			view = new CellView();
			pZone = new Zone(view);
		}
		else
		{
			view = (CellView) pZone.copyObject;
		}

		super.copyWithZone(pZone);
		view.cellX = cellX;
		view.cellY = cellY;
		view.altX = altX;
		view.altY = altY;
		view.columnSpan = columnSpan;
		view.rowSpan = rowSpan;
		view.anchorColumn = anchorColumn;
		view.anchorRow = anchorRow;
		view.useAltPosition = useAltPosition;
		view.layoutEnabled = layoutEnabled;
		view.fixed = fixed;
		view.detached = false;
		view.layoutListener = layoutListener;
		
		return view;
	}
	
	
	/**
	 * Drops the listener after the base disposal so no change notifications follow.
	 */
	@Override
	public void dispose()
	{
		super.dispose();
		
		layoutListener = null;
	}
	
	
	@Override
	public String toString()
	{
		return ("(" + cellX + ", " + cellY + ")");
	}
	
	/**
	 * Receiver for notifyChanged.
	 */
	public static interface CellChangeListener{
		public void onCellChanged(CellView cell);
	}
	
}
