/* Stand-in for the device's EGL driver binding. On a device, com.google.android.gles_jni.EGLImpl and
 * its handle classes are JNI into libEGL; under Robolectric those natives are absent, and Robolectric
 * loads javax.* (EGLContext.getEGL(), EGL10's EGL_NO_* handles, which name these classes) outside its
 * sandbox, so these copies on the test class path are the ones used. It answers as a driver would,
 * without drawing: a display, five configs with their attributes, contexts and window/pbuffer surfaces
 * as handles, current per thread, swaps counted, errors per thread. Only java.* and javax.* are used. */
package com.google.android.gles_jni;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class EGLImpl implements EGL10 {
	private static final int EGL_OPENGL_ES2_BIT = 4;
	private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

	private final AtomicLong handles = new AtomicLong(1);
	private final EGLDisplayImpl display = new EGLDisplayImpl(handles.getAndIncrement());
	private volatile boolean initialized;
	private final Map<EGLConfigImpl, Map<Integer, Integer>> configs = new LinkedHashMap<>();
	private final Map<Long, Integer> contexts = new ConcurrentHashMap<>(); // handle -> client version
	private final Map<Long, int[]> surfaces = new ConcurrentHashMap<>(); // handle -> {width, height}
	private final ThreadLocal<Object[]> current = ThreadLocal.withInitial(
			() -> new Object[] { EGL_NO_DISPLAY, EGL_NO_CONTEXT, EGL_NO_SURFACE, EGL_NO_SURFACE });
	private final ThreadLocal<int[]> lastError = ThreadLocal.withInitial(() -> new int[] { EGL_SUCCESS });

	public EGLImpl() {
		addConfig(8, 8, 8, 8, 24, 8);
		addConfig(8, 8, 8, 8, 16, 0);
		addConfig(8, 8, 8, 0, 16, 0);
		addConfig(5, 6, 5, 0, 16, 0);
		addConfig(5, 6, 5, 0, 0, 0);
	}

	private void addConfig(int r, int g, int b, int a, int depth, int stencil) {
		Map<Integer, Integer> attribs = new LinkedHashMap<>();
		long id = handles.getAndIncrement();
		attribs.put(EGL_RED_SIZE, r);
		attribs.put(EGL_GREEN_SIZE, g);
		attribs.put(EGL_BLUE_SIZE, b);
		attribs.put(EGL_ALPHA_SIZE, a);
		attribs.put(EGL_BUFFER_SIZE, r + g + b + a);
		attribs.put(EGL_DEPTH_SIZE, depth);
		attribs.put(EGL_STENCIL_SIZE, stencil);
		attribs.put(EGL_SAMPLES, 0);
		attribs.put(EGL_SAMPLE_BUFFERS, 0);
		attribs.put(EGL_CONFIG_ID, (int) id);
		attribs.put(EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT | 1);
		attribs.put(EGL_SURFACE_TYPE, 0x1 | 0x2 | 0x4); // pbuffer, pixmap, window
		attribs.put(EGL_CONFIG_CAVEAT, EGL_NONE);
		attribs.put(EGL_LEVEL, 0);
		configs.put(new EGLConfigImpl(id), attribs);
	}

	private boolean fail(int error) {
		lastError.get()[0] = error;
		return false;
	}

	private boolean ready(EGLDisplay d) {
		if (!display.equals(d)) return fail(EGL_BAD_DISPLAY);
		if (!initialized) return fail(EGL_NOT_INITIALIZED);
		return true;
	}

	private Map<Integer, Integer> config(EGLConfig config) {
		return config instanceof EGLConfigImpl ? configs.get(config) : null;
	}

	private boolean isContext(EGLContext c) {
		return c instanceof EGLContextImpl && contexts.containsKey(((EGLContextImpl) c).mEGLContext);
	}

	private boolean isSurface(EGLSurface s) {
		return s instanceof EGLSurfaceImpl && surfaces.containsKey(((EGLSurfaceImpl) s).mEGLSurface);
	}

	private static int attrib(int[] list, int name, int dflt) {
		if (list != null) {
			for (int i = 0; i + 1 < list.length && list[i] != EGL_NONE; i += 2) {
				if (list[i] == name) return list[i + 1];
			}
		}
		return dflt;
	}

	private static boolean matches(Map<Integer, Integer> c, int[] list) {
		if (list == null) return true;
		// Matches come back in the order the configs were added, and attributes outside the switch
		// are ignored; EGL sorts matches by its own ranking and answers EGL_BAD_ATTRIBUTE for an
		// unknown attribute name.
		for (int i = 0; i + 1 < list.length && list[i] != EGL_NONE; i += 2) {
			int name = list[i], want = list[i + 1];
			if (want == EGL_DONT_CARE) continue;
			Integer have = c.get(name);
			switch (name) {
			case EGL_RED_SIZE: case EGL_GREEN_SIZE: case EGL_BLUE_SIZE: case EGL_ALPHA_SIZE:
			case EGL_BUFFER_SIZE: case EGL_DEPTH_SIZE: case EGL_STENCIL_SIZE:
			case EGL_SAMPLES: case EGL_SAMPLE_BUFFERS:
				if (have == null || have < want) return false;
				break;
			case EGL_RENDERABLE_TYPE: case EGL_SURFACE_TYPE:
				if (have == null || (have & want) != want) return false;
				break;
			case EGL_CONFIG_ID: case EGL_LEVEL: case EGL_CONFIG_CAVEAT:
				if (have == null || have != want) return false;
				break;
			default:
				break;
			}
		}
		return true;
	}

	@Override
	public boolean eglChooseConfig(EGLDisplay display, int[] attrib_list, EGLConfig[] configs, int config_size, int[] num_config) {
		if (!ready(display)) return false;
		if (num_config == null || num_config.length < 1) return fail(EGL_BAD_PARAMETER);
		int n = 0;
		for (Map.Entry<EGLConfigImpl, Map<Integer, Integer>> c : this.configs.entrySet()) {
			if (!matches(c.getValue(), attrib_list)) continue;
			if (configs != null) {
				if (n >= config_size) break;
				configs[n] = c.getKey();
			}
			n++;
		}
		num_config[0] = n;
		return true;
	}

	@Override
	public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object native_pixmap) {
		if (!ready(display)) return false;
		return isSurface(surface) || fail(EGL_BAD_SURFACE);
	}

	@Override
	public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext share_context, int[] attrib_list) {
		if (!ready(display)) return EGL_NO_CONTEXT;
		if (config(config) == null) {
			fail(EGL_BAD_CONFIG);
			return EGL_NO_CONTEXT;
		}
		if (share_context != EGL_NO_CONTEXT && share_context != null && !isContext(share_context)) {
			fail(EGL_BAD_CONTEXT);
			return EGL_NO_CONTEXT;
		}
		long handle = handles.getAndIncrement();
		contexts.put(handle, attrib(attrib_list, EGL_CONTEXT_CLIENT_VERSION, 1));
		return new EGLContextImpl(handle);
	}

	private EGLSurface createSurface(EGLDisplay display, EGLConfig config, int width, int height) {
		if (!ready(display)) return EGL_NO_SURFACE;
		if (config(config) == null) {
			fail(EGL_BAD_CONFIG);
			return EGL_NO_SURFACE;
		}
		long handle = handles.getAndIncrement();
		surfaces.put(handle, new int[] { width, height });
		return new EGLSurfaceImpl(handle);
	}

	@Override
	public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attrib_list) {
		return createSurface(display, config, attrib(attrib_list, EGL_WIDTH, 0), attrib(attrib_list, EGL_HEIGHT, 0));
	}

	@Override
	public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object native_pixmap, int[] attrib_list) {
		if (native_pixmap == null) {
			fail(EGL_BAD_NATIVE_PIXMAP);
			return EGL_NO_SURFACE;
		}
		return createSurface(display, config, 0, 0);
	}

	@Override
	public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object native_window, int[] attrib_list) {
		if (native_window == null) {
			fail(EGL_BAD_NATIVE_WINDOW);
			return EGL_NO_SURFACE;
		}
		// Window and pixmap surfaces are 0 x 0 here, while EGL takes their size from the native
		// window or pixmap.
		return createSurface(display, config, 0, 0);
	}

	@Override
	public boolean eglDestroyContext(EGLDisplay display, EGLContext context) {
		if (!ready(display)) return false;
		if (!isContext(context)) return fail(EGL_BAD_CONTEXT);
		// The context is dropped at once even while current, and the current slot still holds it;
		// EGL defers deleting a current context until it is released.
		contexts.remove(((EGLContextImpl) context).mEGLContext);
		return true;
	}

	@Override
	public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) {
		if (!ready(display)) return false;
		if (!isSurface(surface)) return fail(EGL_BAD_SURFACE);
		surfaces.remove(((EGLSurfaceImpl) surface).mEGLSurface);
		return true;
	}

	@Override
	public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
		if (!ready(display)) return false;
		Map<Integer, Integer> c = config(config);
		if (c == null) return fail(EGL_BAD_CONFIG);
		Integer v = c.get(attribute);
		if (v == null) return fail(EGL_BAD_ATTRIBUTE);
		value[0] = v;
		return true;
	}

	@Override
	public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int config_size, int[] num_config) {
		return eglChooseConfig(display, null, configs, config_size, num_config);
	}

	@Override
	public EGLContext eglGetCurrentContext() {
		return (EGLContext) current.get()[1];
	}

	@Override
	public EGLDisplay eglGetCurrentDisplay() {
		return (EGLDisplay) current.get()[0];
	}

	@Override
	public EGLSurface eglGetCurrentSurface(int readdraw) {
		return (EGLSurface) current.get()[readdraw == EGL_READ ? 3 : 2];
	}

	@Override
	public EGLDisplay eglGetDisplay(Object native_display) {
		return native_display == EGL_DEFAULT_DISPLAY ? display : EGL_NO_DISPLAY;
	}

	@Override
	public int eglGetError() {
		int[] e = lastError.get();
		int error = e[0];
		e[0] = EGL_SUCCESS;
		return error;
	}

	@Override
	public boolean eglInitialize(EGLDisplay display, int[] major_minor) {
		if (!this.display.equals(display)) return fail(EGL_BAD_DISPLAY);
		initialized = true;
		if (major_minor != null && major_minor.length >= 2) {
			major_minor[0] = 1;
			major_minor[1] = 4;
		}
		return true;
	}

	@Override
	public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) {
		Object[] cur = current.get();
		if (EGL_NO_CONTEXT.equals(context) && EGL_NO_SURFACE.equals(draw) && EGL_NO_SURFACE.equals(read)) {
			cur[0] = EGL_NO_DISPLAY;
			cur[1] = EGL_NO_CONTEXT;
			cur[2] = cur[3] = EGL_NO_SURFACE;
			return true;
		}
		if (!ready(display)) return false;
		if (!isContext(context)) return fail(EGL_BAD_CONTEXT);
		// Config compatibility is not checked, nor whether the context is current on another
		// thread; EGL fails the latter with EGL_BAD_ACCESS.
		if (!isSurface(draw) || !isSurface(read)) return fail(EGL_BAD_SURFACE);
		cur[0] = display;
		cur[1] = context;
		cur[2] = draw;
		cur[3] = read;
		return true;
	}

	@Override
	public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value) {
		if (!ready(display)) return false;
		if (!isContext(context)) return fail(EGL_BAD_CONTEXT);
		// Only the client version can be read here; EGL also answers EGL_CONFIG_ID for a context.
		if (attribute != EGL_CONTEXT_CLIENT_VERSION) return fail(EGL_BAD_ATTRIBUTE);
		value[0] = contexts.get(((EGLContextImpl) context).mEGLContext);
		return true;
	}

	@Override
	public String eglQueryString(EGLDisplay display, int name) {
		if (!ready(display)) return null;
		switch (name) {
		case EGL_VENDOR: return EGLContextImpl.GL_VENDOR;
		case EGL_VERSION: return "1.4 stand-in";
		case EGL_EXTENSIONS: return "";
		default: fail(EGL_BAD_PARAMETER); return null;
		}
	}

	@Override
	public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value) {
		if (!ready(display)) return false;
		if (!isSurface(surface)) return fail(EGL_BAD_SURFACE);
		int[] s = surfaces.get(((EGLSurfaceImpl) surface).mEGLSurface);
		// Only width and height are known; EGL also reports EGL_CONFIG_ID and other surface
		// attributes.
		if (attribute == EGL_WIDTH) value[0] = s[0];
		else if (attribute == EGL_HEIGHT) value[0] = s[1];
		else return fail(EGL_BAD_ATTRIBUTE);
		return true;
	}

	@Override
	public boolean eglReleaseThread() {
		current.remove();
		return true;
	}

	@Override
	public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
		if (!ready(display)) return false;
		if (!isSurface(surface)) return fail(EGL_BAD_SURFACE);
		return true;
	}

	@Override
	public boolean eglTerminate(EGLDisplay display) {
		if (!this.display.equals(display)) return fail(EGL_BAD_DISPLAY);
		// Contexts and surfaces stay in their maps, so their handles work again after the next
		// eglInitialize; EGL marks them for deletion on terminate.
		initialized = false;
		return true;
	}

	@Override
	public boolean eglWaitGL() {
		return true;
	}

	@Override
	public boolean eglWaitNative(int engine, Object bindTarget) {
		return true;
	}
}
