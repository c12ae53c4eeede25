/*
 * Fetches the detail of one live wallpaper by id over a Thrift binary protocol on an SSL socket,
 * converts the returned resource with LiveWallpaperManager and hands it to a
 * LiveWallpaperDetailListener. The id must be present in the request values; otherwise the
 * listener gets onErr and no connection is opened. Any exception during connection, the remote
 * call or conversion also ends in onErr, and the finally block closes the transport whenever one
 * was opened.
 */
package com.melrelix.live.store;

import android.content.ContentValues;
import android.content.Context;

import com.nq.interfaces.launcher.ThemeResourceService;
import com.nq.interfaces.launcher.LiveWallpaperResource;
import com.melrelix.live.common.net.Listener;
import com.melrelix.live.common.net.Protocol;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.Stats;
import com.melrelix.live.store.logic.LiveWallpaperManager;
import com.melrelix.live.store.module.LiveWallpaper;

import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TSSLTransportFactory;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;

public class LiveWallpaperDetailProtocol extends Protocol {

	/**
	 * Same listener object that was passed to the super constructor, cast once here so the detail
	 * callback can be called; a listener of any other type makes the constructor throw
	 * ClassCastException.
	 */
	private MyStoreListener.LiveWallpaperDetailListener mListener;
	private String id;
	public static final String KEY_ID = "id";
	public LiveWallpaperDetailProtocol(Context context, ContentValues values, Listener listener) {
		super(context, values, listener);
		mListener = (MyStoreListener.LiveWallpaperDetailListener) listener;
	}
	
	@Override
	protected void process() {
		NqLog.d("LiveWallpaperDetailProtocol process()");
		if (mValues.containsKey(KEY_ID)) {
			id = mValues.getAsString(KEY_ID);
		} else {
			mListener.onErr();
			return;
		}
		TSSLTransportFactory.TSSLTransportParameters builder;
		TTransport clientTransport = null;
		try {
			builder = new TSSLTransportFactory.TSSLTransportParameters();
			builder.setTrustStore(
					mTrustPath,
					TRUST_STORE_PASSWORD,
					"X509",
					"BKS");

			clientTransport = doAppUrlClientSocketForDomain(builder);
			Stats.beginTrafficStats(61494, (TSocket) clientTransport);

			TProtocol protocol = new TBinaryProtocol(clientTransport);
			ThemeResourceService.Client client = new ThemeResourceService.Client(
					protocol);

			// mUserInfo and mTrustPath come from Protocol; the id read above is the only
			// request-specific input to the call.
			LiveWallpaperResource resource = client.getResourceDetail(mUserInfo, id);
			LiveWallpaper liveWallpaper = LiveWallpaperManager.getInstance(mContext).liveWallpaperResourceToLiveWallpaper(resource);
			NqLog.i("liveWallpaper=" + resource);
			mListener.onGetDetailSucc(liveWallpaper);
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
