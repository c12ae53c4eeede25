/*
 * Texture data over an existing UIImage that is always prepared and uploads the same image on
 * every consume, so it can be consumed repeatedly. The size is read from the image on each call.
 */
package com.milarix.uiengine.graphics;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.TextureData;
import com.milarix.uiengine.utils.UIException;

/**
 * UIImageTextureData
 * 
 */
public final class UIImageTextureData implements TextureData {
	
	private final UIImage image;
	private final boolean useMipmaps;
	private final boolean managed;
	private final int level;
	
	public UIImageTextureData(UIImage image, int level, boolean managed, boolean useMipmaps) {		
		// Only managed data takes its own reference to the image; unmanaged data relies on the
		// caller keeping the image alive.
		this.image = (managed ? (UIImage) image.retain() : image);
		this.level = level;
		this.managed = managed;
		this.useMipmaps = useMipmaps;
	}

	@Override
	public TextureDataType getType() {
		return TextureDataType.Custom;
	}

	@Override
	public void consumeCustomData(int target) {		
		// Unlike the file and byte array variants, this keeps the image after the upload, so a
		// later consume can upload it again.
		this.image.upload(target, this.level, this.useMipmaps);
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
		throw new UIException("This TextureData implementation does not return a Pixmap");
	}

	@Override
	public boolean disposePixmap() {
		return false;
	}

	@Override
	public int getWidth() {
		return this.image.getWidth();
	}

	@Override
	public int getHeight() {
		return this.image.getHeight();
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
		return this.managed;
	}
	
	public UIImage getImage() {
		return this.image;
	}
}
