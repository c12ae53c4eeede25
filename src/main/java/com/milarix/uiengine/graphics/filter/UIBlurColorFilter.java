package com.milarix.uiengine.graphics.filter;

import com.badlogic.gdx.graphics.Pixmap;

import java.nio.ByteBuffer;

/**
 * Blurs an RGBA8888 pixmap in place: three box blurs of the given radius along each axis, which
 * come close to a gaussian blur. Each channel, alpha included, is averaged on its own.
 */
public class UIBlurColorFilter {

	private static final int PASSES = 3;

	private final int radius;

	/** @param radius the box half-width, in pixels; 0 leaves images unchanged */
	public UIBlurColorFilter(int radius) {
		this.radius = Math.max(0, radius);
	}

	/**
	 * @throws IllegalArgumentException if the pixmap is not RGBA8888
	 */
	public void apply(Pixmap pixmap) {
		if (pixmap.getFormat() != Pixmap.Format.RGBA8888) {
			throw new IllegalArgumentException("Only RGBA8888 pixmaps can be blurred: " + pixmap.getFormat());
		}
		int w = pixmap.getWidth(), h = pixmap.getHeight();
		if (radius == 0 || w == 0 || h == 0) {
			return;
		}
		ByteBuffer pixels = pixmap.getPixels();
		int[] data = new int[w * h * 4];
		for (int i = 0; i < data.length; i++) {
			data[i] = pixels.get(i) & 0xff;
		}
		int[] line = new int[Math.max(w, h) * 4];
		for (int pass = 0; pass < PASSES; pass++) {
			for (int y = 0; y < h; y++) {
				blurLine(data, y * w * 4, 4, w, line);
			}
			for (int x = 0; x < w; x++) {
				blurLine(data, x * 4, w * 4, h, line);
			}
		}
		for (int i = 0; i < data.length; i++) {
			pixels.put(i, (byte)data[i]);
		}
	}

	/**
	 * Box-blurs one row or column of n pixels starting at offset, stride ints apart, with the edge
	 * pixels repeated beyond the ends.
	 */
	private void blurLine(int[] data, int offset, int stride, int n, int[] line) {
		int window = radius * 2 + 1;
		for (int c = 0; c < 4; c++) {
			int sum = 0;
			for (int i = -radius; i <= radius; i++) {
				sum += data[offset + clamp(i, n) * stride + c];
			}
			for (int i = 0; i < n; i++) {
				line[i * 4 + c] = sum / window;
				sum += data[offset + clamp(i + radius + 1, n) * stride + c] - data[offset + clamp(i - radius, n) * stride + c];
			}
		}
		for (int i = 0; i < n; i++) {
			for (int c = 0; c < 4; c++) {
				data[offset + i * stride + c] = line[i * 4 + c];
			}
		}
	}

	private static int clamp(int i, int n) {
		return i < 0 ? 0 : (i >= n ? n - 1 : i);
	}
}
