/*
 * Theme page built on ResDetailActivity: fetch asks Utility for the theme's detail and forwards
 * the answer to onDetail or onDetailErr, and show fills the shared fields with the TYPE_ICON
 * download button.
 */
package com.melrelix.live.store.ui;

import com.melrelix.live.common.net.Utility;
import com.melrelix.live.store.MyStoreListener;
import com.melrelix.live.store.module.Theme;

/**
 * A theme's page, with its download / buy / apply button. Opened with the Theme ("theme") or with
 * its id ("themeId").
 */
public class ThemeDetailActivity extends ResDetailActivity<Theme> {
	public ThemeDetailActivity() {
		super("nq_theme_detail_activity", "theme");
	}

	@Override
	protected void fetch(String id, String language) {
		Utility.getInstance(this).getThemeDetail(id, language, new MyStoreListener.ThemeDetailListener() {
			public void onGetDetailSucc(Theme t) {
				onDetail(t);
			}

			public void onErr() {
				onDetailErr();
			}
		});
	}

	@Override
	protected void show(Theme theme) {
		// Uses the first preview URL if there is one, else the icon. For example, previews [p1,
		// p2] show p1, while a null or empty list shows strIconUrl.
		String preview = theme.getArrPreviewUrl() != null && !theme.getArrPreviewUrl().isEmpty()
				? theme.getArrPreviewUrl().get(0) : theme.getStrIconUrl();
		showDetails(theme, theme.getStrName(), theme.getLongSize(), theme.getLongDownloadCount(), preview,
				DownloadStateView.TYPE_ICON);
	}
}
