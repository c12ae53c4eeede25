/*
 * Requests the store's banner list from the Thrift service, converts each resource to a Banner,
 * returns the list to a BannerListListener and saves it to the BannerManager cache. The request
 * carries the number of feature flags enabled in preferences. mCalledBack makes sure the listener
 * always hears something. A non-empty result, a server application error or any other exception
 * each set it, and the finally block reports a null list when none of them did, for example when
 * the server returns an empty or null list.
 */
package com.melrelix.live.store;

import android.content.ContentValues;
import android.content.Context;

import com.nq.interfaces.launcher.CalendarAppIconView;
import com.nq.interfaces.launcher.ThemeResourceService.Client;
import com.melrelix.live.common.net.Listener;
import com.melrelix.live.common.net.Protocol;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.PreferenceDataHelper;
import com.melrelix.live.common.util.Stats;
import com.melrelix.live.store.logic.BannerManager;
import com.melrelix.live.store.module.Banner;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TSSLTransportFactory;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;

public class BannerListProtocol extends Protocol {
	public static final String KEY_PLATE = "plate";
	/**
	 * Preference keys read by getEnableTabs; each one set to true adds one to the count sent to
	 * the server.
	 */
	public static final String[] FEATURE_KEY_ARR = {
		"app_enable",
		"theme_enable",
		"wallpaper_enable",
		"locker_enable"
	};
	
	private Context mContext;
	private ContentValues mValues;
	private MyStoreListener.BannerListListener mListener;
	private int plate;
	/**
	 * Set before each listener call, so the finally block can tell whether one has already
	 * happened.
	 */
	private boolean mCalledBack;
	
	public BannerListProtocol(Context c, ContentValues value,
			Listener l) {
		super(c, value, l);
		mContext = c;
		mValues = value;
		mListener = (MyStoreListener.BannerListListener) l;
	}

	@Override
	public void process() {
		NqLog.i("BannerListProtocol process!");
		if (mValues.containsKey(KEY_PLATE)) {
			// A missing plate defaults to 0; here the value is only logged and is not sent with
			// the request.
			plate = mValues.getAsInteger(KEY_PLATE);
		} else {
			plate = 0;
		}
		NqLog.d("BannerListProtocol process() plate="+plate);
		
		TTransport transport = null;
		try {
			TSSLTransportFactory.TSSLTransportParameters params = new TSSLTransportFactory.TSSLTransportParameters();
			params.setTrustStore(mTrustPath, TRUST_STORE_PASSWORD, "X509", "BKS");
			transport = doAppUrlClientSocketForDomain(params);
			Stats.beginTrafficStats(61459, (TSocket) transport);
			
			 /* create the protocol */
			TProtocol protocol = new TBinaryProtocol(transport);
			Client client = new Client(protocol);
	        
			List<CalendarAppIconView> resources = client.getBannerList(mUserInfo, getEnableTabs());
			if (resources != null && resources.size() > 0) {
				List<Banner> list = new ArrayList<Banner>();
				for (CalendarAppIconView r : resources) {
					Banner b = BannerManager.getInstance(mContext).appResourceToBanner(r);
					list.add(b);
				}
				
				// The cache is written only after the listener has the list.
				if (list != null && list.size() == resources.size() ) {
					mCalledBack = true;
					mListener.onGetBannerListSucc(list);
					BannerManager.getInstance(mContext).saveBannerCache(list);
				}
			}
			
			if (resources != null) {
				NqLog.d("BannerListProtocol process(), resources.size()" + resources.size());
				for (int i=0; i<resources.size(); i++) {
					NqLog.d("BannerListProtocol process(), ResourceId==" + resources.get(i).getResourceId() + ", "
							+ "Name=" + resources.get(i).getName() + " plate="+resources.get(i).getPlate());
				}
			} else {
				NqLog.d("BannerListProtocol process() resources == null");
			}
		} catch (org.apache.thrift.TApplicationException e) {
			NqLog.d("BannerListProtocol process() server is empty");
			e.printStackTrace();
			mCalledBack = true;
			mListener.onGetBannerListSucc(null);
			
		} catch (Exception e) {
			e.printStackTrace();
			mCalledBack = true;
			mListener.onErr();
		} finally{
			Stats.endTrafficStats((TSocket) transport);
			if (transport != null) {
				try {
					transport.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			// Covers the paths that produced no callback, such as an empty or null result.
			if (!mCalledBack) {
				mListener.onGetBannerListSucc(null);
			}
		}
	}
	
	/**
	 * Counts the enabled flags. For example, app and theme enabled with wallpaper and locker off
	 * gives 2; the order of the keys does not change the result.
	 */
	private int getEnableTabs(){
		int count = 0;
		PreferenceDataHelper helper = PreferenceDataHelper.getInstance(mContext);
		for(int i=0; i<FEATURE_KEY_ARR.length; ++i){
			if(helper.getBooleanValue(FEATURE_KEY_ARR[i])){
				++count;
			}
		}
		return count;
	}
}
