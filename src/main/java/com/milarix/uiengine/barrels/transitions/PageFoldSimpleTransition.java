/*
 * Slides the page along the barrel's axis by progress times the barrel's height or width. It also
 * tilts the page about its center by up to 30 degrees, peaking at progress 0.5 and returning to
 * zero at 0 and 1.
 */
package com.milarix.uiengine.barrels.transitions;

import com.badlogic.gdx.math.MathUtils;
import com.milarix.uiengine.barrels.Barrel;
import com.milarix.uiengine.barrels.BarrelState;
import com.milarix.uiengine.nodes.Node;

public final class PageFoldSimpleTransition extends Barrel {
	
	@Override
	public void applyOffset(final BarrelState state) {
		super.applyOffset(state);
		final boolean vertical = this.vertical;
		final float progress = state.time;
		
		final float translationDistance = (vertical ? this.height : this.width);
        final Node widget = state.node;
        
        final float angle = progress < 0.5f ?
                0.f + -30.f * MathUtils.sinDeg(progress * 180.0f) : 
                0.f + -30.f * MathUtils.sinDeg(progress * 180.0f);

        // Translating by the center offset, rotating, then translating back makes the rotation
        // pivot on the page center instead of its origin. For example, width 100 with origin x 0
        // gives ddx 50.
        final float ddx = widget.getWidth() * 0.5f - widget.getOriginX();
        final float ddy = widget.getHeight() * 0.5f - widget.getOriginY();
        widget.setToTranslationVisual3D(ddx, ddy, 0.0f);
        if (vertical) {
            widget.rotateXVisual3D(-angle);
            widget.translateVisual3D(-ddx, progress * translationDistance - ddy, 0.0f);
        } else {
            widget.rotateYVisual3D(-angle);
            widget.translateVisual3D(progress * translationDistance - ddx, -ddy, 0.0f);
        }
	}
}
