/*
 * Wraps an Android Bitmap as custom libGDX texture data that is always prepared and uploads the
 * bitmap straight to GL when the texture consumes it. The size is read once at construction, the
 * upload can also build mipmaps, and dispose() recycles the bitmap, after which uploads only log
 * an error.
 */
package com.milarix.uiengine.graphics;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.utils.Disposable;
import com.milarix.uiengine.utils.UIException;

/**
 * BitmapTextureData
 *
 */
public class BitmapTextureData implements TextureData, Disposable {

	private int width;
	private int height;
	private Bitmap bitmap;
	private boolean useMipmaps;
	private boolean managed;
	

	public BitmapTextureData(Bitmap bitmap, boolean managed) {
		this(bitmap, managed, false);
		
	}
	
	public BitmapTextureData(Bitmap bitmap, boolean managed, boolean useMipmaps) {
		this.bitmap = bitmap;
		this.managed = managed;
		this.useMipmaps  = useMipmaps;
		// The size is cached here so getWidth() and getHeight() keep answering after dispose() has
		// dropped the bitmap.
		width = bitmap.getWidth();
		height = bitmap.getHeight();
	}
	
	@Override
	public TextureDataType getType() {
		return TextureDataType.Custom;
	}

	@Override
	public boolean isPrepared() {
		return true;
	}

	@Override
	public void prepare() {
	}

	@Override
	public Pixmap consumePixmap() {
		throw new UIException("The type is not Pixmap");
	}

	@Override
	public boolean disposePixmap() {
		return false;
	}

	@Override
	public void consumeCustomData(int target) {
		if (bitmap != null && !bitmap.isRecycled()) {
			// Alignment 1 lets rows of any byte width upload without assuming padded rows.
			Gdx.gl20.glPixelStorei(GL20.GL_UNPACK_ALIGNMENT, 1);
			GLUtils.texImage2D(target, 0, bitmap, 0);
			if(useMipmaps)
				Gdx.gl20.glGenerateMipmap(target);
		} else {
			// A null or recycled bitmap is logged rather than thrown, and the texture gets no
			// pixel data.
			Gdx.app.error("BitmapTextureData", "consumeCompressedData: bitmap has been recycled!");
		}
	}

	@Override
	public void dispose() {
		if (bitmap != null) {
			if (!bitmap.isRecycled())
				bitmap.recycle();
			bitmap = null;
		}
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public Pixmap.Format getFormat() {
		return null;
	}

	@Override
	public boolean useMipMaps() {
		return useMipmaps;
	}

	@Override
	public boolean isManaged() {
		return managed;
	}
	
	public Bitmap getBitmap() {
		return bitmap;
	}

}
