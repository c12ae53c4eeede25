/*
 * Finds texture regions and XML configs for a theme, choosing where to look from its sourceId.
 * "local"/"icon_local" themes are read from the zip at theme.path, under a resolution directory
 * when the zip has one and from the zip root otherwise. "assets"/"icon_assets" themes are looked
 * up by keys or paths that begin with the theme's id and version. Each lookup ends with an
 * unthemed fallback, the plain atlas for regions and the plain path for configs, so a theme only
 * needs to hold what it overrides. The one-argument helpers pass ResourceManager's current theme
 * through.
 */
package com.milarix.launcherframework.resources.theme;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.XmlReader;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.resources.AtlasCache;
import com.milarix.launcherframework.resources.ResourceManager;
import com.milarix.uiengine.utils.AssetPathResolver;

import java.io.IOException;
import java.io.InputStream;

public class   ThemeResourceLoader {
    public static TextureRegion loadTextureRegion(String atlasName, String regionName) {
        return loadThemeTextureRegion(ResourceManager.getInstance().getCurrentTheme(), atlasName, regionName);
    }
    
    /**
     * Returns the theme's region when one is found, else the region from the unthemed atlas named
     * atlasName; null only if neither exists.
     */
    public static TextureRegion loadThemeTextureRegion(Theme2 theme, String atlasName, String regionName) {
        TextureRegion region = null;
        if (theme.sourceId.equals("local") || theme.sourceId.equals("icon_local")) {
            try {
                String resolution = ResourceManager.getInstance().getResolution();
                // Without the resolution directory in the zip, an empty prefix makes the lookup
                // use the zip root.
                if( !ThemeZipUtils.hasDirectoryEntry(theme.path, resolution)) {
                    resolution = "";
                }

                // Local themes look in the atlas named "milarix" inside the zip; atlasName only
                // matters for the fallback below.
                region = AtlasCache.getThemeRegion("milarix", regionName, theme, resolution);
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } else if (theme.sourceId.equals("assets") || theme.sourceId.equals("icon_assets")) {
            // The cache key is a plain concatenation, e.g. themeId "t", version "v" and atlasName
            // "a" give "tva".
            region = AtlasCache.getRegion(theme.themeId + theme.version + atlasName, regionName);
        }

        // This is reached after a failed local lookup, a missing asset region or an unknown
        // sourceId.
        if(null == region) {
            region = AtlasCache.getRegion(atlasName, regionName);
        }

        return region;
    }
    
    /**
     * Goes through the icon lookup, which tries the "icon/" directories first; loadIconConfig uses
     * the plain theme lookup instead.
     */
    public static XmlReader.Element loadConfig(String icon) {
        return loadThemeIconConfig(ResourceManager.getInstance().getCurrentTheme(), icon); 
    }

    public static XmlReader.Element loadIconConfig(String icon) {
        return loadThemeConfig(ResourceManager.getInstance().getCurrentTheme(), icon);
    }
    
    /**
     * Tries the theme zip, then the theme's asset copy, then the bare asset path, returning the
     * first that parses; null if none does or reading or parsing fails.
     */
    public static XmlReader.Element loadThemeConfig(Theme2 theme, String icon) {
    	XmlReader.Element config = null;
    	InputStream is = null;
    	try {
    		XmlReader blobs = new XmlReader();
    		if (theme.sourceId.equals("local") || theme.sourceId.equals("icon_local")) {    			
    			if (icon != null) {
    				String resolution = ResourceManager.getInstance().getResolution();
    				// The same resolution check as for regions: entries are read from the zip root
    				// when that directory is missing.
    				if( !ThemeZipUtils.hasDirectoryEntry(theme.path, resolution)) {
    		            resolution = "";
    		        }
    				is = ThemeZipUtils.openEntryStreamFromPath(theme.path, resolution + icon);
    				// A missing entry leaves config null, so the asset and plain-path checks below
    				// still run.
    				if (is != null) {
    					config = blobs.parse(is);
    				}
    			}
    			
    			if (config != null) {
    				return config;
    			}
    		}
    		
    		AssetPathResolver fu = AssetPathResolver.getInstance();
    		if (theme.sourceId.equals("assets") || theme.sourceId.equals("icon_assets")) {
    			// Only reached for asset themes; local themes that failed skip straight to the
    			// unthemed path.
    			FileHandle fh = fu.resolve(theme.themeId + theme.version + icon);
                if(fh != null && fh.exists()) {
                    config = blobs.parse(fh);
                    if (config != null) {
        				return config;
        			}
                }
    		}
    		
    		if (config == null) {
    			// Last resort: the icon path as given, with no theme prefix.
    			FileHandle fh = fu.resolve(icon);
                if(fh != null && fh.exists()) {
                    config = blobs.parse(fh);
                }
    		}
    	} catch (com.badlogic.gdx.utils.SerializationException e) {
    		e.printStackTrace();
    	} finally {
    		// Only the zip stream needs closing; the FileHandle parses open and close their own
    		// streams.
    		if (is!= null) {
    			try {
    				is.close();
    			} catch (IOException e) {
    				e.printStackTrace();
    			}
    		}
    	}
    	return config;
    }
    
    /**
     * Like loadThemeConfig, but each tier first tries paths under "icon/", so a theme can keep
     * icon configs apart from its other configs. It returns null if nothing is found or parsing
     * throws SerializationException. A blank version is replaced on the passed theme object
     * itself, so the change lasts beyond this call.
     */
    public static XmlReader.Element loadThemeIconConfig(Theme2 theme, String icon) {
    	XmlReader.Element config = null;
    	InputStream is = null;
    	if (theme.version.trim().equals(""))
    	{
    		//如果主题没有对应版本则使用当前分辨率版本。
    		theme.version = ResourceManager.getResolutionDir(UIAndroidHelper.getContext());
    	}
    	try {
    		XmlReader blobs = new XmlReader();
    		if (theme.sourceId.equals("local") || theme.sourceId.equals("icon_local")) {    			
    			if (icon != null) {
    				String resolution = ResourceManager.getInstance().getResolution();
    				// The directory check includes "icon/", so a resolution folder only counts if
    				// it sits under icon/.
    				if( !ThemeZipUtils.hasDirectoryEntry(theme.path, "icon/" + resolution)) {
    		            resolution = "";
    		        }
    				is = ThemeZipUtils.openEntryStreamFromPath(theme.path, "icon/" + resolution + icon);
    				// Falls back to the same prefix without "icon/", e.g. "icon/" + r + name, then
    				// r + name.
    				if (is == null) {
    					is = ThemeZipUtils.openEntryStreamFromPath(theme.path, resolution + icon);
    				} 					
    				if (is != null) {
    					config = blobs.parse(is);
    				}
    			}
    			
    			if (config != null) {
    				return config;
    			}
    		}
    		
    		AssetPathResolver fu = AssetPathResolver.getInstance();
    		if (theme.sourceId.equals("assets") || theme.sourceId.equals("icon_assets")) {
    			// Three candidates are tried in order, each only if the previous one is missing:
    			// themeId+"icon/"+version+icon, themeId+"icon/"+icon, themeId+icon.
    			FileHandle fh = fu.resolve(theme.themeId + "icon/" + theme.version + icon);
    			if(fh == null || !fh.exists()) 
    			{
    				fh = fu.resolve(theme.themeId + "icon/" + icon);
    			}
    			if(fh == null || !fh.exists()) 
    			{
    				fh = fu.resolve(theme.themeId + icon);
    			}
                if(fh != null && fh.exists()) {
                    config = blobs.parse(fh);
                    if (config != null) {
        				return config;
        			}
                }
    		}
    		
    		if (config == null) {
    			// The unthemed chain follows the same order without the themeId prefix, ending
    			// with the bare icon path.
    			FileHandle fh = fu.resolve("icon/" + theme.version + icon);
    			if(fh == null || !fh.exists()) 
    			{
    				fh = fu.resolve("icon/" + icon);
    			}
    			if(fh == null || !fh.exists()) 
    			{
    				fh = fu.resolve(icon);
    			}
                if(fh != null && fh.exists()) {
                    config = blobs.parse(fh);
                }
    		}
    	} catch (com.badlogic.gdx.utils.SerializationException e) {
    		e.printStackTrace();
    	} finally {
    		// Closed here on every path, including the early returns above.
    		if (is!= null) {
    			try {
    				is.close();
    			} catch (IOException e) {
    				e.printStackTrace();
    			}
    		}
    	}
    	return config;
    }
}
