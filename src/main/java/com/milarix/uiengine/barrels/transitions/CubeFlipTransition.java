/*
 * Turns the widget as one face of a cube: 90 degrees per unit of progress, about X when vertical
 * and Y otherwise, fading it by the absolute progress. The node moves to its centre and back by
 * halfSize, rotates, then moves back out and forward by halfSize, so the turn pivots halfSize
 * behind the face. An extra push-back of widgetSize * 0.207107 at progress ±0.5 falls to zero at 0
 * and ±1.
 */
package com.milarix.uiengine.barrels.transitions;

import com.milarix.uiengine.barrels.Barrel;
import com.milarix.uiengine.barrels.BarrelState;
import com.milarix.uiengine.graphics.CullingType;
import com.milarix.uiengine.nodes.Node;

public final class CubeFlipTransition extends Barrel {

	@Override
	public void applyOffset(BarrelState state) {
		super.applyOffset(state);

		final boolean vertical = this.vertical;
		final float normalizedProgress = state.time;
		final float widgetSize = vertical ? height : width;
		final Node widget = state.node;

		final float currentProgress = 90 * normalizedProgress;
		final float halfSize = widgetSize * 0.5f;
		final float halfDiagonal = (float) (widgetSize * 0.414214f / 2 * Math.sin(Math.abs(currentProgress) / 90 * Math.PI));

		float xTranslate = 0;
		float yTranslate = 0;

		xTranslate = widget.getWidth() * 0.5f - widget.getOriginX();
		yTranslate = widget.getHeight() * 0.5f - widget.getOriginY();

		widget.setToTranslationVisual3D(xTranslate, yTranslate, -halfSize - halfDiagonal);

		if (vertical) {
			widget.rotateXVisual3D(currentProgress);
		} else {
			widget.rotateYVisual3D(currentProgress);
		}

		widget.translateVisual3D(-xTranslate, -yTranslate, halfSize);

		widget.setOpacity(1 - Math.abs(normalizedProgress));
	}

	@Override
	public CullingType getCullingType() {
		return CullingType.CULLING_TYPE_BACK;
	}

}
