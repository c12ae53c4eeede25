package com.milarix.uiengine.widgets.celllayout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.widgets.celllayout.animator.DefaultCellAnimator;

import org.junit.Before;
import org.junit.Test;

/**
 * A 4 x 3 grid of 100 px cells with 10 px gaps and no padding: cell (x, y) has its centre at
 * (50 + 110 x, 50 + 110 y).
 */
public class CellLayout2Test
{
	private CellLayout2	layout;

	@Before
	public void setUp()
	{
		// UIView sizes itself to the screen when created.
		Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(),
				new Class<?>[] { Graphics.class }, (proxy, method, args) -> method.getReturnType() == int.class
						? (Object) 480 : method.getReturnType() == float.class ? (Object) 1f : null);
		layout = new CellLayout2(0, 0, 0, 0, 0, 0, 4, 3, 100, 100, 10, 10, 10, 10);
		// Pushed cells jump to their new place, so no action runs (the stage is not needed).
		layout.setCellAnimator(new DefaultCellAnimator()
		{
			@Override
			public UIAction createMoveAction(CellView cell, float currentX, float currentY, float newX, float newY)
			{
				cell.setPosition(newX, newY);
				return null;
			}
		});
	}

	private CellView add(int x, int y, int spanX, int spanY)
	{
		CellView view = new CellView();
		view.setCellBounds(x, y, spanX, spanY);
		assertTrue(layout.addViewToCellLayout(view, 0, "cell", true));
		return view;
	}

	@Test
	public void findsTheNearestVacantArea()
	{
		add(0, 0, 1, 1);
		add(1, 0, 2, 1);
		// The point lies on taken cell (1, 0); the nearest free 1x1 cell is (1, 1) above it.
		int[] cell = layout.findNearestVacantArea(165, 60, 1, 1, new int[2]);
		assertArrayEquals(new int[] { 1, 1 }, cell);
		// A 2x2 area centred near cell (3, 0) only fits higher up.
		cell = layout.findNearestVacantArea(380, 60, 2, 2, new int[2]);
		assertArrayEquals(new int[] { 2, 1 }, cell);

		for (int y = 1; y < 3; y++)
		{
			for (int x = 0; x < 4; x++)
			{
				add(x, y, 1, 1);
			}
		}
		add(3, 0, 1, 1);
		assertNull(layout.findNearestVacantArea(165, 60, 1, 1, new int[2]));
		assertFalse(layout.findCellForSpan(new int[2], 1, 1));
	}

	@Test
	public void hoverPushesTheCellInTheWayAndRevertPutsItBack()
	{
		CellView dragged = add(0, 0, 1, 1);
		CellView inTheWay = add(2, 1, 1, 1);
		layout.onDragChild(dragged);

		int[] resultSpan = new int[2];
		int[] cell = layout.performReorder(240, 160, 1, 1, 1, 1, dragged, new int[2], resultSpan,
				CellLayout2.MODE_DRAG_OVER);

		assertArrayEquals(new int[] { 2, 1 }, cell);
		assertArrayEquals(new int[] { 1, 1 }, resultSpan);
		// The drop point is left of the cell's centre, so the cell is pushed one cell right.
		assertTrue(inTheWay.useAltPosition);
		assertEquals(3, inTheWay.altX);
		assertEquals(1, inTheWay.altY);
		assertEquals(2, inTheWay.cellX);
		assertEquals(3 * 110 + 50, inTheWay.getX(), 0f);

		layout.revertTempState();
		assertFalse(inTheWay.useAltPosition);
		assertEquals(2 * 110 + 50, inTheWay.getX(), 0f);
		assertTrue(layout.isOccupied(2, 1));
		assertFalse(layout.isOccupied(3, 1));
	}

	@Test
	public void dropCommitsThePushedCell()
	{
		final int[] placed = new int[4];
		layout.setCellPlacementListener(new CellPlacementListener()
		{
			@Override
			public void onPlaceCell(CellView cell, int oldX, int oldY, int newX, int newY)
			{
				placed[0] = oldX;
				placed[1] = oldY;
				placed[2] = newX;
				placed[3] = newY;
			}
		});
		CellView dragged = add(0, 0, 1, 1);
		CellView inTheWay = add(2, 1, 1, 1);
		layout.onDragChild(dragged);

		int[] cell = layout.performReorder(240, 160, 1, 1, 1, 1, dragged, new int[2], null,
				CellLayout2.MODE_ON_DROP);
		dragged.cellX = cell[0];
		dragged.cellY = cell[1];
		layout.onDropChild(dragged);

		assertArrayEquals(new int[] { 2, 1, 3, 1 }, placed);
		assertEquals(3, inTheWay.cellX);
		assertFalse(inTheWay.useAltPosition);
		assertTrue(layout.isOccupied(2, 1));
		assertTrue(layout.isOccupied(3, 1));
		assertFalse(layout.isOccupied(0, 0));
		assertEquals(dragged, layout.getCell(2, 1));
	}

	@Test
	public void noRoomGivesMinusOne()
	{
		for (int y = 0; y < 3; y++)
		{
			for (int x = 0; x < 4; x++)
			{
				add(x, y, 1, 1);
			}
		}
		int[] cell = layout.performReorder(160, 160, 1, 1, 1, 1, (Node) null, new int[2], null,
				CellLayout2.MODE_ACCEPT_DROP);
		assertArrayEquals(new int[] { -1, -1 }, cell);
	}
}
