/*
 * Looks up a weather icon region through AtlasCache.getRegionFrom with the sdcard flag and falls
 * back to AtlasCache.getExternalRegion when that returns null.
 */
package com.milarix.lqwidget.common;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.milarix.launcherframework.resources.AtlasCache;

public class WeatherPixmapCache {

	public static TextureAtlas.AtlasRegion getWeatherIconTextureRegion(boolean isSdcardResource, String externalPath, String resName) {

		TextureAtlas.AtlasRegion region = AtlasCache.getRegionFrom(isSdcardResource, externalPath, resName);

		if (region != null) {
			return region;	
		}

		return AtlasCache.getExternalRegion(externalPath,resName);
	}

}
