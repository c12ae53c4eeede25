package com.milarix.uiengine.graphics;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.milarix.uiengine.base.RefCounted;
import com.milarix.uiengine.base.UIObject;
import com.milarix.uiengine.utils.UIConfiguration;
import com.milarix.uiengine.utils.UIException;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * UIImage
 *
 */
public final class UIImage extends UIObject {
	
	/**
	 * Holds the decoded pixels. Only the non-Android upload path hands this buffer to GL.
	 */
	private final ByteBuffer data;
	private final long nativeImage;
	private long textureHandle;
	
	private final int dataSize;
	private final int width;
	private final int height;
	private final int mipmapCount;
	private final int sliceCount;
	private final boolean compressed;
	private final int internalFormat;
	private final int format;
	private final int type;
	private final boolean premultiplied;
	
	public UIImage(FileHandle file) {
		// The loader fills ten slots, in the order the assignments below read them. Slot 9 counts
		// as premultiplied only when it equals 1.
		long[] nativeImage = new long[10];
		byte[] bytes = file.readBytes();
		
		data = nativeInitWithImageData(nativeImage, bytes, 0, bytes.length);
		
		// A null buffer means decoding failed, so the constructor throws instead of keeping an
		// unusable image.
		if (data == null) {
			throw new UIException("Couldn't load file: " + file.path());
		}
		
		this.nativeImage = nativeImage[0];
		this.dataSize = (int) nativeImage[1];
		this.width = (int) nativeImage[2];
		this.height = (int) nativeImage[3];
		this.mipmapCount = (int) nativeImage[4];
		this.sliceCount = (int) nativeImage[5];
		this.internalFormat = (int) nativeImage[6];
		this.format = (int) nativeImage[7];
		this.type = (int) nativeImage[8];
		this.premultiplied = nativeImage[9] == 1;
		
		// Every internal format other than these five uncompressed GL formats counts as
		// compressed. Compressed data is uploaded with dataSize as its byte count.
		this.compressed = (internalFormat == GL20.GL_RGBA || internalFormat == GL20.GL_RGB ||
				internalFormat == GL20.GL_ALPHA || internalFormat == GL20.GL_LUMINANCE ||
				internalFormat == GL20.GL_LUMINANCE_ALPHA) ? false : true;
		// The image is autoreleased on creation. Holders that keep it, such as the texture data
		// classes, call retain().
		autorelease();
	}
	
	public UIImage(byte[] bytes) {
		this(bytes, 0, bytes.length);
	}
	
	public UIImage(byte[] bytes, int offset, int length) {		
		long[] nativeImage = new long[10];
		
		data = nativeInitWithImageData(nativeImage, bytes, offset, length);
		
		if (data == null) {
			throw new UIException("Couldn't load image");
		}
		
		this.nativeImage = nativeImage[0];
		this.dataSize = (int) nativeImage[1];
		this.width = (int) nativeImage[2];
		this.height = (int) nativeImage[3];
		this.mipmapCount = (int) nativeImage[4];
		this.sliceCount = (int) nativeImage[5];
		this.internalFormat = (int) nativeImage[6];
		this.format = (int) nativeImage[7];
		this.type = (int) nativeImage[8];
		this.premultiplied = nativeImage[9] == 1;
		
		this.compressed = (internalFormat == GL20.GL_RGBA || internalFormat == GL20.GL_RGB ||
				internalFormat == GL20.GL_ALPHA || internalFormat == GL20.GL_LUMINANCE ||
				internalFormat == GL20.GL_LUMINANCE_ALPHA) ? false : true;
		
		autorelease();
	}
	 
	/**
	 * Uploads the decoded pixels into the texture bound to target, with linear filtering and edge
	 * clamping (and mipmaps when asked).
	 *
	 * @return the handle of the upload, released on dispose
	 */
	private long nativeCreateTextureWithImage(long nativeImage, int target, int maxAnisotropy, boolean premultiplied) {
		Gdx.gl20.glPixelStorei(GL20.GL_UNPACK_ALIGNMENT, 1);
		Gdx.gl20.glTexParameteri(target, GL20.GL_TEXTURE_MIN_FILTER, GL20.GL_LINEAR);
		Gdx.gl20.glTexParameteri(target, GL20.GL_TEXTURE_MAG_FILTER, GL20.GL_LINEAR);
		Gdx.gl20.glTexParameteri(target, GL20.GL_TEXTURE_WRAP_S, GL20.GL_CLAMP_TO_EDGE);
		Gdx.gl20.glTexParameteri(target, GL20.GL_TEXTURE_WRAP_T, GL20.GL_CLAMP_TO_EDGE);
		Gdx.gl20.glTexImage2D(target, 0, this.internalFormat, this.width, this.height, 0, this.format, this.type, this.data);
		if (premultiplied) {
			Gdx.gl20.glGenerateMipmap(GL20.GL_TEXTURE_2D);
		}
		return UIObject.nativeRegister(this.data);
	}

	/**
	 * Decodes a PNG, JPEG or BMP image into RGBA8888 pixels and fills info with: handle, byte
	 * size, width, height, mipmap count, slice count, internal format, format, type, premultiplied
	 * (0).
	 *
	 * @return the pixels, or null if the bytes are no image
	 */
	private static ByteBuffer nativeInitWithImageData(long[] info, byte[] bytes, int offset, int length) {
		Pixmap pixmap;
		try {
			pixmap = new Pixmap(bytes, offset, length);
		} catch (GdxRuntimeException e) {
			return null;
		}
		int width = pixmap.getWidth(), height = pixmap.getHeight();
		// Images larger than the GL texture limit are scaled down to fit it.
		int max = UIConfiguration.getDecoderMaxTextureSize();
		if (max > 0 && (width > max || height > max)) {
			float scale = Math.min(max / (float)width, max / (float)height);
			width = Math.max(1, (int)(width * scale));
			height = Math.max(1, (int)(height * scale));
		}
		if (pixmap.getFormat() != Pixmap.Format.RGBA8888 || width != pixmap.getWidth() || height != pixmap.getHeight()) {
			Pixmap rgba = new Pixmap(width, height, Pixmap.Format.RGBA8888);
			rgba.setBlending(Pixmap.Blending.None);
			rgba.drawPixmap(pixmap, 0, 0, pixmap.getWidth(), pixmap.getHeight(), 0, 0, width, height);
			pixmap.dispose();
			pixmap = rgba;
		}
		ByteBuffer data = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
		ByteBuffer pixels = pixmap.getPixels();
		pixels.position(0);
		data.put(pixels);
		data.position(0);
		pixmap.dispose();

		info[0] = UIObject.nativeRegister(data);
		info[1] = width * height * 4;
		info[2] = width;
		info[3] = height;
		info[4] = 1;
		info[5] = 1;
		info[6] = GL20.GL_RGBA;
		info[7] = GL20.GL_RGBA;
		info[8] = GL20.GL_UNSIGNED_BYTE;
		info[9] = 0;
		return data;
	}
	
	public int getWidth() {
        return this.width;
    }

	/**
	 * On Android the upload's handle is kept so dispose() can release it. Elsewhere the currently
	 * bound texture is filled through GL, with linear filtering and edge clamping.
	 */
	public void upload(int target, int internalFormat, boolean premultiplied) {
		if (Gdx.app.getType() == Application.ApplicationType.Android) {
			this.textureHandle = nativeCreateTextureWithImage(nativeImage, target, internalFormat, premultiplied);
		} else {
			// Byte alignment lets rows of any width be unpacked without padding.
			Gdx.gl20.glPixelStorei(GL20.GL_UNPACK_ALIGNMENT, 1);
			Gdx.gl20.glTexParameteri(target, GL20.GL_TEXTURE_MIN_FILTER, GL20.GL_LINEAR);
			Gdx.gl20.glTexParameteri(target, GL20.GL_TEXTURE_MAG_FILTER, GL20.GL_LINEAR);
			Gdx.gl20.glTexParameteri(target, GL20.GL_TEXTURE_WRAP_S, GL20.GL_CLAMP_TO_EDGE);
			Gdx.gl20.glTexParameteri(target, GL20.GL_TEXTURE_WRAP_T, GL20.GL_CLAMP_TO_EDGE);
			
			if (this.compressed) {
				Gdx.gl20.glCompressedTexImage2D(target, 0, this.internalFormat, this.width, this.height, 0, this.dataSize, this.data);
			} else {
				Gdx.gl20.glTexImage2D(target, 0, this.internalFormat, this.width, this.height, 0, this.format, this.type, this.data);
			}
			
			if (premultiplied) {
				Gdx.gl20.glGenerateMipmap(GL20.GL_TEXTURE_2D);
			}
		}
	}
	
	public int getHeight() {
        return this.height;
    }
	
	public int getSliceCount() {
		return this.sliceCount;
	}
	
	public boolean isPremultiplied() {
		return this.premultiplied;
	}
	
	@Override
	public void dispose() {
		// Only a handle from the Android path is released. Resetting it to 0 makes a second
		// dispose() skip the release.
		if (this.textureHandle != 0) {
			UIObject.nativeSafeRelease(this.textureHandle);
			this.textureHandle = 0;
		}
		
		super.dispose();
	}
	
	@Override
	public UIObject retain() {
		super.retain();
		
		// The decoded image's count is raised together with this object's count. release() lowers
		// both.
		UIObject.nativeSafeRetain(nativeImage);
		return this;			
	}
	
	@Override
	public void release() {
		UIObject.nativeSafeRelease(nativeImage);
		
		super.release();
	}
	
	@Override
	public RefCounted acquire() {
		return this.retain();
	}
}
