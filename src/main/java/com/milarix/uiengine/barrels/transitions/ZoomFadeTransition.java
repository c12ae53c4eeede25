/*
 * Slides the page along the axis by progress times the barrel size. It pushes the page back in
 * depth by 500 units per unit of absolute progress and fades it to match.
 */
package com.milarix.uiengine.barrels.transitions;

import com.milarix.uiengine.barrels.Barrel;
import com.milarix.uiengine.barrels.BarrelState;
import com.milarix.uiengine.nodes.Node;

public class ZoomFadeTransition extends Barrel {
	
	private final int depth2;
	private final float scale;
	
	public ZoomFadeTransition(){
		this.depth2 = -500;
		this.scale = 1f;
	}
	
	@Override
	public void applyOffset(final BarrelState state) {
		super.applyOffset(state);
		
		final float progress = state.time;
		
		final float translationDistance = (this.vertical ? this.height : this.width) * this.scale;
		
		final Node widget = state.node;
		
		// Absolute progress makes both directions recede and fade alike. Progress -0.4 with width
		// 300 gives x -120, depth -200 and opacity 0.6.
		final float progressZ = Math.abs(progress);
		final float translationZ = this.depth2 * progressZ;
		final float translationP = progress * translationDistance;
		
		if (this.vertical) {
			widget.setToTranslationVisual3D(0, translationP, translationZ);
			widget.setOpacity(1 - progressZ);
		} else {
			widget.setToTranslationVisual3D(translationP, 0, translationZ);
			widget.setOpacity(1 - progressZ);
		}
		
		
	}


}
