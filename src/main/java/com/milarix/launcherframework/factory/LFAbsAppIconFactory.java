package com.milarix.launcherframework.factory;

import android.graphics.Bitmap;

/**
 * a factory to generate icon image, include app icon and shortcut icon
 */
public abstract class LFAbsAppIconFactory {
    /**
     * Text renderer used by createIconBitmap, chosen once per instance by onCreateTextFactory.
     */
    protected LFTextFactory sDefaultTextFactor;

    protected abstract LFTextFactory onCreateTextFactory();

    /**
     * Calls the subclass hook before the subclass constructor body runs, so onCreateTextFactory
     * must not rely on subclass fields.
     */
    public LFAbsAppIconFactory() {
        this.sDefaultTextFactor = this.onCreateTextFactory();
    }

    /**
     * @des generate icon image realtime
     * @param icon app or shortcut icon raw bitmap
     * @param str the name of a icon on the screen
     * @param fontPath font of icon on the screen
     * @param fontSize font size of icon on the screen
     * @param bWidth generate icon image width
     * @param bHeight generate icon image height
     */
    public abstract Bitmap createIconBitmap(Bitmap icon, String str, String fontPath, float fontSize,
                                            int bWidth, int bHeight);
}
