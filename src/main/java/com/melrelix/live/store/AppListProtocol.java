/*
 * Loads one page of apps for a store column from the Thrift service, converts them to App objects,
 * reports them to an AppListListener and caches them. The caller's column (0 to 5) is mapped to a
 * server column id, and offset and size select the page, with size 0 meaning 25. For column 2 the
 * class also acts as its own ImageListener. It requests every icon and counts callbacks under
 * mLock. Once all callbacks have returned and at least one succeeded, it rewrites the recommend
 * table in a batch and creates the game folder. mList, mColumn, mImageSize, mCallBackTime and
 * mSuccImageSet carry that state from process() into the callbacks.
 */
package com.melrelix.live.store;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.graphics.drawable.BitmapDrawable;
import android.os.RemoteException;

import com.nq.interfaces.launcher.CalendarAppIconView;
import com.nq.interfaces.launcher.ThemeResourceService.Client;
import com.melrelix.live.common.db.DataProvider;
import com.melrelix.live.common.image.ImageListener;
import com.melrelix.live.common.net.Listener;
import com.melrelix.live.common.net.Protocol;
import com.melrelix.live.common.net.Utility;
import com.melrelix.live.common.util.FolderUtil;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.PreferenceDataHelper;
import com.melrelix.live.common.util.Stats;
import com.melrelix.live.store.logic.AppManager;
import com.melrelix.live.store.module.App;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TSSLTransportFactory;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;

public class AppListProtocol extends Protocol implements ImageListener{
	public static final String KEY_COLUMN = "column";
	public static final String KEY_OFFSET = "offset";
	public static final String KEY_SIZE = "size";
	
	private Context mContext;
	private ContentValues mValues;
	private MyStoreListener.AppListListener mListener;	
	/**
	 * Kept so that updateDb, which runs from image callbacks, can store the column of the request.
	 */
	private int mColumn;
	
	/**
	 * Number of icon requests issued; checkCallBackTime compares it with mCallBackTime to detect
	 * that every callback has arrived.
	 */
	private int mImageSize;
	private int mCallBackTime;
	/**
	 * URLs whose load returned a non-null drawable; it sets the get_icon flag for each row written
	 * by updateDb.
	 */
	private HashSet<String> mSuccImageSet = new HashSet<String>();
	private List<CalendarAppIconView> mList;
	/**
	 * Serialises counter increments and the completion check between getImageSucc and onErr.
	 */
	private Object mLock = new Object();
	
	public AppListProtocol(Context c, ContentValues value, Listener l) {
		super(c, value, l);
		mContext = c;
		mValues = value;
		mListener = (MyStoreListener.AppListListener) l;
	}	
	
	@Override
	public void process() {
		int column = 0;
		if (mValues.containsKey(KEY_COLUMN)) {
			column = mValues.getAsInteger(KEY_COLUMN);
		}
		NqLog.d("AppListProtocol process() column=" + column);
		NqLog.d("gm", "AppListProtocol process() column=" + column);
		mColumn = column;
		int serverColumn = 0;
		
		// For example, column 2 becomes server column 100 and column 5 becomes 111; any other
		// value leaves server column 0.
		if(column == 0) {
			serverColumn = 3;
		} else if(column == 1) {
			serverColumn = 4;
		} else if (column == 2) {
			serverColumn = 100;
		} else if (column == 3) {
			serverColumn = 101;
		} else if (column == 4) {
			serverColumn = 110;
		} else if (column == 5) {
			serverColumn = 111;
		}
		
		int offset = 0;
		if (mValues.containsKey(KEY_OFFSET)) {
			offset = mValues.getAsInteger(KEY_OFFSET);
		}
		
		int size = 0;
		if (mValues.containsKey(KEY_SIZE)) {
			size = mValues.getAsInteger(KEY_SIZE);
		}
		
		TTransport transport = null;
		try {
			TSSLTransportFactory.TSSLTransportParameters params = new TSSLTransportFactory.TSSLTransportParameters();
			params.setTrustStore(mTrustPath, TRUST_STORE_PASSWORD, "X509", "BKS");
			transport = doAppUrlClientSocketForDomain(params);
			Stats.beginTrafficStats(61442, (TSocket) transport);
			
			 /* create the protocol */
			TProtocol protocol = new TBinaryProtocol(transport);
			Client client = new Client(protocol);
			// A size of 0, whether missing or given explicitly, asks for 25 items.
			List<CalendarAppIconView> resources = client.getAppList(mUserInfo, serverColumn, offset, size==0?25:size);
			
			if (resources != null && resources.size() > 0) {
				List<App> apps = new ArrayList<App>();
				mList = resources;
				AppManager am = AppManager.getInstance(mContext);
				for (CalendarAppIconView r : resources) {
					App a = am.appResourceToApp(r);							
					// Columns 2 and 3 tag their apps with source types 5 and 6; every other column
					// uses 0.
					if (column == 2) {
						a.setIntSourceType(5);
					} else if (column == 3) {
						a.setIntSourceType(6);
					} else {
						a.setIntSourceType(0);
					}
					apps.add(a);
				}
				if (apps != null && apps.size() == resources.size() ) {
					if (mListener != null) {
						mListener.onGetAppListSucc(column, offset, apps);
					}
					// Columns 4 and 5 reach the listener but are never cached.
					if(column != 4 && column != 5) {
						am.cacheApp(column, offset, apps);
					}
				}
				// Icons are loaded only for column 2. The counters are reset before the first
				// request is issued, because each callback increments them.
				if(column == 2) {
					//for our recommendApp Game
					mImageSize = resources.size();
					mCallBackTime = 0;
					ArrayList<String> iconList = new ArrayList<String>();
					mSuccImageSet.clear();
					for(CalendarAppIconView icon : resources) {
						iconList.add(icon.getIconUrl());
					}
					for(int i=0; i<iconList.size(); i++) {
						Utility.getInstance(mContext).loadImage(iconList.get(i), this);
					}
				}
			} else {
				// An empty list is reported as a success with null apps.
				if(resources.size() == 0) {
					mListener.onGetAppListSucc(column, offset, null);
				} else {
					mListener.onErr();
				}
			}
			
			if (resources != null) {
				NqLog.d("AppListProtocol process(), resources.size()" + resources.size());
				for (int i=0; i<resources.size(); i++) {
					NqLog.d("AppListProtocol process(), ResourceId==" + resources.get(i).getResourceId() + ", "
							+ "Name=" + resources.get(i).getName() + " previewUrl=" + resources.get(i).getPreviewUrl());
				}
			} else {
				NqLog.d("AppListProtocol process() resources == null");
			}
		} catch (org.apache.thrift.TApplicationException e){
			NqLog.d("AppListProtocol process() server is empty");
			e.printStackTrace();
			if (mListener != null) {
				mListener.onGetAppListSucc(column, offset, null);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			if (mListener != null) {
				mListener.onErr();
			}
		}finally{
			// For column 2 the fetch time is stamped here whether or not the call succeeded, and
			// stamped again in checkCallBackTime once the icons finish.
			if (column == 2) {
				PreferenceDataHelper.getInstance(mContext).setLongValue("last_get_game_ad_time", System.currentTimeMillis());
			}
			Stats.endTrafficStats((TSocket) transport);
			if (transport != null) {
				try {
					transport.close();
				} catch (Exception e) {
					NqLog.e(e);
				}
			}
		}
	}

	@Override
	public void getImageSucc(String url, BitmapDrawable drawable) {
		NqLog.i("AppListProtocol getImageSucc url=" + url);
		if (drawable != null) {
			mSuccImageSet.add(url);
		}
		synchronized (mLock) {
			mCallBackTime++;
			checkCallBackTime();
		}
	}
	
	@Override
	public void onErr() {
		synchronized (mLock) {
			mCallBackTime++;
			checkCallBackTime();
		}
	}
	
	/**
	 * Called under mLock. With 10 icons, 7 loaded and 3 errors bring the count to 10 and the table
	 * is written; if all 10 fail, nothing is written.
	 */
	private void checkCallBackTime() {
		if(mCallBackTime == mImageSize && mSuccImageSet.size() > 0) {
			//write all appList to db
			updateDb();
			NqLog.i("AppListProtocol after all recommend game fetched");
			PreferenceDataHelper.getInstance(mContext).setLongValue("last_get_game_ad_time", System.currentTimeMillis());
			//create folder
			if (FolderUtil.getInstance(mContext).getFolderStatus(-1000L) != 2) {
				FolderUtil.getInstance(mContext).createGameFolder(null);			
			} else {
				NqLog.i("game folder was droped[2]");
			}
		}
	}
	
	private void updateDb() {
		// The update must come before the inserts so it cannot touch the new rows. It first sets
		// enable to 0 on every row where it is 1, then inserts one row per resource in mList.
		ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

		ContentValues values = new ContentValues();
		values.put("enable", 0);
		ops.add(ContentProviderOperation.newUpdate(DataProvider.RECOMMEND_RESOURCE_URI).withValues(values).withSelection("enable = ?", new String[]{"1"}).build());
		
		for(CalendarAppIconView icon : mList) {
			String url = icon.getIconUrl();
			
			ContentValues value = new ContentValues();
			value.put("resourceId", icon.getResourceId());
			value.put("packageName", icon.getPackageName());
			value.put("icon_url", url);
			value.put("column", mColumn);
			value.put("get_icon", mSuccImageSet.contains(url) ? 1 : 0);

			ops.add(ContentProviderOperation.newInsert(DataProvider.RECOMMEND_RESOURCE_URI).withValues(value).build());
		}
		
		try {
			// Batch failures are only logged, and checkCallBackTime still goes on to stamp the
			// time and handle the folder.
			mContext.getContentResolver().applyBatch("com.melrelix.live", ops);
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (OperationApplicationException e) {
			e.printStackTrace();
		}
	}

}
