/*
 * Listener whose onErr does nothing, for callers that ignore failures.
 */
package com.melrelix.live.common.net;

public class NullListener implements Listener {

	@Override
	public void onErr() {

	}

}
