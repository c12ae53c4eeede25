/*
 * A text factory that calls the full BitmapFontGenerator overload with both antialiasing and the
 * shadow switched off, and all remaining shadow and blur values set to 1. This gives solid,
 * hard-edged icon labels with no soft shadow, unlike its parent LFTextFactory.
 */
package com.milarix.launcherframework.factory;

import android.graphics.Bitmap;

import com.badlogic.gdx.graphics.Color;
import com.milarix.uiengine.font.BitmapFontDefinition.HorizontalAlign;
import com.milarix.uiengine.font.BitmapFontDefinition.MaxSize;
import com.milarix.uiengine.font.BitmapFontDefinition.VerticalAlign;

public class LFSolidTextFactory extends LFTextFactory {

    @Override
    public Bitmap generateBitmap(String text, String fontPath, float fontSize,
                                 HorizontalAlign hAlignment, VerticalAlign vAlignment, Color color,
                                 MaxSize textBounds) {
        return generateBitmap(text, fontPath, fontSize, hAlignment, vAlignment, color, textBounds,
                false,//isAntialisa,
                1, 1, 1, 1,//shadowColor
                false,//isShadowenable
                1, 1, 1, 1);//simpleradius, blurAlphaTimes, blurAlpha, softShadowRaius
    }

}
