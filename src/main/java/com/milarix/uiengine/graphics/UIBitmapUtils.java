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

import java.nio.ByteBuffer;

/**
 * UIBitmapUtil
 *
 */
public final class UIBitmapUtils {
	/////////////////////////////////////////////////////////////////////////////
	/// Private Pixel Methods
	/////////////////////////////////////////////////////////////////////////////
	
	/**
	 * Copies the bitmap's pixels (unpremultiplied) into the pixmap of the same size, converted to
	 * the pixmap's format.
	 */
	private static boolean nativeBitmap2Pixmap(Gdx2DPixmap pixmap, Bitmap bitmap) {
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		int[] argb = new int[w * h];
		bitmap.getPixels(argb, 0, w, 0, 0, w, h);
		if (pixmap.getFormat() == Gdx2DPixmap.GDX2D_FORMAT_RGBA8888) {
			ByteBuffer pixels = pixmap.getPixels();
			for (int i = 0; i < argb.length; i++) {
				int c = argb[i];
				pixels.put(i * 4, (byte)(c >> 16));
				pixels.put(i * 4 + 1, (byte)(c >> 8));
				pixels.put(i * 4 + 2, (byte)c);
				pixels.put(i * 4 + 3, (byte)(c >>> 24));
			}
		} else {
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < w; x++) {
					int c = argb[y * w + x];
					pixmap.setPixel(x, y, (c << 8) | (c >>> 24));
				}
			}
		}
		return true;
	}

	/**
	 * Copies the pixmap's pixels into the bitmap of the same size, converted to the bitmap's
	 * config.
	 */
	private static boolean nativePixmap2Bitmap(Bitmap bitmap, Pixmap pixmap) {
		int w = pixmap.getWidth(), h = pixmap.getHeight();
		int[] argb = new int[w * h];
		if (pixmap.getFormat() == Format.RGBA8888) {
			ByteBuffer pixels = pixmap.getPixels();
			for (int i = 0; i < argb.length; i++) {
				argb[i] = (pixels.get(i * 4 + 3) & 0xff) << 24 | (pixels.get(i * 4) & 0xff) << 16
					| (pixels.get(i * 4 + 1) & 0xff) << 8 | (pixels.get(i * 4 + 2) & 0xff);
			}
		} else {
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < w; x++) {
					int c = pixmap.getPixel(x, y);
					argb[y * w + x] = (c >>> 8) | (c << 24);
				}
			}
		}
		bitmap.setPixels(argb, 0, w, 0, 0, w, h);
		return true;
	}

	/**
	 * @return the share (0 to 1) of the bitmap's pixels that are fully transparent
	 */
	private static float nativeGetBitmapInvisibleAreaPrecent(Bitmap bitmap) {
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		if (w == 0 || h == 0) {
			return 0;
		}
		int[] argb = new int[w * h];
		bitmap.getPixels(argb, 0, w, 0, 0, w, h);
		int invisible = 0;
		for (int c : argb) {
			if ((c >>> 24) == 0) {
				invisible++;
			}
		}
		return invisible / (float)argb.length;
	}

	/**
	 * Averages the red, green, blue and alpha (0 to 255) of the rectangle's pixels, clipped to the
	 * bitmap, into color[0..3].
	 *
	 * @return the number of pixels averaged
	 */
	private static int nativeGetBitmapAverageColorInRect(Bitmap bitmap, int x, int y, int w, int h, int[] color) {
		int x0 = Math.max(0, x), y0 = Math.max(0, y);
		int x1 = Math.min(bitmap.getWidth(), x + w), y1 = Math.min(bitmap.getHeight(), y + h);
		if (x1 <= x0 || y1 <= y0) {
			return 0;
		}
		int cw = x1 - x0, ch = y1 - y0;
		int[] argb = new int[cw * ch];
		bitmap.getPixels(argb, 0, cw, x0, y0, cw, ch);
		long r = 0, g = 0, b = 0, a = 0;
		for (int c : argb) {
			a += c >>> 24;
			r += (c >> 16) & 0xff;
			g += (c >> 8) & 0xff;
			b += c & 0xff;
		}
		int n = argb.length;
		color[0] = (int)(r / n);
		color[1] = (int)(g / n);
		color[2] = (int)(b / n);
		color[3] = (int)(a / n);
		return n;
	}
	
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
		
		nativePixmap2Bitmap(bitmap, pixmap);
		
		// The pixmap has to stay alive until the copy has run, so disposal comes after it.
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
		// Slots 0..3 are filled with red, green, blue and alpha. A rectangle outside the bitmap
		// leaves every slot 0, and the result is a fully transparent black.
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
		
		// The new pixmap is sized from the bitmap. The bitmap is recycled only after the copy has
		// read it.
		Gdx2DPixmap pixmap = new Gdx2DPixmap(bitmap.getWidth(), bitmap.getHeight(), format);
		nativeBitmap2Pixmap(pixmap, bitmap);
		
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
	 * @return the share (0 to 1) of the bitmap's pixels that are fully transparent
	 */
	public static float getInvisibleAreaPercent(Bitmap bitmap) {
		return nativeGetBitmapInvisibleAreaPrecent(bitmap);
	}
}
