/*
 * Sends one reward-points claim to the store service over a TLS socket and reports the result to a
 * RewardPointsListener. The track id comes from the values given to the constructor, process()
 * makes the call, and the listener hears either onRewardSucc with the server's response or onErr;
 * the socket is closed in every case.
 */
package com.melrelix.live.store;

import android.content.ContentValues;
import android.content.Context;

import com.nq.interfaces.launcher.TRewardPointsResp;
import com.nq.interfaces.launcher.ThemeResourceService;
import com.melrelix.live.common.net.Listener;
import com.melrelix.live.common.net.Protocol;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.Stats;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TSSLTransportFactory;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;

/**
 * Claims the points of an offer (values "trackid"); the server answers a code per track id and
 * the balance after.
 */
public class RewardPointsProtocol extends Protocol {
	public static final String KEY_TRACKID = "trackid";

	private final MyStoreListener.RewardPointsListener mListener;

	public RewardPointsProtocol(Context context, ContentValues values, Listener listener) {
		super(context, values, listener);
		// The listener must be a RewardPointsListener; any other Listener type fails this cast
		// when the object is built.
		mListener = (MyStoreListener.RewardPointsListener) listener;
	}

	@Override
	protected void process() {
		TTransport transport = null;
		try {
			String trackId = mValues.getAsString(KEY_TRACKID);
			TSSLTransportFactory.TSSLTransportParameters params = new TSSLTransportFactory.TSSLTransportParameters();
			// The trust store is opened as a BKS store with an X509 trust manager, using the path
			// and password inherited from Protocol.
			params.setTrustStore(mTrustPath, TRUST_STORE_PASSWORD, "X509", "BKS");
			transport = doAppUrlClientSocketForDomain(params);
			// Traffic counting starts here and ends in the finally block, so it is paired even
			// when the call throws.
			Stats.beginTrafficStats(61479, (TSocket) transport);
			TProtocol protocol = new TBinaryProtocol(transport);
			ThemeResourceService.Client client = new ThemeResourceService.Client(protocol);
			TRewardPointsResp resp = client.rewardPoints(mUserInfo, trackId);
			NqLog.d("RewardPointsProtocol trackid=" + trackId + " resp=" + resp);
			mListener.onRewardSucc(resp);
		} catch (Exception e) {
			e.printStackTrace();
			mListener.onErr();
		} finally {
			Stats.endTrafficStats((TSocket) transport);
			// transport is still null when opening the socket threw, so there is nothing to close.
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
