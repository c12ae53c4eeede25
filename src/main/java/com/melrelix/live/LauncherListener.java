/*
 * Groups the callback interfaces through which loads hand back their results; the class has no
 * fields or methods of its own and only namespaces them, as in LauncherListener.ThemeListListener.
 * Each interface adds one success method that receives the loaded list or bitmap, and failure
 * reporting comes from its parent interface, such as the onErr that LocalImageLoader calls. All
 * but AppListTypeListener extend Listener.
 */
package com.melrelix.live;

import android.graphics.Bitmap;

import com.melrelix.live.common.app.AppTypeInfo;
import com.melrelix.live.common.net.Listener;
import com.melrelix.live.common.net.NetworkingListener;
import com.melrelix.live.store.module.App;
import com.melrelix.live.store.module.Color;
import com.melrelix.live.store.module.Daily;
import com.melrelix.live.store.module.LiveWallpaper;
import com.melrelix.live.store.module.Locker;
import com.melrelix.live.store.module.Push;
import com.melrelix.live.store.module.ResItem;
import com.melrelix.live.store.module.Theme;
import com.melrelix.live.store.module.Wallpaper;

import java.util.List;

public class LauncherListener {

	/**
	 * Unlike the other interfaces here it extends NetworkingListener rather than Listener, so its
	 * error callbacks come from that interface.
	 */
	public interface AppListTypeListener extends NetworkingListener {
		/**
		 * 获取分类列表成功，调用该函数
		 * @param val
		 * 类型信息列表
		 */
		public void getAppListTypeSucc(List<AppTypeInfo> val);	
	}

	public interface AdvertisementListListener extends Listener {
		/**
		 * <p>获取广告列表成功 - 获得广告实体列表，将被系统回调该方法。</p>
		 * 	    
		 * @param val
		 * 广告列表
		 */
		public void getAdvertisementListSucc(List<App> val);
	}
	
	public interface WallpaperListListener extends Listener {
		public void onGetWallpaperListSucc(List<Wallpaper> result);
	}
	
	public interface WallpaperAndLiveWallpaperListListener extends Listener {
		public void getWallpaperAndLiveWallpaperListSucc(List<ResItem> result);
	}
	
	public interface LiveWallpaperListListener extends Listener {
		public void getLiveWallpaperListSucc(List<LiveWallpaper> result);
	}
	
	public interface ThemeListListener extends Listener {
		public void onGetThemeListSucc(List<Theme> result);
	}
	
	public interface LockerListListener extends Listener {
		public void onGetLockerListSucc(List<Locker> result);
	}
	
	/**
	 * APP图标加载回调接口
	 */
	public interface LoadIconListener extends Listener {
		/**
		 * LocalImageLoader calls this with the icon scaled to 268 by 268 for type 2 and to 88 by
		 * 88 otherwise, and calls the inherited onErr instead if loading or scaling throws.
		 */
		public void onLoadComplete(Bitmap bitmap);
	}
	
	public interface PushListListener extends Listener {
		/**
		 * <p>获取Push列表 - 获取Push列表，返回结果将回调该方法。</p>
		 * @param val
		 * Push列表
		 */
		public void getPushListSucc(List<Push> val);	
	}
	
	
	public interface DailyListListener extends Listener {
		/**
		 * <p>获取DailyList - 获取DailyList，返回结果将回调该方法。</p>
		 * @param val
		 * DailyList
		 */
		public void getDailyListSucc(List<Daily> val);	
	}
	
	public interface ColorListListener extends Listener {
		/**
		 * <p>获取ColorList - 获取ColorList，返回结果将回调该方法。</p>
		 * @param val
		 * ColorList
		 */
		public void getColorListSucc(List<Color> val);	
	}
	
}
