/*
 * Lists the apps from store columns 4 and 5 in one list, each row with name, size, icon and a
 * download button. onCreate sets the entered flag, then starts one getAppList request per column.
 * Each success posts to the activity's handler, which appends that page to mApps and refreshes the
 * adapter, so rows appear in whichever order the answers arrive. Failures only show a toast.
 */
package com.melrelix.live.store.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.melrelix.live.common.net.Utility;
import com.melrelix.live.common.util.MResource;
import com.melrelix.live.common.util.PreferenceDataHelper;
import com.melrelix.live.common.util.StringUtil;
import com.melrelix.live.store.MyStoreListener;
import com.melrelix.live.store.logic.AppManager;
import com.melrelix.live.store.module.App;

import java.util.ArrayList;
import java.util.List;

/**
 * The must-install apps (app columns 4, software, and 5, games), each with its download button.
 * Entering it once is remembered (must_install_entered) so the store stops offering it.
 */
public class MustInstallActivity extends Activity {
	/**
	 * Makes one getAppList request per entry, each asking from offset 0.
	 */
	private static final int[] COLUMNS = { 4, 5 };

	/**
	 * Created with the activity, so posted work runs on its thread; listener callbacks reach mApps
	 * and the views only through it.
	 */
	private final Handler mHandler = new Handler();
	private final List<App> mApps = new ArrayList<App>();
	private AppsAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getIdByName(this, "layout", "nq_must_install_activity"));
		// Written before any list loads, so the flag is set even if both requests fail.
		PreferenceDataHelper.getInstance(this).setBooleanValue("must_install_entered", true);
		findViewById(MResource.getIdByName(this, "id", "iv_back")).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		mAdapter = new AppsAdapter();
		((ListView) findViewById(MResource.getIdByName(this, "id", "lv_list"))).setAdapter(mAdapter);
		for (int column : COLUMNS) {
			Utility.getInstance(this).getAppList(column, 0, new MyStoreListener.AppListListener() {
				// The column and offset arguments are ignored: every page is appended to the same
				// list.
				public void onGetAppListSucc(int c, int offset, final List<App> apps) {
					mHandler.post(new Runnable() {
						public void run() {
							// Appending on the handler's thread keeps mApps from changing while
							// the adapter reads it. Nothing removes duplicates, so an app returned
							// in both columns appears twice.
							mApps.addAll(apps);
							mAdapter.notifyDataSetChanged();
						}
					});
				}

				public void onNoNetwork() {
					toast("nq_nonetwork");
				}

				public void onErr() {
					toast("nq_load_failed");
				}
			});
		}
	}

	private void toast(final String name) {
		mHandler.post(new Runnable() {
			public void run() {
				Utility.getInstance(MustInstallActivity.this).toast(name);
			}
		});
	}

	private class AppsAdapter extends BaseAdapter {
		public int getCount() {
			return mApps.size();
		}

		public Object getItem(int position) {
			return mApps.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			Activity a = MustInstallActivity.this;
			// Reuses a recycled row when the list offers one; the text, icon and click listener
			// are all set again below, so nothing from the old row's app remains.
			View v = convertView != null ? convertView : LayoutInflater.from(a).inflate(
					MResource.getIdByName(a, "layout", "nq_mustinstall_list_item4"), parent, false);
			final App app = mApps.get(position);
			((TextView) v.findViewById(MResource.getIdByName(a, "id", "tv_name"))).setText(app.getStrName());
			((TextView) v.findViewById(MResource.getIdByName(a, "id", "tv_size"))).setText(StringUtil.formatSize(app.getLongSize()));
			((AsyncImageView) v.findViewById(MResource.getIdByName(a, "id", "iv_icon"))).loadImage(app.getStrIconUrl(), null,
					MResource.getIdByName(a, "drawable", "nq_icon_default"));
			Button download = (Button) v.findViewById(MResource.getIdByName(a, "id", "btn_download"));
			download.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					// A non-null result means a download began, so only then is the start toast
					// shown; a null result shows nothing.
					if (AppManager.getInstance(MustInstallActivity.this).downloadApp(app) != null) {
						Utility.getInstance(MustInstallActivity.this).toast("nq_start_download");
					}
				}
			});
			return v;
		}
	}
}
