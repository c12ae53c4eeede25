package com.milarix.launcherframework.resources.theme;

import com.badlogic.gdx.files.a;
import com.badlogic.gdx.graphics.g2d.j;
import com.badlogic.gdx.utils.ag;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.resources.AtlasCache;
import com.milarix.launcherframework.resources.ResourceManager;
import com.milarix.uiengine.utils.AssetPathResolver;

import java.io.IOException;
import java.io.InputStream;

public class   ThemeResourceLoader {
    /**
     * Uses whichever theme ResourceManager reports as current at call time.
     */
    public static  j loadTextureRegion(String atlasName, String regionName) {
        return loadThemeTextureRegion(ResourceManager.getInstance().getCurrentTheme(), atlasName, regionName);
    }
    
    /**
     * Looks up a region in the theme first and falls back to the default atlas of the same name,
     * so null comes back only when neither has the region.
     */
    public static j loadThemeTextureRegion(Theme2 theme, String atlasName, String regionName) {
        j region = null;
        if (theme.sourceId.equals("local") || theme.sourceId.equals("icon_local")) {
            try {
                String resolution = ResourceManager.getInstance().getResolution();
                // A zip theme may lack a folder for the current resolution; an empty prefix then
                // reads from the zip root instead.
                if( !ThemeZipUtils.hasDirectoryEntry(theme.path, resolution)) {
                    resolution = "";
                }

                region = AtlasCache.getThemeRegion("milarix", regionName, theme, resolution);
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } else if (theme.sourceId.equals("assets") || theme.sourceId.equals("icon_assets")) {
            // The key is a plain concatenation, e.g. themeId "t1/" + version "hd/" + atlas
            // "a.atlas"; any separators must already be in those fields.
            region = AtlasCache.getRegion(theme.themeId + theme.version + atlasName, regionName);
        }

        if(null == region) {
            region = AtlasCache.getRegion(atlasName, regionName);
        }

        return region;
    }
    
    public static ag.a loadConfig(String icon) {
        return loadThemeIconConfig(ResourceManager.getInstance().getCurrentTheme(), icon); 
    }

    public static ag.a loadIconConfig(String icon) {
        return loadThemeConfig(ResourceManager.getInstance().getCurrentTheme(), icon);
    }
    
    /**
     * Tries the theme zip, then the theme's asset copy, then the bare asset path, returning the
     * first that parses; null if none does or an IOException is thrown.
     */
    public static ag.a loadThemeConfig(Theme2 theme, String icon) {
    	ag.a config = null;
    	InputStream is = null;
    	try {
    		ag blobs = new ag();
    		if (theme.sourceId.equals("local") || theme.sourceId.equals("icon_local")) {    			
    			if (icon != null) {
    				String resolution = ResourceManager.getInstance().getResolution();
    				if( !ThemeZipUtils.hasDirectoryEntry(theme.path, resolution)) {
    		            resolution = "";
    		        }
    				is = ThemeZipUtils.openEntryStreamFromPath(theme.path, resolution + icon);
    				if (is != null) {
    					config = blobs.a(is);
    				}
    			}
    			
    			if (config != null) {
    				return config;
    			}
    		}
    		
    		AssetPathResolver fu = AssetPathResolver.getInstance();
    		if (theme.sourceId.equals("assets") || theme.sourceId.equals("icon_assets")) {
    			a fh = fu.resolve(theme.themeId + theme.version + icon);
                if(fh != null && fh.exists()) {
                    config = blobs.a(fh);
                    if (config != null) {
        				return config;
        			}
                }
    		}
    		
    		if (config == null) {
    			a fh = fu.resolve(icon);
                if(fh != null && fh.exists()) {
                    config = blobs.a(fh);
                }
    		}
    	} catch (IOException e) {
    		e.printStackTrace();
    	} finally {
    		// Only the zip stream is opened here; asset handles are read by the parser directly.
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
     * Like loadThemeConfig, but each source tries an "icon/" subfolder before the plain location.
     */
    public static ag.a loadThemeIconConfig(Theme2 theme, String icon) {
    	ag.a config = null;
    	InputStream is = null;
    	if (theme.version.trim().equals(""))
    	{
    		//如果主题没有对应版本则使用当前分辨率版本。
    		theme.version = ResourceManager.getResolutionDir(UIAndroidHelper.getContext());
    	}
    	try {
    		ag blobs = new ag();
    		if (theme.sourceId.equals("local") || theme.sourceId.equals("icon_local")) {    			
    			if (icon != null) {
    				String resolution = ResourceManager.getInstance().getResolution();
    				// If "icon/<resolution>" is missing, resolution is cleared for both zip
    				// attempts below.
    				if( !ThemeZipUtils.hasDirectoryEntry(theme.path, "icon/" + resolution)) {
    		            resolution = "";
    		        }
    				is = ThemeZipUtils.openEntryStreamFromPath(theme.path, "icon/" + resolution + icon);
    				if (is == null) {
    					is = ThemeZipUtils.openEntryStreamFromPath(theme.path, resolution + icon);
    				} 					
    				if (is != null) {
    					config = blobs.a(is);
    				}
    			}
    			
    			if (config != null) {
    				return config;
    			}
    		}
    		
    		AssetPathResolver fu = AssetPathResolver.getInstance();
    		if (theme.sourceId.equals("assets") || theme.sourceId.equals("icon_assets")) {
    			// Order: themeId + "icon/" + version + icon, then without version, then themeId +
    			// icon alone.
    			a fh = fu.resolve(theme.themeId + "icon/" + theme.version + icon);
    			if(fh == null || !fh.exists()) 
    			{
    				fh = fu.resolve(theme.themeId + "icon/" + icon);
    			}
    			if(fh == null || !fh.exists()) 
    			{
    				fh = fu.resolve(theme.themeId + icon);
    			}
                if(fh != null && fh.exists()) {
                    config = blobs.a(fh);
                    if (config != null) {
        				return config;
        			}
                }
    		}
    		
    		if (config == null) {
    			// Same three-step order without the theme prefix, ending at the bare icon path.
    			a fh = fu.resolve("icon/" + theme.version + icon);
    			if(fh == null || !fh.exists()) 
    			{
    				fh = fu.resolve("icon/" + icon);
    			}
    			if(fh == null || !fh.exists()) 
    			{
    				fh = fu.resolve(icon);
    			}
                if(fh != null && fh.exists()) {
                    config = blobs.a(fh);
                }
    		}
    	} catch (IOException e) {
    		e.printStackTrace();
    	} finally {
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
