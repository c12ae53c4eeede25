package com.milarix.uiengine.graphics;

import com.badlogic.gdx.graphics.Pixmap;

/**
 * UIPixmapUtils
 *
 */
public final class UIPixmapUtils {
    private static native boolean nativeFlipPixmap(long handle);
    
    /**
     * Works on the pixmap's native memory and returns the native result unchanged.
     */
    public static boolean flipPixmap(Pixmap pixmap) {
    	return nativeFlipPixmap(pixmap.j().h());
    }
}
