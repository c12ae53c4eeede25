/*
 * Accepts batches of texture regions or textures as varargs.
 */
package com.milarix.launcher;

public interface TextureSink {

	void addRegions(com.badlogic.gdx.graphics.g2d.TextureRegion... texture);
	void addPixmaps(com.badlogic.gdx.graphics.Texture... pixmaps);

}
