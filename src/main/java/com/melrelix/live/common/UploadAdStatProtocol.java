/*
 * Sends one resource action to a Thrift ThemeResourceService over an SSL socket and reports the
 * outcome to the listener. process opens the transport, tags its traffic and fills a
 * TResourceAction from the three ContentValues keys. It then calls updateAction with mUserInfo.
 * Success ends in onUploadSucc and any exception ends in onErr, while the finally block always
 * ends traffic stats and closes the transport.
 */
package com.melrelix.live.common;

import android.content.ContentValues;
import android.content.Context;

import com.nq.interfaces.launcher.TResourceAction;
import com.nq.interfaces.launcher.ThemeResourceService;
import com.melrelix.live.common.net.Listener;
import com.melrelix.live.common.net.Protocol;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.Stats;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TSSLTransportFactory;
import org.apache.thrift.transport.TSocket;

/**
 * @Package com.melrelix.live.common
 * */

public class UploadAdStatProtocol extends Protocol {

	public static final String KEY_ACTION_TYPE = "actionType";
	public static final String KEY_RESOURCEID = "resourceId";
	public static final String KEY_SCENE = "scene";
	private UploadAdStatListener mListener;
	
	public UploadAdStatProtocol(Context context, ContentValues values, Listener listener) {
		super(context, values, listener);
		// The cast needs an UploadAdStatListener; any other Listener makes the constructor throw
		// ClassCastException.
		mListener = (UploadAdStatListener) listener;
	}

	@Override
	protected void process() {
		NqLog.i("UploadAdStatProtocol process!");
		TTransport transport = null;

		try {
			TSSLTransportFactory.TSSLTransportParameters params = new TSSLTransportFactory.TSSLTransportParameters();
			// The trust store is read as a BKS keystore with an X509 trust manager.
			params.setTrustStore(mTrustPath, TRUST_STORE_PASSWORD, "X509", "BKS");
			transport = doAppUrlClientSocketForDomain(params);
			// tag the socket traffic of this request
			Stats.beginTrafficStats(61462, (TSocket) transport);
			
			TProtocol protocol = new TBinaryProtocol(transport);
			ThemeResourceService.Client client = new ThemeResourceService.Client(protocol);

			TResourceAction action = new TResourceAction();
			action.actionType = mValues.getAsInteger(KEY_ACTION_TYPE);
			action.resourceId = mValues.getAsString(KEY_RESOURCEID);
			action.scene = mValues.getAsString(KEY_SCENE);

			client.updateAction(mUserInfo, action);
			
			// Reached only when updateAction returns; an exception thrown by this callback also
			// falls into the catch and triggers onErr.
			mListener.onUploadSucc();
		} catch (Exception e) {
			e.printStackTrace();
			mListener.onErr();
		}finally{
			Stats.endTrafficStats((TSocket) transport);
			// transport stays null when opening the socket threw, so there is nothing to close.
			if(transport != null){
				try {
					transport.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}
