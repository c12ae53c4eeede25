/*
 * Image request callback: success passes the path and drawable; failure uses onErr.
 */
package com.melrelix.live.common.image;

import android.graphics.drawable.BitmapDrawable;

import com.melrelix.live.common.net.Listener;

public interface ImageListener extends Listener {

    public void getImageSucc(String path, BitmapDrawable bd);

}
