package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.Gdx;
import com.milarix.uiengine.backends.UIPlatform;

/**
 * The multisample render-to-texture calls, made with the single-sample GL calls (what the
 * extension does with a sample count of 0).
 */
public class AndroidGL20Ext implements UIPlatform.GLExtension {

	@Override
	public void glFramebufferTexture2DMultisampleEXT( int target, int attachment, int textarget, int texture, int level, int samples ) {
		Gdx.gl20.glFramebufferTexture2D(target, attachment, textarget, texture, level);
	}

	@Override
	public void glRenderbufferStorageMultisampleEXT( int target, int internalformat, int samples, int width, int height ) {
		Gdx.gl20.glRenderbufferStorage(target, internalformat, width, height);
	}
}
