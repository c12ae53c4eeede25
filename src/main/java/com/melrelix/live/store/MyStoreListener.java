/*
 * Groups the callback interfaces that the store protocols use to report results, with one nested
 * interface per kind of request. Each interface adds a single success method to either Listener or
 * NetworkingListener, and failures go through inherited methods, as LiveWallpaperDetailProtocol
 * and LiveWallpaperListProtocol call onErr on their listener. A protocol casts the listener it
 * receives to the matching interface in its constructor, so the caller must pass an object that
 * implements that exact interface.
 */
package com.melrelix.live.store;

import com.nq.interfaces.launcher.BuyResourceResp;
import com.nq.interfaces.launcher.ColorListResp;
import com.nq.interfaces.launcher.ConsumeListResp;
import com.nq.interfaces.launcher.ConsumePointsResp;
import com.nq.interfaces.launcher.TRewardPointsResp;
import com.nq.interfaces.userinfo.PointsInfo;
import com.melrelix.live.common.net.Listener;
import com.melrelix.live.common.net.NetworkingListener;
import com.melrelix.live.store.module.App;
import com.melrelix.live.store.module.Bandge;
import com.melrelix.live.store.module.Banner;
import com.melrelix.live.store.module.LiveWallpaper;
import com.melrelix.live.store.module.Locker;
import com.melrelix.live.store.module.LockerEngine;
import com.melrelix.live.store.module.Theme;
import com.melrelix.live.store.module.Wallpaper;

import java.util.List;

public class MyStoreListener {

	/**
	 * The points, detail, Bandge and app stub callbacks extend Listener, while the consume list,
	 * banner, locker engine, paged list, color list and purchase callbacks extend
	 * NetworkingListener.
	 */
	public static interface GetPointsListener extends Listener {
		public void onGetPointsSucc(PointsInfo pointsInfo);
	}
	
	public static interface ConsumePointsListener extends Listener {
		public void onComsumeSucc(ConsumePointsResp consumePointsResp);
	}
	
	public static interface RewardPointsListener extends Listener {
		public void onRewardSucc(TRewardPointsResp response);
	}
	
	public static interface ConsumeListListener extends NetworkingListener {
		public void onConsumeListSucc(ConsumeListResp resp);
	}
	
	public static interface LockerDetailListener extends Listener {
		public void onGetDetailSucc(Locker locker);
	}
	
	public static interface WallpaperDetailListener extends Listener {
		public void onGetDetailSucc(Wallpaper wallpaper);
	}
	
	public static interface ThemeDetailListener extends Listener {
		public void onGetDetailSucc(Theme theme);
	}
	
	public static interface AppDetailListener extends Listener {
		public void onGetDetailSucc(App app);
	}
	
	public static interface BandgeListener extends Listener {
		void onGetBandgeSucc(Bandge bandge);
	}
	
	public static interface BannerListListener extends NetworkingListener {
		public void onGetBannerListSucc(List<Banner> bannerList);
	}
	
	public static interface NewLockerEngineListener extends NetworkingListener {
		public void onGetNewLockerEngineSucc(LockerEngine newLockerEngine);
	}
	
	/**
	 * Paged list callbacks get back the column and offset of the request;
	 * LiveWallpaperListProtocol passes its own inputs through unchanged, so a receiver can pair a
	 * page with the request that produced it. Locker pages arrive as a list of arrays rather than
	 * single items.
	 */
	public static interface LockerListListener extends NetworkingListener {

		public void onGetLockerListSucc(int column, int offset, List<Locker[]> lockerList);

	}
	
	public static interface WallpaperListListener extends NetworkingListener {

		public void onGetWallpaperListSucc(int column, int offset, List<Wallpaper> wallpaperList);

	}
	
	public static interface ThemeListListener extends NetworkingListener {

		public void onGetThemeListSucc(int column, int offset, List<Theme> themeList);

	}
	
	public static interface AppStubListener extends Listener {
		public void onGetAppStubSucc(List<App> appList);
	}
	
	public static interface AppListListener extends NetworkingListener {
		public void onGetAppListSucc(int column, int offset, List<App> appList);
	}
	
	public static interface ColorListListener extends NetworkingListener {
		public void onColorListSucc(ColorListResp resp);
	}
	
	public static interface BuyResourceListener extends NetworkingListener {
		public void onBuyResouceResponse(BuyResourceResp resp);
	}
	
	/**
	 * liveWallpaperList is null, not empty, when the server returns no resources for the page.
	 */
	public static interface LiveWallpaperListListener extends NetworkingListener {
		public void onLiveWallpaperListSucc(int column, int offset, List<LiveWallpaper> liveWallpaperList);
	}
	
	public static interface LiveWallpaperDetailListener extends Listener {
		public void onGetDetailSucc(LiveWallpaper liveWallpaper);
	}
}
