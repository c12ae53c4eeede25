/*
 * Draws an app or shortcut icon with its label into a new ARGB_8888 bitmap of bWidth by bHeight.
 * The raw icon is centred horizontally across the full width and vertically within the top
 * icon-size area. The label is then drawn below it. Its text factory is an LFSolidTextFactory, set
 * by the base constructor through onCreateTextFactory.
 */
package com.milarix.launcherframework.factory;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.badlogic.gdx.graphics.Color;
import com.milarix.launcherframework.resources.utils.LauncherIconUtils;
import com.milarix.uiengine.font.BitmapFontDefinition.HorizontalAlign;
import com.milarix.uiengine.font.BitmapFontDefinition.MaxSize;
import com.milarix.uiengine.font.BitmapFontDefinition.VerticalAlign;

public class LFSolidAppIconFactory extends LFAbsAppIconFactory {

    @Override
    protected LFTextFactory onCreateTextFactory() {
        return new LFSolidTextFactory();
    }

    @Override
    public Bitmap createIconBitmap(Bitmap icon, String text, String fontPath,
                                   float fontSize, int bWidth, int bHeight) {
        Bitmap back = Bitmap.createBitmap(bWidth, bHeight,
                Bitmap.Config.ARGB_8888);
        Canvas backCanvas = new Canvas();
        backCanvas.setBitmap(back);

        // For example, with bWidth 96 and a 72-pixel icon, left is 12; an icon wider than bWidth
        // gets a negative offset and is cropped on both sides.
        int left = (bWidth - icon.getWidth()) / 2;
        int top = (LauncherIconUtils.getIconSize() - icon.getHeight()) / 2;
        backCanvas.drawBitmap(icon, left, top, null);

        // The label starts below the icon area plus the text margin, within a box bWidth wide and
        // the icon-text height tall.
        int y = LauncherIconUtils.getIconSize() + LauncherIconUtils.getIconTextMargin();
        MaxSize maxSize = new MaxSize();
        maxSize.maxWidth = bWidth;
        maxSize.maxHeight = LauncherIconUtils.getIconTextHeight();
        Bitmap iconText = sDefaultTextFactor.generateBitmap(text, fontPath, fontSize,
                HorizontalAlign.CENTER, VerticalAlign.TOP, Color.WHITE, maxSize);

        backCanvas.drawBitmap(iconText, 0, y, null);
        // Only the label's pixels are needed once they are copied onto back, so its bitmap is
        // freed here; the returned bitmap belongs to the caller.
        iconText.recycle();

        return back;
    }
}
