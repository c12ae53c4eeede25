/*
 * Fetches the details of one app from a Thrift service over an SSL socket and hands the converted
 * App to an AppDetailListener. The "id" entry of the supplied ContentValues is required; without
 * it the listener gets onErr and no connection is opened. A TApplicationException from the server
 * is reported as a success with a null app, and any other exception as onErr. In every case where
 * a connection was attempted, traffic stats are ended and the socket is closed.
 */
package com.melrelix.live.store;

import android.content.ContentValues;
import android.content.Context;

import com.nq.interfaces.launcher.CalendarAppIconView;
import com.nq.interfaces.launcher.ThemeResourceService.Client;
import com.melrelix.live.common.net.Listener;
import com.melrelix.live.common.net.Protocol;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.Stats;
import com.melrelix.live.store.logic.AppManager;
import com.melrelix.live.store.module.App;

import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TSSLTransportFactory;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;

public class AppDetailProtocol extends Protocol {
	public static final String KEY_ID = "id";
	
	private Context mContext;
	private ContentValues mValues;
	/**
	 * Cast from the generic Listener in the constructor, so a listener of any other type fails
	 * there with a ClassCastException.
	 */
	private MyStoreListener.AppDetailListener mListener;
	private String id = null;
	
	public AppDetailProtocol(Context c, ContentValues value,
			Listener l) {
		super(c, value, l);
		mContext = c;
		mValues = value;
		mListener = (MyStoreListener.AppDetailListener) l;
	}
		
	@Override
	public void process() {
		NqLog.d("AppDetailProtocol process()");
		if(mValues.containsKey(KEY_ID)) {
			id = mValues.getAsString(KEY_ID);
		} else {
			mListener.onErr();
			return;
		}
		
		TTransport transport = null;
		try {
			TSSLTransportFactory.TSSLTransportParameters params = new TSSLTransportFactory.TSSLTransportParameters();
			// Trust store of type BKS with the X509 algorithm, using the path and password that
			// come from Protocol.
			params.setTrustStore(mTrustPath, TRUST_STORE_PASSWORD, "X509", "BKS");
			transport = doAppUrlClientSocketForDomain(params);
			Stats.beginTrafficStats(61445, (TSocket) transport);
			
			 /* create the protocol */
			TProtocol protocol = new TBinaryProtocol(transport);
			Client client = new Client(protocol);
	        
	        CalendarAppIconView resource = client.getAppDetail(mUserInfo, id);
	        App app = AppManager.getInstance(mContext).appResourceToApp(resource);
	        
	        if (resource != null) {
				NqLog.d("AppDetailProtocol process(), resource.getResourceId()=" + resource.getResourceId() + ", Name=" + resource.getName());
			} else {
				NqLog.d("AppDetailProtocol process() resources == null");
			}
	        
	        // Also reached when resource is null, so the listener receives whatever
	        // appResourceToApp returned for it.
	        mListener.onGetDetailSucc(app);
		} catch (org.apache.thrift.TApplicationException e){
			NqLog.d("AppDetailProtocol process() server is empty");
			e.printStackTrace();
			// A server-side application error counts as an empty answer, not as an error.
			mListener.onGetDetailSucc(null);
		} catch (Exception e) {
			e.printStackTrace();
			mListener.onErr();
		}finally{
			// Runs on success and failure alike, so the stats session opened after connecting is
			// always closed.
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
