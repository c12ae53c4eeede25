/* Stand-in for the device's EGL context handle (JNI-backed on a device; see EGLImpl): EGL10's
 * EGL_NO_CONTEXT is one with handle 0. Its GL is the context's GL10 binding: libgdx asks it only for
 * the GL strings and the viewport; ES 1 calls on this ES 2 stand-in set GL_INVALID_OPERATION, as a
 * driver does for calls that the context's API lacks. Outside the Robolectric sandbox: java.* and
 * javax.* only. */
package com.google.android.gles_jni;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

public class EGLContextImpl extends EGLContext {
	/** Strings the stand-in GL reports (stubgl.StubGL20 reports the same). */
	public static final String GL_VENDOR = "stand-in";
	public static final String GL_RENDERER = "stand-in renderer (draws nothing)";
	public static final String GL_VERSION = "OpenGL ES 2.0 stand-in";

	private static final int GL_INVALID_OPERATION = 0x0502;

	final long mEGLContext;
	private GL mGLContext;

	public EGLContextImpl(long ctx) {
		mEGLContext = ctx;
	}

	@Override
	public synchronized GL getGL() {
		if (mGLContext == null) {
			mGLContext = (GL) Proxy.newProxyInstance(EGLContextImpl.class.getClassLoader(),
					new Class<?>[] { GL10.class }, new Gl10());
		}
		return mGLContext;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof EGLContextImpl && ((EGLContextImpl) o).mEGLContext == mEGLContext;
	}

	@Override
	public int hashCode() {
		return Long.hashCode(mEGLContext);
	}

	private static final class Gl10 implements InvocationHandler {
		private int error = GL10.GL_NO_ERROR;
		private final int[] viewport = new int[4];

		@Override
		public Object invoke(Object proxy, Method method, Object[] args) {
			switch (method.getName()) {
			case "glGetString":
				switch ((Integer) args[0]) {
				case GL10.GL_VENDOR: return GL_VENDOR;
				case GL10.GL_RENDERER: return GL_RENDERER;
				case GL10.GL_VERSION: return GL_VERSION;
				case GL10.GL_EXTENSIONS: return "";
				default: error = GL10.GL_INVALID_ENUM; return null;
				}
			case "glViewport":
				for (int i = 0; i < 4; i++) viewport[i] = (Integer) args[i];
				return null;
			case "glGetError":
				int e = error;
				error = GL10.GL_NO_ERROR;
				return e;
			case "toString":
				return "GL10 stand-in, viewport " + viewport[2] + "x" + viewport[3];
			case "hashCode":
				return System.identityHashCode(proxy);
			case "equals":
				return proxy == args[0];
			default:
				error = GL_INVALID_OPERATION;
				Class<?> r = method.getReturnType();
				if (r == boolean.class) return false;
				if (r == int.class) return 0;
				if (r == float.class) return 0f;
				return null;
			}
		}
	}
}
