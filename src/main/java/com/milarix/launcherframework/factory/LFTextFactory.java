/*
 * Adds a seven-argument generateBitmap to BitmapFontGenerator that fills in fixed rendering
 * options: antialiasing and shadow on, a soft-shadow radius of 1.5, and every other shadow and
 * blur value set to 1.
 */
package com.milarix.launcherframework.factory;

import android.graphics.Bitmap;

import com.badlogic.gdx.graphics.Color;
import com.milarix.uiengine.font.BitmapFontDefinition.HorizontalAlign;
import com.milarix.uiengine.font.BitmapFontDefinition.MaxSize;
import com.milarix.uiengine.font.BitmapFontDefinition.VerticalAlign;
import com.milarix.uiengine.font.BitmapFontGenerator;

public class LFTextFactory extends BitmapFontGenerator {

	/**
	 * Subclasses override this overload to change the fixed options, as LFSolidTextFactory does.
	 */
	public Bitmap generateBitmap(String text, String fontPath, float fontSize,
			HorizontalAlign hAlignment, VerticalAlign vAlignment, Color color,
			MaxSize textBounds) {
		return generateBitmap(text, fontPath, fontSize, hAlignment, vAlignment, color, textBounds,
				true,//isAntialisa,
				1, 1, 1, 1,//shadowColor
				true,//isShadowenable
				1, 1, 1, 1.5f);//simpleradius, blurAlphaTimes, blurAlpha, softShadowRaius
	}

}
