/*
 * Cell animations with eased 0.6 s fades, 0.23 s moves that can wait for a delay first, and a swap
 * wobble. The wobble nudges the cell a short way opposite to the direction from its old grid spot
 * to its new one while it shrinks slightly, then reverses, repeating until stopped. Grid
 * coordinates become pixels through the CellLayout2 found two levels above the cell.
 */
package com.milarix.uiengine.widgets.celllayout.animator;

import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.actions.ease.EaseAction;
import com.milarix.uiengine.actions.interval.DelayTime;
import com.milarix.uiengine.actions.interval.FadeIn;
import com.milarix.uiengine.actions.interval.FadeOut;
import com.milarix.uiengine.actions.interval.MoveBy;
import com.milarix.uiengine.actions.interval.MoveTo;
import com.milarix.uiengine.actions.interval.ParallelAction;
import com.milarix.uiengine.actions.interval.RepeatForever;
import com.milarix.uiengine.actions.interval.ScaleBy;
import com.milarix.uiengine.actions.interval.SequenceAction;
import com.milarix.uiengine.interpolator.SmoothInterpolator;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.widgets.celllayout.CellLayout2;
import com.milarix.uiengine.widgets.celllayout.CellView;

public class ShiftCellAnimator implements CellAnimator
{

	/**
	 * When positive, moves start only after this many seconds.
	 */
	private float				delay;

	/**
	 * Scratch array that cellToPoint fills with x then y; it is reused by every swap call on this
	 * instance.
	 */
	private final int[]			positionBuffer	= new int[2];
	private final SmoothInterpolator	interpolator	= new SmoothInterpolator();

	@Override
	public UIAction createShowAction(Node node)
	{
		return EaseAction.obtain(FadeIn.obtain(0.6f), interpolator);
	}

	@Override
	public UIAction createMoveAction(CellView cell, float currentX, float currentY, float newX, float newY)
	{
		MoveTo moveTo = MoveTo.obtain(0.23f, newX, newY);

		if (delay > 0)
		{
			return SequenceAction.obtain(DelayTime.obtain(delay), moveTo);
		}

		return moveTo;
	}

	@Override
	public UIAction createSwapAction(final CellView cell, int oldX, int oldY, int newX, int newY, int spanX, int spanY)
	{
		// Requires the cell's grandparent to be a CellLayout2; any other node type fails the cast.
		final CellLayout2 cellLayout = (CellLayout2) cell.getParentNode().getParentNode();
		cellLayout.cellToPoint(oldX, oldY, spanX, spanY, positionBuffer);
		int x1 = positionBuffer[0];
		int y1 = positionBuffer[1];
		cellLayout.cellToPoint(newX, newY, spanX, spanY, positionBuffer);
		int x2 = positionBuffer[0];
		int y2 = positionBuffer[1];

		float offsetX = x2 - x1;
		float offsetY = y2 - y1;

		// True unless both offsets are zero, meaning the old and new spots map to the same point.
		if (offsetX != offsetY || offsetX != 0)
		{
			float edgeLength = cellLayout.getCellWidth();

			// The nudge is 12% of a cell's width, so a cell width of 100 gives 12 pixels.
			float length = edgeLength * 0.12f;

			// Pure horizontal case: old to new +200 pixels with length 12 gives offsetX = -12, a
			// push the opposite way.
			if (offsetY == 0) 
			{
				offsetX = -Math.signum(offsetX) * length;
				offsetY = 0;
			}
			else if (offsetX == 0)
			{
				offsetY = -Math.signum(offsetY) * length;
				offsetX = 0;
			}
			else
			{

				// Diagonal case: with offsets 300 and 400, theta = atan(4/3), cos = 0.6 and sin =
				// 0.8, so with length 12 the nudge is (int)-7.2 = -7 and (int)-9.6 = -9. abs and
				// signum keep the direction correct in every quadrant, and the int cast truncates
				// toward zero.
				double theta = Math.atan(offsetY / offsetX);

				offsetX = (int) (-Math.signum(offsetX) * Math.abs(Math.cos(theta) * length));

				offsetY = (int) (-Math.signum(offsetY) * Math.abs(Math.sin(theta) * length));

			}
		} 
		else
		{
			offsetY = 0.0f;
			offsetX = 0.0f;
		}
		
		// Stays null when there is no displacement, so callers get null for a swap onto the same
		// point.
		RepeatForever wobbleAction = null;

		if (offsetX != 0 || offsetY != 0)
		{
			final float oldScaleX = cell.getScaleX();
			final float oldScaleY = cell.getScaleY();

			// Moves and shrinks together over 0.3 s; the reversed copy brings both back so each
			// cycle ends where it started.
			ParallelAction shiftAction = ParallelAction.obtain(MoveBy.obtain(0.3f, offsetX, offsetY),
					ScaleBy.obtain(0.3f, 1.0f - 4.0f / cell.getWidth()));
			wobbleAction = RepeatForever.obtain(SequenceAction.obtain(shiftAction, shiftAction.reverse()));

			wobbleAction.addListener(new UIAction.EmptyActionListener()
			{
				@Override
				public void onActionStop(UIAction action)
				{
					// Resets the scale on the action's original target to the values captured
					// before the wobble.
					action.getOriginalTarget().setScale(oldScaleX, oldScaleY);
				}
			});
		}

		return wobbleAction;
	}

	@Override
	public UIAction createHideAction(Node node)
	{
		// Mirrors createShowAction with a FadeOut under the same smooth easing.
		return EaseAction.obtain(FadeOut.obtain(0.6f), interpolator);
	}

}
