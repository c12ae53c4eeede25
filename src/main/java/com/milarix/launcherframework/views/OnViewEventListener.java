/*
 * Callback that receives an input event together with the view it hit.
 */
package com.milarix.launcherframework.views;

import com.milarix.uiengine.events.UIInputEvent;

public interface OnViewEventListener {

	void onViewEvent(com.milarix.uiengine.nodes.UIView view, UIInputEvent event);
}
