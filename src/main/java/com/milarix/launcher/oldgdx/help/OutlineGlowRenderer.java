package com.milarix.launcher.oldgdx.help;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.badlogic.gdx.Gdx;

/**
 * Replaces a bitmap's content with an inner glow, an outer glow and a bright outline traced from
 * its shape.
 */
public class OutlineGlowRenderer {

    /**
     * The sizes and blur filters are static and are built once, from the density seen by the first
     * constructor. For example, density 2 gives glowOffset 2, glowSize 24 and a large outer blur
     * radius of 24.
     */
    private static boolean initialized = false;

    public static int glowSize;
    public static int glowOffset;

    private static BlurMaskFilter outerBlurLarge;
    private static BlurMaskFilter outerBlurMedium;
    private static BlurMaskFilter outerBlurSmall;
    private static BlurMaskFilter outerBlurTiny;

    private static BlurMaskFilter innerBlurSmall;
    private static BlurMaskFilter innerBlurMedium;

    private static BlurMaskFilter innerBlurLarge;

    /**
     * drawGlowWithClip changes maskPaint's filter on every call, so calls on one instance must not
     * overlap.
     */
    private final Paint fillPaint = new Paint();
    private final Paint maskPaint = new Paint();
    private final Paint clearPaint = new Paint();

    public OutlineGlowRenderer() {

        if (!initialized) {
            float fscale = Gdx.graphics.getDensity();
            glowOffset = (int) (1 * fscale);
            glowSize = (int) (12 * fscale);

            outerBlurLarge = new BlurMaskFilter(12.0f * fscale, BlurMaskFilter.Blur.OUTER);
            outerBlurMedium = new BlurMaskFilter(fscale * 6.0f, BlurMaskFilter.Blur.OUTER);
            outerBlurSmall = new BlurMaskFilter(fscale * 2.0f, BlurMaskFilter.Blur.OUTER);
            outerBlurTiny = new BlurMaskFilter(fscale * 1.0f, BlurMaskFilter.Blur.OUTER);

            innerBlurLarge = new BlurMaskFilter(fscale * 6.0f, BlurMaskFilter.Blur.NORMAL);
            innerBlurSmall = new BlurMaskFilter(4.0f * fscale, BlurMaskFilter.Blur.NORMAL);
            innerBlurMedium = new BlurMaskFilter(fscale * 2.0f, BlurMaskFilter.Blur.NORMAL);

            initialized = true;
        }
        fillPaint.setFilterBitmap(true);
        fillPaint.setAntiAlias(true);

        maskPaint.setFilterBitmap(true);
        maskPaint.setAntiAlias(true);

        // DST_OUT erases the destination wherever the drawn source is opaque. It is used to cut
        // shapes out of the inner glow.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        clearPaint.setFilterBitmap(true);
        clearPaint.setAntiAlias(true);

    }

    /**
     * @param src
     *            The bitmap that needs to be altered
     * @param srcDstCanvas
     *            The canvas used to draw into the bitmap
     * @param color
     *            The color of the glow
     * @param color2
     *            The color of the bright outline
     * @param thickness
     *            The thickness of the glow: 0, 1 or 2
     */
    public void drawGlow(Bitmap src, Canvas srcDstCanvas, int color, int color2, int thickness) {
        drawGlowWithClip(src, srcDstCanvas, color, color2, true, thickness);
    }

    /**
     * @param src
     *            The bitmap that needs to be altered
     * @param srcDstCanvas
     *            The canvas used to draw into the bitmap
     * @param color
     *            The color of the glow
     * @param color2
     *            The color of the bright outline
     * @param clip
     *            Whether pixels with alpha below 188 are cleared first
     * @param thickness
     *            The thickness of the glow: 0, 1 or 2
     */
    public void drawGlowWithClip(Bitmap src, Canvas srcDstCanvas, int color, int color2, boolean clip, int thickness) {
        if (clip) {
            // When clipping, pixels with alpha below 188 are zeroed, so only mostly opaque pixels
            // form the mask. setPixels requires src to be a mutable bitmap.
            int alphaThreshold = 188;
            int[] bitmapPixels = new int[src.getWidth() * src.getHeight()];
            src.getPixels(bitmapPixels, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
            for (int i = 0; i < bitmapPixels.length; i++) {
                // The unsigned shift keeps alpha in the range 0–255. A signed shift would turn
                // alpha 128 and above negative.
                int alpha = bitmapPixels[i] >>> 24;
                if (alpha < alphaThreshold) {
                    bitmapPixels[i] = 0;
                }
            }
            src.setPixels(bitmapPixels, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
        }

        // This is temp bitmap which will contain the solid image of the drawable
        Bitmap origMask = src.extractAlpha();

        // Blur for the outer containing glow
        BlurMaskFilter outerFilter;

        // Thickness is not ordered by size. The outer radius is 6 for 0, 2 for 1 and 12 for 2,
        // each times density. Any other value throws.
        switch (thickness) {
        case 1:
            outerFilter = outerBlurSmall;
            break;
        case 0:
            outerFilter = outerBlurMedium;
            break;
        case 2:
            outerFilter = outerBlurLarge;
            break;
        default:
            throw new RuntimeException("Invalid blur thickness");
        }

        maskPaint.setMaskFilter(outerFilter);
        int[] outerGlowOffset = new int[2];
        // Blurring makes the extracted bitmap larger than origMask. The offset array receives
        // where its origin sits relative to origMask, which is negative.
        Bitmap thickOuterGlow = origMask.extractAlpha(maskPaint, outerGlowOffset);

        // Blur the bright outline
        if (thickness == 2) {
            maskPaint.setMaskFilter(outerBlurSmall);
        } else {
            maskPaint.setMaskFilter(outerBlurTiny);
        }

        int[] brightOutlineOffset = new int[2];
        Bitmap thinBrightOutline = origMask.extractAlpha(maskPaint, brightOutlineOffset);

        // Invert the mask for the inner glow blur
        srcDstCanvas.setBitmap(origMask);
        // SRC_OUT with opaque black inverts the alpha: the shape becomes transparent and its
        // surroundings opaque. From here on, origMask holds this inverse.
        srcDstCanvas.drawColor(0xFF000000, PorterDuff.Mode.SRC_OUT);

        BlurMaskFilter innerFilter;
        switch (thickness) {
        case 1:
            innerFilter = innerBlurMedium;
            break;
        case 0:
            innerFilter = innerBlurSmall;
            break;
        case 2:
            innerFilter = innerBlurLarge;
            break;
        default:
            throw new RuntimeException("Invalid blur thickness");
        }
        maskPaint.setMaskFilter(innerFilter);
        int[] innerGlowOffset = new int[2];
        Bitmap thickInnerGlow = origMask.extractAlpha(maskPaint, innerGlowOffset);

        // Cut the inverted mask and the offset edges out of the inner glow
        srcDstCanvas.setBitmap(thickInnerGlow);
        // The negative offset lines the inverted mask up with the glow bitmap, so the glow outside
        // the shape is erased. The two rectangles clear the left and top strips that reach past
        // origMask.
        srcDstCanvas.drawBitmap(origMask, -innerGlowOffset[0], -innerGlowOffset[1], clearPaint);
        srcDstCanvas.drawRect(0, 0, -innerGlowOffset[0], thickInnerGlow.getHeight(), clearPaint);
        srcDstCanvas.drawRect(0, 0, thickInnerGlow.getWidth(), -innerGlowOffset[1], clearPaint);

        srcDstCanvas.setBitmap(src);
        // src is wiped completely, so afterwards it holds only the glow layers, not the original
        // image.
        srcDstCanvas.drawColor(0, PorterDuff.Mode.CLEAR);

        fillPaint.setColor(color);
        srcDstCanvas.drawBitmap(thickInnerGlow, innerGlowOffset[0], innerGlowOffset[1], fillPaint);
        srcDstCanvas.drawBitmap(thickOuterGlow, outerGlowOffset[0], outerGlowOffset[1], fillPaint);

        fillPaint.setColor(color2);
        srcDstCanvas.drawBitmap(thinBrightOutline, brightOutlineOffset[0], brightOutlineOffset[1], fillPaint);

        try {
            srcDstCanvas.setBitmap(null);
        } catch (Exception e) {
            // Do nothing here
        }

        // Clear the extra bitmaps, since we don't need them anymore
        thinBrightOutline.recycle();
        thickOuterGlow.recycle();
        thickInnerGlow.recycle();
        origMask.recycle();
    }

    /**
     * Uses thickness 1, the smallest outer glow, with clipping on.
     */
    public void drawGlowDefault(Bitmap src, Canvas srcDstCanvas, int color, int color2) {
        drawGlow(src, srcDstCanvas, color, color2, 1);
    }
}
