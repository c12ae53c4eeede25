/*
 * Passes launcher icons to UpdaterService's getIcon with the target size encoded as
 * "iconWidth:W;iconHeight:H", e.g. w=96 and h=96 give "iconWidth:96;iconHeight:96". Both methods
 * return null unless the service hands back a different Bitmap object. A non-null result therefore
 * always means the icon was replaced, and callers keep their own icon on null.
 */
package com.milarix.launcherframework.utils;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.milarix.LqServiceUpdater.UpdaterService;

public class IconUtils {

	public static Bitmap processIcon(ComponentName cn, Drawable icon, Context context, int w, int h) {
		if (icon instanceof BitmapDrawable) {
            final BitmapDrawable bd = (BitmapDrawable)icon;
            final Bitmap originalBitmap = bd.getBitmap();
            // A bitmap density of 0 means none was set, so the drawable is given the screen's
            // density before the bitmap is passed on.
            if (originalBitmap.getDensity() == 0) {
                bd.setTargetDensity(context.getResources().getDisplayMetrics());
            }           
            Bitmap bitmap = UpdaterService.getInstance().getIcon(cn, originalBitmap, false,
            		"iconWidth:"+w+";iconHeight:"+h);
            
            // 如果没有修改图标
            if(bitmap == null || bitmap == originalBitmap) {
                // Returning the same instance counts as unchanged, so callers never get their own
                // bitmap back as a new one.
                bitmap = null;
            }
            return bitmap;
		}
		// Only BitmapDrawable icons are processed; any other Drawable gives null.
		return null;
	}

    /**
     * 获取处理后的图标.
     */
    public static Bitmap processBitmapIcon(Bitmap icon,Context context, int w, int h) {
        Bitmap bitmap = UpdaterService.getInstance().getIcon(null, icon, false,
                "iconWidth:" + w + ";iconHeight:" + h);

        // 如果没有修改图标
        if (bitmap == null || bitmap == icon) {
            bitmap = null;
        }
        return bitmap;
    }
}
