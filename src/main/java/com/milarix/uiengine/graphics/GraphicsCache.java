package com.milarix.uiengine.graphics;

import com.badlogic.gdx.files.FileHandle;

import java.util.HashMap;

/**
 * Shares one texture per image file among the nodes that show it. The cache holds a reference to
 * each texture it made; destroying the cache (when the stage is disposed) drops those references,
 * so each texture is disposed once its last other holder releases it too.
 */
public final class GraphicsCache {

	private static GraphicsCache instance;

	private final HashMap<String, ManagedTexture> textures = new HashMap<String, ManagedTexture>();

	private GraphicsCache() {
	}

	public static GraphicsCache getInstance() {
		if (instance == null) {
			instance = new GraphicsCache();
		}
		return instance;
	}

	/**
	 * @return the texture of the file, loaded on first request; the caller acquires it if it
	 *         keeps it
	 */
	public ManagedTexture getTexture(FileHandle file) {
		String key = file.type() + ":" + file.path();
		ManagedTexture texture = textures.get(key);
		if (texture == null) {
			texture = new ManagedTexture(file);
			texture.acquire();
			textures.put(key, texture);
		}
		return texture;
	}

	public static void destroyInstance() {
		if (instance != null) {
			for (ManagedTexture texture : instance.textures.values()) {
				texture.release();
			}
			instance.textures.clear();
			instance = null;
		}
	}
}
