/*
 * Groups callback interfaces for seek bar changes, for the entry points of a wallpaper loader, and
 * an empty marker type for the options passed to that loader.
 */
package com.milarix.launcher.wallpaper;

import android.graphics.Bitmap;

import java.io.InputStream;

public class WallpaperListeners {
	/**
	 * SeekBar监听
	 */
    public interface SeekListener {
        void onSeekStart();
        /**
         * WallpaperSettingPanel calls this when a drag ends, with the release point and value, and
         * calls onValueSet on each value change.
         */
        void onSeekChanged(float x, float y, float value);
        void onValueSet(float value);
    }
    
    /**
     * 加载壁纸监听
     */
    public interface WallpaperLoader {
        void clear();
        void setIndex(int position);
        boolean add(Object item);
        void setPath(String path);
        void setPathAndName(String path, String name);
        void setIndexWithOptions(int position, LoadOptions options);
        void setBitmap(Bitmap bitmap, LoadOptions options);
        void setStream(InputStream is, LoadOptions options);
	}
	
	/**
	 * 加载选项
	 */
	public interface LoadOptions {  
	}
}
