/*
 * Process-wide cache of TextureAtlas objects keyed by a path string and filled on demand by
 * several loaders: resolved asset paths, absolute or internal files, and theme packages read from
 * a zip or an asset directory. Every loader checks the same map first, so a key that has been
 * loaded is reused by all of them, whichever loader created it. The cache owns the atlases it
 * holds; disposeAll and removeAtlas dispose them and drop the entries, and the next lookup loads
 * them again.
 */
package com.milarix.launcherframework.resources;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.milarix.launcherframework.resources.theme.Theme2;
import com.milarix.launcherframework.resources.theme.ThemeZipUtils;
import com.milarix.uiengine.graphics.BytesLoaderAtlas;
import com.milarix.uiengine.utils.AssetPathResolver;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * General-purpose Atlas cache.
 * 
 */
public class AtlasCache
{

	/**
	 * Static map with no synchronization; entries stay until disposeAll or removeAtlas.
	 */
	private static HashMap<String, TextureAtlas> atlases = new HashMap<String, TextureAtlas>();

	/**
	 * Get a single atlas, by filename.
	 * 
	 * @param filePath
	 *            Atlas filename.
	 * @return Found/loaded atlas.
	 */
	public static TextureAtlas getAtlas(String filePath)
	{
		TextureAtlas atlas = atlases.get(filePath);

		if (atlas == null)
		{
			FileHandle fileHandle = AssetPathResolver.getInstance().resolve(filePath);
			if (fileHandle != null)
			{
				atlas = new TextureAtlas(fileHandle);
			} else
			{
				// When the path does not resolve, an empty atlas is cached under the key, so later
				// lookups find no regions and do not try to resolve the path again.
				atlas = new TextureAtlas();
			}

			atlases.put(filePath, atlas);
		}

		return atlas;
	}

	/**
	 * Lookup a region by filename and region name.
	 * 
	 * @param atlasFilePath
	 *            Atlas filename.
	 * @param regionName
	 *            Region name.
	 * @return Found region.
	 */
	public static TextureAtlas.AtlasRegion getRegion(String atlasFilePath, String regionName)
	{
		TextureAtlas atlas = getAtlas(atlasFilePath);
		Array<TextureAtlas.AtlasRegion> results = atlas.findRegions(regionName);

		// findRegions can return several regions with the same name; the first is used, and an
		// empty result gives null.
		return results.size > 0 ? results.first() : null;
	}

	/**
	 * Lookup a region by its index.
	 * 
	 * @param atlasFilePath
	 *            Atlas filename.
	 * @param regionName
	 *            Region name.
	 * @param index
	 *            Index of the region.
	 * @return Expected region.
	 */
	public static TextureAtlas.AtlasRegion getIndexedRegion(String atlasFilePath, String regionName, int index)
	{
		TextureAtlas atlas = getAtlas(atlasFilePath);
		return atlas.findRegion(regionName, index);
	}

	public static TextureAtlas loadThemeAtlas(Theme2 theme, String filePath)
	{
		TextureAtlas atlas = atlases.get(filePath);
		if (atlas == null)
		{
			// sourceId chooses the source: the theme zip for the two local ids, an asset path with
			// a prefix for the two asset ids, and otherwise the path as given.
			if (theme.sourceId.equals("local") || theme.sourceId.equals("icon_local"))
			{
				try
				{
					// Both the entry check and the loader read theme.path; any exception is
					// printed and null is returned without caching, so the next call tries again.
					if (ThemeZipUtils.hasFileEntry(theme.path, filePath))
					{
						ZipFileReader atlasLoader = new ZipFileReader(Gdx.files.absolute(theme.path));
						if (atlasLoader.exists())
						{
							atlas = new BytesLoaderAtlas(atlasLoader, filePath);
							atlases.put(filePath, atlas);
						}
					}
				}
				catch (NullPointerException e)
				{
					e.printStackTrace();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			} else if (theme.sourceId.equals("assets") || theme.sourceId.equals("icon_assets"))
			{
				// Example: themeId "t", version "2" and filePath "x.atlas" resolve "t2x.atlas",
				// but the result is cached under "x.atlas".
				FileHandle fileHandle = AssetPathResolver.getInstance().resolve(theme.themeId + theme.version + filePath);
				if (fileHandle != null)
				{
					atlas = new TextureAtlas(fileHandle);
					atlases.put(filePath, atlas);
				}
			} else
			{
				FileHandle fileHandle = AssetPathResolver.getInstance().resolve(filePath);
				if (fileHandle != null)
				{
					atlas = new TextureAtlas(fileHandle);
					atlases.put(filePath, atlas);
				}
			}
		}
		return atlas;
	}

	public static TextureAtlas.AtlasRegion getExternalRegion(String atlasFilePath, String regionName)
	{
		return getRegionFrom(true, atlasFilePath, regionName);
	}

	public static TextureAtlas.AtlasRegion getRegionFrom(boolean external, String atlasFilePath, String regionName)
	{
		TextureAtlas atlas = atlases.get(atlasFilePath);

		if (atlas == null)
		{
			FileHandle fileHandle;
			if (external)
			{
				// external selects an absolute filesystem path; otherwise the path is read from
				// internal files.
				fileHandle = Gdx.files.getFileHandle(atlasFilePath, Files.FileType.Absolute);
			} else
			{
				fileHandle = Gdx.files.internal(atlasFilePath);
			}
			if (fileHandle != null)
			{

				atlas = new TextureAtlas(fileHandle);
			} else
			{
				atlas = new TextureAtlas();
			}

			atlases.put(atlasFilePath, atlas);
		}

		return atlas.findRegion(regionName);
	}

	/**
	 * 
	 * Loads a region from theme by file-name and region name.
	 * 
	 * @param texturePath
	 *            theme Atlas filename.
	 * @param regionName
	 *            Region name.
	 * @param theme
	 *            theme
	 * @param filePath
	 *            directory of the atlas inside the theme package.
	 * @return Found region.
	 */
	public static TextureAtlas.AtlasRegion getThemeRegion(String texturePath, String regionName, Theme2 theme, String filePath)
	{

		TextureAtlas atlas = atlases.get(texturePath);
		if (atlas == null)
		{
			ZipFileReader atlasLoader = new ZipFileReader(Gdx.files.absolute(theme.path));
			if (!atlasLoader.exists())
			{
				return null;
			}
			// The zip entry that is read is the directory plus the file name, while the cache key
			// is the file name alone.
			atlas = new BytesLoaderAtlas(atlasLoader, filePath + texturePath);
			atlases.put(texturePath, atlas);
		}
		return atlas.findRegion(regionName);
	}

	public static void disposeAll()
	{
		Iterator<Map.Entry<String, TextureAtlas>> iter = atlases.entrySet().iterator();
		while (iter.hasNext())
		{
			Map.Entry<String, TextureAtlas> entry = iter.next();

			TextureAtlas textureAtlas = entry.getValue();

			textureAtlas.dispose();
		}
		// Clears the map after disposing each atlas so that no disposed atlas is handed out again.
		atlases.clear();
	}

	public static void removeAtlas(String atlasName)
	{
		TextureAtlas atlas = atlases.remove(atlasName);
		if (atlas != null)
		{
			atlas.dispose();
		}
	}

}
