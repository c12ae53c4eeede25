package com.melrelix.live.store.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.melrelix.live.common.net.Utility;
import com.melrelix.live.common.util.CommonMethod;
import com.melrelix.live.common.util.MResource;
import com.melrelix.live.common.util.StringUtil;
import com.melrelix.live.store.MyStoreListener;
import com.melrelix.live.store.module.Wallpaper;

/**
 * A wallpaper's page: preview, name, size, downloads, and its download / apply button. Opened
 * with the Wallpaper ("wallpaper") or with its id ("wallpaperId"), whose details are then fetched.
 */
public class WallpaperDetailActivity extends Activity {
	private final Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getIdByName(this, "layout", "nq_wallpaper_detail_activity"));
		findViewById(id("iv_back")).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		Wallpaper wallpaper = (Wallpaper) getIntent().getSerializableExtra("wallpaper");
		if (wallpaper != null) {
			show(wallpaper);
			return;
		}
		String id = getIntent().getStringExtra("wallpaperId");
		Utility.getInstance(this).getWallpaperDetail(id, CommonMethod.getClientLanguage(this), new MyStoreListener.WallpaperDetailListener() {
			public void onGetDetailSucc(final Wallpaper t) {
				mHandler.post(new Runnable() {
					public void run() {
						if (t != null && !isFinishing()) {
							show(t);
						}
					}
				});
			}

			public void onErr() {
				mHandler.post(new Runnable() {
					public void run() {
						Utility.getInstance(WallpaperDetailActivity.this).toast("nq_load_failed");
					}
				});
			}
		});
	}

	private int id(String name) {
		return MResource.getIdByName(this, "id", name);
	}

	private void show(Wallpaper wallpaper) {
		((TextView) findViewById(id("title"))).setText(CommonMethod.getFUpName(wallpaper.getStrName()));
		((TextView) findViewById(id("tv_size"))).setText(StringUtil.formatSize(wallpaper.getLongSize()));
		((TextView) findViewById(id("tv_down_times"))).setText(String.valueOf(wallpaper.getLongDownloadCount()));
		String preview = wallpaper.getStrWallpaperUrl() != null ? wallpaper.getStrWallpaperUrl() : wallpaper.getStrIconUrl();
		((AsyncImageView) findViewById(id("iv_preview"))).loadImage(preview, null,
				MResource.getIdByName(this, "drawable", "nq_icon_default"));
		((DownloadStateView) findViewById(id("download_layout"))).setResItem(wallpaper, DownloadStateView.TYPE_WALLPAPER, mHandler, null);
	}
}
