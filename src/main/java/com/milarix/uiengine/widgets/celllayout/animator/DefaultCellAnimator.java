/*
 * Simple cell animations: 0.3 s fades for show and hide, a 0.15 s MoveTo for moves, and an endless
 * pulse of shrinking and regrowing for swaps. Each call builds fresh actions, and the swap pulse
 * restores the cell's original scale when it stops.
 */
package com.milarix.uiengine.widgets.celllayout.animator;

import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.actions.interval.FadeIn;
import com.milarix.uiengine.actions.interval.FadeOut;
import com.milarix.uiengine.actions.interval.MoveTo;
import com.milarix.uiengine.actions.interval.RepeatForever;
import com.milarix.uiengine.actions.interval.ScaleBy;
import com.milarix.uiengine.actions.interval.SequenceAction;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.widgets.celllayout.CellView;

public class DefaultCellAnimator implements CellAnimator
{

	public DefaultCellAnimator()
	{
	}

	@Override
	public UIAction createShowAction(Node node)
	{
		return FadeIn.obtain(0.3f);
	}

	@Override
	public UIAction createMoveAction(CellView cell, float currentX, float currentY, float newX, float newY)
	{
		// Only the target point is used; the current position and the cell are ignored.
		UIAction moveTo = MoveTo.obtain(0.15f, newX, newY);
		return moveTo;
	}

	@Override
	public UIAction createSwapAction(final CellView cell, int oldX, int oldY, int newX, int newY, int spanX, int spanY)
	{
		// Captured before the pulse starts so the stop listener can undo any partial scaling.
		final float oldScaleX = cell.getScaleX();
		final float oldScaleY = cell.getScaleY();

		// Shrinks by about 4 pixels of width: a width of 200 gives a factor of 1-4/200 = 0.98, and
		// the reversed step grows back. The sequence repeats until the action is stopped.
		ScaleBy shrinkAction = ScaleBy.obtain(0.3f, 1.0f - 4.0f / cell.getWidth());
		RepeatForever wobbleAction = RepeatForever.obtain(SequenceAction.obtain(shrinkAction, shrinkAction.reverse()));

		wobbleAction.addListener(new UIAction.EmptyActionListener()
		{
			@Override
			public void onActionStop(UIAction action)
			{
				cell.setScale(oldScaleX, oldScaleY);
			}
		});

		return wobbleAction;
	}

	@Override
	public UIAction createHideAction(Node node)
	{
		return FadeOut.obtain(0.3f);
	}

}
