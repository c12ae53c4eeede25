/*
 * Callback interface that adds a feedback-success notification to the generic network listener.
 */
package com.melrelix.live.common;

import com.melrelix.live.common.net.Listener;

public interface FeedBackListener extends Listener {
	public void feedbackSucc();
}
