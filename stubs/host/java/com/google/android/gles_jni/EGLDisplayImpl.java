/* Stand-in for the device's EGL display handle (JNI-backed on a device; see EGLImpl): EGL10's
 * EGL_NO_DISPLAY is one with handle 0. Outside the Robolectric sandbox: java.* and javax.* only. */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLDisplay;

public class EGLDisplayImpl extends EGLDisplay {
	final long mEGLDisplay;

	public EGLDisplayImpl(long display) {
		mEGLDisplay = display;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof EGLDisplayImpl && ((EGLDisplayImpl) o).mEGLDisplay == mEGLDisplay;
	}

	@Override
	public int hashCode() {
		return Long.hashCode(mEGLDisplay);
	}
}
