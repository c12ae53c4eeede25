/*
 * Factory for the actions that animate cells appearing, moving, swapping and disappearing. Move
 * takes pixel coordinates; swap takes grid coordinates plus spans.
 */
package com.milarix.uiengine.widgets.celllayout.animator;

import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.widgets.celllayout.CellView;

public interface CellAnimator
{

	public UIAction createShowAction(Node node);

	public UIAction createMoveAction(CellView view, float currentX, float currentY, float newX, float newY);

	public UIAction createSwapAction(CellView view, int oldX, int oldY, int newX, int newY, int spanX, int spanY);

	public UIAction createHideAction(Node node);
}
