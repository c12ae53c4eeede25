package com.milarix.launcherframework.views.hotseat.policy;

import com.milarix.launcherframework.views.hotseat.AbsHotSeat;
import com.milarix.launcherframework.views.hotseat.HotseatDragController;
import com.milarix.launcherframework.views.hotseat.HotseatIconCreator;

/**
 * The hotseat kinds a theme's hotseat config may ask for by its "policy" number.
 */
public class HotSeatPolicyHolder {

	/** Icons, folders and dragging items in, out and around the dock. */
	public static final int POLICY_DRAGGABLE = 0;
	/** The theme's icons only; items are not moved by dragging. */
	public static final int POLICY_FIXED = 1;

	/** The hotseat for the policy, or null for a policy this launcher does not know. */
	public static AbsHotSeat createHotSeat(int policy) {
		switch (policy) {
		case POLICY_DRAGGABLE:
			return new HotseatDragController();
		case POLICY_FIXED:
			return new HotseatIconCreator();
		default:
			return null;
		}
	}
}
