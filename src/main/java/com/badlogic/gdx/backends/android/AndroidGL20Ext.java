package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.graphics.f;

public class AndroidGL20Ext implements f {
	
	static {
		// Must load before init() and before any native method below is called, or they fail to
		// link.
		System.loadLibrary("lqengine");
		init();
	}
	
	private native static void init();

	@Override
	public native void glFramebufferTexture2DMultisampleEXT( int target, int attachment, int textarget, int texture, int level, int samples );

	@Override
	public native void glRenderbufferStorageMultisampleEXT( int target, int internalformat, int samples, int width, int height );
}
