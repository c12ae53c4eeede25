/*
 * Listener callback adding onUploadLogSucc for a completed log upload.
 */
package com.melrelix.live.common;

import com.melrelix.live.common.net.Listener;

/**
 * @Package com.melrelix.live.common
 *
 */

public interface UploadLogListener extends Listener {
	public void onUploadLogSucc();
}
