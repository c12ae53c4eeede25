/*
 * Shows the user's points balance and opens CosumePointsHistory from the details row. onCreate
 * first displays PointsManager's last known points, then requests fresh ones. The answer is posted
 * to the activity's handler, which replaces the text when the info is non-null; a failure keeps
 * the old value and shows a toast.
 */
package com.melrelix.live.store.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.nq.interfaces.userinfo.PointsInfo;
import com.melrelix.live.common.net.Utility;
import com.melrelix.live.common.util.MResource;
import com.melrelix.live.store.MyStoreListener;
import com.melrelix.live.store.logic.PointsManager;

/**
 * The points centre: the user's balance (fetched from the server, the last known one meanwhile)
 * and the way to the history of points spent.
 */
public class PointsCenterActivity extends Activity {
	private final Handler mHandler = new Handler();
	private TextView mPoints;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getIdByName(this, "layout", "nq_points_center"));
		mPoints = (TextView) findViewById(MResource.getIdByName(this, "id", "tv_points"));
		// Shown at once so the balance is not blank while the request is pending.
		showPoints(PointsManager.getInstance(this).getLastPoints());
		findViewById(MResource.getIdByName(this, "id", "iv_back")).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(MResource.getIdByName(this, "id", "points_detail")).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(PointsCenterActivity.this, CosumePointsHistory.class));
			}
		});
		PointsManager.getInstance(this).getPoints(new MyStoreListener.GetPointsListener() {
			public void onGetPointsSucc(final PointsInfo info) {
				// Callbacks may arrive off the UI thread, so the text update goes through
				// mHandler.
				mHandler.post(new Runnable() {
					public void run() {
						// A null answer keeps the last known balance rather than showing zero.
						if (info != null) {
							showPoints(info.getPoints());
						}
					}
				});
			}

			public void onErr() {
				mHandler.post(new Runnable() {
					public void run() {
						Utility.getInstance(PointsCenterActivity.this).toast("nq_update_nonetwork");
					}
				});
			}
		});
	}

	private void showPoints(int points) {
		mPoints.setText(MResource.getString(this, "nq_current_points", points));
	}
}
