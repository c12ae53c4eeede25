/* Stand-in for the device's EGL config handle (JNI-backed on a device; see EGLImpl). Outside the
 * Robolectric sandbox: java.* and javax.* only. */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLConfig;

public class EGLConfigImpl extends EGLConfig {
	private final long mEGLConfig;

	EGLConfigImpl(long config) {
		mEGLConfig = config;
	}

	long get() {
		return mEGLConfig;
	}
}
