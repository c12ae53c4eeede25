/*
 * Texture data that decodes image bytes from a shader source into a UIImage and uploads it on
 * demand. prepare() decodes only when no image is held, and consumeCustomData() uploads the image
 * and then releases it. Each upload therefore needs a fresh prepare(), which decodes the bytes
 * again.
 */
package com.milarix.uiengine.graphics;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.TextureData;
import com.milarix.uiengine.utils.ShaderSource;
import com.milarix.uiengine.utils.UIException;

/**
 * UIByteArrayTextureData
 * 
 *
 */
public final class UIByteArrayTextureData implements TextureData {
	
	private final ShaderSource source;
	private UIImage image;
	private int format;
	private boolean useMipmaps;
	private boolean prepared;
	private int width;
	private int height;

	public UIByteArrayTextureData(ShaderSource source, UIImage image, int format, boolean useMipmaps) {
		this.source = source;
		// A supplied image is retained here and released after its one upload.
		this.image = image != null ? (UIImage) image.retain() : null;
		this.format = format;
		this.useMipmaps = useMipmaps;
		
		if (this.image != null) {
			this.width = this.image.getWidth();
			this.height = this.image.getHeight();
		}
	}

	@Override
	public TextureDataType getType() {
		return TextureDataType.Custom;
	}

	@Override
	public void consumeCustomData(int target) {
		if (!prepared) {
			// Called without prepare(), or a second time after one prepare(), this fails before
			// the image is touched.
			throw new UIException("Call prepare() before calling consumeCompressedData()");
		}
		
		prepared = false;
		
		this.image.upload(target, this.format, this.useMipmaps);
		
		this.image.release();
		this.image = null;
	}

	@Override
	public boolean isPrepared() {
		return prepared;
	}

	@Override
	public void prepare() {
		if (prepared) {
			throw new UIException("Already prepared");
		}
		
		if (this.image == null) {
			// When no image was supplied, width and height stay 0 until this decode.
			byte[] bytes = source.getBytes();
			
			this.image = (UIImage) new UIImage(bytes).retain();
			this.width = this.image.getWidth();
			this.height = this.image.getHeight();
		}
		
		prepared = true;
	}

	@Override
	public Pixmap consumePixmap() {
		throw new UIException("This TextureData implementation does not return a Pixmap");
	}

	@Override
	public boolean disposePixmap() {
		return false;
	}

	@Override
	public int getWidth() {
		return this.width;
	}

	@Override
	public int getHeight() {
		return this.height;
	}

	@Override
	public Pixmap.Format getFormat() {
		return null;
	}

	@Override
	public boolean useMipMaps() {
		return this.useMipmaps;
	}

	@Override
	public boolean isManaged() {
		// The kept source backs the managed flag: after a consume the image is null, so prepare()
		// can rebuild it.
		return true;
	}
}
