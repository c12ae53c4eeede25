/*
 * Loads one page of live wallpapers for a column, starting at an offset, through the same Thrift
 * service that serves details. Each returned resource is converted by LiveWallpaperManager, and
 * the list goes to a LiveWallpaperListListener together with the column and offset it was asked
 * for. On a non-empty page the server's update time is saved under last_get_livewallpaper_time,
 * which NewCountProtocol later sends when it asks for new counts. A missing or empty page is still
 * reported as a success with a null list, and exceptions go to onErr.
 */
package com.melrelix.live.store;

import android.content.ContentValues;
import android.content.Context;

import com.nq.interfaces.launcher.ResourceListResp;
import com.nq.interfaces.launcher.LiveWallpaperResource;
import com.nq.interfaces.launcher.ThemeResourceService;
import com.melrelix.live.common.net.Listener;
import com.melrelix.live.common.net.Protocol;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.PreferenceDataHelper;
import com.melrelix.live.common.util.Stats;
import com.melrelix.live.store.logic.LiveWallpaperManager;
import com.melrelix.live.store.module.LiveWallpaper;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TSSLTransportFactory;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;

public class LiveWallpaperListProtocol extends Protocol {
	private MyStoreListener.LiveWallpaperListListener mListener;
	public static final String KEY_COLUMN = "column";
	/**
	 * These column values are passed straight to getResourceList; the protocol does not check that
	 * the stored column is one of them.
	 */
	public static final int KEY_COLUMN_NEW = 0;
	public static final int KEY_COLUMN_HOT = 1;
	public static final String KEY_OFFSET = "offset";
	
	public LiveWallpaperListProtocol(Context context, ContentValues values, Listener listener) {
		super(context, values, listener);
		mListener = (MyStoreListener.LiveWallpaperListListener) listener;
	}
	
	@Override
	protected void process() {
		NqLog.i("LiveWallpaperListProtocol process");
		TTransport clientTransport = null;
		// Both keys are expected in mValues and are read before the connection is opened.
		int column = mValues.getAsInteger(KEY_COLUMN);
		int offset = mValues.getAsInteger(KEY_OFFSET);
		try {
			
			TSSLTransportFactory.TSSLTransportParameters builder;
			
			builder = new TSSLTransportFactory.TSSLTransportParameters();
			builder.setTrustStore(
					mTrustPath,
					TRUST_STORE_PASSWORD,
					"X509",
					"BKS");

			clientTransport = doAppUrlClientSocketForDomain(builder);
			Stats.beginTrafficStats(61493, (TSocket) clientTransport);

			TProtocol protocol = new TBinaryProtocol(clientTransport);
			ThemeResourceService.Client client = new ThemeResourceService.Client(
					protocol);

			// Requests at most 30 items per call; the page size is fixed here and not taken from
			// the request values.
			ResourceListResp resp = client.getResourceList(mUserInfo, column, offset, 30);
			List<LiveWallpaperResource> resource = resp.getResources();
			NqLog.i("resource=" + resource);
			
			if (resource != null && resource.size() > 0) {
				List<LiveWallpaper> liveWallpaperList = new ArrayList<LiveWallpaper>();
				for (int i = 0; i < resource.size(); i++) {
					LiveWallpaper liveWallpaper = LiveWallpaperManager.getInstance(mContext).liveWallpaperResourceToLiveWallpaper(resource.get(i));
					liveWallpaperList.add(liveWallpaper);
				}
				if (liveWallpaperList != null && liveWallpaperList.size() > 0) {
					mListener.onLiveWallpaperListSucc(column, offset, liveWallpaperList);
					// The saved time comes from the response, not the device clock, and it is
					// written only after the listener has received the list.
					PreferenceDataHelper.getInstance(mContext).setLongValue(
							"last_get_livewallpaper_time", resp.updateTime);
				}
			} else {
				// A null or empty list is reported as a success with null.
				if (resource == null || resource.size() == 0) {
					mListener.onLiveWallpaperListSucc(column, offset, null);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			mListener.onErr();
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
