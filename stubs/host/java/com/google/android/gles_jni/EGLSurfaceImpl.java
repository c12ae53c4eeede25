/* Stand-in for the device's EGL surface handle (JNI-backed on a device; see EGLImpl): EGL10's
 * EGL_NO_SURFACE is one with handle 0. Outside the Robolectric sandbox: java.* and javax.* only. */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLSurface;

public class EGLSurfaceImpl extends EGLSurface {
	final long mEGLSurface;

	public EGLSurfaceImpl() {
		this(0);
	}

	public EGLSurfaceImpl(long surface) {
		mEGLSurface = surface;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof EGLSurfaceImpl && ((EGLSurfaceImpl) o).mEGLSurface == mEGLSurface;
	}

	@Override
	public int hashCode() {
		return Long.hashCode(mEGLSurface);
	}
}
