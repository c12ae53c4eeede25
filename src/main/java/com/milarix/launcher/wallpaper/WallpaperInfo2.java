/*
 * Wallpaper entry holding its live flag, path, preview index, custom data, title and linked view.
 */
package com.milarix.launcher.wallpaper;

import com.android.launcher.sdk10.ItemInfo;

public class WallpaperInfo2 extends ItemInfo {

	// 壁纸是否为动态壁纸	
	public boolean isLive;
	// 图标路径
	public String path;
	
	// 预览图片索引
	public int index = -1;
	// 自定义的数据
	public Object data;
	// 标题
	public String title;
	// 壁纸对应的视图
	public WallpaperItemView view;
	
	@Override
	public void reset() {
		data = null;
		title = null;
		// 解除视图关联并释放
		if(view != null)
		{
			// The view's back link is cleared before disposal. Every field but isLive then returns
			// to its default, and index goes back to -1.
			view.setItemInfo(null);
			view.dispose();
		}
		view = null;
		path = null;
        index = -1;
	}
}
