/*
 * Treats a folder grid as one ordered run of children rather than as free slots. Cells are
 * numbered row by row from the top row, which has the highest cellY: index = cellX + (rows - 1 -
 * cellY) * columns. findNearestArea and shiftChildren convert between cells and these indices, and
 * both clamp any target past the last child to the last child. findReorderSolution passes the
 * dragged cell and the pointer cell to shiftChildren, which slides the cells in between by one
 * place. isNearestDropLocationOccupied always answers true. showDragOutline builds one outline
 * sprite per index on first use and reuses it afterwards.
 */
package com.milarix.launcherframework.views.folder;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.graphics.ManagedPixmapTextureData;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.widgets.celllayout.CellInfo;
import com.milarix.uiengine.widgets.celllayout.CellLayout2;
import com.milarix.uiengine.widgets.celllayout.CellTransition;
import com.milarix.uiengine.widgets.celllayout.CellView;

public class FolderCellLayout2 extends CellLayout2
{
	public FolderCellLayout2(	int her_width, int her_height,
								int her_paddingLeft, int her_paddingTop, int her_paddingRight, int her_paddingBottom,
								int countX, int countY, int cellWidth, int cellHeight, int widthGap, int heightGap, int preferWidthGap, int preferHeightGap)
	{
		super(her_width, her_height, her_paddingLeft, her_paddingTop, her_paddingRight, her_paddingBottom, 
				countX, countY, cellWidth, cellHeight, widthGap, heightGap,preferWidthGap,preferHeightGap);
	}

	@Override
	protected UIAction showDragOutline(int index, float x, float y)
	{
		// Outline sprites are cached per index in dragOutlineSprites; later calls only make the
		// cached sprite visible again and move it.
		Sprite dragOutlineSprite = dragOutlineSprites[index];
		if(dragOutlineSprite != null)
		{
			dragOutlineSprite.setVisible(true);
		}
		else
		{
			// A plain container that holds two children: the drag image at 0.7 opacity and a
			// 3-pixel white frame of the same size.
			dragOutlineSprite = new Sprite();

			ManagedPixmapTextureData textureData = new ManagedPixmapTextureData(dragOutlinePixmap);
			final Texture dragOutlineTexture = new Texture(textureData);
			Sprite background = new Sprite(dragOutlineTexture)
			{
				@Override
				public void dispose()
				{
					if (!isDisposed())
					{
						getTexture().dispose();
						super.dispose();
					}
				}

			};

			background.setOpacity(0.7f);

			// The frame pixmap takes the background's size, truncated to whole pixels; the four
			// fills draw the top, bottom, left and right strips, each wBorder thick.
			int sizeW = (int) background.getWidth();
			int sizeH = (int) background.getHeight();
			
			int wBorder = 3;
			Pixmap pixmap = new Pixmap(sizeW, sizeH, Pixmap.Format.RGBA8888);
			pixmap.setColor(Color.rgba8888(1.0f, 1.0f, 1.0f, 1.0f));
			pixmap.fillRectangle(0, 0, sizeW, wBorder);
			pixmap.fillRectangle(0, sizeH - wBorder, sizeW, wBorder);
			pixmap.fillRectangle(0, 0, wBorder, sizeH);
			pixmap.fillRectangle(sizeW - wBorder, 0, wBorder, sizeH);

			ManagedPixmapTextureData textureData1 = new ManagedPixmapTextureData(pixmap);
            final Texture borderTexture = new Texture(textureData1);
            Sprite border = new Sprite(borderTexture)
			{
				@Override
				public void dispose()
				{
					if (!isDisposed())
					{
						getTexture().dispose();
						super.dispose();
					}
				}
			};
			pixmap.dispose();
			dragOutlineSprite.addChild(background, background.getZOrder(), "background");
			dragOutlineSprite.addChild(border, border.getZOrder(), "border");
			addChild(dragOutlineSprite);

			dragOutlineSprites[index] = dragOutlineSprite;
		}

		dragOutlineSprite.setPosition(x, y);
		// If the animator gives no show action, the outline is hidden again and null goes back to
		// the caller.
		UIAction action = cellAnimator.createShowAction(dragOutlineSprite);
		if(action != null)
		{
			dragOutlineSprite.runAction(action);
		}
		else
		{
			dragOutlineSprite.setVisible(false);
		}

		return action;
	}

    @Override
    public int[] findNearestArea(int pixelX, int pixelY, int minSpanX, int minSpanY, int spanX,
            int spanY, CellView ignoreView, boolean ignoreOccupied,
            int[] bestXY, int[] resultSpan, boolean[][] blockOccupied)
    {
        // Example with 3 columns and 3 rows holding 5 children: a point over cell (2,0) gives
        // index 2 + 2*3 = 8, which is clamped to 4 and maps back to cell (1,1).
        pointToCell(pixelX, pixelY, bestXY);

        int countNum = getChildrenContainer().getChildrenCount();

        int cellY = getRows() - 1;

        int posNum = bestXY[0] + (cellY - bestXY[1]) * getColumns();

        // With no children the limit is -1, and the result becomes (-1, rows - 1) because Java's %
        // and / keep the sign of -1.
        if(posNum > countNum - 1)
        {
            posNum = countNum - 1;
        }

        bestXY[0] = posNum % getColumns();
        bestXY[1] = cellY - posNum / getColumns();

        return bestXY;
    }

    @Override
    protected CellTransition findReorderSolution(int pixelX, int pixelY, int minSpanX, int minSpanY, 
            int spanX, int spanY, int[] direction, Node dragView, 
            boolean decX, CellTransition solution)
    {
        if(!(dragView instanceof CellView))
        {
            solution.running = false;
            return solution;
        }

        // The dragged view's current cell is where the shift starts; dest is the cell under the
        // pointer.
        int[] origin = new int[]{((CellView)dragView).cellX, ((CellView)dragView).cellY};
        //目标位置
        int[] dest = new int[2];

        pointToCell(pixelX, pixelY, dest);

        // A pointer outside the grid gives a negative cell, and no reorder runs.
        if(dest[0] < 0 || dest[1] < 0)
        {
            solution.running = false;

            return solution;
        }

        // shiftChildren may clamp dest in place to the last child's cell, so the offsets set below
        // already lie inside the run of children.
        shiftChildren(origin, dest, solution, direction);

        solution.offsetX = dest[0];
        solution.offsetY = dest[1];
        solution.columns = spanX;
        solution.rows = spanY;
        solution.running = true;

        return solution;
    }

	/**
	 * Always "occupied", so every drop goes through the reorder, which lands in a slot within the
	 * run of children.
	 */
	@Override
	public boolean isNearestDropLocationOccupied(int cellX, int cellY, int columnSpan, int rowSpan, Node dropView, int[] result)
	{
		return true;
	}

	protected void shiftChildren(int[] beginCell, int[] endCell, CellTransition solution, int[] direction)
	{
		int countNum = getChildrenContainer().getChildrenCount();
		int cellY = getRows() - 1;

        int beginIndex = beginCell[0] + (cellY - beginCell[1]) * getColumns();
		int endIndex = endCell[0] + (cellY - endCell[1]) * getColumns();

        // A drop past the end targets the last occupied slot, and endCell is rewritten so that the
        // caller also sees the clamped cell.
        if(endIndex > countNum - 1)
        {
            endIndex = countNum - 1;

            endCell[0] = endIndex % getColumns();
            endCell[1] = cellY - endIndex / getColumns();
        }

        // Equal indices count as a backward move with an empty range: no child moves, and the
        // child at beginIndex gets its own cell as alt.
        boolean istoRight = false;

		if(beginIndex < endIndex)
		{
			istoRight = true;
		}

		for(int i = 0; i < countNum; ++i)
		{
			// Every child of the container must be a CellView for this cast.
			CellView cellView = (CellView)getChildrenContainer().getChildAt(i);

			int posNum = cellView.cellX + (cellY - cellView.cellY) * getColumns();
			if(istoRight)
			{
			    // In a forward move the direction is set to (1,0) on every pass, whether or not
			    // the child moves.
			    direction[0] = 1;
				direction[1] = 0;
				// Forward example: from index 1 to 4, the children at 2, 3 and 4 step back to 1, 2
				// and 3.
				if((posNum > beginIndex) && (posNum <= endIndex))
				{
				    posNum -= 1;

					int x = posNum % getColumns();
					int y = cellY - posNum / getColumns();

					CellInfo cellInfo = new CellInfo(x, y, cellView.columnSpan, cellView.rowSpan);
					solution.addCell(cellView, cellInfo);
				}
				else
				{
					// The child at beginIndex gets its target through altX and altY instead of
					// through a CellInfo entry.
					if(posNum == beginIndex)
					{
						cellView.altX = endCell[0];
						cellView.altY = endCell[1];
					}
					else
					{
						// Children outside the range are still added to the solution, at their own
						// cell.
						int x = posNum % getColumns();
						int y = cellY - posNum / getColumns();

						CellInfo cellInfo = new CellInfo(x, y, cellView.columnSpan, cellView.rowSpan);
						solution.addCell(cellView, cellInfo);
					}
				}
			}
			else
			{
				// Backward example: from index 5 to 2, the children at 2, 3 and 4 step forward to
				// 3, 4 and 5. The direction becomes (-1,0) only when some child falls in this
				// range.
				if((posNum >= endIndex) && (posNum < beginIndex))
				{
					direction[0] = -1;
					direction[1] = 0;
					
					int x = ((posNum + 1) % getColumns());
					int y = cellY - (posNum + 1) / getColumns();

					CellInfo cellInfo = new CellInfo(x, y, cellView.columnSpan, cellView.rowSpan);
					solution.addCell(cellView, cellInfo);
				}
				else
				{
					if(posNum == beginIndex)
					{
						cellView.altX = endCell[0];
						cellView.altY = endCell[1];
					}
					else
					{
						int x = posNum % getColumns();
						int y = cellY - posNum / getColumns();

						CellInfo cellInfo = new CellInfo(x, y, cellView.columnSpan, cellView.rowSpan);
						solution.addCell(cellView, cellInfo);
					}
				}
			}
		}
	}
}
