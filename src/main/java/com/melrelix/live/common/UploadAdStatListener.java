/*
 * Callback for ad-stat uploads; onUploadSucc fires after the server call returns.
 */
package com.melrelix.live.common;

import com.melrelix.live.common.net.Listener;

/**
 * @Package com.melrelix.live.common
 * */

public interface UploadAdStatListener extends Listener {
	public void onUploadSucc();
}
