/*
 * Spends points on a resource through the remote theme service. process() requires a resource id
 * in the values and opens an SSL Thrift connection. It then builds the request from the locally
 * cached theme row through getInfo, sends consumePoints, and reports either the response or onErr.
 * The point amount therefore comes from the local theme cache, not from any value the caller
 * supplies.
 */
package com.melrelix.live.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.nq.interfaces.launcher.ConsumePointsResp;
import com.nq.interfaces.userinfo.ConsumePointsInfo;
import com.melrelix.live.common.db.DataProvider;
import com.melrelix.live.common.net.Listener;
import com.melrelix.live.common.net.Protocol;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.Stats;

import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TSSLTransportFactory;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;

/**
 * only get consumepoints from db locally, do not get from server
 *
 */
public class ConsumePointsProtocol extends Protocol {
	
	public static final String KEY_RESID = "resid";
	private static final String SCENE = "2000'";
	
	private MyStoreListener.ConsumePointsListener mListener;
	
	public ConsumePointsProtocol(Context context, ContentValues values,
			Listener listener) {
		super(context, values, listener);
		mListener = (MyStoreListener.ConsumePointsListener) listener;
	}

	@Override
	protected void process() {
		TTransport transport = null;
		String resId = mValues.getAsString(KEY_RESID);
		
		// A missing resource id ends the call before the try block, so no connection is opened and
		// no traffic accounting begins or ends.
		if (resId == null) {
			mListener.onErr();
			return;
		}
		
		try {
			TSSLTransportFactory.TSSLTransportParameters params = new TSSLTransportFactory.TSSLTransportParameters();
			params.setTrustStore(mTrustPath, TRUST_STORE_PASSWORD, "X509", "BKS");
			transport = doAppUrlClientSocketForDomain(params);
            Stats.beginTrafficStats(61489, (TSocket)transport);
			TProtocol protocol = new TBinaryProtocol(transport);
			com.nq.interfaces.launcher.ThemeResourceService.Client client = new com.nq.interfaces.launcher.ThemeResourceService.Client(protocol);
			
			ConsumePointsInfo info = getInfo(resId);
			if (info != null) {
				ConsumePointsResp resp = client.consumePoints(mUserInfo, info);
				NqLog.i("dev", "TConsumePointsResp resp=" + resp);
				mListener.onComsumeSucc(resp);
			} else {
				mListener.onErr();
			}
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

	/**
	 * Builds the request by querying the theme cache for rows whose themeId equals resId. If
	 * several rows match, the loop overwrites the fields on each pass, so the last row wins. If
	 * none match, the returned object is still non-null but its fields stay unset. time is the
	 * current wall-clock time in milliseconds, and channel is set to an empty string.
	 */
	private ConsumePointsInfo getInfo(String resId) {
		ConsumePointsInfo info = new ConsumePointsInfo();
		Cursor c = null;
		try {
			c = mContext.getContentResolver().query(DataProvider.THEME_CACHE_URI, null, "themeId = ?", new String[]{resId}, null);
			while (c != null && c.moveToNext()) {
				info.time = System.currentTimeMillis();
				info.channel = "";
				info.consumePoints = c.getInt(c.getColumnIndex("consumepoints"));
				info.resId = resId;
				info.scene = SCENE;
			}
		} finally {
			if (c != null) {
				c.close();
			}
		}
		
		return info;
	}
	
}
