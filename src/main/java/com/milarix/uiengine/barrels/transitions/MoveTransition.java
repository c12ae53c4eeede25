package com.milarix.uiengine.barrels.transitions;

import com.milarix.uiengine.barrels.Barrel;
import com.milarix.uiengine.barrels.BarrelState;
import com.milarix.uiengine.nodes.Node;

/**
 * Move transition. Moves the widget by the progress times its size plus "depth".
 */
public final class MoveTransition extends Barrel {

	/**
	 * Calls moveBy instead of setting a visual 3D translation like the other transitions.
	 */
	@Override
	public void applyOffset(BarrelState state) {
		super.applyOffset(state);

		final float normalizedProgress = state.time;
		final Node widget = state.node;

		if (vertical) {
			widget.moveBy(0, normalizedProgress * (height + depth));
		} else {
			widget.moveBy(normalizedProgress * (width + depth), 0);
		}
	}
}
