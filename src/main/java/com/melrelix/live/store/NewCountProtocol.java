/*
 * Asks the server how many new items exist in the color, wallpaper, icon and live wallpaper
 * categories since each was last fetched, and stores those counts in preferences. For each
 * category it sends the saved last-fetch time, such as the one LiveWallpaperListProtocol writes.
 * It then writes four new-count values plus the time of this check. No listener is notified, and a
 * failure only prints the stack trace, so last_get_new_count_time stays unchanged.
 */
package com.melrelix.live.store;

import android.content.ContentValues;
import android.content.Context;

import com.nq.interfaces.launcher.NewCountResp;
import com.nq.interfaces.launcher.ThemeResourceService;
import com.melrelix.live.common.net.Listener;
import com.melrelix.live.common.net.Protocol;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.PreferenceDataHelper;
import com.melrelix.live.common.util.Stats;

import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TSSLTransportFactory;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;

public class NewCountProtocol extends Protocol {
	/**
	 * Preference store that supplies the last-fetch times and receives the new counts; it is
	 * obtained once in the constructor.
	 */
	private PreferenceDataHelper mHelper;

	public NewCountProtocol(Context context, ContentValues values, Listener listener) {
		super(context, values, listener);
		mHelper = PreferenceDataHelper.getInstance(mContext);
	}
	
	@Override
	protected void process() {
		NqLog.i("NewCountProtocol process");
		TTransport clientTransport = null;
		try {
			TSSLTransportFactory.TSSLTransportParameters builder = new TSSLTransportFactory.TSSLTransportParameters();
			builder.setTrustStore(mTrustPath, TRUST_STORE_PASSWORD, "X509", "BKS");

			clientTransport = doAppUrlClientSocketForDomain(builder);
			Stats.beginTrafficStats(61491, (TSocket) clientTransport);

			TProtocol protocol = new TBinaryProtocol(clientTransport);
			ThemeResourceService.Client client = new ThemeResourceService.Client(protocol);
			
			// These keys must match the keys in the server's counts map, because the same four
			// names are read back from the response below.
			Map<String, Long> map = new HashMap<String, Long>();
			map.put("color", mHelper.getLongValue("last_get_color_time"));
			map.put("wallpaper", mHelper.getLongValue("last_get_wallpaper_time"));
			map.put("icon", mHelper.getLongValue("last_get_icon_time"));
			map.put("liveWallpaper", mHelper.getLongValue("last_get_livewallpaper_time"));
			NewCountResp resp = client.getNewCount(mUserInfo, map);
			
			Map<String, Integer> respMap = resp.getCounts();
			int color = respMap.get("color");
			int wallpaper = respMap.get("wallpaper");
			int icon = respMap.get("icon");
			int liveWallpaper = respMap.get("liveWallpaper");
			
			mHelper.setIntValue("color_new_count", color);
			mHelper.setIntValue("wallpaper_new_count", wallpaper);
			mHelper.setIntValue("icon_new_count", icon);
			mHelper.setIntValue("livewallpaper_new_count", liveWallpaper);
			
			NqLog.i("NewCount", "color=" + color + " wallpaper=" + wallpaper + " icon=" + icon + " liveWallpaper=" + liveWallpaper);
			// Uses the device clock, unlike the server-supplied update times sent in the request
			// above.
			mHelper.setLongValue("last_get_new_count_time", System.currentTimeMillis());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			Stats.endTrafficStats((TSocket) clientTransport);
			if (clientTransport != null) {
				try {
					clientTransport.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
}
