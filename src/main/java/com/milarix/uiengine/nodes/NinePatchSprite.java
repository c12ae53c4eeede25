package com.milarix.uiengine.nodes;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.milarix.uiengine.base.Zone;
import com.milarix.uiengine.graphics.UISpriteBatch;
import com.milarix.uiengine.math.MatrixStack;

/**
 * An image drawn in nine parts so that it stretches to any size: the corners (left, right, top,
 * bottom insets, in pixels of the image) keep their size, the edges stretch along one axis and
 * the middle along both. When the node is smaller than two insets, those insets shrink in
 * proportion. The image is tinted by the node's colour and opacity. Like a sprite, it is
 * positioned by its centre and starts at the image's size.
 */
public class NinePatchSprite extends ColorLayer {

	protected Texture texture;
	protected float u, v, u2, v2;
	protected int regionWidth, regionHeight;
	protected final int left, right, top, bottom;

	/** Nine quads of four corners of x, y, z, packed colour, u, v. */
	protected final float[] patches = new float[9 * 24];

	public NinePatchSprite(TextureRegion region, int left, int right, int top, int bottom) {
		this(region != null ? region.getTexture() : null, left, right, top, bottom);
		if (region != null) {
			setRegion(region);
		}
	}

	public NinePatchSprite(Texture texture, int left, int right, int top, int bottom) {
		super(Color.WHITE);
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;
		mIgnoreAnchorPointForPosition = false;
		setAnchorPoint(0.5f, 0.5f);
		if (texture != null) {
			setRegion(new TextureRegion(texture));
		} else {
			setSize(left + right, top + bottom);
		}
	}

	/** Shows the given image, and takes its size. */
	public void setRegion(TextureRegion region) {
		texture = region.getTexture();
		u = region.getU();
		v = region.getV();
		u2 = region.getU2();
		v2 = region.getV2();
		regionWidth = region.getRegionWidth();
		regionHeight = region.getRegionHeight();
		setSize(regionWidth, regionHeight);
		updatePatches();
	}

	public Texture getTexture() {
		return texture;
	}

	private void updatePatches() {
		// The view's constructor sizes it before this class's fields exist.
		if (patches == null || texture == null) {
			return;
		}
		float w = getWidth(), h = getHeight();
		float l = left, r = right, b = bottom, t = top;
		if (l + r > w && l + r > 0) {
			float scale = w / (l + r);
			l *= scale;
			r *= scale;
		}
		if (b + t > h && b + t > 0) {
			float scale = h / (b + t);
			b *= scale;
			t *= scale;
		}
		float du = (u2 - u) / Math.max(1, regionWidth);
		float dv = (v2 - v) / Math.max(1, regionHeight);
		float[] xs = {0, l, w - r, w};
		float[] ys = {0, b, h - t, h};
		float[] us = {u, u + left * du, u2 - right * du, u2};
		// v grows downwards in the image, y upwards in the node.
		float[] vs = {v2, v2 - bottom * dv, v + top * dv, v};
		float color = packedColor();
		int i = 0;
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 3; col++) {
				i = corner(i, xs[col], ys[row], us[col], vs[row], color);
				i = corner(i, xs[col + 1], ys[row], us[col + 1], vs[row], color);
				i = corner(i, xs[col + 1], ys[row + 1], us[col + 1], vs[row + 1], color);
				i = corner(i, xs[col], ys[row + 1], us[col], vs[row + 1], color);
			}
		}
	}

	private int corner(int i, float x, float y, float u, float v, float color) {
		patches[i] = x;
		patches[i + 1] = y;
		patches[i + 2] = mVertexZ;
		patches[i + 3] = color;
		patches[i + 4] = u;
		patches[i + 5] = v;
		return i + 6;
	}

	@Override
	protected void updateColor() {
		updatePatches();
	}

	@Override
	protected void sizeChanged() {
		super.sizeChanged();
		updatePatches();
	}

	@Override
	public void setZ(float z) {
		super.setZ(z);
		updatePatches();
	}

	@Override
	public void onRender(UISpriteBatch batch) {
		if (texture == null || mDisplayedColor.a <= 0) {
			return;
		}
		int srcBlend = batch.getBlendSrcFunc();
		int dstBlend = batch.getBlendDstFunc();
		boolean blendChanged = srcBlend != 1 || dstBlend != 771;
		if (blendChanged) {
			batch.setBlendFunction(1, 771);
		}
		batch.drawTransformed(texture, patches, 0, patches.length, MatrixStack.peek());
		if (blendChanged) {
			batch.setBlendFunction(srcBlend, dstBlend);
		}
	}

	@Override
	public Object copyWithZone(Zone zone) {
		NinePatchSprite copy;
		if (zone != null && zone.copyObject != null) {
			copy = (NinePatchSprite)zone.copyObject;
		} else {
			copy = new NinePatchSprite((Texture)null, left, right, top, bottom);
			zone = new Zone(copy);
		}
		copy.texture = texture;
		copy.u = u;
		copy.v = v;
		copy.u2 = u2;
		copy.v2 = v2;
		copy.regionWidth = regionWidth;
		copy.regionHeight = regionHeight;
		super.copyWithZone(zone);
		copy.updatePatches();
		return copy;
	}
}
