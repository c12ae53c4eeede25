package com.milarix.launcherframework.views.folder;

import static org.junit.Assert.assertArrayEquals;

import java.lang.reflect.Proxy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.widgets.celllayout.CellLayout2;
import com.milarix.uiengine.widgets.celllayout.CellView;
import com.milarix.uiengine.widgets.celllayout.animator.DefaultCellAnimator;

import org.junit.Test;

/**
 * Rearranging an open folder: its items fill slots in reading order (top row first), and an item
 * dropped on another slot shifts the items between one slot towards the place it left.
 */
public class FolderLayoutReorderTest
{
	@Test
	public void droppedItemShiftsTheItemsBetweenOneSlot()
	{
		// UIView sizes itself to the screen when created.
		Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(),
				new Class<?>[] { Graphics.class }, (proxy, method, args) -> method.getReturnType() == int.class
						? (Object) 480 : method.getReturnType() == float.class ? (Object) 1f : null);
		// 3 x 2 cells of 100 px, 10 px gaps: cell (x, y) has its centre at (50 + 110 x, 50 + 110 y).
		FolderLayout layout = new FolderLayout(0, 0, 0, 0, 0, 0, 3, 2, 100, 100, 10, 10, 10, 10);
		layout.setCellAnimator(new DefaultCellAnimator()
		{
			@Override
			public UIAction createMoveAction(CellView cell, float currentX, float currentY, float newX, float newY)
			{
				cell.setPosition(newX, newY);
				return null;
			}
		});
		CellView[] items = new CellView[4];
		for (int slot = 0; slot < items.length; slot++)
		{
			items[slot] = new CellView();
			items[slot].setCellBounds(slot % 3, 1 - slot / 3, 1, 1);
			layout.addViewToCellLayout(items[slot], 0, "item" + slot, true);
		}

		// The first item is dragged onto the third slot (cell (2, 1)) and dropped there.
		CellView dragged = items[0];
		layout.onDragChild(dragged);
		int[] cell = layout.performReorder(270, 160, 1, 1, 1, 1, dragged, new int[2], new int[2],
				CellLayout2.MODE_ON_DROP);
		dragged.cellX = cell[0];
		dragged.cellY = cell[1];
		layout.onDropChild(dragged);

		assertArrayEquals(new int[] { 2, 1 }, new int[] { dragged.cellX, dragged.cellY });
		assertArrayEquals(new int[] { 0, 1 }, new int[] { items[1].cellX, items[1].cellY });
		assertArrayEquals(new int[] { 1, 1 }, new int[] { items[2].cellX, items[2].cellY });
		// The item after the target slot keeps its place.
		assertArrayEquals(new int[] { 0, 0 }, new int[] { items[3].cellX, items[3].cellY });
	}
}
