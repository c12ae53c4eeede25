/*
 * Runs one request for home-screen stub apps: opens a TLS socket to the store host, tags its
 * traffic, calls getAppStubList over Thrift's binary protocol with the client's UserInfo and hands
 * the apps, each converted by AppManager, to the listener. Any exception, including one from the
 * success callback, ends in onErr.
 */
package com.melrelix.live.store;

import android.content.ContentValues;
import android.content.Context;

import com.nq.interfaces.launcher.CalendarAppIconView;
import com.nq.interfaces.launcher.ThemeResourceService;
import com.melrelix.live.common.net.Listener;
import com.melrelix.live.common.net.Protocol;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.Stats;
import com.melrelix.live.store.logic.AppManager;
import com.melrelix.live.store.module.App;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TSSLTransportFactory;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;

/**
 * Fetches the apps the server wants placed as stub icons on the home screen.
 */
public class AppStubProtocol extends Protocol {
	private final MyStoreListener.AppStubListener mListener;

	public AppStubProtocol(Context context, ContentValues values, Listener listener) {
		super(context, values, listener);
		// The listener must be an AppStubListener; any other kind fails this cast at construction.
		mListener = (MyStoreListener.AppStubListener) listener;
	}

	@Override
	protected void process() {
		TTransport transport = null;
		try {
			TSSLTransportFactory.TSSLTransportParameters params = new TSSLTransportFactory.TSSLTransportParameters();
			// The trust store is opened as a BKS keystore with X509 trust managers, which the TLS
			// socket uses to check the server.
			params.setTrustStore(mTrustPath, TRUST_STORE_PASSWORD, "X509", "BKS");
			transport = doAppUrlClientSocketForDomain(params);
			Stats.beginTrafficStats(61496, (TSocket) transport);
			TProtocol protocol = new TBinaryProtocol(transport);
			ThemeResourceService.Client client = new ThemeResourceService.Client(protocol);
			List<CalendarAppIconView> resources = client.getAppStubList(mUserInfo);
			List<App> apps = new ArrayList<App>();
			// A null reply still reports success with no apps.
			if (resources != null) {
				AppManager am = AppManager.getInstance(mContext);
				for (CalendarAppIconView r : resources) {
					apps.add(am.appResourceToApp(r));
				}
			}
			NqLog.d("AppStubProtocol process() size=" + apps.size());
			mListener.onGetAppStubSucc(apps);
		} catch (Exception e) {
			e.printStackTrace();
			mListener.onErr();
		} finally {
			// Runs even when the socket never opened: a null transport skips untagging, but the
			// thread's stats tag is still cleared.
			Stats.endTrafficStats((TSocket) transport);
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
