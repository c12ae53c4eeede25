/*
 * Slides the node along the axis by its size plus depth, times the progress, and shifts it across
 * by its cross size times |progress|. Horizontally, with width 300, depth 20, height 200 and
 * progress -0.5, x moves -160 and y moves 100.
 */
package com.milarix.uiengine.barrels.transitions;

import com.milarix.uiengine.barrels.Barrel;
import com.milarix.uiengine.barrels.BarrelState;
import com.milarix.uiengine.nodes.Node;

public class SlideTransition extends Barrel {

	@Override
	public void applyOffset(BarrelState state) {
		super.applyOffset(state);

		final float normalizedProgress = state.time;
		final float p = Math.abs(normalizedProgress);
		final Node widget = state.node;

		if (vertical) {
			float oy = height + depth;
			widget.setToTranslationVisual3D(-width * p, oy * normalizedProgress, 0.0f);
		} else {
			float ox = width + depth;
			widget.setToTranslationVisual3D(ox * normalizedProgress, height * p, 0.0f);
		}
	}
}
