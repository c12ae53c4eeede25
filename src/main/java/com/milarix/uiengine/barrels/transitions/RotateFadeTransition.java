package com.milarix.uiengine.barrels.transitions;

import com.milarix.uiengine.barrels.Barrel;
import com.milarix.uiengine.barrels.BarrelState;
import com.milarix.uiengine.nodes.Node;

/**
 * Rotate&fade transition. Rotates the widget about its centre, on the X axis when vertical and on the Y axis
 * otherwise, and fades it out with the progress.
 */
public final class RotateFadeTransition extends Barrel {

	public void applyOffset(BarrelState state) {
		super.applyOffset(state);

		final boolean vertical = this.vertical;
		final float normalizedProgress = state.time;
		float currentProgress = 90 * normalizedProgress;

		final Node widget = state.node;

		float xTranslate = 0;
		float yTranslate = 0;

		// Translate to the centre, rotate, then translate back, so the turn is about the centre
		// whatever the origin is.
		xTranslate = widget.getWidth() * 0.5f - widget.getOriginX();
		yTranslate = widget.getHeight() * 0.5f - widget.getOriginY();

		widget.setToTranslationVisual3D(xTranslate, yTranslate, 0);

		if (vertical) {
			widget.rotateXVisual3D(currentProgress);
		} else {
			widget.rotateYVisual3D(currentProgress);
		}

		widget.translateVisual3D(-xTranslate, -yTranslate, 0);

		// Opacity falls from 1 to 0 as the size of the progress goes from 0 to 1, where the turn
		// reaches 90 degrees.
		widget.setOpacity(1 - Math.abs(normalizedProgress));
	}

}
