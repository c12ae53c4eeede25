package com.milarix.uiengine.nodes;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.NumberUtils;
import com.milarix.uiengine.base.Zone;
import com.milarix.uiengine.graphics.ManagedPixmapTextureData;
import com.milarix.uiengine.graphics.UISpriteBatch;
import com.milarix.uiengine.math.MatrixStack;

/**
 * A view that fills its rectangle with its colour (and opacity). Like every view it is full
 * screen until sized, and takes no touches until touch is enabled.
 */
public class ColorLayer extends UIView implements ResizableNode {

	/** One white pixel, stretched and tinted for every solid rectangle. */
	private static Texture sWhite;

	/** Four corners of x, y, z, packed colour, u, v. */
	protected final float[] quad = new float[24];

	public ColorLayer() {
		this(Color.WHITE);
	}

	public ColorLayer(Color color) {
		setColor(color);
		updateQuad();
	}

	public ColorLayer(Color color, float width, float height) {
		this(color);
		setSize(width, height);
	}

	protected static Texture getWhiteTexture() {
		if (sWhite == null || sWhite.getTextureObjectHandle() == 0) {
			Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
			pixmap.setColor(Color.WHITE);
			pixmap.fill();
			sWhite = new Texture(new ManagedPixmapTextureData(pixmap));
		}
		return sWhite;
	}

	private void updateQuad() {
		// The view's constructor sizes it before this class's fields exist.
		if (quad == null) {
			return;
		}
		float w = getWidth(), h = getHeight();
		float[] v = quad;
		v[0] = 0; v[1] = 0;
		v[6] = w; v[7] = 0;
		v[12] = w; v[13] = h;
		v[18] = 0; v[19] = h;
		for (int i = 0; i < 4; i++) {
			v[i * 6 + 2] = mVertexZ;
			v[i * 6 + 4] = 0.5f;
			v[i * 6 + 5] = 0.5f;
		}
		updateColor();
	}

	/** @return the displayed colour, premultiplied by its alpha, packed for the batch */
	protected float packedColor() {
		float a = mDisplayedColor.a;
		int bits = (int)(255 * a) << 24 | (int)(255 * mDisplayedColor.b * a) << 16
			| (int)(255 * mDisplayedColor.g * a) << 8 | (int)(255 * mDisplayedColor.r * a);
		return NumberUtils.intToFloatColor(bits);
	}

	@Override
	protected void updateColor() {
		if (quad == null) {
			return;
		}
		float color = packedColor();
		for (int i = 0; i < 4; i++) {
			quad[i * 6 + 3] = color;
		}
	}

	@Override
	protected void sizeChanged() {
		super.sizeChanged();
		updateQuad();
	}

	@Override
	public void setZ(float z) {
		super.setZ(z);
		updateQuad();
	}

	@Override
	public void onRender(UISpriteBatch batch) {
		if (mDisplayedColor.a <= 0 || getWidth() <= 0 || getHeight() <= 0) {
			return;
		}
		int srcBlend = batch.getBlendSrcFunc();
		int dstBlend = batch.getBlendDstFunc();
		// The colour is premultiplied, so the source factor is one.
		boolean blendChanged = srcBlend != 1 || dstBlend != 771;
		if (blendChanged) {
			batch.setBlendFunction(1, 771);
		}
		batch.drawTransformed(getWhiteTexture(), quad, 0, 24, MatrixStack.peek());
		if (blendChanged) {
			batch.setBlendFunction(srcBlend, dstBlend);
		}
	}

	@Override
	public Object copyWithZone(Zone zone) {
		Zone context = zone;
		if (zone == null || zone.copyObject == null) {
			context = new Zone(new ColorLayer(getColor()));
		}
		return super.copyWithZone(context);
	}
}
