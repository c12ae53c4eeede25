package com.milarix.uiengine.widgets.textlabels;

import com.badlogic.gdx.e;
import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.graphics.k;
import com.badlogic.gdx.graphics.m;
import com.badlogic.gdx.math.g;
import com.badlogic.gdx.utils.u;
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

/**
 * A sprite whose texture is rebuilt from the font each time the text or a text setting changes.
 * Its size always follows the rebuilt texture.
 */
public class LabelTTF extends Sprite {
	protected String text;
	protected float fontSize;
	protected String fontName;
	protected HorizontalAlign horizontalAlignment;
	protected VerticalAlign verticalAlignment;
	protected final g dimensions;
	protected final b textColor;
	protected boolean shadowEnabled;
	protected float shadowOffsetX;
	protected float shadowOffsetY;
	protected float shadowBlur;
	protected float shadowOpacity;
	protected boolean strokeEnabled;
	protected final b strokeColor;
	protected float strokeSize;

	protected BitmapFontDefinition font;

	/**
	 * These are reused by every label's refreshTexture, so two labels must never refresh at the
	 * same time.
	 */
	private static final MaxSize sharedInfo = new MaxSize();
	private static final Params sharedParams = new Params();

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

	public LabelTTF(final String text, final String fontName, final float size,
			final float dimensionsWidth, final float dimensionsHeight,
			final HorizontalAlign horizontalAlignment, final VerticalAlign verticalAlignment,
			BitmapFontDefinition font) {
		// These fields and the font must be ready before setText, because setText calls
		// refreshTexture, which reads all of them.
		this.dimensions = new g();
		this.horizontalAlignment = HorizontalAlign.CENTER;
		this.verticalAlignment = VerticalAlign.TOP;
		this.textColor = new b().a(b.b);
		this.strokeColor = new b();

		setFont(font);

		this.fontName = fontName;
		this.fontSize = size;
		dimensions.a(dimensionsWidth, dimensionsHeight);
		this.horizontalAlignment = horizontalAlignment;
		this.verticalAlignment = verticalAlignment;

		this.setText(text);
	}

	public void setFontSize(float fontSize) {
		// An empty text skips the rebuild here. The new size is used on the next rebuild.
		if (fontSize != this.fontSize) {
			this.fontSize = fontSize;
			if (text.length() > 0) {
				refreshTexture();
			}
		}
	}
	
	/**
	 * Any change marks the shadow dirty. With immediately false, the rebuild waits for the next
	 * refreshTexture.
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
	
	public void setTextColor(b textColor) {
		setTextColor(textColor, true);
	}
	
	public void setStroke(b strokeColor, float strokeSize) {
		setStroke(strokeColor, strokeSize, true);
	}

	public void setStroke(b strokeColor, float strokeSize, boolean immediately) {
		boolean needUpdate = false;

		if (!strokeEnabled) {
			strokeEnabled = true;
			needUpdate = true;
		}

		// Only u, v and w are compared. A change in any other component alone is neither copied
		// nor treated as a change.
		if (this.strokeColor.u != strokeColor.u || this.strokeColor.v != strokeColor.v || this.strokeColor.w != strokeColor.w) {
			this.strokeColor.a(strokeColor);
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
	
	public void setTextColor(b textColor, boolean immediately) {
		// As with the stroke color, only u, v and w decide whether the color changes.
		if (this.textColor.u != textColor.u || this.textColor.v != textColor.v || this.textColor.w != textColor.w) {
			this.textColor.a(textColor);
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
	
	protected void setFont(BitmapFontDefinition font) {
		this.font = font;
		if (this.font == null) {
			// With no font given, the font from e.k is used. If that is also null, a UIException
			// is thrown.
			this.font = e.k;

			if (this.font == null) {
				throw new UIException("");
			}
		}

		// On Android the font may render straight into a texture; the method is looked up by name.
		if (e.a.getType() == com.badlogic.gdx.a.a_2.Android) {
			try {
				generateMethod = this.font.getClass().getMethod("generateTexture2D", String.class,
						String.class, float.class, HorizontalAlign.class, VerticalAlign.class,
						b.class, MaxSize.class, boolean.class, float.class, float.class,
						float.class, float.class, boolean.class, float.class, float.class,
						float.class, float.class);
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}
	}

	protected void copyToParams(Params params) {
		params.text = fontName;
		params.fontSize = fontSize;
		params.horizontalAlignment = horizontalAlignment;
		params.verticalAlignment = verticalAlignment;
		params.dimensions.a(dimensions);
		params.color.a(textColor);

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
			params.stroke.color.a(strokeColor);
			params.stroke.size = strokeSize;
		} else {
			params.stroke.enabled = false;
		}
	}

	public void setShadow(float offsetX, float offsetY, float blur, float opacity) {
		setShadow(offsetX, offsetY, blur, opacity, true);
	}
	
	public void setText(String text) {
		if (text == null) {
			throw new UIException("Invalid string");
		}
		
		// A null text is rejected. Equal text skips the rebuild.
		if (this.text == null || this.text.compareTo(text) != 0) {
			this.text = text;
			refreshTexture();
		}
	}
	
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

	protected void refreshTexture() {
		ManagedTexture texture = null;

		MaxSize info = sharedInfo;
		// The dimensions are cut to whole numbers, for example 120.7 becomes 120.
		info.maxWidth = (int) dimensions.d;
		info.maxHeight = (int) dimensions.e;

		if (generateMethod != null) {
			Params params = sharedParams;
			copyToParams(params);

			try {
				// The shadow's y offset is passed negated, so a stored 2.0 reaches the font as
				// -2.0.
				texture = (ManagedTexture) generateMethod.invoke(font, text, fontName, fontSize,
						horizontalAlignment, verticalAlignment, params.color, info,
						params.shadow.enabled, params.shadow.offsetX, -params.shadow.offsetY,
						params.shadow.opacity, params.shadow.blur, params.stroke.enabled,
						params.stroke.color.u, params.stroke.color.v, params.stroke.color.w,
						params.stroke.size);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}

			// The shared Params goes back to its defaults so nothing from this label carries over
			// to the next call.
			params.b();

			if (texture == null) {
				e.a.error("TextLabelTTF", "Reflection method invoke fail");
			}
		}

		// Fall back to rendering a pixmap when no texture could be generated directly.
		if (texture == null) {
			k pixmap = font.generatePixmap(text, fontName, fontSize, horizontalAlignment,
					verticalAlignment, textColor, info);

			// In this branch the texture keeps the pixmap as its data, and the override frees the
			// pixmap along with the texture. In the other branch the pixmap is freed right after
			// the texture is built from it.
			if (e.b.shouldReleaseEGLContextWhenPausing()) {
				ManagedPixmapTextureData textureData = new ManagedPixmapTextureData(pixmap);
				texture = new ManagedTexture(textureData) {
					@Override
					public void dispose() {
						if (b_3 != 0) {
							l().d().dispose();
							super.dispose();
						}
					}
				};
			} else {
				texture = new ManagedTexture(pixmap);
				pixmap.dispose();
			}
		}

		setTexture(texture);
		texture.a(m.a.Linear, m.a.Linear);
		// The label size becomes the texture size, so its bounds match the rendered text.
		setSize(texture.j(), texture.k());
	}

	public static class Params implements u.a {
		public final ShadowParams shadow;
		public final StrokeParams stroke;
		public String text;
		public float fontSize;
		public HorizontalAlign horizontalAlignment = HorizontalAlign.CENTER;
		public VerticalAlign verticalAlignment = VerticalAlign.TOP;;
		public final g dimensions = new g().a(g.c);
		public final b color = new b().a(b.b);

		public Params() {
			shadow = new ShadowParams();
			stroke = new StrokeParams();
		}

		@Override
		public void b() {
			text = null;
			fontSize = 0;
			horizontalAlignment = HorizontalAlign.CENTER;
			verticalAlignment = VerticalAlign.TOP;
			dimensions.a(g.c);
			color.a(b.b);

			shadow.enabled = true;
			shadow.offsetX = 1.0f;
			shadow.offsetY = 2.0f;
			shadow.opacity = 1.0f;
			shadow.blur = 1.0f;

			stroke.enabled = true;
			stroke.color.a(b.c);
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
		public final b color = new b().a(b.c);
		public float size = 1.5f;
	}
}
