/* Stand-in for the device's window surface and GL thread (on a device, the system gives the
 * GLSurfaceView a surface and its GL thread runs EGL and the renderer). Under Robolectric no surface
 * is ever made, and GLSurfaceView's own GL thread cannot take the EGL context's GL (Robolectric loads
 * javax.microedition.khronos.opengles.GL on both sides of its sandbox). So this driver does that GL
 * thread's work on a thread of its own: it hands the GL stand-in (StubGL20) to libgdx's
 * AndroidGraphics, sets up EGL through the EGL stand-in (display, config, context, window surface,
 * current), and calls the renderer as the GL thread would: surface created, surface changed with the
 * display size, then draw frame and swap for each frame asked for. The UI thread's queue is run while
 * each step waits. */
package stubgl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

import android.os.Looper;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.Shadows;

public class SurfaceDriver {
	private static final int EGL_OPENGL_ES2_BIT = 4;
	private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

	private final AndroidApplication app;
	private final AndroidGraphics graphics;
	private final StubGL20 gl = new StubGL20();
	private final GL10 gl10;
	private final ExecutorService glThread = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "GLThread (stand-in)");
		t.setDaemon(true);
		return t;
	});
	private EGL10 egl;
	private EGLDisplay display;
	private EGLConfig config;
	private EGLContext context;
	private EGLSurface surface;

	/** For an application whose onCreate has set up its libgdx view (initialize / initializeForView). */
	public SurfaceDriver(AndroidApplication app) {
		this.app = app;
		this.graphics = (AndroidGraphics) app.getGraphics();
		this.gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				new Gl10View(gl));
		graphics.setGL20(gl);
	}

	public AndroidApplication getApplication() {
		return app;
	}

	/** The surface appears with the given size: EGL is set up and the renderer gets surface created,
	 * surface changed (the listener's create and resize) and its first frame. */
	public void surfaceReady(final int width, final int height) {
		onGlThread(() -> {
			egl = (EGL10) EGLContext.getEGL();
			display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
			if (!egl.eglInitialize(display, new int[2])) throw new IllegalStateException("eglInitialize");
			EGLConfig[] configs = new EGLConfig[1];
			int[] num = new int[1];
			egl.eglChooseConfig(display, new int[] { EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8,
					EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_ALPHA_SIZE, 8, EGL10.EGL_DEPTH_SIZE, 16,
					EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE }, configs, 1, num);
			if (num[0] == 0) throw new IllegalStateException("no EGL config");
			config = configs[0];
			context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT,
					new int[] { EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE });
			surface = egl.eglCreateWindowSurface(display, config, graphics.getView(), null);
			if (!egl.eglMakeCurrent(display, surface, surface, context)) throw new IllegalStateException("eglMakeCurrent");
			graphics.onSurfaceCreated(gl10, config);
			graphics.onSurfaceChanged(gl10, width, height);
			return null;
		});
		frames(1);
	}

	/** Draws {@code count} frames, running the UI thread's queued work before and after each. */
	public void frames(int count) {
		for (int i = 0; i < count; i++) {
			idleUiThread();
			onGlThread(() -> {
				graphics.onDrawFrame(gl10);
				egl.eglSwapBuffers(display, surface);
				return null;
			});
		}
		idleUiThread();
	}

	/** Ends the GL thread (the surface goes away with the test). */
	public void release() {
		glThread.shutdownNow();
	}

	private static void idleUiThread() {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private void onGlThread(Callable<Void> work) {
		Future<Void> done = glThread.submit(work);
		long end = System.currentTimeMillis() + 60000;
		while (true) {
			try {
				done.get(2, TimeUnit.MILLISECONDS);
				return;
			} catch (TimeoutException e) {
				// the GL thread may be waiting for the UI thread
				idleUiThread();
				if (System.currentTimeMillis() > end) throw new IllegalStateException("the GL thread did not finish");
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				throw new IllegalStateException(e);
			} catch (java.util.concurrent.ExecutionException e) {
				Throwable c = e.getCause();
				if (c instanceof RuntimeException) throw (RuntimeException) c;
				if (c instanceof Error) throw (Error) c;
				throw new IllegalStateException(c);
			}
		}
	}

	/** The GL10 that the renderer callbacks get: the same stand-in driver seen through the ES 1 binding
	 * (libgdx asks it for the GL strings and the viewport). */
	private static final class Gl10View implements InvocationHandler {
		private final StubGL20 gl;

		Gl10View(StubGL20 gl) {
			this.gl = gl;
		}

		@Override
		public Object invoke(Object proxy, Method method, Object[] args) {
			switch (method.getName()) {
			case "glGetString":
				return gl.glGetString((Integer) args[0]);
			case "glViewport":
				gl.glViewport((Integer) args[0], (Integer) args[1], (Integer) args[2], (Integer) args[3]);
				return null;
			case "glGetError":
				return gl.glGetError();
			case "glGetIntegerv":
				gl.glGetIntegerv((Integer) args[0], IntBuffer.wrap((int[]) args[1], (Integer) args[2], 16).slice());
				return null;
			case "toString":
				return "GL10 view of " + gl;
			case "hashCode":
				return System.identityHashCode(proxy);
			case "equals":
				return proxy == args[0];
			default:
				throw new UnsupportedOperationException(method.getName() + " (ES 1) on the ES 2 stand-in");
			}
		}
	}
}
