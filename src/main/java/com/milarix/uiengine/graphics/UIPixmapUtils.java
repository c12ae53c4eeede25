/*
 * Flips a pixmap's pixel rows top to bottom, in place, by swapping row bytes through two scratch
 * arrays.
 */
package com.milarix.uiengine.graphics;

import com.badlogic.gdx.graphics.Pixmap;

import java.nio.ByteBuffer;

/**
 * UIPixmapUtils
 *
 */
public final class UIPixmapUtils {
    /**
     * Turns the pixmap's rows upside down in place.
     */
    private static boolean nativeFlipPixmap(Pixmap pixmap) {
        ByteBuffer pixels = pixmap.getPixels();
        // Row length comes from the buffer size: a 4x2 RGBA8888 pixmap has 32 bytes, so 16 per
        // row. The max(1, ...) avoids dividing by a zero height.
        int rowBytes = pixels.capacity() / Math.max(1, pixmap.getHeight());
        byte[] top = new byte[rowBytes];
        byte[] bottom = new byte[rowBytes];
        // Only h / 2 swaps run: for h = 5, rows 0 and 4 and rows 1 and 3 swap, and row 2 stays.
        for (int y = 0, h = pixmap.getHeight(); y < h / 2; y++) {
            int a = y * rowBytes, b = (h - 1 - y) * rowBytes;
            pixels.position(a);
            pixels.get(top);
            pixels.position(b);
            pixels.get(bottom);
            pixels.position(a);
            pixels.put(bottom);
            pixels.position(b);
            pixels.put(top);
        }
        pixels.position(0);
        return true;
    }
    
    /**
     * Flips the pixmap vertically, in place.
     */
    public static boolean flipPixmap(Pixmap pixmap) {
    	return nativeFlipPixmap(pixmap);
    }
}
