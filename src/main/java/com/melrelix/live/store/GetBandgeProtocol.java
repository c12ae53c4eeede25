/*
 * Fetches the current badge resource from the remote theme service over an SSL Thrift connection.
 * It converts the resource to a local Bandge through BandgeManager before passing it to the
 * listener. A Thrift application exception is treated as the server having no badge and is
 * reported as success with null; any other exception ends in onErr. The finally block ends traffic
 * accounting and closes the transport in every case.
 */
package com.melrelix.live.store;

import android.content.ContentValues;
import android.content.Context;

import com.nq.interfaces.launcher.BandgeResource;
import com.melrelix.live.common.net.Listener;
import com.melrelix.live.common.net.Protocol;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.Stats;
import com.melrelix.live.store.logic.BandgeManager;
import com.melrelix.live.store.module.Bandge;

import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TSSLTransportFactory;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;

public class GetBandgeProtocol extends Protocol {

	private Context mContext;
	private MyStoreListener.BandgeListener mListener;
	
	public GetBandgeProtocol(Context context, ContentValues values, Listener listener) {		
		super(context, values, listener);
		mContext = context;
		mListener = (MyStoreListener.BandgeListener) listener;
	}

	@Override
	protected void process() {
		NqLog.i("GetBandgeProtocol process!");
		
		TTransport transport = null;
		try {
			TSSLTransportFactory.TSSLTransportParameters params = new TSSLTransportFactory.TSSLTransportParameters();
			params.setTrustStore(mTrustPath, TRUST_STORE_PASSWORD, "X509", "BKS");
			transport = doAppUrlClientSocketForDomain(params);
			Stats.beginTrafficStats(61488, (TSocket)transport);
			
			TProtocol protocol = new TBinaryProtocol(transport);
			com.nq.interfaces.launcher.ThemeResourceService.Client client = new com.nq.interfaces.launcher.ThemeResourceService.Client(protocol);
			BandgeResource info = client.getBandge(mUserInfo);
			NqLog.i("info:id=" + info.getId() + ", url=" + info.getUrl() + ", sT=" + info.getStartTime() + ", eT=" + info.getEndTime());
			
			// The converted value may be null. It is passed to onGetBandgeSucc either way, so
			// listeners must handle a null badge.
			Bandge bandge = BandgeManager.getInstance(mContext).bandgeResToBandge(info);
			if (bandge != null) {
				NqLog.i("GetBandgeProtocol succ:" + bandge.toString());
			}
			mListener.onGetBandgeSucc(bandge);
		} catch (org.apache.thrift.TApplicationException e) {
			NqLog.d("GetBandgeProtocol process() server is empty");
			e.printStackTrace();
			mListener.onGetBandgeSucc(null);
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
