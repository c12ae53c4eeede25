/*
 * Asks the remote theme service for the user's points over an SSL Thrift connection and passes the
 * returned PointsInfo to the caller's listener. Only the user info from the base class is sent; no
 * request values are read. Any exception while connecting or calling ends in onErr. The finally
 * block ends traffic accounting and closes the transport whether or not the call succeeded.
 */
package com.melrelix.live.store;

import android.content.ContentValues;
import android.content.Context;

import com.nq.interfaces.userinfo.PointsInfo;
import com.melrelix.live.common.net.Listener;
import com.melrelix.live.common.net.Protocol;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.Stats;

import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TSSLTransportFactory;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;

public class GetPointsProtocol extends Protocol {

	private MyStoreListener.GetPointsListener mListener;
	
	public GetPointsProtocol(Context context, ContentValues values,
			Listener listener) {
		super(context, values, listener);
		mListener = (MyStoreListener.GetPointsListener) listener;
	}

	@Override
	protected void process() {
		NqLog.i("GetPointsProtocol process!");
		
		TTransport transport = null;
		try {
			TSSLTransportFactory.TSSLTransportParameters params = new TSSLTransportFactory.TSSLTransportParameters();
			params.setTrustStore(mTrustPath, TRUST_STORE_PASSWORD, "X509", "BKS");
			transport = doAppUrlClientSocketForDomain(params);
            Stats.beginTrafficStats(61480, (TSocket)transport);
			TProtocol protocol = new TBinaryProtocol(transport);
			com.nq.interfaces.launcher.ThemeResourceService.Client client = new com.nq.interfaces.launcher.ThemeResourceService.Client(protocol);
			
			PointsInfo info = client.getPoints(mUserInfo);
			mListener.onGetPointsSucc(info);
		} catch (Exception e) {
			e.printStackTrace();
			mListener.onErr();
		} finally {
            Stats.endTrafficStats((TSocket)transport);
			if (transport != null) {
				// Closing errors are printed and swallowed, so they cannot replace the callback
				// already delivered to the listener.
				try {
					transport.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}
