/*
 * Builds two icon overlay textures from drawable resources, each on its first request, and keeps
 * them for the rest of the process. getInstance hands out one shared cache. The two getters each
 * decode their drawable once and pass the bitmap through createTexture. createTexture masks the
 * bitmap, converts it to a Pixmap and wraps it in a Texture. A failed conversion leaves the field
 * null, so the next call decodes again.
 */
package com.milarix.launcher.dashbox;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.resources.utils.LauncherIconUtils;
import com.milarix.uiengine.graphics.ManagedPixmapTextureData;
import com.milarix.uiengine.graphics.UIBitmapUtils;
import com.milarix.uiengine.utils.UIConfiguration;
import com.talletia.milarix.launcher.R;

public class DashIconTextureCache {
	
	private static DashIconTextureCache instance;
	
	/**
	 * Synchronized so that two threads racing on the first call still end up with a single
	 * instance.
	 */
	public static synchronized DashIconTextureCache getInstance() {
		if(instance == null){
			instance = new DashIconTextureCache();
		}
		return instance;
	}

	private Texture backgroundTexture;
	private Texture frontTexture;
	
	private DashIconTextureCache(){
		
	}
	
	/**
	 * Returns null when createTexture fails, and DashIconView.initViews checks for that.
	 */
	public Texture getBackgroundTexture(){
		if(backgroundTexture == null){
			Context context = UIAndroidHelper.getContext();
			Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.dashicon_bg);
			backgroundTexture = createTexture(bmp);
		}
		return backgroundTexture;
	}

	public Texture getFrontTexture() {
		if(frontTexture == null){
			Context context = UIAndroidHelper.getContext();
			Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.dashicon_front);
			frontTexture = createTexture(bmp);
		}
		return frontTexture;
	}

	/**
	 * Steps are mask, then Pixmap, then Texture; a null Pixmap is logged and yields a null texture
	 * rather than an exception.
	 */
	private Texture createTexture(Bitmap icon) {
		Texture texture = null;
		Context context = UIAndroidHelper.getContext();
		icon = LauncherIconUtils.applyMask(context, icon);
		Pixmap pixmap = UIBitmapUtils.toPixmap(icon, true);
		// When the GL context is released on pause, the Pixmap goes into ManagedPixmapTextureData;
		// otherwise it goes into a plain PixmapTextureData.
		boolean manage = UIConfiguration.getInstance().isReleaseContextOnPause();
		if (pixmap == null) {
			Log.e(DashIconView.class.getSimpleName(), "bitmap to pixmap has error");

		} else {
			com.badlogic.gdx.graphics.glutils.PixmapTextureData data;
			if (manage) {
				data = new ManagedPixmapTextureData(pixmap);
			} else {
				// libGDX arguments: null format keeps the Pixmap's own format, no mipmaps, and the
				// data disposes the Pixmap itself.
				data = new com.badlogic.gdx.graphics.glutils.PixmapTextureData(pixmap, null, false, true);
			}

			texture = new com.badlogic.gdx.graphics.Texture(data) {
				@Override
				public void dispose() {
					// A zero handle means the texture is already gone, so a second dispose call
					// does nothing.
					if (this.glHandle != 0) {
						// Managed data keeps its Pixmap, so it is freed here before the GL
						// texture; the cast holds because only the manage branch builds managed
						// data.
						if (getTextureData().isManaged()) {
							((ManagedPixmapTextureData) getTextureData()).getPixmap().dispose();
						}
						super.dispose();
					}
				}
			};
		}
		return texture;
	}
	
}
