/*
 * Runs one request for the daily picks: over a TLS Thrift connection to the store host it calls
 * getWidgetResourceList with the client's UserInfo, turns each WidgetResourceItem into a Daily
 * through DailyManager, and reports the list through getDailyListSucc; every failure, the
 * callback's own included, goes to onErr.
 */
package com.melrelix.live.store;

import android.content.ContentValues;
import android.content.Context;

import com.nq.interfaces.launcher.ThemeResourceService;
import com.nq.interfaces.launcher.WidgetResourceItem;
import com.melrelix.live.LauncherListener;
import com.melrelix.live.common.net.Listener;
import com.melrelix.live.common.net.Protocol;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.Stats;
import com.melrelix.live.store.logic.DailyManager;
import com.melrelix.live.store.module.Daily;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TSSLTransportFactory;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;

/**
 * Fetches the daily picks (the widget resources: an app, a wallpaper or a theme each) and gives
 * them to the listener as Daily items.
 */
public class DailyListProtocol extends Protocol {
	private final LauncherListener.DailyListListener mListener;

	public DailyListProtocol(Context context, ContentValues values, Listener listener) {
		super(context, values, listener);
		// Only a DailyListListener is accepted; the cast throws ClassCastException otherwise.
		mListener = (LauncherListener.DailyListListener) listener;
	}

	@Override
	protected void process() {
		TTransport transport = null;
		try {
			TSSLTransportFactory.TSSLTransportParameters params = new TSSLTransportFactory.TSSLTransportParameters();
			params.setTrustStore(mTrustPath, TRUST_STORE_PASSWORD, "X509", "BKS");
			transport = doAppUrlClientSocketForDomain(params);
			// Tagging needs the opened socket, so it follows the connect; the tag holds for this
			// thread until the finally block clears it.
			Stats.beginTrafficStats(61460, (TSocket) transport);
			TProtocol protocol = new TBinaryProtocol(transport);
			ThemeResourceService.Client client = new ThemeResourceService.Client(protocol);
			List<WidgetResourceItem> items = client.getWidgetResourceList(mUserInfo);
			List<Daily> list = new ArrayList<Daily>();
			// With a null reply the list stays empty and success is still reported.
			if (items != null) {
				DailyManager dm = DailyManager.getInstance(mContext);
				for (WidgetResourceItem item : items) {
					list.add(dm.widgetResourceToDaily(item));
				}
			}
			NqLog.d("DailyListProtocol process() size=" + list.size());
			mListener.getDailyListSucc(list);
		} catch (Exception e) {
			e.printStackTrace();
			mListener.onErr();
		} finally {
			Stats.endTrafficStats((TSocket) transport);
			// The transport is closed on success and failure alike; errors from closing are only
			// logged.
			if (transport != null) {
				try {
					transport.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
