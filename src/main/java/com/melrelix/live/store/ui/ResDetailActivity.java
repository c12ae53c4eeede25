/*
 * Base for resource detail pages: a subclass names its layout and extra key, then supplies fetch
 * and show. onCreate shows a Serializable resource passed in the intent directly; otherwise it
 * calls fetch with the id extra and the client language. The subclass reports back through
 * onDetail or onDetailErr, which post to mHandler so that show and the toast run on the activity's
 * thread. showDetails fills the shared title, size, download count, preview and download button.
 */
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
import com.melrelix.live.store.module.ResItem;

/**
 * A store resource's page: preview, name, size, downloads, and its download button. Opened with the
 * resource (extra named by the subclass) or with its id (that name + "Id"), whose details are then
 * fetched.
 */
public abstract class ResDetailActivity<T extends ResItem> extends Activity {
	protected final Handler mHandler = new Handler();
	private final String mLayout;
	private final String mExtra;

	protected ResDetailActivity(String layout, String extra) {
		mLayout = layout;
		mExtra = extra;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getIdByName(this, "layout", mLayout));
		findViewById(id("iv_back")).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		// Only the erased ResItem type is checked here; an extra of another ResItem kind under
		// this key fails with a ClassCastException when the subclass's show receives it.
		T item = (T) getIntent().getSerializableExtra(mExtra);
		if (item != null) {
			show(item);
			// Returning here skips the network fetch entirely when the full resource came in the
			// intent.
			return;
		}
		// If the id extra is also missing, fetch receives null, and the subclass decides what that
		// does.
		fetch(getIntent().getStringExtra(mExtra + "Id"), CommonMethod.getClientLanguage(this));
	}

	/** Asks the server for the resource's details; the answer goes to onDetail or onDetailErr. */
	protected abstract void fetch(String id, String language);

	protected abstract void show(T item);

	protected void onDetail(final T item) {
		mHandler.post(new Runnable() {
			public void run() {
				// Skips showing once the activity is finishing, so a late answer doesn't touch a
				// closing screen; a null item is ignored with no toast.
				if (item != null && !isFinishing()) {
					show(item);
				}
			}
		});
	}

	protected void onDetailErr() {
		mHandler.post(new Runnable() {
			public void run() {
				Utility.getInstance(ResDetailActivity.this).toast("nq_load_failed");
			}
		});
	}

	private int id(String name) {
		return MResource.getIdByName(this, "id", name);
	}

	/**
	 * The name passes through CommonMethod.getFUpName before display; item, downloadType and
	 * mHandler go straight to DownloadStateView.setResItem, which drives the download button.
	 */
	protected void showDetails(T item, String name, long size, long downloadCount, String preview, int downloadType) {
		((TextView) findViewById(id("title"))).setText(CommonMethod.getFUpName(name));
		((TextView) findViewById(id("tv_size"))).setText(StringUtil.formatSize(size));
		((TextView) findViewById(id("tv_down_times"))).setText(String.valueOf(downloadCount));
		((AsyncImageView) findViewById(id("iv_preview"))).loadImage(preview, null,
				MResource.getIdByName(this, "drawable", "nq_icon_default"));
		((DownloadStateView) findViewById(id("download_layout"))).setResItem(item, downloadType, mHandler, null);
	}
}
