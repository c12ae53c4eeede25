/*
 * Like the simple fold, it slides the page by progress along the axis and tilts it about its
 * center. Here the tilt's sign comes from the state's direction instead of from the sign of
 * progress.
 */
package com.milarix.uiengine.barrels.transitions;

import com.badlogic.gdx.math.MathUtils;
import com.milarix.uiengine.barrels.Barrel;
import com.milarix.uiengine.barrels.BarrelState;
import com.milarix.uiengine.nodes.Node;

public final class PageFoldTransition extends Barrel {
	@Override
	public void applyOffset(final BarrelState state) {
		super.applyOffset(state);
		final boolean vertical = this.vertical;
		final int idx = state.direction;
		final float progress = state.time;
		
		final float translationDistance = (vertical ? this.height : this.width);
        final Node widget = state.node;
        
        final float angle = progress < 0.5f ?
                0.f + -30.f * MathUtils.sinDeg(progress * 180.0f) : 
                0.f + -30.f * MathUtils.sinDeg(progress * 180.0f);
        
        final float ratio = -idx;
        
        // At progress 0.5, direction 1 gives dr -30, direction -1 gives +30, and direction 0
        // leaves the page untilted. Larger directions scale the tilt proportionally.
        final float dr = ratio * Math.abs(angle);

        final float ddx = widget.getWidth() * 0.5f - widget.getOriginX();
        final float ddy = widget.getHeight() * 0.5f - widget.getOriginY();
        
        // The ddx/ddy shift around the rotation makes it pivot on the page center.
        widget.setToTranslationVisual3D(ddx, ddy, 0.0f);
        if (vertical) {
            widget.rotateXVisual3D(dr);
            widget.translateVisual3D(-ddx, progress * translationDistance - ddy, 0.0f);
        } else {
            widget.rotateYVisual3D(dr);
            widget.translateVisual3D(progress * translationDistance - ddx, -ddy, 0.0f);
        }
	}
}
