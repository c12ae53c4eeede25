package com.milarix.uiengine.backends;

import android.opengl.GLSurfaceView;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.milarix.uiengine.extensions.database.sqlite.SqliteMarker;
import com.milarix.uiengine.font.BitmapFontDefinition;

/**
 * The engine's platform services, set by the host activity (UIAndroidActivity.onCreate) and read
 * by engine and launcher code: the host (context and threads), the default font, the touch
 * thresholds and the database defaults. Each is null until the activity has set it.
 */
public final class UIPlatform {

	/** The host context and its UI and render threads. */
	public static PlatformHost host;

	/** The font used by text nodes that are given none. */
	public static BitmapFontDefinition font;

	/** Touch slops and scroll friction of the platform. */
	public static TouchConfig touchConfig;

	/** The database defaults of the platform. */
	public static SqliteMarker sqlite;

	private UIPlatform() {
	}

	/**
	 * @return whether the GL context (and so every texture and frame buffer) may be lost while the
	 *         application is paused, so that content must be kept on the CPU side to be restored:
	 *         true when the Android surface view does not preserve its EGL context on pause
	 */
	public static boolean shouldReleaseEGLContextWhenPausing() {
		if (Gdx.graphics instanceof AndroidGraphics) {
			View view = ((AndroidGraphics)Gdx.graphics).getView();
			if (view instanceof GLSurfaceView) {
				return !((GLSurfaceView)view).getPreserveEGLContextOnPause();
			}
		}
		return false;
	}

	/**
	 * GL calls of the EXT_multisampled_render_to_texture extension.
	 */
	public interface GLExtension {

		void glFramebufferTexture2DMultisampleEXT(int target, int attachment, int textarget, int texture, int level, int samples);

		void glRenderbufferStorageMultisampleEXT(int target, int internalformat, int samples, int width, int height);
	}
}
