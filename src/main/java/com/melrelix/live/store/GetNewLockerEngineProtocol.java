/*
 * Asks the remote theme service whether a newer locker engine is available and hands the result to
 * the caller's listener. process() reads type and version from the values into fields, and
 * getReq() copies them into the request. The response is converted through LockerManager, which is
 * also told to prepare the upgrade. A null response gives onErr, a Thrift application exception
 * gives success with null, and any other exception gives onErr.
 */
package com.melrelix.live.store;

import android.content.ContentValues;
import android.content.Context;

import com.nq.interfaces.launcher.LockerEngineRequest;
import com.nq.interfaces.launcher.LockerEngineResources;
import com.melrelix.live.common.net.Listener;
import com.melrelix.live.common.net.Protocol;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.Stats;
import com.melrelix.live.common.util.StringUtil;
import com.melrelix.live.store.logic.LockerManager;
import com.melrelix.live.store.module.LockerEngine;

import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TSSLTransportFactory;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;

public class GetNewLockerEngineProtocol extends Protocol {
	public static final String KEY_TYPE = "type";
	public static final String KEY_VERSION = "version";
	
	private Context mContext;
	/**
	 * Holds the same ContentValues object that is passed to the base constructor; process() reads
	 * type and version from it.
	 */
	private ContentValues mValues;
	private MyStoreListener.NewLockerEngineListener mListener;
	/**
	 * These fields are filled by process() before getReq() reads them, so getReq() only produces a
	 * meaningful request after process() has set them.
	 */
	private int type;
	private int version;
	
	public GetNewLockerEngineProtocol(Context context, ContentValues values,
			Listener listener) {
		super(context, values, listener);
		mContext = context;
		mValues = values;
		mListener = (MyStoreListener.NewLockerEngineListener) listener;
	}

	@Override
	public void process() {
		// A missing key defaults to 0 for both type and version. For example, values holding only
		// type=2 send type 2 and version 0.
		if(mValues.containsKey(KEY_TYPE)) {
			type = mValues.getAsInteger(KEY_TYPE);
		}else {
			type = 0;
		}
		if(mValues.containsKey(KEY_VERSION)) {
			version = mValues.getAsInteger(KEY_VERSION);
		}else {
			version = 0;
		}
		NqLog.d("GetNewLockerEngineProtocol process() type=" + type + ",version=" + version);

		TTransport transport = null;
		try {
			TSSLTransportFactory.TSSLTransportParameters params = new TSSLTransportFactory.TSSLTransportParameters();
			params.setTrustStore(mTrustPath, TRUST_STORE_PASSWORD, "X509", "BKS");
			transport = doAppUrlClientSocketForDomain(params);
			Stats.beginTrafficStats(61481, (TSocket)transport);
			
			TProtocol protocol = new TBinaryProtocol(transport);
			com.nq.interfaces.launcher.ThemeResourceService.Client client = new com.nq.interfaces.launcher.ThemeResourceService.Client(protocol);
			LockerEngineRequest req = getReq();
			LockerEngineResources resources = client.getLockerEngine(mUserInfo, req);
			// The null check is repeated below; this first check only decides which log line is
			// written.
			if(resources != null) {
				NqLog.d("GetNewLockerEngineProtocol process(), resources.url=" + resources.url + ",type=" + resources.type
						+ ",version=" + resources.version + ",size=" + resources.size + " [" + StringUtil.formatSize(resources.size)
						+ "],md5=" + resources.md5);
			}else {
				NqLog.d("GetNewLockerEngineProtocol process() resources == null");
			}
			
			if(resources != null) {
				// Conversion runs before prepareUpgrade, and both calls use the same resources
				// object. The listener is told only after both calls return.
				LockerEngine mLockerEngine = LockerManager.getInstance(mContext).lockerEngineResToLockerEngine(resources);
				LockerManager.getInstance(mContext).prepareUpgrade(resources);
				mListener.onGetNewLockerEngineSucc(mLockerEngine);
			}else {
				mListener.onErr();
			}
		} catch (org.apache.thrift.TApplicationException e) {
			NqLog.d("GetNewLockerEngineProtocol process() server is empty");
			e.printStackTrace();
			mListener.onGetNewLockerEngineSucc(null);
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

	private LockerEngineRequest getReq() {
		LockerEngineRequest req = new LockerEngineRequest();
		req.setType(type);
		req.setVersion(version);
		return req;
	}

}
