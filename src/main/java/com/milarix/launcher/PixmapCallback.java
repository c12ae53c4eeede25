/*
 * Callback that receives a texture once it is ready.
 */
package com.milarix.launcher;

public interface PixmapCallback {

	void onPixmapReady(com.badlogic.gdx.graphics.Texture texture);

}
