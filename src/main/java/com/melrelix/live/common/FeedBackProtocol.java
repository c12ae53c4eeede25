/*
 * Sends a user's feedback text and contact details to a Thrift service over an SSL socket. The
 * constructor keeps the listener as a FeedBackListener. Then process reads two strings from the
 * ContentValues under KEY_CONTENT and KEY_CONTRACT_INFO and wraps them in a Feedback. It sends
 * that with the inherited user info and reports the outcome through feedbackSucc or onErr.
 */
package com.melrelix.live.common;

import android.content.ContentValues;
import android.content.Context;

import com.nq.interfaces.launcher.ThemeResourceService;
import com.nq.interfaces.userinfo.Feedback;
import com.melrelix.live.common.net.Listener;
import com.melrelix.live.common.net.Protocol;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.Stats;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TSSLTransportFactory;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;

public class FeedBackProtocol extends Protocol {

	public static final String KEY_CONTENT = "content";
	public static final String KEY_CONTRACT_INFO = "contract_info";

	private FeedBackListener mListener;

	public FeedBackProtocol(Context context, ContentValues values, Listener listener) {
		super(context, values, listener);
		// The cast throws ClassCastException at construction if the listener does not implement
		// FeedBackListener.
		mListener = (FeedBackListener)listener;
	}

	@Override
	protected void process() {
		TTransport mTransport = null;
		ThemeResourceService.Client mClient = null;
		try {
			TSSLTransportFactory.TSSLTransportParameters params = new TSSLTransportFactory.TSSLTransportParameters();
			// Server certificates are checked against the BKS trust store at mTrustPath.
			params.setTrustStore(mTrustPath, TRUST_STORE_PASSWORD, "X509", "BKS");
			mTransport = doAppUrlClientSocketForDomain(params);
			TSocket conn = (TSocket)mTransport;
			// Traffic counting started here is ended in the finally block whether the send
			// succeeds or fails.
			Stats.beginTrafficStats(61456, conn);
			TProtocol protocol = new TBinaryProtocol(mTransport);
			mClient = new ThemeResourceService.Client(protocol);
			Feedback feedback = new Feedback();
			feedback.setContactInfo(mValues.getAsString(KEY_CONTRACT_INFO));
			feedback.setContent(mValues.getAsString(KEY_CONTENT));

			NqLog.i("FeedBackProtocol content=" + mValues.getAsString(KEY_CONTENT) + " contact=" + mValues.getAsString(KEY_CONTRACT_INFO));
			mClient.sendFeedback(mUserInfo, feedback);
			mTransport.close();
			// Reached only after sendFeedback returns without throwing.
			mListener.feedbackSucc();
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception in connecting, building or sending is reported here instead of
			// propagating.
			mListener.onErr();
		} finally {
			Stats.endTrafficStats((TSocket)mTransport);
			if (mTransport != null) {
				try {
					// Covers paths where an exception skipped the earlier close; close errors are
					// only printed.
					mTransport.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		}
	}

}
