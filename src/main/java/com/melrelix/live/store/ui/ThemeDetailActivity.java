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
import com.melrelix.live.store.module.Theme;

/**
 * A theme's page: preview, name, size, downloads, and its download / buy / apply button. Opened
 * with the Theme ("theme") or with its id ("themeId"), whose details are then fetched.
 */
public class ThemeDetailActivity extends Activity {
	private final Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getIdByName(this, "layout", "nq_theme_detail_activity"));
		findViewById(id("iv_back")).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		Theme theme = (Theme) getIntent().getSerializableExtra("theme");
		if (theme != null) {
			show(theme);
			return;
		}
		String id = getIntent().getStringExtra("themeId");
		Utility.getInstance(this).getThemeDetail(id, CommonMethod.getClientLanguage(this), new MyStoreListener.ThemeDetailListener() {
			public void onGetDetailSucc(final Theme t) {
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
						Utility.getInstance(ThemeDetailActivity.this).toast("nq_load_failed");
					}
				});
			}
		});
	}

	private int id(String name) {
		return MResource.getIdByName(this, "id", name);
	}

	private void show(Theme theme) {
		((TextView) findViewById(id("title"))).setText(CommonMethod.getFUpName(theme.getStrName()));
		((TextView) findViewById(id("tv_size"))).setText(StringUtil.formatSize(theme.getLongSize()));
		((TextView) findViewById(id("tv_down_times"))).setText(String.valueOf(theme.getLongDownloadCount()));
		String preview = theme.getArrPreviewUrl() != null && !theme.getArrPreviewUrl().isEmpty()
				? theme.getArrPreviewUrl().get(0) : theme.getStrIconUrl();
		((AsyncImageView) findViewById(id("iv_preview"))).loadImage(preview, null,
				MResource.getIdByName(this, "drawable", "nq_icon_default"));
		((DownloadStateView) findViewById(id("download_layout"))).setResItem(theme, DownloadStateView.TYPE_ICON, mHandler, null);
	}
}
