package com.milarix.launcherframework.resources;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * Looks up a region through {@link AtlasCache}, depending on whether the
 * atlas is on the SD card.
 */
public class RegionLookup
{
	/**
	 * external selects getExternalRegion; otherwise getRegion, which resolves the path through
	 * AssetPathResolver.
	 */
	public static TextureAtlas.AtlasRegion findRegion(String themeFilename, String regionName, boolean external)
	{
		if (external)
		{
			return AtlasCache.getExternalRegion(themeFilename, regionName);
		} else
		{
			return AtlasCache.getRegion(themeFilename, regionName);
		}
	}
}
