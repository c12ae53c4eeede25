/*
 * Supplies the fade actions for drag outlines: showing fades the outline node to a dim alpha of
 * 0.33 and hiding fades it to 0, both built by FadeTo with 0.3 as the first argument.
 */
package com.milarix.launcherframework.views;

import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.actions.interval.FadeTo;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.widgets.celllayout.animator.DefaultCellAnimator;

public class DragOutlineAnimator extends DefaultCellAnimator {

	private float dimAlpha = 0.33F;
	private float clearAlpha = 0.0F;

	@Override
	public UIAction createShowAction(Node dragOutlineNode) {
		return FadeTo
				.obtain(0.3f, this.dimAlpha);
	}

	@Override
	public UIAction createHideAction(Node dragOutlineNode) {
		return FadeTo
				.obtain(0.3f, this.clearAlpha);
	}

}
