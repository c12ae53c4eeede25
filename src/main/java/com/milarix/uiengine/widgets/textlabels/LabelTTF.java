/*
 * Shows a string as a sprite whose texture is rendered from a font and rebuilt whenever a setter
 * changes text, size, alignment, color, shadow or stroke. Construction picks a font, looks up a
 * direct texture generator on Android, and ends with setText, which renders the first texture.
 * refreshTexture first tries that generator through reflection, passing the label's state by way
 * of static scratch objects shared by all instances. If the generator is missing or returns
 * nothing, it falls back to a pixmap from the font that carries no shadow or stroke. The sprite is
 * then resized to the texture.
 */
package com.milarix.uiengine.widgets.textlabels;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;
import com.milarix.uiengine.font.BitmapFontDefinition;
import com.milarix.uiengine.font.BitmapFontDefinition.HorizontalAlign;
import com.milarix.uiengine.font.BitmapFontDefinition.MaxSize;
import com.milarix.uiengine.font.BitmapFontDefinition.VerticalAlign;
import com.milarix.uiengine.graphics.ManagedPixmapTextureData;
import com.milarix.uiengine.graphics.ManagedTexture;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.utils.UIException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import com.milarix.uiengine.backends.UIPlatform;

public class LabelTTF extends Sprite {
	protected String text;
	protected float fontSize;
	protected String fontName;
	protected HorizontalAlign horizontalAlignment;
	protected VerticalAlign verticalAlignment;
	protected final Vector2 dimensions;
	protected final Color textColor;
	protected boolean shadowEnabled;
	protected float shadowOffsetX;
	protected float shadowOffsetY;
	protected float shadowBlur;
	protected float shadowOpacity;
	protected boolean strokeEnabled;
	protected final Color strokeColor;
	protected float strokeSize;

	protected BitmapFontDefinition font;

	/**
	 * Scratch objects shared by every LabelTTF; refreshTexture overwrites the fields it reads
	 * before each use, so no label's values carry over to another.
	 */
	private static final MaxSize sharedInfo = new MaxSize();
	private static final Params sharedParams = new Params();

	/**
	 * Stays null off Android or when the lookup fails, which sends refreshTexture straight to the
	 * pixmap path.
	 */
	private Method generateMethod;

	public LabelTTF() {
		this("", "Helvetica", 12.0f, 0, 0, HorizontalAlign.CENTER, VerticalAlign.TOP, null);
	}

	public LabelTTF(final String text, final float size) {
		this(text, "Helvetica", size, 0, 0, HorizontalAlign.CENTER, VerticalAlign.TOP, null);
	}

	public LabelTTF(final String text, final String fontName, final float size) {
		this(text, fontName, size, 0, 0, HorizontalAlign.CENTER, VerticalAlign.TOP, null);
	}

	public LabelTTF(final String text, final String fontName, final float size,
			final float dimensionsWidth, final float dimensionsHeight) {
		this(text, fontName, size, dimensionsWidth, dimensionsHeight, HorizontalAlign.CENTER,
				VerticalAlign.TOP, null);
	}

	public LabelTTF(final String text, final String fontName, final float size,
			final float dimensionsWidth, final float dimensionsHeight,
			final HorizontalAlign horizontalAlignment) {
		this(text, fontName, size, dimensionsWidth, dimensionsHeight, horizontalAlignment,
				VerticalAlign.TOP, null);
	}

	/**
	 * Fields are set before setText runs because refreshTexture reads all of them; this.text is
	 * still null then, so setText always renders once, even for "".
	 */
	public LabelTTF(final String text, final String fontName, final float size,
			final float dimensionsWidth, final float dimensionsHeight,
			final HorizontalAlign horizontalAlignment, final VerticalAlign verticalAlignment,
			BitmapFontDefinition font) {
		this.dimensions = new Vector2();
		this.horizontalAlignment = HorizontalAlign.CENTER;
		this.verticalAlignment = VerticalAlign.TOP;
		this.textColor = new Color().set(Color.WHITE);
		this.strokeColor = new Color();

		setFont(font);

		this.fontName = fontName;
		this.fontSize = size;
		dimensions.set(dimensionsWidth, dimensionsHeight);
		this.horizontalAlignment = horizontalAlignment;
		this.verticalAlignment = verticalAlignment;

		this.setText(text);
	}

	/**
	 * With empty text the new size is only stored and takes effect at the next refresh.
	 */
	public void setFontSize(float fontSize) {
		if (fontSize != this.fontSize) {
			this.fontSize = fontSize;
			if (text.length() > 0) {
				refreshTexture();
			}
		}
	}
	
	/**
	 * Turning the shadow on always counts as a change, even if the values match; with immediately
	 * false the values are kept for the next refreshTexture.
	 */
	public void setShadow(float offsetX, float offsetY, float blur, float opacity, boolean immediately) {
		boolean needUpdate = false;

		if (!shadowEnabled) {
			shadowEnabled = true;
			needUpdate = true;
		}

		if (shadowOffsetX != offsetX || shadowOffsetY != offsetY) {
			shadowOffsetX = offsetX;
			shadowOffsetY = offsetY;
			needUpdate = true;
		}

		if (shadowBlur != blur) {
			shadowBlur = blur;
			needUpdate = true;
		}

		if (shadowOpacity != opacity) {
			shadowOpacity = opacity;
			needUpdate = true;
		}

		if (needUpdate && immediately) {
			refreshTexture();
		}
	}
	
	public void setTextColor(Color textColor) {
		setTextColor(textColor, true);
	}
	
	public void setStroke(Color strokeColor, float strokeSize) {
		setStroke(strokeColor, strokeSize, true);
	}

	public void setStroke(Color strokeColor, float strokeSize, boolean immediately) {
		boolean needUpdate = false;

		if (!strokeEnabled) {
			strokeEnabled = true;
			needUpdate = true;
		}

		// Only r, g and b are compared. A change in any other component alone is neither copied
		// nor treated as a change.
		if (this.strokeColor.r != strokeColor.r || this.strokeColor.g != strokeColor.g || this.strokeColor.b != strokeColor.b) {
			this.strokeColor.set(strokeColor);
			needUpdate = true;
		}

		if (this.strokeSize != strokeSize) {
			this.strokeSize = strokeSize;
			needUpdate = true;
		}

		if (needUpdate && immediately) {
			refreshTexture();
		}
	}
	
	public void setTextColor(Color textColor, boolean immediately) {
		// As with the stroke color, only r, g and b decide whether the color changes.
		if (this.textColor.r != textColor.r || this.textColor.g != textColor.g || this.textColor.b != textColor.b) {
			this.textColor.set(textColor);
			if (immediately) {
				refreshTexture();
			}
		}
	}
	
	public void setHorizontalAlignment(HorizontalAlign horizontalAlignment) {
		if (horizontalAlignment != this.horizontalAlignment) {
			this.horizontalAlignment = horizontalAlignment;
			if (this.text.length() > 0) {
				refreshTexture();
			}
		}
	}
	
	/**
	 * A missing generateTexture2D only prints a trace and leaves generateMethod null, so the label
	 * still renders through the pixmap path.
	 */
	protected void setFont(BitmapFontDefinition font) {
		this.font = font;
		if (this.font == null) {
			// With no font given, the font from UIPlatform.font is used. If that is also null, a UIException
			// is thrown.
			this.font = UIPlatform.font;

			if (this.font == null) {
				throw new UIException("");
			}
		}

		// On Android the font may render straight into a texture; the method is looked up by name.
		if (Gdx.app.getType() == Application.ApplicationType.Android) {
			try {
				// The parameter list must match the argument order of the invoke call in
				// refreshTexture: 17 values, with the stroke color split into r, g and b floats.
				generateMethod = this.font.getClass().getMethod("generateTexture2D", String.class,
						String.class, float.class, HorizontalAlign.class, VerticalAlign.class,
						Color.class, MaxSize.class, boolean.class, float.class, float.class,
						float.class, float.class, boolean.class, float.class, float.class,
						float.class, float.class);
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * When shadow or stroke is off, only its flag is cleared and its other values are left as they
	 * were.
	 */
	protected void copyToParams(Params params) {
		params.text = fontName;
		params.fontSize = fontSize;
		params.horizontalAlignment = horizontalAlignment;
		params.verticalAlignment = verticalAlignment;
		params.dimensions.set(dimensions);
		params.color.set(textColor);

		if (shadowEnabled) {
			params.shadow.enabled = shadowEnabled;
			params.shadow.offsetX = shadowOffsetX;
			params.shadow.offsetY = shadowOffsetY;
			params.shadow.opacity = shadowOpacity;
			params.shadow.blur = shadowBlur;
		} else {
			params.shadow.enabled = false;
		}

		if (strokeEnabled) {
			params.stroke.enabled = strokeEnabled;
			params.stroke.color.set(strokeColor);
			params.stroke.size = strokeSize;
		} else {
			params.stroke.enabled = false;
		}
	}

	public void setShadow(float offsetX, float offsetY, float blur, float opacity) {
		setShadow(offsetX, offsetY, blur, opacity, true);
	}
	
	/**
	 * Equal text, compared with compareTo, renders nothing; null is rejected before any field
	 * changes.
	 */
	public void setText(String text) {
		if (text == null) {
			throw new UIException("Invalid string");
		}
		
		if (this.text == null || this.text.compareTo(text) != 0) {
			this.text = text;
			refreshTexture();
		}
	}
	
	/**
	 * References are dropped after the sprite's own dispose has run.
	 */
	@Override
	public void dispose() {
		super.dispose();

		text = null;
		fontName = null;
		font = null;
		generateMethod = null;
	}

	public String getText2() {
		return text;
	}

	/**
	 * The dimensions become the maximum size for rendering; the result replaces the sprite's
	 * texture and sets its size.
	 */
	protected void refreshTexture() {
		ManagedTexture texture = null;

		MaxSize info = sharedInfo;
		// The casts truncate toward zero, so dimensions of 120.7 by 30.9 give a maximum of 120 by
		// 30.
		info.maxWidth = (int) dimensions.x;
		info.maxHeight = (int) dimensions.y;

		if (generateMethod != null) {
			Params params = sharedParams;
			copyToParams(params);

			try {
				// The shadow's y offset is passed negated, and the stroke color goes in as
				// separate r, g and b floats, so its alpha is never passed. Any of the three
				// caught exceptions leaves texture null and leads to the fallback.
				texture = (ManagedTexture) generateMethod.invoke(font, text, fontName, fontSize,
						horizontalAlignment, verticalAlignment, params.color, info,
						params.shadow.enabled, params.shadow.offsetX, -params.shadow.offsetY,
						params.shadow.opacity, params.shadow.blur, params.stroke.enabled,
						params.stroke.color.r, params.stroke.color.g, params.stroke.color.b,
						params.stroke.size);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}

			// Puts the shared Params back to its defaults so the next call starts from known
			// values.
			params.reset();

			if (texture == null) {
				Gdx.app.error("TextLabelTTF", "Reflection method invoke fail");
			}
		}

		// Fall back to rendering a pixmap when no texture could be generated directly.
		if (texture == null) {
			Pixmap pixmap = font.generatePixmap(text, fontName, fontSize, horizontalAlignment,
					verticalAlignment, textColor, info);

			// In this branch the pixmap is kept inside the texture data rather than disposed here.
			if (UIPlatform.shouldReleaseEGLContextWhenPausing()) {
				ManagedPixmapTextureData textureData = new ManagedPixmapTextureData(pixmap);
				texture = new ManagedTexture(textureData) {
					@Override
					public void dispose() {
						// The kept pixmap is freed together with the texture; when glHandle is 0,
						// both steps are skipped.
						if (glHandle != 0) {
							getTextureData().consumePixmap().dispose();
							super.dispose();
						}
					}
				};
			} else {
				texture = new ManagedTexture(pixmap);
				// In this branch the texture does not keep the pixmap, so it is freed as soon as
				// the texture is built.
				pixmap.dispose();
			}
		}

		// The sprite takes the texture's pixel size, so every refresh can change the label's width
		// and height.
		setTexture(texture);
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		setSize(texture.getWidth(), texture.getHeight());
	}

	/**
	 * Carries a label's rendering settings for the reflective call; it is poolable and returns to
	 * its defaults through reset.
	 */
	public static class Params implements Pool.Poolable {
		public final ShadowParams shadow;
		public final StrokeParams stroke;
		public String text;
		public float fontSize;
		public HorizontalAlign horizontalAlignment = HorizontalAlign.CENTER;
		public VerticalAlign verticalAlignment = VerticalAlign.TOP;;
		public final Vector2 dimensions = new Vector2().set(Vector2.Zero);
		public final Color color = new Color().set(Color.WHITE);

		public Params() {
			shadow = new ShadowParams();
			stroke = new StrokeParams();
		}

		/**
		 * The shadow and stroke values match the field initializers of ShadowParams and
		 * StrokeParams, so a reset object equals a new one.
		 */
		@Override
		public void reset() {
			text = null;
			fontSize = 0;
			horizontalAlignment = HorizontalAlign.CENTER;
			verticalAlignment = VerticalAlign.TOP;
			dimensions.set(Vector2.Zero);
			color.set(Color.WHITE);

			shadow.enabled = true;
			shadow.offsetX = 1.0f;
			shadow.offsetY = 2.0f;
			shadow.opacity = 1.0f;
			shadow.blur = 1.0f;

			stroke.enabled = true;
			stroke.color.set(Color.BLACK);
			stroke.size = 1.5f;
		}
	}

	public static class ShadowParams {
		public boolean enabled = true;
		public float offsetX = 1.0f;
		public float offsetY = 2.0f;
		public float opacity = 1.0f;
		public float blur = 1.0f;
	}

	public static class StrokeParams {
		public boolean enabled = true;
		public final Color color = new Color().set(Color.BLACK);
		public float size = 1.5f;
	}
}
