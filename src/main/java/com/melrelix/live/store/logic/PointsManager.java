package com.melrelix.live.store.logic;

import android.content.Context;
import android.content.Intent;

import com.nq.interfaces.launcher.ConsumePointsResp;
import com.nq.interfaces.userinfo.PointsInfo;
import com.melrelix.live.common.net.Utility;
import com.melrelix.live.common.util.MResource;
import com.melrelix.live.common.util.PreferenceDataHelper;
import com.melrelix.live.store.MyStoreListener;
import com.melrelix.live.store.ui.PointsCenterActivity;

/**
 * The user's points: spending them on a theme, the themes bought with points, and a reminder to
 * exchange points when the balance allows.
 */
public class PointsManager {
	private static final int NOTIFICATION_ID = 0x5001;
	/** At most one reminder a week. */
	private static final long NOTI_INTERVAL = 7L * 24 * 3600 * 1000;

	private static PointsManager sInstance;
	private final Context mContext;

	private PointsManager(Context context) {
		mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static synchronized PointsManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new PointsManager(context);
		}
		return sInstance;
	}

	/** Spends the theme's points on the server; the balance after is remembered. */
	public void consumePoints(String resId, final MyStoreListener.ConsumePointsListener l) {
		Utility.getInstance(mContext).consumePoints(resId, new MyStoreListener.ConsumePointsListener() {
			public void onComsumeSucc(ConsumePointsResp resp) {
				savePoints(resp.getPointsInfo());
				l.onComsumeSucc(resp);
			}

			public void onErr() {
				l.onErr();
			}
		});
	}

	/** Asks the server for the balance and remembers it. */
	public void getPoints(final MyStoreListener.GetPointsListener l) {
		Utility.getInstance(mContext).getPoints(new MyStoreListener.GetPointsListener() {
			public void onGetPointsSucc(PointsInfo info) {
				savePoints(info);
				l.onGetPointsSucc(info);
			}

			public void onErr() {
				l.onErr();
			}
		});
	}

	private void savePoints(PointsInfo info) {
		if (info != null) {
			PreferenceDataHelper.getInstance(mContext).setIntValue("points_balance", info.getPoints());
		}
	}

	public int getLastPoints() {
		return PreferenceDataHelper.getInstance(mContext).getIntValue("points_balance");
	}

	public void flagPointThemeConsume(String themeId) {
		PreferenceDataHelper.getInstance(mContext).setBooleanValue("point_theme_consume_" + themeId, true);
	}

	/**
	 * With the points centre switched on and points to spend, reminds the user (at most weekly)
	 * with a notification that opens the points centre.
	 */
	public void checkShowExPointNoti() {
		PreferenceDataHelper helper = PreferenceDataHelper.getInstance(mContext);
		long now = System.currentTimeMillis();
		if (!helper.getBooleanValue("point_center_enable") || getLastPoints() <= 0
				|| now - helper.getLongValue("last_ex_point_noti_time") < NOTI_INTERVAL) {
			return;
		}
		String title = MResource.getString(mContext, "nq_label_pointcenter");
		String text = MResource.getString(mContext, "nq_ex_points_tip", getLastPoints());
		if (NotificationHelper.post(mContext, NOTIFICATION_ID, title, text, new Intent(mContext, PointsCenterActivity.class), null, null)) {
			helper.setLongValue("last_ex_point_noti_time", now);
		}
	}
}
