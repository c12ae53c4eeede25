/*
 * Moves one transition page by its progress: positive progress pushes it back in depth and fades
 * it, while zero or negative progress slides it along the axis by its own size.
 */
package com.milarix.uiengine.barrels.transitions;

import com.milarix.uiengine.barrels.Barrel;
import com.milarix.uiengine.barrels.BarrelState;
import com.milarix.uiengine.nodes.Node;

public class FadeSlideTransition extends Barrel {
	
	@Override
	public void applyOffset(final BarrelState state) {
		super.applyOffset(state);
		final float progress = state.time;
		final Node widget = state.node;
		
		// Progress 0.5 gives depth -50 and opacity 0.5, and the page is drawn at z order -1.
		// Progress -0.25 with height 200 slides it to y -50.
		if (progress > 0) {
			widget.setToTranslationVisual3D(0, 0, -100 * progress);
			widget.setOpacity(1 - progress);
			widget.setZOrder(-1);
		} else {
			if (this.vertical) {
				widget.setToTranslationVisual3D(0, progress * widget.getHeight(), 0);
			} else {
				widget.setToTranslationVisual3D(progress * widget.getWidth(), 0, 0);
			}
		}
	}
	
}
