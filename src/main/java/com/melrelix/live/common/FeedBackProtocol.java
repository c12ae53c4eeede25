package com.melrelix.live.common;

import android.content.ContentValues;
import android.content.Context;

import com.nq.interfaces.launcher.ThemeResourceService;
import com.nq.interfaces.userinfo.Feedback;
import com.melrelix.live.common.net.Listener;
import com.melrelix.live.common.net.Protocol;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.Stats;

import org.apache.thrift.protocol.a;
import org.apache.thrift.protocol.f;
import org.apache.thrift.transport.b;
import org.apache.thrift.transport.d;

public class FeedBackProtocol extends Protocol {

	public static final String KEY_CONTENT = "content";
	/**
	 * Keys read from the ContentValues; an absent key leaves that Feedback field null.
	 */
	public static final String KEY_CONTRACT_INFO = "contract_info";

	private FeedBackListener mListener;

	public FeedBackProtocol(Context context, ContentValues values, Listener listener) {
		super(context, values, listener);
		// The listener must implement FeedBackListener; any other Listener makes this cast throw
		// ClassCastException.
		mListener = (FeedBackListener)listener;
	}

	@Override
	protected void process() {
		d mTransport = null;
		ThemeResourceService.Client mClient = null;
		try {
			b.a params = new b.a();
			params.a(mTrustPath, TRUST_STORE_PASSWORD, "X509", "BKS");
			mTransport = doAppUrlClientSocketForDomain(params);
			org.apache.thrift.transport.c conn = (org.apache.thrift.transport.c)mTransport;
			Stats.beginTrafficStats(61456, conn);
			f protocol = new a(mTransport);
			mClient = new ThemeResourceService.Client(protocol);
			Feedback feedback = new Feedback();
			feedback.setContactInfo(mValues.getAsString(KEY_CONTRACT_INFO));
			feedback.setContent(mValues.getAsString(KEY_CONTENT));

			NqLog.i("FeedBackProtocol content=" + mValues.getAsString(KEY_CONTENT) + " contact=" + mValues.getAsString(KEY_CONTRACT_INFO));
			mClient.sendFeedback(mUserInfo, feedback);
			mTransport.b();
			mListener.feedbackSucc();
		} catch (Exception e) {
			e.printStackTrace();
			// Also reached if feedbackSucc itself throws, so a listener can get both callbacks.
			mListener.onErr();
		} finally {
			// Runs even when the socket was never opened, so mTransport may be null here.
			Stats.endTrafficStats((org.apache.thrift.transport.c)mTransport);
			if (mTransport != null) {
				try {
					mTransport.b();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		}
	}

}
