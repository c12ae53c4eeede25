package com.milarix.uiengine.widgets.celllayout;

import java.util.ArrayList;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.events.UIInputEvent;
import com.milarix.uiengine.events.UITouchAdapter;
import com.milarix.uiengine.graphics.ManagedPixmapTextureData;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.nodes.UIView;
import com.milarix.uiengine.widgets.celllayout.animator.CellAnimator;
import com.milarix.uiengine.widgets.celllayout.animator.DefaultCellAnimator;
import com.milarix.uiengine.widgets.common.CellProvider;

/**
 * The reorder grid: countX columns by countY rows, cell (0, 0) at the bottom left, so the top row
 * is countY - 1. Cell views live in a children container (a CellLayout placed at the grid's
 * origin, paddingLeft and paddingBottom in from this node's corner), so a cell's CellLayout2 is its
 * grandparent. Pixel coordinates taken and returned here are in this node's space.
 * <p>
 * occupied holds the committed cells of the children. A drag hovering over taken cells may push
 * the children in the way to other cells (performReorder): they show at their alt cell
 * (useAltPosition) until the drop commits it or revertTempState moves them back.
 */
public class CellLayout2 extends UIView implements CellProvider
{
	/** performReorder modes. */
	public static final int		MODE_DRAG_OVER			= 0;
	public static final int		MODE_ON_DROP			= 1;
	public static final int		MODE_ON_DROP_EXTERNAL	= 2;
	public static final int		MODE_ACCEPT_DROP		= 3;

	protected static final int	OUTLINE_COUNT			= 4;

	protected final int			countX;
	protected final int			countY;
	protected final int			cellWidth;
	protected final int			cellHeight;
	protected final int			widthGap;
	protected final int			heightGap;
	protected final int			paddingLeft;
	protected final int			paddingTop;
	protected final int			paddingRight;
	protected final int			paddingBottom;

	/**
	 * occupied[x][y] is true when a child covers cell (x, y).
	 */
	protected final boolean[][]	occupied;
	protected final CellLayout	childrenContainer;

	/**
	 * Builds the actions that move reordered cells and show or hide the drop outlines.
	 */
	protected CellAnimator		cellAnimator			= new DefaultCellAnimator();
	protected CellPlacementListener	placementListener;

	/**
	 * Outline sprites, cached per index. Each new drop cell takes the next index, and the outline
	 * of the previous one is hidden.
	 */
	protected final Sprite[]	dragOutlineSprites		= new Sprite[OUTLINE_COUNT];
	protected Pixmap			dragOutlinePixmap;
	protected int				dragOutlineCurrent		= -1;
	protected final int[]		dragCell				= { -1, -1 };

	/**
	 * The cell under the last touch down, see getCellInfo.
	 */
	protected final Cell		cellInfo				= new Cell();
	protected boolean			reorderAllowed			= true;
	protected final int[]		previousDirection		= { 0, 0 };
	protected boolean			hasPreviousDirection;

	private final int[]			tmpPoint				= new int[2];

	public CellLayout2(int width, int height, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom,
			int countX, int countY, int cellWidth, int cellHeight, int widthGap, int heightGap, int maxWidthGap,
			int maxHeightGap)
	{
		// A page takes touches, as the engine's CellLayout does, so hits reach the views on it.
		mTouchEnabled = true;
		this.countX = countX;
		this.countY = countY;
		this.cellWidth = cellWidth;
		this.cellHeight = cellHeight;
		this.paddingLeft = paddingLeft;
		this.paddingTop = paddingTop;
		this.paddingRight = paddingRight;
		this.paddingBottom = paddingBottom;

		// A negative gap shares the room the cells leave in the given size among the gaps, up to
		// the maximum gap. For example, width 480, no padding, 4 cells of 100 and max 30 give 26.
		if (widthGap < 0)
		{
			widthGap = countX > 1 ? Math.min(maxWidthGap,
					(width - paddingLeft - paddingRight - countX * cellWidth) / (countX - 1)) : 0;
		}
		if (heightGap < 0)
		{
			heightGap = countY > 1 ? Math.min(maxHeightGap,
					(height - paddingTop - paddingBottom - countY * cellHeight) / (countY - 1)) : 0;
		}
		this.widthGap = widthGap;
		this.heightGap = heightGap;

		occupied = new boolean[countX][countY];

		int gridWidth = countX * cellWidth + (countX - 1) * widthGap;
		int gridHeight = countY * cellHeight + (countY - 1) * heightGap;

		childrenContainer = createCellLayout();
		childrenContainer.setLayoutParams(cellWidth, cellHeight, widthGap, heightGap, widthGap, heightGap);
		childrenContainer.setPosition(paddingLeft, paddingBottom);
		childrenContainer.setSize(gridWidth, gridHeight);
		addChild(childrenContainer);

		// With no size given, the layout wraps the grid and its padding.
		if (width <= 0)
		{
			width = paddingLeft + gridWidth + paddingRight;
		}
		if (height <= 0)
		{
			height = paddingBottom + gridHeight + paddingTop;
		}
		setSize(width, height);
		// Views may stand beyond the grid (the half drawer's columns follow its scroller), so the
		// container covers the whole layout and hits reach them there too.
		childrenContainer.setSize(Math.max(gridWidth, width - paddingLeft - paddingRight),
				Math.max(gridHeight, height - paddingBottom - paddingTop));

		// Records the cell under each touch down for getCellInfo; the touch is not consumed.
		addCaptureListener(new UITouchAdapter()
		{
			@Override
			public boolean handleTouchDown(UIView view, UIInputEvent evt)
			{
				Vector2 point = convertToNodeSpace(new Vector2(evt.getStageX(), evt.getStageY()));
				updateCellInfo((int) point.x, (int) point.y);
				return false;
			}
		});
	}

	/**
	 * The container the cell views are added to.
	 */
	protected CellLayout createCellLayout()
	{
		return new CellLayout();
	}

	public CellLayout getChildrenContainer()
	{
		return childrenContainer;
	}

	public void setCellAnimator(CellAnimator animator)
	{
		cellAnimator = animator;
	}

	public void setCellPlacementListener(CellPlacementListener listener)
	{
		placementListener = listener;
	}

	/**
	 * While false, performReorder pushes nothing (it only looks for a vacant area), and the next
	 * onDropChild moves pushed cells back instead of committing them. onDropChild allows it again.
	 */
	public void setReorderAllowed(boolean allowed)
	{
		reorderAllowed = allowed;
	}

	// ------------------------------------------------------------------ grid geometry

	@Override
	public int getColumns()
	{
		return countX;
	}

	@Override
	public int getRows()
	{
		return countY;
	}

	public int getCellWidth()
	{
		return cellWidth;
	}

	public int getCellHeight()
	{
		return cellHeight;
	}

	public int getWidthGap()
	{
		return widthGap;
	}

	public int getHeightGap()
	{
		return heightGap;
	}

	/**
	 * Where the grid starts in this node: the left padding.
	 */
	public int getOffsetX()
	{
		return paddingLeft;
	}

	/**
	 * Where the grid starts in this node: the bottom padding.
	 */
	public int getOffsetY()
	{
		return paddingBottom;
	}

	/**
	 * The bottom-left corner of cell (cellX, cellY).
	 */
	public void cellToPoint(int cellX, int cellY, int[] result)
	{
		result[0] = paddingLeft + cellX * (cellWidth + widthGap);
		result[1] = paddingBottom + cellY * (cellHeight + heightGap);
	}

	/**
	 * The centre of the area of spanX by spanY cells whose bottom-left cell is (cellX, cellY).
	 * For example, cell (1, 0) spanning 2 by 1 with cells of 100, gaps of 10 and no padding gives
	 * (215, 50).
	 */
	public void cellToPoint(int cellX, int cellY, int spanX, int spanY, int[] result)
	{
		cellToPoint(cellX, cellY, result);
		result[0] += (spanX * cellWidth + (spanX - 1) * widthGap) / 2;
		result[1] += (spanY * cellHeight + (spanY - 1) * heightGap) / 2;
	}

	/**
	 * The cell under a point, clamped into the grid.
	 */
	public void pointToCell(int x, int y, int[] result)
	{
		int cx = (x - paddingLeft) / (cellWidth + widthGap);
		int cy = (y - paddingBottom) / (cellHeight + heightGap);
		// Integer division rounds toward zero, so points just left of or below the grid are
		// caught by the clamp as well.
		result[0] = Math.max(0, Math.min(countX - 1, x < paddingLeft ? -1 : cx));
		result[1] = Math.max(0, Math.min(countY - 1, y < paddingBottom ? -1 : cy));
	}

	/**
	 * Distance from a point to the centre of the cell.
	 */
	public float getDistanceFromCell(float x, float y, int[] cell)
	{
		cellToPoint(cell[0], cell[1], 1, 1, tmpPoint);
		float dx = x - tmpPoint[0];
		float dy = y - tmpPoint[1];
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	/**
	 * Where a child at (cellX, cellY) with its span is placed in the children container, as
	 * CellView.layoutInArea places it.
	 */
	protected void cellToChildPosition(int cellX, int cellY, int spanX, int spanY, float[] result)
	{
		result[0] = cellX * (cellWidth + widthGap) + (spanX * cellWidth + (spanX - 1) * widthGap) * 0.5f;
		result[1] = cellY * (cellHeight + heightGap) + (spanY * cellHeight + (spanY - 1) * heightGap) * 0.5f;
	}

	// ------------------------------------------------------------------ children

	/**
	 * The child covering cell (x, y), or null.
	 */
	public CellView getChildAt(int x, int y)
	{
		return (CellView) childrenContainer.getViewAt(x, y);
	}

	/**
	 * The CellProvider view of getChildAt.
	 */
	@Override
	public CellView getCell(int x, int y)
	{
		return getChildAt(x, y);
	}

	/**
	 * The cell under the last touch down: its view (null for an empty cell), the view's cell and
	 * span, or the touched cell with span 1 when empty.
	 */
	public Cell getCellInfo()
	{
		return cellInfo;
	}

	protected void updateCellInfo(int x, int y)
	{
		pointToCell(x, y, tmpPoint);
		CellView view = getChildAt(tmpPoint[0], tmpPoint[1]);
		cellInfo.view = view;
		if (view != null)
		{
			cellInfo.x = view.cellX;
			cellInfo.y = view.cellY;
			cellInfo.width = view.columnSpan;
			cellInfo.height = view.rowSpan;
		}
		else
		{
			cellInfo.x = tmpPoint[0];
			cellInfo.y = tmpPoint[1];
			cellInfo.width = 1;
			cellInfo.height = 1;
		}
	}

	/**
	 * Adds a cell view at its cellX, cellY and span. Refused (false) when the area lies outside
	 * the grid. With markCells the area is marked occupied.
	 */
	public boolean addViewToCellLayout(CellView child, int zOrder, String name, boolean markCells)
	{
		if (child.cellX < 0 || child.cellY < 0 || child.cellX + child.columnSpan > countX
				|| child.cellY + child.rowSpan > countY)
		{
			return false;
		}
		child.useAltPosition = false;
		childrenContainer.addChild(child, zOrder, name);
		childrenContainer.layoutChild(child);
		if (markCells)
		{
			markCellsAsOccupied(child);
		}
		return true;
	}

	/**
	 * Removes the child and frees its cells. The child is not disposed.
	 */
	public void removeCell(CellView child)
	{
		if (child.getParentNode() == childrenContainer)
		{
			markCellsAsUnoccupied(child);
			childrenContainer.removeChild(child);
		}
	}

	/**
	 * Removes and disposes every child and frees the whole grid.
	 */
	public void clearCells()
	{
		ArrayList<Node> children = new ArrayList<Node>(childrenContainer.getChildren());
		childrenContainer.removeAllChildren();
		for (Node child : children)
		{
			child.dispose();
		}
		clearOccupied(occupied);
	}

	public boolean isOccupied(int x, int y)
	{
		return occupied[x][y];
	}

	public void markCellsAsOccupied(CellView view)
	{
		markCells(occupied, view.cellX, view.cellY, view.columnSpan, view.rowSpan, true);
	}

	public void markCellsAsUnoccupied(CellView view)
	{
		markCells(occupied, view.cellX, view.cellY, view.columnSpan, view.rowSpan, false);
	}

	/**
	 * The child is being dragged: its cells are freed and it no longer follows layout.
	 */
	public void onDragChild(CellView child)
	{
		child.setLayoutEnabled(false);
		markCellsAsUnoccupied(child);
	}

	/**
	 * The dragged child is back at its cellX and cellY (set by the caller): it takes its cells
	 * again and is laid out there. Cells pushed aside by the reorder keep their new cells (the
	 * placement listener hears of each), unless reorder was disallowed, in which case they move
	 * back.
	 */
	public void onDropChild(CellView child)
	{
		if (reorderAllowed)
		{
			commitTempPlacement(child);
		}
		else
		{
			revertTempState();
		}
		reorderAllowed = true;
		resetReorderState();

		if (child != null && child.getParentNode() == childrenContainer)
		{
			child.setLayoutEnabled(true);
			child.useAltPosition = false;
			childrenContainer.layoutChild(child);
			markCellsAsOccupied(child);
		}
		clearDropHighlight();
	}

	/**
	 * A drop that found no room: the child goes back to its own cells.
	 */
	public void restoreCell(CellView child)
	{
		child.useAltPosition = false;
		child.setLayoutEnabled(true);
		childrenContainer.layoutChild(child);
		markCellsAsOccupied(child);
	}

	// ------------------------------------------------------------------ vacancy

	/**
	 * True when the spanX by spanY area at cell lies in the grid and is free.
	 */
	public boolean isAreaFree(int[] cell, int spanX, int spanY)
	{
		return isRegionVacant(occupied, cell[0], cell[1], spanX, spanY);
	}

	/**
	 * The first free spanX by spanY area in reading order (top row first, left to right), written
	 * to cellXY. False when there is none.
	 */
	public boolean findCellForSpan(int[] cellXY, int spanX, int spanY)
	{
		for (int y = countY - spanY; y >= 0; y--)
		{
			for (int x = 0; x + spanX <= countX; x++)
			{
				if (isRegionVacant(occupied, x, y, spanX, spanY))
				{
					cellXY[0] = x;
					cellXY[1] = y;
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The free spanX by spanY area nearest to the point (the point is the area's centre), or null
	 * when no area is free.
	 */
	public int[] findNearestVacantArea(int pixelX, int pixelY, int spanX, int spanY, int[] result)
	{
		return findNearestVacantArea(pixelX, pixelY, spanX, spanY, spanX, spanY, result, null);
	}

	/**
	 * As above, accepting any span from minSpan up to span; resultSpan gets the span found.
	 */
	public int[] findNearestVacantArea(int pixelX, int pixelY, int minSpanX, int minSpanY, int spanX, int spanY,
			int[] result, int[] resultSpan)
	{
		result = findNearestArea(pixelX, pixelY, minSpanX, minSpanY, spanX, spanY, null, false, result,
				resultSpan, occupied);
		return result[0] < 0 ? null : result;
	}

	/**
	 * The spanX by spanY area nearest to the point, taken or not.
	 */
	public int[] findNearestArea(int pixelX, int pixelY, int spanX, int spanY, int[] result)
	{
		return findNearestArea(pixelX, pixelY, spanX, spanY, spanX, spanY, null, true, result, null, occupied);
	}

	/**
	 * Finds the area whose centre is nearest to the point. Unless ignoreOccupied, only areas free
	 * in blockOccupied count (the cells of ignoreView are taken as free), and an area of
	 * minSpanX by minSpanY is grown toward spanX by spanY while the cells stay free. bestXY gets
	 * the bottom-left cell, -1, -1 when nothing fits; resultSpan, when given, the span.
	 */
	public int[] findNearestArea(int pixelX, int pixelY, int minSpanX, int minSpanY, int spanX, int spanY,
			CellView ignoreView, boolean ignoreOccupied, int[] bestXY, int[] resultSpan, boolean[][] blockOccupied)
	{
		if (bestXY == null)
		{
			bestXY = new int[2];
		}
		if (ignoreOccupied)
		{
			minSpanX = spanX;
			minSpanY = spanY;
		}
		boolean[][] grid = blockOccupied == null ? occupied : blockOccupied;
		if (!ignoreOccupied && ignoreView != null && ignoreView.getParentNode() == childrenContainer)
		{
			grid = copyOf(grid);
			markCells(grid, ignoreView.cellX, ignoreView.cellY, ignoreView.columnSpan, ignoreView.rowSpan, false);
		}

		double bestDistance = Double.MAX_VALUE;
		int bestSpanX = -1, bestSpanY = -1;
		bestXY[0] = -1;
		bestXY[1] = -1;
		for (int y = 0; y + minSpanY <= countY; y++)
		{
			for (int x = 0; x + minSpanX <= countX; x++)
			{
				int xSize = minSpanX, ySize = minSpanY;
				if (!ignoreOccupied)
				{
					if (!isRegionVacant(grid, x, y, minSpanX, minSpanY))
					{
						continue;
					}
					// Grows one column, then one row, in turn while the added cells are free.
					boolean grew = true;
					while (grew && (xSize < spanX || ySize < spanY))
					{
						grew = false;
						if (xSize < spanX && isRegionVacant(grid, x + xSize, y, 1, ySize))
						{
							xSize++;
							grew = true;
						}
						if (ySize < spanY && isRegionVacant(grid, x, y + ySize, xSize, 1))
						{
							ySize++;
							grew = true;
						}
					}
				}
				cellToPoint(x, y, xSize, ySize, tmpPoint);
				double distance = Math.hypot(tmpPoint[0] - pixelX, tmpPoint[1] - pixelY);
				// A larger area wins a tie in distance.
				if (distance < bestDistance
						|| (distance == bestDistance && xSize * ySize > bestSpanX * bestSpanY))
				{
					bestDistance = distance;
					bestXY[0] = x;
					bestXY[1] = y;
					bestSpanX = xSize;
					bestSpanY = ySize;
				}
			}
		}
		if (resultSpan != null)
		{
			resultSpan[0] = bestSpanX;
			resultSpan[1] = bestSpanY;
		}
		return bestXY;
	}

	/**
	 * Whether the area nearest to the point (result gets its cell) is taken by some child other
	 * than dragView.
	 */
	public boolean isNearestDropLocationOccupied(int pixelX, int pixelY, int spanX, int spanY, Node dragView,
			int[] result)
	{
		result = findNearestArea(pixelX, pixelY, spanX, spanY, result);
		boolean[][] grid = occupancyWithout(dragView);
		return !isRegionVacant(grid, result[0], result[1], spanX, spanY);
	}

	// ------------------------------------------------------------------ reorder

	/**
	 * Finds room for a spanX by spanY item dropped at the point by pushing the children in the
	 * way to nearby free cells, and returns the item's cell (-1, -1 when there is no room).
	 * resultSpan, when given, gets the span used, which may shrink down to minSpan. Except in
	 * MODE_ACCEPT_DROP the pushed children move to their new cells; in the drop modes those cells
	 * are committed.
	 */
	public int[] performReorder(int pixelX, int pixelY, int minSpanX, int minSpanY, int spanX, int spanY,
			Node dragView, int[] result, int[] resultSpan, int mode)
	{
		if (result == null)
		{
			result = new int[2];
		}
		if (resultSpan == null)
		{
			resultSpan = new int[2];
		}

		if (!reorderAllowed)
		{
			CellView ignore = dragView instanceof CellView ? (CellView) dragView : null;
			findNearestArea(pixelX, pixelY, minSpanX, minSpanY, spanX, spanY, ignore, false, result, resultSpan,
					occupied);
			return result;
		}

		int[] direction = new int[2];
		// A drop keeps the direction of the last hover, so it lands as the hover showed.
		if (mode != MODE_DRAG_OVER && hasPreviousDirection)
		{
			direction[0] = previousDirection[0];
			direction[1] = previousDirection[1];
		}
		else
		{
			computeDirection(pixelX, pixelY, spanX, spanY, direction);
			previousDirection[0] = direction[0];
			previousDirection[1] = direction[1];
			hasPreviousDirection = true;
		}

		CellTransition solution = findReorderSolution(pixelX, pixelY, minSpanX, minSpanY, spanX, spanY, direction,
				dragView, true, new CellTransition());

		if (solution.running)
		{
			result[0] = solution.offsetX;
			result[1] = solution.offsetY;
			resultSpan[0] = solution.columns;
			resultSpan[1] = solution.rows;
			if (mode != MODE_ACCEPT_DROP)
			{
				animateToSolution(solution, dragView);
				if (mode == MODE_ON_DROP || mode == MODE_ON_DROP_EXTERNAL)
				{
					applySolution(solution, dragView);
				}
			}
		}
		else
		{
			result[0] = result[1] = -1;
			resultSpan[0] = resultSpan[1] = -1;
		}
		return result;
	}

	/**
	 * Direction from the centre of the target area to the point, per axis -1, 0 or 1: an axis
	 * counts when the point is more than a quarter cell off the centre along it.
	 */
	protected void computeDirection(int pixelX, int pixelY, int spanX, int spanY, int[] direction)
	{
		int[] cell = findNearestArea(pixelX, pixelY, spanX, spanY, new int[2]);
		cellToPoint(cell[0], cell[1], spanX, spanY, tmpPoint);
		float dx = pixelX - tmpPoint[0];
		float dy = pixelY - tmpPoint[1];
		direction[0] = Math.abs(dx) > cellWidth / 4f ? (int) Math.signum(dx) : 0;
		direction[1] = Math.abs(dy) > cellHeight / 4f ? (int) Math.signum(dy) : 0;
	}

	/**
	 * Puts the dragged item at the area nearest to the point and finds new cells for the children
	 * it covers: each is pushed step by step away from the item (or against direction) while it
	 * stays in the grid, else moved to the free area nearest its old cell. When some child finds
	 * no room, the item's span is reduced (columns first when decX) down to minSpan and the search
	 * repeats. The solution lists every other child with its cell, offsetX/offsetY is the item's
	 * cell, columns/rows its span, running whether room was found.
	 */
	protected CellTransition findReorderSolution(int pixelX, int pixelY, int minSpanX, int minSpanY, int spanX,
			int spanY, int[] direction, Node dragView, boolean decX, CellTransition solution)
	{
		int[] target = findNearestArea(pixelX, pixelY, spanX, spanY, new int[2]);
		solution.running = false;
		if (target[0] < 0)
		{
			return solution;
		}

		boolean[][] grid = new boolean[countX][countY];
		markCells(grid, target[0], target[1], spanX, spanY, true);

		ArrayList<CellView> others = new ArrayList<CellView>();
		ArrayList<CellView> displaced = new ArrayList<CellView>();
		for (Node node : childrenContainer.getChildren())
		{
			if (node == dragView || !(node instanceof CellView))
			{
				continue;
			}
			CellView view = (CellView) node;
			others.add(view);
			if (regionsIntersect(view.cellX, view.cellY, view.columnSpan, view.rowSpan, target[0], target[1], spanX,
					spanY))
			{
				displaced.add(view);
			}
			else
			{
				markCells(grid, view.cellX, view.cellY, view.columnSpan, view.rowSpan, true);
			}
		}

		java.util.HashMap<CellView, int[]> moved = new java.util.HashMap<CellView, int[]>();
		boolean found = true;
		for (CellView view : displaced)
		{
			int[] cell = pushCell(grid, view, target, spanX, spanY, direction);
			if (cell == null)
			{
				found = false;
				break;
			}
			markCells(grid, cell[0], cell[1], view.columnSpan, view.rowSpan, true);
			moved.put(view, cell);
		}

		if (!found)
		{
			if (spanX > minSpanX && (decX || spanY <= minSpanY))
			{
				return findReorderSolution(pixelX, pixelY, minSpanX, minSpanY, spanX - 1, spanY, direction, dragView,
						!decX, solution);
			}
			if (spanY > minSpanY)
			{
				return findReorderSolution(pixelX, pixelY, minSpanX, minSpanY, spanX, spanY - 1, direction, dragView,
						!decX, solution);
			}
			return solution;
		}

		for (CellView view : others)
		{
			int[] cell = moved.get(view);
			int x = cell == null ? view.cellX : cell[0];
			int y = cell == null ? view.cellY : cell[1];
			solution.addCell(view, new CellInfo(x, y, view.columnSpan, view.rowSpan));
		}
		solution.offsetX = target[0];
		solution.offsetY = target[1];
		solution.columns = spanX;
		solution.rows = spanY;
		solution.running = true;
		return solution;
	}

	/**
	 * A free cell for a child the item's area covers: first pushed away from the item's centre
	 * (or against direction when the centres meet), one cell at a time; then the free area nearest
	 * its old cell. Null when there is none.
	 */
	protected int[] pushCell(boolean[][] grid, CellView view, int[] target, int spanX, int spanY, int[] direction)
	{
		float cx = view.cellX + view.columnSpan * 0.5f - (target[0] + spanX * 0.5f);
		float cy = view.cellY + view.rowSpan * 0.5f - (target[1] + spanY * 0.5f);
		int dx = (int) Math.signum(cx);
		int dy = (int) Math.signum(cy);
		if (dx == 0 && dy == 0)
		{
			dx = -direction[0];
			dy = -direction[1];
		}
		if (dx != 0 || dy != 0)
		{
			int x = view.cellX + dx, y = view.cellY + dy;
			while (x >= 0 && y >= 0 && x + view.columnSpan <= countX && y + view.rowSpan <= countY)
			{
				if (isRegionVacant(grid, x, y, view.columnSpan, view.rowSpan))
				{
					return new int[] { x, y };
				}
				x += dx;
				y += dy;
			}
		}

		int[] best = null;
		double bestDistance = Double.MAX_VALUE;
		for (int y = 0; y + view.rowSpan <= countY; y++)
		{
			for (int x = 0; x + view.columnSpan <= countX; x++)
			{
				if (isRegionVacant(grid, x, y, view.columnSpan, view.rowSpan))
				{
					double distance = Math.hypot(x - view.cellX, y - view.cellY);
					if (distance < bestDistance)
					{
						bestDistance = distance;
						best = new int[] { x, y };
					}
				}
			}
		}
		return best;
	}

	/**
	 * Shows the solution: each listed child other than dragView takes its solution cell as alt
	 * cell and moves there.
	 */
	protected void animateToSolution(CellTransition solution, Node dragView)
	{
		for (CellView view : solution.cells)
		{
			if (view == dragView)
			{
				continue;
			}
			CellState state = solution.startStates.get(view);
			view.altX = state.x;
			view.altY = state.y;
			view.useAltPosition = state.x != view.cellX || state.y != view.cellY;
		}
		moveChildrenToPlace();
	}

	/**
	 * Commits a solution found on drop: the pushed children take their alt cells for good, and
	 * occupied is rebuilt from the children other than dragView.
	 */
	protected void applySolution(CellTransition solution, Node dragView)
	{
		commitTempPlacement(dragView);
		resetReorderState();
	}

	/**
	 * Every child showing an alt cell, other than exclude, makes it its cell; the placement
	 * listener hears of each move. occupied is rebuilt when anything moved.
	 */
	protected void commitTempPlacement(Node exclude)
	{
		boolean changed = false;
		for (Node node : childrenContainer.getChildren())
		{
			if (node == exclude || !(node instanceof CellView))
			{
				continue;
			}
			CellView view = (CellView) node;
			if (view.useAltPosition)
			{
				int oldX = view.cellX, oldY = view.cellY;
				view.cellX = view.altX;
				view.cellY = view.altY;
				view.useAltPosition = false;
				changed = true;
				if (placementListener != null)
				{
					placementListener.onPlaceCell(view, oldX, oldY, view.cellX, view.cellY);
				}
			}
		}
		if (changed)
		{
			clearOccupied(occupied);
			for (Node node : childrenContainer.getChildren())
			{
				if (node != exclude && node instanceof CellView && ((CellView) node).layoutEnabled)
				{
					markCellsAsOccupied((CellView) node);
				}
			}
		}
	}

	/**
	 * Moves every pushed child back to its own cell.
	 */
	public void revertTempState()
	{
		boolean any = false;
		for (Node node : childrenContainer.getChildren())
		{
			if (node instanceof CellView && ((CellView) node).useAltPosition)
			{
				((CellView) node).useAltPosition = false;
				any = true;
			}
		}
		if (any)
		{
			moveChildrenToPlace();
		}
		resetReorderState();
	}

	/**
	 * Forgets the direction of the last hover.
	 */
	protected void resetReorderState()
	{
		hasPreviousDirection = false;
		previousDirection[0] = previousDirection[1] = 0;
	}

	/**
	 * Runs, for each child out of place, the move action that brings it to its (alt) cell.
	 */
	protected void moveChildrenToPlace()
	{
		int count = childrenContainer.getChildrenCount();
		for (int i = 0; i < count; i++)
		{
			UIAction action = createMoveAction(i);
			if (action != null)
			{
				Node child = childrenContainer.getChildAt(i);
				child.stopActionByName("cellMove");
				action.setName("cellMove");
				child.runAction(action);
			}
		}
	}

	/**
	 * The action moving the container's child at index to the place of its cell (its alt cell
	 * while useAltPosition), or null when it is there already or does not follow layout.
	 */
	protected UIAction createMoveAction(int index)
	{
		Node node = childrenContainer.getChildAt(index);
		if (!(node instanceof CellView))
		{
			return null;
		}
		CellView view = (CellView) node;
		if (!view.layoutEnabled)
		{
			return null;
		}
		float[] position = new float[2];
		cellToChildPosition(view.useAltPosition ? view.altX : view.cellX, view.useAltPosition ? view.altY
				: view.cellY, view.columnSpan, view.rowSpan, position);
		if (position[0] == view.getX() && position[1] == view.getY())
		{
			return null;
		}
		return cellAnimator.createMoveAction(view, view.getX(), view.getY(), position[0], position[1]);
	}

	// ------------------------------------------------------------------ drop outline

	/**
	 * Shows the drop outline over the spanX by spanY area at (cellX, cellY); the outline image is
	 * dragOutline. A new cell moves the outline there (the old one is hidden), the same cell does
	 * nothing.
	 */
	public void visualizeDropLocation(CellView view, Pixmap dragOutline, int cellX, int cellY, int spanX, int spanY)
	{
		if (dragOutline == null || cellX < 0 || cellY < 0 || (dragCell[0] == cellX && dragCell[1] == cellY))
		{
			return;
		}
		dragOutlinePixmap = dragOutline;
		dragCell[0] = cellX;
		dragCell[1] = cellY;

		if (dragOutlineCurrent >= 0)
		{
			hideDragOutline(dragOutlineCurrent);
		}
		dragOutlineCurrent = (dragOutlineCurrent + 1) % OUTLINE_COUNT;
		cellToPoint(cellX, cellY, spanX, spanY, tmpPoint);
		showDragOutline(dragOutlineCurrent, tmpPoint[0], tmpPoint[1]);
	}

	/**
	 * Shows outline sprite index centred at (x, y), building it from dragOutlinePixmap the first
	 * time. Returns the show action run on it, null when there is none (the outline is hidden).
	 */
	protected UIAction showDragOutline(int index, float x, float y)
	{
		Sprite outline = dragOutlineSprites[index];
		if (outline != null)
		{
			outline.setVisible(true);
		}
		else
		{
			final Texture texture = new Texture(new ManagedPixmapTextureData(dragOutlinePixmap));
			outline = new Sprite(texture)
			{
				@Override
				public void dispose()
				{
					if (!isDisposed())
					{
						texture.dispose();
						super.dispose();
					}
				}
			};
			outline.setAnchorPoint(0.5f, 0.5f);
			addChild(outline);
			dragOutlineSprites[index] = outline;
		}
		outline.setPosition(x, y);
		outline.stopAllActions();
		UIAction action = cellAnimator.createShowAction(outline);
		if (action != null)
		{
			outline.runAction(action);
		}
		else
		{
			outline.setVisible(false);
		}
		return action;
	}

	/**
	 * Hides outline sprite index with the animator's hide action, or at once without one.
	 */
	protected void hideDragOutline(int index)
	{
		Sprite outline = dragOutlineSprites[index];
		if (outline == null)
		{
			return;
		}
		outline.stopAllActions();
		UIAction action = cellAnimator.createHideAction(outline);
		if (action != null)
		{
			outline.runAction(action);
		}
		else
		{
			outline.setVisible(false);
		}
	}

	/**
	 * Hides the drop outline; the next visualizeDropLocation shows it again.
	 */
	public void clearDropHighlight()
	{
		if (dragOutlineCurrent >= 0)
		{
			hideDragOutline(dragOutlineCurrent);
		}
		dragCell[0] = dragCell[1] = -1;
	}

	/**
	 * A drag enters this layout.
	 */
	public void onDragEnter()
	{
		dragCell[0] = dragCell[1] = -1;
	}

	/**
	 * The drag leaves this layout: the outline is hidden.
	 */
	public void onDragExit()
	{
		clearDropHighlight();
	}

	// ------------------------------------------------------------------ occupancy helpers

	protected boolean isRegionVacant(boolean[][] grid, int x, int y, int spanX, int spanY)
	{
		if (x < 0 || y < 0 || x + spanX > countX || y + spanY > countY)
		{
			return false;
		}
		for (int i = x; i < x + spanX; i++)
		{
			for (int j = y; j < y + spanY; j++)
			{
				if (grid[i][j])
				{
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Marks the part of the area that lies in the grid.
	 */
	protected void markCells(boolean[][] grid, int x, int y, int spanX, int spanY, boolean value)
	{
		for (int i = Math.max(0, x); i < x + spanX && i < countX; i++)
		{
			for (int j = Math.max(0, y); j < y + spanY && j < countY; j++)
			{
				grid[i][j] = value;
			}
		}
	}

	protected boolean[][] occupancyWithout(Node view)
	{
		boolean[][] grid = copyOf(occupied);
		if (view instanceof CellView && view.getParentNode() == childrenContainer)
		{
			CellView cell = (CellView) view;
			markCells(grid, cell.cellX, cell.cellY, cell.columnSpan, cell.rowSpan, false);
		}
		return grid;
	}

	protected boolean[][] copyOf(boolean[][] grid)
	{
		boolean[][] copy = new boolean[countX][];
		for (int i = 0; i < countX; i++)
		{
			copy[i] = grid[i].clone();
		}
		return copy;
	}

	protected static void clearOccupied(boolean[][] grid)
	{
		for (boolean[] column : grid)
		{
			java.util.Arrays.fill(column, false);
		}
	}

	protected static boolean regionsIntersect(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2)
	{
		return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
	}

	@Override
	public void dispose()
	{
		placementListener = null;
		super.dispose();
	}
}
