/*
 * Asks the remote theme service for a color list over an SSL Thrift connection and passes the
 * response to the caller's listener. process() reads the column from the supplied values, opens
 * the transport, calls getColorList and reports either success or onErr. The finally block ends
 * traffic accounting and closes the transport whatever the outcome.
 */
package com.melrelix.live.store;

import android.content.ContentValues;
import android.content.Context;

import com.nq.interfaces.launcher.ColorListResp;
import com.melrelix.live.common.net.Listener;
import com.melrelix.live.common.net.Protocol;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.Stats;

import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TSSLTransportFactory;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;

public class ColorListProtocol extends Protocol {
	
	/**
	 * Values key holding the column to request. The two constants below are the values defined for
	 * it, but process() sends whatever Integer is stored without checking it.
	 */
	public static final String KEY_COLUMN = "column";
	
	public static final int KEY_COLUMN_NEW = 0;
	public static final int KEY_COLUMN_HOT = 1;
	
	private MyStoreListener.ColorListListener mListener;
	
	public ColorListProtocol(Context context, ContentValues values,
			Listener listener) {
		super(context, values, listener);
		// The cast fails with ClassCastException if the listener is not a ColorListListener, so a
		// wrong listener type is caught at construction rather than at callback time.
		mListener = (MyStoreListener.ColorListListener) listener;
	}

	@Override
	protected void process() {
		NqLog.i("ColorListProtocol process");
		
		TTransport transport = null;
		int column = mValues.getAsInteger(KEY_COLUMN);
		try {
			TSSLTransportFactory.TSSLTransportParameters params = new TSSLTransportFactory.TSSLTransportParameters();
			params.setTrustStore(mTrustPath, TRUST_STORE_PASSWORD, "X509", "BKS");
			transport = doAppUrlClientSocketForDomain(params);
            Stats.beginTrafficStats(61492, (TSocket)transport);
			TProtocol protocol = new TBinaryProtocol(transport);
			com.nq.interfaces.launcher.ThemeResourceService.Client client = new com.nq.interfaces.launcher.ThemeResourceService.Client(protocol);
			
			ColorListResp resp = client.getColorList(mUserInfo, column);
			mListener.onColorListSucc(resp);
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
