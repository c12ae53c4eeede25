/*
 * Fetches the push list over an SSL Thrift connection, turns the returned resources into cached
 * push entries, then downloads their images and shows a push once every download has answered and
 * at least one image arrived. process() makes the network call, sets the expected image count and
 * starts one load per URL. getImageSucc and onErr are the image callbacks; each one raises a
 * shared reply counter under a lock and then checks it against that count. process() resets both
 * counters before any load starts, because every callback compares against them.
 */
package com.melrelix.live.store;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import com.nq.interfaces.launcher.PushResource;
import com.nq.interfaces.launcher.PushListResponse;
import com.nq.interfaces.launcher.ThemeResourceService.Client;
import com.melrelix.live.LauncherListener;
import com.melrelix.live.common.image.ImageListener;
import com.melrelix.live.common.net.Listener;
import com.melrelix.live.common.net.Protocol;
import com.melrelix.live.common.net.Utility;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.PreferenceDataHelper;
import com.melrelix.live.common.util.Stats;
import com.melrelix.live.store.logic.PushManager;
import com.melrelix.live.store.module.Push;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TSSLTransportFactory;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;

public class PushListProtocol extends Protocol implements ImageListener{
	private LauncherListener.PushListListener mListener;
	private ContentValues mValues;
	private Context mContext;
	
	private Object mLock = new Object();
	private int mCallBackTime;
	private int mImageSize;
	
	/**
	 * URLs whose load returned a non-null drawable. A set holds duplicate URLs only once, while
	 * the reply counter counts every callback.
	 */
	private HashSet<String> mSuccImageSet = new HashSet<String>();
	
	public PushListProtocol(Context context, ContentValues values, Listener listener) {
		super(context, values, listener);
		mContext = context;
		mListener = (LauncherListener.PushListListener) listener;
		mValues = values;
	}
	
	@Override
	public void process() {
		NqLog.d("PushListProtocol process");
		TTransport transport = null;
		try {
			TSSLTransportFactory.TSSLTransportParameters param = new TSSLTransportFactory.TSSLTransportParameters();
			// The trust store is read from mTrustPath as a BKS store, with an X509 manager type.
			param.setTrustStore(mTrustPath, TRUST_STORE_PASSWORD, "X509", "BKS");
			transport = doAppUrlClientSocketForDomain(param);   
			// Traffic accounting starts here and is ended in the finally block, whatever the
			// outcome of the call.
			Stats.beginTrafficStats(61474, (TSocket)transport);
			
			TProtocol protocol = new TBinaryProtocol(transport);
			Client client = new Client(protocol);
			PushListResponse response = client.getPushList(mUserInfo);
			
			List<PushResource> tpushList = response.resources;
			// Only resources that convert to a non-null Push are cached, and the cache is left
			// untouched when none convert.
			if(tpushList != null && tpushList.size() > 0){
				List<Push> pushList = new ArrayList<Push>();
				for(PushResource t : tpushList){
					Push push = PushManager.getInstance(mContext).tpushToPush(t);
					if(push!=null)
						pushList.add(push);
				}
				
				if(pushList.size()>0){
					PushManager.getInstance(mContext).savePushCache(pushList);
				}
			}
			
			List<PushResource> resourceList = response.resources;
			if(resourceList != null){
				NqLog.d("PushListProtocol process(), resources.size()=="+resourceList.size());
				for(int i=0; i<resourceList.size(); i++){
					NqLog.d("PushListProtocol process(), ResourceId=="+resourceList.get(i).getResourceId());
				}
				// one image per resource, plus one more for each resource that carries an extra image
				mImageSize = resourceList.size();
				// With three resources, one of them in image mode 1 with a non-empty extra URL,
				// the expected count becomes 4 and imgList holds 4 URLs.
				mCallBackTime = 0;
				ArrayList<String> imgList = new ArrayList<String>();
				mSuccImageSet.clear();
				for(PushResource resource : resourceList){
					// An extra image is counted and loaded only in image mode 1.
					if(resource.getImageMode()==1 && resource.getExtraImageUrl()!=null && !TextUtils.isEmpty(resource.getExtraImageUrl())){
						mImageSize ++;
						imgList.add(resource.getExtraImageUrl());
					}
					// The icon URL is queued for every resource, so the expected count starts at
					// the resource count.
					imgList.add(resource.getIconUrl());
				}
				
				for(int i=0; i<imgList.size(); i++){
					Utility.getInstance(mContext).loadImage(imgList.get(i), this);
				}
			}else{
				NqLog.d("PushListProtocol process() resources == null");
			}
				
		} catch (org.apache.thrift.TApplicationException e) {
			NqLog.d("PushListProtocol process() server is empty");
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// This runs in finally, so the fetch time is recorded even when the call throws.
			PreferenceDataHelper.getInstance(mContext).setLongValue(
					"last_get_push_time",
					System.currentTimeMillis());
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

	@Override
	public void onErr() {
		// A failed load still counts as a reply, so a failure cannot hold back the final check.
		synchronized(mLock){
			mCallBackTime++;
			checkCallBackTime();
		}
	}

	@Override
	public void getImageSucc(String url, BitmapDrawable bmp) {
		NqLog.i("push", "PushListProtocol getImageSucc url="+url);
		if(bmp != null){
			mSuccImageSet.add(url);
		}
		synchronized(mLock){
			mCallBackTime++;
			checkCallBackTime();
		}
	}
	
	private void checkCallBackTime(){
		// Exact equality means the check passes only on the reply that brings the counter to the
		// expected count, for example the fourth of four.
		if(mCallBackTime == mImageSize){
			// The push is shown only if at least one image loaded successfully.
			if(mSuccImageSet.size() > 0){
				PushManager.getInstance(mContext).showPush(0);
			}
		}
	}

	
}
