/*
 * Fills the detail page of ResDetailActivity for wallpapers. fetch asks Utility for the
 * wallpaper's details and passes the answer or the failure back to the base class's onDetail or
 * onDetailErr. show then hands the wallpaper's fields to showDetails.
 */
package com.melrelix.live.store.ui;

import com.melrelix.live.common.net.Utility;
import com.melrelix.live.store.MyStoreListener;
import com.melrelix.live.store.module.Wallpaper;

/**
 * A wallpaper's page, with its download / apply button. Opened with the Wallpaper ("wallpaper") or
 * with its id ("wallpaperId").
 */
public class WallpaperDetailActivity extends ResDetailActivity<Wallpaper> {
	public WallpaperDetailActivity() {
		super("nq_wallpaper_detail_activity", "wallpaper");
	}

	@Override
	protected void fetch(String id, String language) {
		Utility.getInstance(this).getWallpaperDetail(id, language, new MyStoreListener.WallpaperDetailListener() {
			public void onGetDetailSucc(Wallpaper w) {
				onDetail(w);
			}

			public void onErr() {
				onDetailErr();
			}
		});
	}

	@Override
	protected void show(Wallpaper wallpaper) {
		// The full wallpaper image is used as the preview when its url is known, and a null url
		// falls back to the icon, so a wallpaper with neither gets a null preview.
		String preview = wallpaper.getStrWallpaperUrl() != null ? wallpaper.getStrWallpaperUrl() : wallpaper.getStrIconUrl();
		showDetails(wallpaper, wallpaper.getStrName(), wallpaper.getLongSize(), wallpaper.getLongDownloadCount(), preview,
				DownloadStateView.TYPE_WALLPAPER);
	}
}
