package com.milarix.uiengine.graphics;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.milarix.uiengine.base.RefCounted;

/**
 * A texture shared by reference count. A new texture has no references; each holder (a sprite,
 * for one) acquires it and releases it when done, and the release of the last reference disposes
 * it. dispose runs while that last reference is still counted, so an overriding dispose that sees
 * a count of 0 knows the texture was already released.
 */
public class ManagedTexture extends Texture implements RefCounted {

	protected int referenceCount;

	public ManagedTexture(FileHandle file) {
		super(file);
	}

	public ManagedTexture(TextureData data) {
		super(data);
	}

	public ManagedTexture(Pixmap pixmap) {
		super(pixmap);
	}

	@Override
	public ManagedTexture acquire() {
		referenceCount++;
		return this;
	}

	/** Same as {@link #acquire()}. */
	public ManagedTexture retain() {
		return acquire();
	}

	/** Drops one reference; dropping the last one disposes the texture. Extra releases do nothing. */
	@Override
	public void release() {
		if (referenceCount <= 0) {
			return;
		}
		if (referenceCount == 1) {
			dispose();
		}
		referenceCount--;
	}

	@Override
	public int getRefCount() {
		return referenceCount;
	}
}
