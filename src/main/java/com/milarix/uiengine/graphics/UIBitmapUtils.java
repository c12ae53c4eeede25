package com.milarix.uiengine.graphics;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.opengl.GLUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;
import com.milarix.uiengine.utils.UIException;

/**
 * UIBitmapUtil
 *
 */
public final class UIBitmapUtils {
	/////////////////////////////////////////////////////////////////////////////
	/// Private Native Methods
	/////////////////////////////////////////////////////////////////////////////
	
	private static native boolean nativeBitmap2Pixmap(long pixmap, Bitmap bitmap);
	private static native boolean nativePixmap2Bitmap(Bitmap bitmap, long pixmap);
	
	private static native float nativeGetBitmapInvisibleAreaPrecent(Bitmap bitmap);
	
	private static native int nativeGetBitmapAverageColorInRect(Bitmap bitmap, int x, int y, int w, int h, int[] color);
	
	/////////////////////////////////////////////////////////////////////////////
	/// Public Static Methods
	/////////////////////////////////////////////////////////////////////////////
	
	/**
	 * Convert the {@code Pixmap} to {@code Bitmap}.
	 * 
	 * @param pixmap The {@code Pixmap} to be converted.
	 * @param disposePixmap If {@code true}, the {@code Pixmap} will be disposed.
	 * @return Returns the bitmap.
	 * @throws UIException Thrown when the format of pixmap is not supported.
	 */
	public static Bitmap toBitmap(Pixmap pixmap, boolean disposePixmap) {
		// The Bitmap config follows the pixmap format. RGB888 has no Android config of its own, so
		// it is widened to ARGB_8888 at the same width and height.
		Format format = pixmap.getFormat();
		Bitmap bitmap;
		
		if (format == Format.RGBA8888 || format == Format.RGB888) {
			bitmap = Bitmap.createBitmap(pixmap.getWidth(), pixmap.getHeight(), Config.ARGB_8888);
		} else if (format == Format.RGBA4444) {
			bitmap = Bitmap.createBitmap(pixmap.getWidth(), pixmap.getHeight(), Config.ARGB_4444);
		} else if (format == Format.RGB565) {
			bitmap = Bitmap.createBitmap(pixmap.getWidth(), pixmap.getHeight(), Config.RGB_565);
		} else if (format == Format.Alpha) {
			bitmap = Bitmap.createBitmap(pixmap.getWidth(), pixmap.getHeight(), Config.ALPHA_8);
		} else {
			// Any other pixmap format throws here, before a bitmap is allocated.
			throw new UIException("The conversion from Pixmap-" + format + " to Bitmap is unsupported.");
		}
		
		// The boolean result of the native copy is not checked, so the bitmap is returned whether
		// or not the copy succeeded.
		nativePixmap2Bitmap(bitmap, pixmap.j().h());
		
		// The pixmap has to stay alive until the native copy has run, so disposal comes after it.
		if (disposePixmap) {
			pixmap.dispose();
		}
		
		return bitmap;
	}
	
	/**
	 * Return a {@code Color} which represents the average color of a given rectangle.
	 *
	 * @param bitmap The bitmap to be handled.
	 * @param x The x coordinate of the first pixel that is drawn.
     * @param y The y coordinate of the first pixel that is drawn.
     * @param w The number of pixels to be read in x coordinates for each row.
     * @param h The number of rows to be read.
     * @return Returns the average color.
	 */
	public static Color averageColorInRect (Bitmap bitmap, int x, int y, int w, int h) {
		// The native call fills slots 0..3, which are read as red, green, blue and alpha. If it
		// writes nothing, every slot stays 0 and the result is a fully transparent black.
		int[] color = new int[4];
		
		nativeGetBitmapAverageColorInRect(bitmap, x, y, w, h, color);
		
		Color colorRet = new Color();
		// Each channel is scaled by 1/255, so 255 becomes 1.0 and 128 becomes about 0.502.
		colorRet.r = color[0] / 255.0f;
		colorRet.g = color[1] / 255.0f;
		colorRet.b = color[2] / 255.0f;
		colorRet.a = color[3] / 255.0f;
		
		return colorRet;
	}
	
	/**
	 * Convert the {@code Bitmap} to {@code Pixmap}.
	 * 
	 * @param bitmap The {@code Bitmap} to be converted.
	 * @return Returns the {@code Pixmap}.
	 * @throws UIException Thrown when the format of bitmap is not supported.
	 */
	public static Pixmap toPixmap(Bitmap bitmap) {
		return toPixmap(bitmap, false);
	}
	
	/**
	 * Convert the {@code Bitmap} to {@code Pixmap}.
	 * 
	 * @param bitmap The {@code Bitmap} to be converted.
	 * @param recycle If {@code true}, the {@code Bitmap} will be recycled.
	 * @return Returns the {@code Pixmap}.
	 * @throws UIException Thrown when the format of bitmap is not supported.
	 */
	public static Pixmap toPixmap(Bitmap bitmap, boolean recycle) {
		// Only these four configs map to Gdx2D formats. Any other config, null included, falls
		// through to the exception.
		Config config = bitmap.getConfig();
		int format;
		
		if (config == Config.ARGB_8888) {
			format = Gdx2DPixmap.GDX2D_FORMAT_RGBA8888;
		} else if (config == Config.ARGB_4444) {
			format = Gdx2DPixmap.GDX2D_FORMAT_RGBA4444;
		} else if (config == Config.RGB_565) {
			format = Gdx2DPixmap.GDX2D_FORMAT_RGB565;
		} else if (config == Config.ALPHA_8) {
			format = Gdx2DPixmap.GDX2D_FORMAT_ALPHA;
		} else {
			throw new UIException("The conversion from Bitmap-" + config + " to Pixmap is unsupported.");
		}
		
		// The new native pixmap is sized from the bitmap. The bitmap is recycled only after the
		// native copy has read it.
		Gdx2DPixmap pixmap = new Gdx2DPixmap(bitmap.getWidth(), bitmap.getHeight(), format);
		nativeBitmap2Pixmap(pixmap.h(), bitmap);
		
		if (recycle) {
			bitmap.recycle();
		}
		
		// The returned Pixmap belongs to the caller, who must dispose it.
		return new Pixmap(pixmap);
	}
	
	/**
	 * Upload the specified bitmap into the given texture.
	 *
	 * @param texture The texture to be uploaded.
	 * @param bitmap The {@code Bitmap} whose data will be uploaded.
	 * @param x The x coordinate of the first pixel that should be replaced.
     * @param y The y coordinate of the first pixel that should be replaced.
	 */
	public static void uploadSubTexture(Texture texture, Bitmap bitmap, int x, int y) {
		// Binding first makes this texture the target of texSubImage2D. x and y give the top-left
		// offset inside the texture.
		texture.bind();
		
		// With an alignment of 1, rows whose byte length is not a multiple of 4 are read without
		// assuming padding.
		Gdx.gl20.glPixelStorei(GL20.GL_UNPACK_ALIGNMENT, 1);
		
		GLUtils.texSubImage2D(texture.glTarget, 0, x, y, bitmap);
	}
	
	/**
	 * Returns the native measurement unchanged.
	 */
	public static float getInvisibleAreaPercent(Bitmap bitmap) {
		return nativeGetBitmapInvisibleAreaPrecent(bitmap);
	}
}
