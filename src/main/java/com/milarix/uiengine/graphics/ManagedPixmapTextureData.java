package com.milarix.uiengine.graphics;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;

/**
 * ManagedPixmapTextureData
 * 
 * <p> A PixmapTextureData that always reports itself as managed.
 * 
 */
public class ManagedPixmapTextureData extends PixmapTextureData {
	
	public ManagedPixmapTextureData(Pixmap pixmap) {
		// The default is no format conversion and no mipmaps.
		this(pixmap, null, false);
	}
	
	public ManagedPixmapTextureData(Pixmap pixmap, Pixmap.Format format, boolean useMipmaps) {
		// Passing false for disposePixmap keeps the pixmap after upload, so it can be uploaded
		// again whenever it is reported as managed.
		super(pixmap, format, useMipmaps, false);
	}
	
	/////////////////////////////////////////////////////////////////////////////
	/// Override Methods
	/////////////////////////////////////////////////////////////////////////////
	
	/** @return the pixmap this data uploads from (kept until its owner disposes it) */
	public Pixmap getPixmap() {
		return consumePixmap();
	}

	@Override
	public boolean isManaged() {
		return true;
	}
}
