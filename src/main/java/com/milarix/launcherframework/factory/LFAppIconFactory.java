package com.milarix.launcherframework.factory;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.badlogic.gdx.graphics.Color;
import com.milarix.launcherframework.resources.utils.LauncherIconUtils;
import com.milarix.uiengine.font.BitmapFontDefinition.HorizontalAlign;
import com.milarix.uiengine.font.BitmapFontDefinition.MaxSize;
import com.milarix.uiengine.font.BitmapFontDefinition.VerticalAlign;

/**
 * default icon factory
 */
public class LFAppIconFactory extends LFAbsAppIconFactory {

    /**
     * Draws the icon centred in a square of getIconSize at the top, then the label below it. The
     * caller owns the returned bitmap.
     */
    @Override
    /**
     * @des generate icon image realtime
     * @param icon app or shortcut icon raw bitmap
     * @param text the name of a icon on the screen
     * @param fontPath font of icon on the screen
     * @param fontSize font size of icon on the screen
     * @param bWidth generate icon image width
     * @param bHeight generate icon image height
     */
    public Bitmap createIconBitmap(Bitmap icon, String text, String fontPath,
                                   float fontSize, int bWidth, int bHeight) {
        Bitmap back = Bitmap.createBitmap(bWidth, bHeight,
                Bitmap.Config.ARGB_8888);
        Canvas backCanvas = new Canvas();
        backCanvas.setBitmap(back);

        // Horizontal centring, e.g. bWidth 100 and a 72-wide icon give left 14. A wider icon gives
        // a negative offset and is cropped at both sides.
        int left = (bWidth - icon.getWidth()) / 2;
        int top = (LauncherIconUtils.getIconSize() - icon.getHeight()) / 2;
        backCanvas.drawBitmap(icon, left, top, null);

        // Label starts below the icon square plus the text margin and is limited to bWidth by
        // getIconTextHeight.
        int y = LauncherIconUtils.getIconSize() + LauncherIconUtils.getIconTextMargin();
        MaxSize maxSize = new MaxSize();
        maxSize.maxWidth = bWidth;
        maxSize.maxHeight = LauncherIconUtils.getIconTextHeight();
        Bitmap iconText = sDefaultTextFactor.generateBitmap(text, fontPath, fontSize,
                HorizontalAlign.CENTER, VerticalAlign.TOP, Color.WHITE, maxSize);

        backCanvas.drawBitmap(iconText, 0, y, null);
        // The label bitmap is only needed for this draw, so it is freed right away.
        iconText.recycle();

        return back;
    }

    @Override
    protected LFTextFactory onCreateTextFactory() {
        return new LFTextFactory();
    }

}
