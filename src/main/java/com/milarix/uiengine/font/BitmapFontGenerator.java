package com.milarix.uiengine.font;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.milarix.uiengine.graphics.BitmapTextureData;
import com.milarix.uiengine.graphics.ManagedTexture;
import com.milarix.uiengine.graphics.UIBitmapUtils;
import com.milarix.uiengine.utils.UIException;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import com.milarix.uiengine.backends.UIPlatform;

/**
 * The true type bitmap font generator.
 */
public class BitmapFontGenerator implements BitmapFontDefinition {
	
	/**
	 * Shared by all generators and guarded by the synchronized getTypeFace. Entries are never
	 * removed.
	 */
	private static final HashMap<String, Typeface> typefaceCache = new HashMap<String, Typeface>();

	private boolean spaceIntercept = true;
	private boolean ellipsize = false;
	private String ellipsizeText;
	
	/**
	 * Returns the anchor x for drawText. It matches the Paint.Align that newPaint sets: 0 for
	 * LEFT, half the width for CENTER (width 101 gives 50), the full width for RIGHT.
	 */
	protected static int computeX(final String line, int maxWidth, HorizontalAlign horizontalAlignment) {
		int x = 0;
		if (horizontalAlignment == HorizontalAlign.CENTER) {
			x = maxWidth >> 1;
		}
		else if (horizontalAlignment == HorizontalAlign.RIGHT) {
			x = maxWidth;
		}
		return x;
	}
	
	/**
	 * ascent is negative, so -ascent is the first baseline below the top. Extra room shifts the
	 * text only when maxHeight exceeds the text height. Example: ascent -20, maxHeight 100, text
	 * 60, CENTER gives 20 + 20 = 40.
	 */
	protected static int computeY(Paint.FontMetricsInt fontMetricsInt, int maxHeight, int textTotalHeight,
			VerticalAlign verticalAlignment) {
		int y = -fontMetricsInt.ascent;

		if ((maxHeight > textTotalHeight)) {
			if (verticalAlignment == VerticalAlign.CENTER) {
	        	y = -fontMetricsInt.ascent + (maxHeight - textTotalHeight) / 2;
	        }
	        else if (verticalAlignment == VerticalAlign.BOTTOM) {
	        	y = -fontMetricsInt.ascent + (maxHeight - textTotalHeight);
	        }
		}
		return y;
	}
	
	protected static TextProperty computeTextProperty(String text, int maxWidth, int maxHeight,
			boolean ellipsize, boolean spaceIntercept, String ellipsizeText,
			Paint paint) {
        Paint.FontMetricsInt fmi  = paint.getFontMetricsInt();
        // The "font.offset" preference adds spacing to every line. Example: descent 5, ascent -20,
        // offset 2 gives 27.
        int lineHeight            = (int)(Gdx.app.getPreferences("ui.engine").getInteger("font.offset", 0) + Math.ceil(fmi.descent - fmi.ascent));
        String strings[]          = splitString(text, spaceIntercept, maxWidth, maxHeight, paint);

        // With no width limit, the width becomes the widest measured line.
        if (maxWidth == 0) {
            for (final String line : strings) {
                int w = (int) Math.ceil(paint.measureText(line, 0, line.length()));
                if (w > maxWidth) {
                    maxWidth = w;
                }
            }
        } else if (ellipsize && strings.length > 1) {
        	String line = strings[0]+ellipsizeText;
        	if ((int) Math.ceil(paint.measureText(line)) > maxWidth) {
        		int maxEllipsizeWidth = maxWidth - (int)Math.ceil(paint.measureText(ellipsizeText));
        		LinkedList<String> subStrings = divideStringWithMaxWidth(line, spaceIntercept, maxEllipsizeWidth, paint);
        		line = subStrings.getFirst() + ellipsizeText;
        		subStrings.clear();
        	}
        	strings = new String[1];
        	strings[0] = line;
        }
        
        TextProperty textProerty = new TextProperty();
        textProerty.width        = maxWidth;
        textProerty.lineHeight   = lineHeight;
        // The height covers only the kept lines. The bitmap may be taller when maxHeight is set.
        textProerty.height  	 = lineHeight * strings.length;
        textProerty.lines        = strings;
		return textProerty;
	}
	
	protected static String[] splitString(String stringToSplit, boolean spaceIntercept,
			int maxWidth, int maxHeight, Paint paint) {
		// String.split drops trailing empty strings, so trailing newlines add no lines.
		String[] strArr 	 = stringToSplit.split("\\n");
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        int offset			 = Gdx.app.getPreferences("ui.engine").getInteger("font.offset", 0);
        // The number of whole lines that fit maxHeight, computed with the same spacing as
        // computeTextProperty. Example: 100 / 27 gives 3. It is 0 when maxHeight is 0 (no limit)
        // or smaller than one line.
        int allowNumRow  	 = (int)(maxHeight / (int)(Math.ceil(fmi.descent - fmi.ascent + offset)));
        
		if (maxWidth != 0) {
			LinkedList<String> tmpList = new LinkedList<String>();

			for (final String item : strArr) {
				int strWidth = (int) Math.ceil(paint.measureText(item));
				if (strWidth > maxWidth ) {
					LinkedList<String> subStrings = divideStringWithMaxWidth(item, spaceIntercept, maxWidth, paint);
					for (String substring : subStrings) {
						tmpList.add(substring);
						// This break only leaves the inner loop. The check below stops the outer
						// one.
						if (allowNumRow > 0 && tmpList.size() >= allowNumRow) {
							break;
						}
					}
				}else {
					tmpList.add(item);
				}
				
				if (allowNumRow > 0 && tmpList.size() >= allowNumRow ) {
					break;
				}
			}
			if (allowNumRow > 0 && tmpList.size() > allowNumRow ) {
				while (tmpList.size() > allowNumRow) {
					tmpList.removeLast();
				}
			}

			strArr = new String[tmpList.size()];
			tmpList.toArray(strArr);

		} else if (maxHeight != 0 && strArr.length > allowNumRow) {
			LinkedList<String> tmpList = new LinkedList<String>();

			for (int i = 0; i < allowNumRow; i++) {
				tmpList.add(strArr[i]);
			}

			strArr = new String[tmpList.size()];
			tmpList.toArray(strArr);
		}
		return strArr;
	}
	
	/**
	 * Divide string with find every character's width with different fontName and textSize
	 * 
	 * @param string
	 *            The string to divide
	 * @param spaceIntercept
	 *            If set true, a line is broken at the last space before the maximum width when possible.
	 * @param maxWidth
	 *            The max width
	 * @param paint
	 *            The paint, please see:{@link Paint}
	 * @return The list of the divided lines.
	 */
	protected static LinkedList<String> divideStringWithMaxWidth(String string, boolean spaceIntercept,
			int maxWidth, Paint paint) {
		int length = string.length();
		int start = 0;
		
		LinkedList<String> lineList = new LinkedList<String>();
		// i is incremented before the body, so it runs 1..length as the exclusive end of the
		// measured span [start, i).
		for (int i = 0; i++ < length;) {
			
			int w = (int) Math.ceil(paint.measureText(string, start, i));
			// The span has reached the limit, so a line must end here.
			if (w >= maxWidth) { 
				if (spaceIntercept) { 
					// Breaks at the last space, but only if that space lies after the current
					// line's start. The space itself is dropped. Example: "ab cd" reaching the
					// limit at "ab c" yields "ab", and the rest continues from "cd".
					int cutIndex = string.substring(0, i).lastIndexOf(" ");
					if ((cutIndex != -1) && (cutIndex > start)) {
						lineList.add(string.substring(start, cutIndex));
						i = cutIndex + 1;
					} 
					else {
						// Without a usable space, an exact fit keeps the last character. An
						// overshoot moves it to the next line.
						if (w > maxWidth && i - 1 > start) {
							lineList.add(string.substring(start, i - 1));
							i--;
						} else {
							lineList.add(string.substring(start, i));
						}
					}
				} else {
					// Without space breaking, the last character always moves to the next line,
					// even on an exact fit, unless it is alone on the line.
					if (i - 1 > start) {
						lineList.add(string.substring(start, i - 1));
						i--;
					} else {
						lineList.add(string.substring(start, i));
					}
				}

				// Skip the spaces at the start of the next line
				while (i < length && string.charAt(i) == ' ') {
					i++;
				}
				start = i;
			}
		}
		// The rest after the last cut becomes the final line. An empty string yields an empty
		// list.
		if (start < length) {
			lineList.add(string.substring(start));
		}

		return lineList;
	}
	
	/**
	 * Get the typeface, it will maintain the type face instance in the cache.
	 * @param ttfPath The ttf file path.
	 * @return The {@link Typeface} instance.
	 */
	protected static synchronized Typeface getTypeFace(String ttfPath) {
		// Keyed by the path as given. A failed load throws before put, so nothing is cached for
		// it.
		if(!typefaceCache.containsKey(ttfPath)) {
			Typeface typeface = null;
			// Absolute paths are read from the file system, other paths from the app assets.
			if(ttfPath.startsWith("/")) {
				typeface = Typeface.createFromFile(ttfPath);
			} else {
				typeface = Typeface.createFromAsset(((Context) UIPlatform.host.getAppContext()).getAssets(), ttfPath);
			}
			
			typefaceCache.put(ttfPath, typeface);
		}
		
		return typefaceCache.get(ttfPath);
	}
	
	/**
	 * Create a {@link Paint} instance with given font name and size.
	 * A font name ending in ".ttf" is loaded as a typeface file (absolute path or asset),
	 * any other name is used as a system font family name.
	 * 
	 * @param fontName The font name.
	 * @param fontSize The font size.
	 * @param horizontalAlignment The horizontal alignment.
	 * @return The {@link Paint} instance.
	 */
	public static Paint newPaint(String fontName, float fontSize, HorizontalAlign horizontalAlignment) {
    	Paint paint = new Paint();
		// Placeholder color. generateBitmap sets the real one, and the stroke paint sets its own.
		paint.setColor(0xFFFFFFFF);
		paint.setTextSize(fontSize);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
        paint.clearShadowLayer();
        // Locale.ENGLISH keeps the lower-casing independent of the default locale. ".TTF" matches
        // too.
        if(fontName.toLowerCase(Locale.ENGLISH).endsWith(".ttf")) {
    		try {
    			Typeface typeface = getTypeFace(fontName);     			
    			paint.setTypeface(typeface);
    		} catch (Exception e) {
    			Gdx.app.error("TrueTypeFont", "Error to create ttf type face: " + fontName);
    			// If the file cannot be loaded, the name is tried as a system font family.
    			paint.setTypeface(Typeface.create(fontName, Typeface.NORMAL));
    		}
    	} else {
    		paint.setTypeface(Typeface.create(fontName, Typeface.NORMAL));
    	}
		
		// This alignment must agree with computeX, which supplies the matching anchor x.
		if (horizontalAlignment == HorizontalAlign.CENTER) {
			paint.setTextAlign(Paint.Align.CENTER);
		}
        else if (horizontalAlignment == HorizontalAlign.RIGHT) {
        	paint.setTextAlign(Paint.Align.RIGHT);
        }
        else {
        	paint.setTextAlign(Paint.Align.LEFT);
        }
		
		return paint;
	}
	
    /**
     * Get the font height.
     * 
     * @param textSize The text size.
     * @return the height of the font
     */
    public static int getFontHeight(int textSize) {
    	Paint paint = new Paint();
    	paint.setTextSize(textSize);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // Uses the default typeface and bottom instead of descent, so this can differ from the
        // line height used when drawing.
        return (int)Math.ceil(fmi.bottom - fmi.ascent);
    }

	/**
	 * Generate bitmap for given parameters.
	 * 
	 * @param text The text.
	 * @param fontName The font name.
	 * @param fontSize The font size.
	 * @param horizontalAlignment The horizontal alignment for multi-line text.
	 * @param verticalAlignment The vertical alignment for multi-line text.
	 * @param color The color type {@link Color}
	 * @param maxSize The maximum size, may be null. See also {@link MaxSize}.
	 * @param shadowEnabled True is shadow enabled, otherwise false.
	 * @param shadowDx Shadow offset x axes pixel length.
	 * @param shadowDy Shadow offset y axes pixel length.
	 * @param shadowBlur Shadow blur radius.
	 * @param shadowOpacity Shadow alpha value between 0-1.
	 * @param strokeEnabled True if stroke is enabled, otherwise false.
	 * @param strokeColorRed Stroke color, red component.
	 * @param strokeColorGreen Stroke color, green component.
	 * @param strokeColorBlue Stroke color, blue component.
	 * @param strokeSize Stroke size.
	 * @return The bitmap instance, or null if the width or height is 0.
	 */
	public Bitmap generateBitmap(final String text, final String fontName, final float fontSize, 
			final HorizontalAlign horizontalAlignment, final VerticalAlign verticalAlignment, 
			final Color color, final MaxSize maxSize, final boolean shadowEnabled,
			final float shadowDx, final float shadowDy, final float shadowBlur, final float shadowOpacity,
			final boolean strokeEnabled, final float strokeColorRed, final float strokeColorGreen,
			final float strokeColorBlue, final float strokeSize) {

		//Get text string. Pad the empty lines with a space.
		String string = TextUtils2.replaceNewlines(text);
		
		//Create paint.
		Paint paint = newPaint(fontName, fontSize, horizontalAlignment);
		// Always fully opaque; color.a is ignored. Channels are scaled from 0..1, so 0.5 gives
		// 127.
		paint.setARGB(0xff, (int) (255.0 * color.r), (int) (255.0 * color.g),
				(int) (255.0 * color.b));
		
		//Get maximum size and real size.
		MaxSize realMaxSize = maxSize;
		// A null maxSize means no width or height limit.
		if(realMaxSize == null) {
			realMaxSize = new MaxSize();
		}
		
		TextProperty textProperty = computeTextProperty(string, realMaxSize.maxWidth, realMaxSize.maxHeight, ellipsize, spaceIntercept, ellipsizeText, paint);
		
		//Without a maximum height the bitmap takes the height of the text.
		int bitmapHeight;
		if (realMaxSize.maxHeight == 0) {
			bitmapHeight = textProperty.height;
		} else {
			bitmapHeight = realMaxSize.maxHeight;
		}

		// Check the width and height, it can't be 0!
		Bitmap bitmap = null;
		// The width is 0 when no width limit is set and every line measures 0. Callers get null.
		if(textProperty.width != 0 && bitmapHeight != 0) {
			float startX = 0f;
			float startY = 0f;

			//Create bitmap for current text size
			bitmap = Bitmap.createBitmap(textProperty.width + (int)startX, bitmapHeight + (int)startY, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
					
			Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();

			float shadowOffsetX = 0;
			float shadowOffsetY = 0;
			int startDrawPixelY = computeY(fontMetricsInt, realMaxSize.maxHeight, textProperty.height, verticalAlignment);
			
			// Draw text
			String[] lines = textProperty.lines;

			// For each line, draw it on proper location
			if (strokeEnabled) {
				// Drawn first with its own paint, so the fill is painted over it. newPaint clears
				// any shadow, so the stroke has none. A strokeSize of 1.5 gives a stroke width of
				// 0.75.
				Paint strokePaint = newPaint(fontName, fontSize, horizontalAlignment);
				strokePaint.setStyle(Paint.Style.STROKE);
				strokePaint.setStrokeWidth(0.5f * strokeSize);
				strokePaint.setARGB(0xFF, (int)(0xFF * strokeColorRed), (int)(0xFF * strokeColorGreen), (int)(0xFF * strokeColorBlue));			
			
				int strokeStartDrawPixelY = computeY(fontMetricsInt, realMaxSize.maxHeight, textProperty.height, verticalAlignment);
				for (final String line : textProperty.lines) {
					int strokeStartDrawPixelX = computeX(line, textProperty.width, horizontalAlignment);
					canvas.drawText(line, strokeStartDrawPixelX + startX, strokeStartDrawPixelY + startY, strokePaint);
					strokeStartDrawPixelY += textProperty.lineHeight;
				}
			}	
			
			if (shadowEnabled) {
				// Opacity 1.0 gives alpha 0xFF. The shadow color is black with only that alpha
				// set.
				final int alpha = 0xFF & (int)(0xFF * shadowOpacity);
				paint.setShadowLayer(shadowBlur, shadowDx, shadowDy, alpha << 24);
				
				float dx = Math.abs(shadowDx);
				float dy = Math.abs(shadowDy);
				// The bitmap is not enlarged for the shadow. A negative offset shifts the text by
				// its magnitude so the shadow stays inside the left or top edge.
				if(shadowDx < 0.0) {
					shadowOffsetX = dx;
				}
				
				if(shadowDy < 0.0) {
					shadowOffsetY = dy;
				}
			}
			
			for (final String line : lines) {
				int startDrawPixelX = computeX(line, textProperty.width, horizontalAlignment);
				canvas.drawText(line, startDrawPixelX + startX + shadowOffsetX, startDrawPixelY + startY + shadowOffsetY, paint);
				startDrawPixelY += textProperty.lineHeight;
			}

		} else {
			Gdx.app.error("TrueTypeFont", "textProperty mMaxWidth is 0 or bitmapTotalHeight is 0\n");
		}

		return bitmap;
	}

	@Override
	public Pixmap generatePixmap(final String text, final String fontName, final float fontSize, 
			final HorizontalAlign horizontalAlignment, final VerticalAlign verticalAlignment, final Color color,
			final MaxSize maxSize) {
		// Defaults: a black shadow at offset (1, 1) with blur 1 and full opacity, and a white
		// stroke of width 0.75.
		return generatePixmap(text, fontName, fontSize, horizontalAlignment, verticalAlignment,
				color, maxSize, true, 1.0f, 1.0f, 1.0f, 1.0f, true, 1.0f, 1.0f, 1.0f, 1.5f);
	}
	
	public Pixmap generatePixmap(final String text, final String fontName, final float fontSize, 
			final HorizontalAlign horizontalAlignment, final VerticalAlign verticalAlignment, final Color color,
			final MaxSize maxSize, final boolean shadowEnabled,
			final float shadowDx, final float shadowDy, final float shadowBlur, final float shadowOpacity,
			final boolean strokeEnabled, final float strokeColorRed, final float strokeColorGreen,
			final float strokeColorBlue, final float strokeSize) {
		
		Bitmap bitmap = generateBitmap(text, fontName, fontSize, horizontalAlignment, verticalAlignment,
				color, maxSize, shadowEnabled, shadowDx, shadowDy, shadowBlur, shadowOpacity, strokeEnabled, strokeColorRed, strokeColorGreen, strokeColorBlue, strokeSize);
		Pixmap pixmap = UIBitmapUtils.toPixmap(bitmap, true);
		
		return pixmap;
	}
	
	public ManagedTexture generateTexture2D(final String text, final String fontName, final float fontSize, 
			final HorizontalAlign horizontalAlignment, final VerticalAlign verticalAlignment, final Color color,
			final MaxSize maxSize, final boolean shadowEnabled,
			final float shadowDx, final float shadowDy, final float shadowBlur, final float shadowOpacity,
			final boolean strokeEnabled, final float strokeColorRed, final float strokeColorGreen,
			final float strokeColorBlue, final float strokeSize) {

		Bitmap bitmap = generateBitmap(text, fontName, fontSize, horizontalAlignment, verticalAlignment,
				color, maxSize, shadowEnabled, shadowDx, shadowDy, shadowBlur, shadowOpacity, strokeEnabled, strokeColorRed, strokeColorGreen, strokeColorBlue, strokeSize);
		// generateBitmap returns null for a zero width or height.
		if(bitmap == null) {
			throw new UIException("generateTexture2D failed");
		}
		
		boolean releaseEGLContext = UIPlatform.shouldReleaseEGLContextWhenPausing();
		BitmapTextureData textureData = new BitmapTextureData(bitmap, releaseEGLContext);
		ManagedTexture texture = new ManagedTexture(textureData) {
			
			@Override
			public void dispose() {
				if (getTextureData().isManaged()) {
					((BitmapTextureData)getTextureData()).dispose();
				}
				super.dispose();
			}
		};
		
		if(!releaseEGLContext) {
			textureData.dispose(); //GLES20中图层更新，所占的内存会被释放
		}
		
		return texture;
	}

	/**
	 * Takes effect only when a maximum width is set. text is appended to the kept first line.
	 */
	public void setEllipsize(boolean ellipsize, String text) {
		this.ellipsize = ellipsize;
		this.ellipsizeText = text;
	}
	
	public void setSpaceIntercept(boolean spaceIntercept) {
		this.spaceIntercept = spaceIntercept;
	}
	
}
