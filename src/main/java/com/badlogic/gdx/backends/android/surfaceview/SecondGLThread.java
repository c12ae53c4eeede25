/*
 * Lazily creates one OpenGL ES 2 EGL context per process and makes it current on the thread that
 * first calls getInstance. It uses an 8-bit RGBA pbuffer config on the default display. The
 * constructor runs initEGL, which initializes the display, picks a config and creates the context,
 * then hands off to createAndBindSurface to attach a 4x4 pbuffer. Surface and bind failures are
 * logged rather than thrown, and only the context is exposed.
 */
package com.badlogic.gdx.backends.android.surfaceview;

import android.opengl.EGL14;
import android.util.Log;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class SecondGLThread {

	private EGLDisplay display;
	private EGLSurface surface;
	private EGL10 egl;
	/**
	 * Has one slot, filled by eglChooseConfig; only configs[0] is ever used.
	 */
	private EGLConfig[] configs;
	private EGLContext context;

	private SecondGLThread() {
		initEGL();
	}

	private static SecondGLThread instance = null;

	private EGLSurface createAndBindSurface(EGL10 egl, EGLContext ctx, EGLConfig[] configs, EGLDisplay display) {
		int[] surfaceAttribs =
		{
			EGL10.EGL_WIDTH, 4, 
			EGL10.EGL_HEIGHT, 4, 
			EGL10.EGL_NONE
		};

		EGLSurface surface = EGL10.EGL_NO_SURFACE;
		// With no context there is nothing to bind, so no pbuffer is created.
		if (ctx == EGL10.EGL_NO_CONTEXT) {
			Log.d("ERROR:", "no CONTEXT");
			return surface;
		}

		// The tiny pbuffer exists only to give the context a surface to be made current on.
		surface = egl.eglCreatePbufferSurface(display, configs[0], surfaceAttribs);
		if (surface == EGL10.EGL_NO_SURFACE) {
			int err = egl.eglGetError();

			if (err == EGL10.EGL_BAD_DISPLAY) {
				Log.d("ERROR:", "EGL_BAD_DISPLAY");
			}

			if (err == EGL10.EGL_BAD_DISPLAY) {
				Log.d("ERROR:", "EGL_BAD_DISPLAY");
			}

			if (err == EGL10.EGL_NOT_INITIALIZED) {
				Log.d("ERROR:", "EGL_NOT_INITIALIZED");
			}

			if (err == EGL10.EGL_BAD_CONFIG) {
				Log.d("ERROR:", "EGL_BAD_CONFIG");
			}

			if (err == EGL10.EGL_BAD_ATTRIBUTE) {
				Log.d("ERROR:", "EGL_BAD_ATTRIBUTE");
			}

			if (err == EGL10.EGL_BAD_ALLOC) {
				Log.d("ERROR:", "EGL_BAD_ALLOC");
			}

			if (err == EGL10.EGL_BAD_MATCH) {
				Log.d("ERROR:", "EGL_BAD_MATCH");
			}

			surface = EGL10.EGL_NO_SURFACE;
			return surface;
		}

		// Using the pbuffer for both draw and read binds ctx to the calling thread.
		if (!egl.eglMakeCurrent(display, surface, surface, ctx)) {
			Log.d("ERROR:", "bind failed ECODE:" + egl.eglGetError());
			surface = EGL10.EGL_NO_SURFACE;
			return surface;
		}
		return surface;
	}

	private void initEGL() {
		configs = new EGLConfig[1];

		int[] EGL_Attribs =
		{
			EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
			EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
			EGL10.EGL_RED_SIZE, 8,
			EGL10.EGL_GREEN_SIZE, 8,
			EGL10.EGL_BLUE_SIZE, 8,
			EGL10.EGL_ALPHA_SIZE, 8,
			EGL10.EGL_NONE
		};

		int[] numConfigs = new int[1];
		int[] version = new int[2];
		egl = (EGL10) EGLContext.getEGL();
		display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
		egl.eglInitialize(display, version);
		egl.eglChooseConfig(display, EGL_Attribs, configs, 1, numConfigs);

		// Client version 2 matches the ES2 renderable bit in the config; EGL_NO_CONTEXT means no
		// shared objects.
		context = egl.eglCreateContext(display, configs[0], EGL10.EGL_NO_CONTEXT, new int[]
		{
			EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE
		});

		surface = createAndBindSurface(egl, context, configs, display);
	}

	public static SecondGLThread getInstance() {
		// The context ends up current on the thread of this first call, since eglMakeCurrent binds
		// to the calling thread.
		if (instance == null) instance = new SecondGLThread();
		return instance;
	}

	public EGLContext getEGLContext() {
		return context;
	}
}
