/*
 * Asks the remote theme service for the user's consume list over an SSL Thrift connection and
 * passes the response to the caller's listener. No request values are read; only the user info
 * held by the base class is sent. Any exception from connecting or calling, Thrift errors
 * included, ends in onErr. The finally block ends traffic accounting and closes the transport.
 */
package com.melrelix.live.store;

import android.content.ContentValues;
import android.content.Context;

import com.nq.interfaces.launcher.ConsumeListResp;
import com.melrelix.live.common.net.Listener;
import com.melrelix.live.common.net.Protocol;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.Stats;

import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TSSLTransportFactory;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;

public class ConsumeListProtocol extends Protocol {

	private MyStoreListener.ConsumeListListener mListener;
	
	public ConsumeListProtocol(Context context, ContentValues values,
			Listener listener) {
		super(context, values, listener);
		mListener = (MyStoreListener.ConsumeListListener) listener;
	}

	@Override
	protected void process() {
		NqLog.i("ConsumeListProtocol process");
		
		TTransport transport = null;
		try {
			TSSLTransportFactory.TSSLTransportParameters params = new TSSLTransportFactory.TSSLTransportParameters();
			// The trust store is loaded as a BKS keystore with the X509 trust manager algorithm,
			// so the server certificate is checked against the store at mTrustPath.
			params.setTrustStore(mTrustPath, TRUST_STORE_PASSWORD, "X509", "BKS");
			transport = doAppUrlClientSocketForDomain(params);
            Stats.beginTrafficStats(61490, (TSocket)transport);
			TProtocol protocol = new TBinaryProtocol(transport);
			com.nq.interfaces.launcher.ThemeResourceService.Client client = new com.nq.interfaces.launcher.ThemeResourceService.Client(protocol);
			
			ConsumeListResp resp = client.getConsumeList(mUserInfo);
			mListener.onConsumeListSucc(resp);
		} catch (Exception e) {
			e.printStackTrace();
			mListener.onErr();
		} finally {
            Stats.endTrafficStats((TSocket)transport);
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
