package com.melrelix.live.store.logic;

import android.content.Context;
import android.content.Intent;

import com.nq.interfaces.launcher.BandgeResource;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.PreferenceDataHelper;
import com.melrelix.live.store.module.Bandge;

/**
 * The badge ("bandge") the server shows on the store entry for a time window: kept in preferences
 * and announced to the launcher while it is in its window.
 */
public class BandgeManager {
	/** Broadcast with extras id, url, startTime, endTime when a badge in its window arrives. */
	public static final String ACTION_BANDGE = "com.melrelix.live.action.BANDGE";

	private static BandgeManager sInstance;
	private final Context mContext;

	private BandgeManager(Context context) {
		mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static synchronized BandgeManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new BandgeManager(context);
		}
		return sInstance;
	}

	public Bandge bandgeResToBandge(BandgeResource r) {
		if (r == null) {
			return null;
		}
		Bandge b = new Bandge();
		b.setId(r.getId());
		b.setUrl(r.getUrl());
		b.setStartTime(r.getStartTime());
		b.setEndTime(r.getEndTime());
		return b;
	}

	/** Keeps the badge that arrived; announces it when it is in its window. */
	public void onBandgeDown(Bandge bandge) {
		if (bandge == null) {
			return;
		}
		PreferenceDataHelper helper = PreferenceDataHelper.getInstance(mContext);
		helper.setStringValue("bandge_id", bandge.getId());
		helper.setStringValue("bandge_url", bandge.getUrl());
		helper.setLongValue("bandge_start_time", bandge.getStartTime());
		helper.setLongValue("bandge_end_time", bandge.getEndTime());
		if (isInWindow(bandge, System.currentTimeMillis())) {
			Intent i = new Intent(ACTION_BANDGE);
			i.putExtra("id", bandge.getId());
			i.putExtra("url", bandge.getUrl());
			i.putExtra("startTime", bandge.getStartTime());
			i.putExtra("endTime", bandge.getEndTime());
			mContext.sendBroadcast(i);
		} else {
			NqLog.i("BandgeManager bandge out of its window: " + bandge);
		}
	}

	/** An end time of 0 means open-ended. */
	static boolean isInWindow(Bandge b, long now) {
		return now >= b.getStartTime() && (b.getEndTime() == 0 || now <= b.getEndTime());
	}
}
