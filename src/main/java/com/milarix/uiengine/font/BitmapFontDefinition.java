package com.milarix.uiengine.font;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;

/**
 * The font definition interface for generate bitmap font.
 */
public interface BitmapFontDefinition {

	/**
	 * The horizontal alignment for display text.
	 */
	public enum HorizontalAlign {
		/** Horizontal left alignment. */
		LEFT,
		/** Horizontal right alignment. */
		RIGHT,
		/** Horizontal center alignment. */
		CENTER
	}

	/**
	 * The vertical alignment for display text.
	 */
	public enum VerticalAlign {
		/** Vertical top alignment. */
		TOP,
		/** Vertical bottom alignment. */
		BOTTOM,
		/** Vertical center alignment. */
		CENTER
	}

	/**
	 * The maximum size for multi-line text label.
	 * A value of 0 means no limit.
	 */
	public class MaxSize {
		/** Maximum width. */
		public int maxWidth;
		/** Maximum height. */
		public int maxHeight;
	}

	/**
	 * The data information for the multi-line text.
	 */
	public class TextProperty {
		/** Text display width. */
		public int width;
		/** Text height. */
		public int height;
		/** The single line height. */
		public int lineHeight;
		/** The whole lines(include the multi-lines). */
		public String[] lines;
	}

	/**
	 * Generate a pixmap for given parameters
	 * 
	 * @param text The text string generate from.
	 * @param fontName The font name.
	 * @param fontSize The font size.
	 * @param horizontalAlignment The horizontal alignment for the text label.
	 * @param verticalAlignment The vertical alignment for the text label.
	 * @param color The color.
	 * @param maxSize The maximum size. See also {@link MaxSize}.
	 * @return The generated pixmap.
	 */
	public Pixmap generatePixmap(final String text, final String fontName, final float fontSize, 
			final HorizontalAlign horizontalAlignment, final VerticalAlign verticalAlignment, final Color color, final MaxSize maxSize);
}
