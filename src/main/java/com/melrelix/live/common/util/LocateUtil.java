package com.melrelix.live.common.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Finds the device's position from the last fix of the network or GPS provider and reports it
 * once to its listener.
 */
public class LocateUtil {

	public interface LocateListener {
		void onLocateFinish(String lat, String lon);

		void onLocateFailed();
	}

	private final Context mContext;
	private final LocateListener mListener;

	public LocateUtil(Context context, LocateListener listener) {
		mContext = context;
		mListener = listener;
	}

	/** Reports the newest last-known fix, or onLocateFailed when there is none or no permission. */
	public void startLocation() {
		Location best = null;
		try {
			LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
			if (lm != null) {
				for (String provider : new String[] { LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER }) {
					Location l = lm.getLastKnownLocation(provider);
					if (l != null && (best == null || l.getTime() > best.getTime())) {
						best = l;
					}
				}
			}
		} catch (SecurityException | IllegalArgumentException e) {
			e.printStackTrace();
		}
		if (best == null) {
			mListener.onLocateFailed();
		} else {
			mListener.onLocateFinish(String.valueOf(best.getLatitude()), String.valueOf(best.getLongitude()));
		}
	}
}
