/*
 * Fades the node by the absolute progress: opacity is 1 at 0, 0.5 at ±0.5 and 0 at ±1.
 */
package com.milarix.uiengine.barrels.transitions;

import com.milarix.uiengine.barrels.Barrel;
import com.milarix.uiengine.barrels.BarrelState;

public class FadeTransition extends Barrel {

	@Override
	public void applyOffset(BarrelState state) {
		super.applyOffset(state);
		float p = Math.abs(state.time);
		state.node.setOpacity(1 - p);
	}

}
