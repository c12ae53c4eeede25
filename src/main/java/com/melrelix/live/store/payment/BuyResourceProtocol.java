/*
 * Sends a buy request for one resource id and scene to the server using the Thrift binary protocol
 * over SSL, then passes the response or a failure to the caller's buy listener. The constructor
 * casts the generic listener, so passing anything other than a MyStoreListener.BuyResourceListener
 * throws ClassCastException. process reads both values from the caller's ContentValues, makes the
 * call and closes the transport afterwards.
 */
package com.melrelix.live.store.payment;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.nq.interfaces.launcher.ThemeResourceService;
import com.nq.interfaces.launcher.BuyResourceResp;
import com.melrelix.live.common.net.Listener;
import com.melrelix.live.common.net.Protocol;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.Stats;
import com.melrelix.live.store.MyStoreListener;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TSSLTransportFactory;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;

/**
 * 购买资源协议
 * 
 */
public class BuyResourceProtocol extends Protocol{
	
	/**
	 * Scene codes a caller can store under KEY_SCENE; the value is sent to the server unchanged.
	 */
	public static final int SCENE_LIST = 100;
	public static final int SCENE_DETAIL = 101;
	
	/**
	 * 场景
	 */
	public static final String KEY_SCENE = "scene";

	/**
	 * 资源Id
	 */
	public static final String KEY_RESID = "resId";
	
	/**
	 * 回调接口
	 */
	private MyStoreListener.BuyResourceListener mListener;

	public BuyResourceProtocol(Context context, ContentValues values, Listener listener) {
		super(context, values, listener);
		mListener = (MyStoreListener.BuyResourceListener) listener;
	}

	@Override
	protected void process() {
		ThemeResourceService.Client client;
		BuyResourceResp resp;
		String resId = mValues.getAsString(KEY_RESID);
		int scene = mValues.getAsInteger(KEY_SCENE);
		// An empty or null id skips the network call and reports onErr.
		if(TextUtils.isEmpty(resId)){
			mListener.onErr();
		}else{
			//发送购买资源请求
			TTransport tTransport = null;
			try {
				TSSLTransportFactory.TSSLTransportParameters builder = new TSSLTransportFactory.TSSLTransportParameters();
				// The trust store path and password come from the base Protocol; the store is read
				// as BKS with an X509 trust manager.
				builder.setTrustStore(mTrustPath, TRUST_STORE_PASSWORD, "X509", "BKS");
				tTransport = this.doAppUrlClientSocketForDomain(builder);
				Stats.beginTrafficStats(61495, (TSocket) tTransport);// 流量监控
				TProtocol protocol = new TBinaryProtocol(tTransport);
				client = new ThemeResourceService.Client(protocol);
				resp = client.buyResource(mUserInfo, resId, scene);
				
				NqLog.i("gqf", "resp="+resp);
				
				mListener.onBuyResouceResponse(resp);
			} catch (Exception e) {
				e.printStackTrace();
				// A failure while connecting, calling or running the response callback ends here
				// in onErr.
				mListener.onErr();
			}finally{
				// Runs after success or failure, so traffic stats are closed and the socket is
				// released.
				Stats.endTrafficStats((TSocket) tTransport);
				if (tTransport != null) {
					try {
						tTransport.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

}
