package com.milarix.uiengine.graphics;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.milarix.uiengine.utils.BytesLoader;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;

/**
 * A texture atlas whose pack file and page images are read through a {@link BytesLoader} (a zip
 * archive, for one) instead of the file system. Page images are looked up beside the pack file.
 */
public class BytesLoaderAtlas extends TextureAtlas {

	/**
	 * @param loader reads the pack file and its images
	 * @param packPath the path of the pack file for the loader
	 */
	public BytesLoaderAtlas(BytesLoader loader, String packPath) {
		super(new TextureAtlasData(new LoaderFileHandle(loader, packPath), new LoaderFileHandle(loader, packPath).parent(), false));
	}

	/** A file of the loader, read whole on each read. */
	static final class LoaderFileHandle extends FileHandle {
		private final BytesLoader loader;

		LoaderFileHandle(BytesLoader loader, String path) {
			super(new File(path), FileType.Absolute);
			this.loader = loader;
		}

		@Override
		public InputStream read() {
			byte[] bytes = loader.loadBytes(path());
			if (bytes == null) {
				throw new GdxRuntimeException("File not found: " + path());
			}
			return new ByteArrayInputStream(bytes);
		}

		@Override
		public byte[] readBytes() {
			byte[] bytes = loader.loadBytes(path());
			if (bytes == null) {
				throw new GdxRuntimeException("File not found: " + path());
			}
			return bytes;
		}

		@Override
		public long length() {
			byte[] bytes = loader.loadBytes(path());
			return bytes != null ? bytes.length : 0;
		}

		@Override
		public boolean exists() {
			return loader.loadBytes(path()) != null;
		}

		@Override
		public FileHandle child(String name) {
			String path = path();
			return new LoaderFileHandle(loader, path.length() == 0 ? name : path + "/" + name);
		}

		@Override
		public FileHandle sibling(String name) {
			return parent().child(name);
		}

		@Override
		public FileHandle parent() {
			File parent = file().getParentFile();
			return new LoaderFileHandle(loader, parent != null ? parent.getPath() : "");
		}
	}
}
