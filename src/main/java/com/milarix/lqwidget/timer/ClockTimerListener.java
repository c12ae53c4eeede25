/*
 * Contract letting ClockTimer deliver refreshes and check view visibility.
 */
package com.milarix.lqwidget.timer;

import com.milarix.uiengine.nodes.UIView;

public interface ClockTimerListener {
	public void clockTimeChanged();
	public UIView getView();

}
