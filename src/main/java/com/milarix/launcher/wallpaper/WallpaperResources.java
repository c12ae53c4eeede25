/*
 * Supplies wallpaper data and assets to views: the current texture, paths, name, label, seek
 * value, preview bitmap and stream. It also loads atlas regions and bitmaps and accepts the
 * current info and paths. WallpaperItemView and WallpaperSettingPanel use loadTextureRegion, and
 * the panel also uses getSeekValue.
 */
package com.milarix.launcher.wallpaper;

import android.graphics.Bitmap;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.io.InputStream;

public interface WallpaperResources {
	int getOrientation();
	/**
	 * 获取当前选择壁纸的路径
	 */
	String getLiveWallpaperPath();
	
	/**
	 * 获取壁纸的路径
	 */
	String getAtlasPath();
	/**
	 * 获取壁纸名称
	 */
	String getWallpaperName();
    /**
     * 获取当前壁纸
     */
    Texture getTexture();
    
    /**
     * 获取壁纸标签内容
     */
    String getLabel();	
    
    /**
     * 获取Seek bar的值
     */
    float getSeekValue();
    
    /**
     * 获取预览图片
     */
    Bitmap getPreviewBitmap();
    
    /**
     * 打开图片流
     */
    InputStream openStream();
    
    /**
     * 加载纹理
     */
	TextureAtlas.AtlasRegion loadTextureRegion(String atlasPath, String regionName);

	/**
	 * 加载图片
	 */
	Bitmap loadBitmap(String path);
	
	void setWallpaperInfo(WallpaperInfo2 info);
	
	void setCurrentPath(String path);
	
	void setPendingPath(String path);
}
