/*
 * Squashes the node along the barrel axis to 1 - |progress|, anchored at its far edge for positive
 * progress and its near edge otherwise. At progress 0.25 it is left at 75%, pinned to the far
 * edge.
 */
package com.milarix.uiengine.barrels.transitions;

import com.milarix.uiengine.barrels.Barrel;
import com.milarix.uiengine.barrels.BarrelState;
import com.milarix.uiengine.nodes.Node;

public class ScaleTransition extends Barrel {

	@Override
	public void applyOffset(BarrelState state) {
		super.applyOffset(state);

		final float normalizedProgress = state.time;
		final float p = Math.abs(normalizedProgress);
		final Node widget = state.node;

		if (vertical) {
			if (normalizedProgress > 0) {
				widget.setAnchorPointY(1f);
			} else {
				widget.setAnchorPointY(0f);
			}
			widget.setToScalingVisual3D(1f, 1 - p, 1f);
		} else {
			if (normalizedProgress > 0) {
				widget.setAnchorPointX(1f);
			} else {
				widget.setAnchorPointX(0f);
			}
			widget.setToScalingVisual3D((1 - p), 1f, 1f);
		}
	}

}
