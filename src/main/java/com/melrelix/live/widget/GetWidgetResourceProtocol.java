/*
 * Fetches the widget's resource list from the server over an SSL Thrift socket, loads each item's
 * icon, and once every load has reported back stores the list for AppWidgetService. process
 * gathers one icon URL per app, wallpaper or theme item and starts the loads; getImageSucc and
 * onErr count callbacks under mLock and record which URLs loaded. When the count reaches the
 * number of loads and at least one succeeded, updateDb replaces the widget-resource rows and the
 * sourceType 3 cache rows in one batch, broadcasts WidgetProvider.UPDATE_ACTION, and advances
 * wiget_seq and last_display_index.
 */
package com.melrelix.live.widget;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.RemoteException;

import com.nq.interfaces.launcher.ThemeResourceService;
import com.nq.interfaces.launcher.WidgetResourceItem;
import com.melrelix.live.common.db.DataProvider;
import com.melrelix.live.common.image.ImageListener;
import com.melrelix.live.common.net.Listener;
import com.melrelix.live.common.net.Protocol;
import com.melrelix.live.common.net.Utility;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.PreferenceDataHelper;
import com.melrelix.live.common.util.Stats;
import com.melrelix.live.store.logic.AppManager;
import com.melrelix.live.store.logic.DailyManager;
import com.melrelix.live.store.logic.ThemeManager;
import com.melrelix.live.store.logic.WallpaperManager;
import com.melrelix.live.store.module.App;
import com.melrelix.live.store.module.Daily;
import com.melrelix.live.store.module.Theme;
import com.melrelix.live.store.module.Wallpaper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TSSLTransportFactory;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;

public class GetWidgetResourceProtocol  extends Protocol implements ImageListener{

	/**
	 * Resource types as the server reports them in WidgetResourceItem.getType;
	 * AppWidgetService.getImgageIntent switches on these.
	 */
	public static final int TYPE_APP = 0;
	public static final int TYPE_WALLPAPER = 1;
	public static final int TYPE_THEME = 2;
	
	/**
	 * Items from the last fetch; updateDb writes one widget row per item.
	 */
	private List<WidgetResourceItem> mList;
	/**
	 * URLs whose load returned a drawable; decides each row's get_icon.
	 */
	private HashSet<String> mSuccImageSet = new HashSet<String>();
	private Object mLock = new Object();
	/**
	 * Load callbacks received so far, compared with mImageSize to spot the last one.
	 */
	private int mCallBackTime;
	private int mImageSize;
	
	public GetWidgetResourceProtocol(Context context, ContentValues userInfo,
			Listener listener) {
		super(context, userInfo, listener);
	}

	@Override
	protected void process() {
		NqLog.i("GetWidgetResourceProtocol connectApp");
		TSSLTransportFactory.TSSLTransportParameters params;
        TTransport tSocket = null;
        try {
            params = new TSSLTransportFactory.TSSLTransportParameters();
            // Uses the trust store at mTrustPath, in BKS format with X509 trust management.
            params.setTrustStore(mTrustPath, TRUST_STORE_PASSWORD, "X509", "BKS");
            tSocket = doAppUrlClientSocketForDomain(params);
            Stats.beginTrafficStats(61458, (TSocket) tSocket);
            TProtocol protocol = new TBinaryProtocol(tSocket);
            ThemeResourceService.Client client = new ThemeResourceService.Client(protocol);
            // Any exception from here on is printed and ends process; loads already started still
            // report back.
            mList = client.getWidgetResourceList(mUserInfo);
            tSocket.close();
            
            NqLog.i("widgetResource list.size="+mList.size());
            
            // Both the count and mImageSize are set before the first load is requested.
            mCallBackTime = 0;
            
            ArrayList<String > imageList = new ArrayList<String>();
            // Items of an unknown type, or with a null icon URL, add nothing, so mImageSize can be
            // below mList.size().
            for (WidgetResourceItem item : mList) {
				switch (item.getType()) {
				case TYPE_APP:
					String iconUrl = item.getApp().getIconUrl();
					if (iconUrl != null) {
						imageList.add(iconUrl);
					}
					break;
				case TYPE_WALLPAPER:
					iconUrl = item.getWallpaper().getIconUrl();
					if (iconUrl != null) {
						imageList.add(iconUrl);
					}
					break;
				case TYPE_THEME:
					iconUrl = item.getTheme().getIconUrl();
					if (iconUrl != null) {
						imageList.add(iconUrl);
					}
					break;
				}
			}
            
            // If no URL was gathered, no load starts and no callback ever reaches updateDb, so
            // nothing is stored.
            mImageSize = imageList.size();
            for (int i = 0; i < imageList.size(); i++) {
				Utility.getInstance(mContext).loadImage(imageList.get(i), this);
			}
            
        }
        catch (Exception e) {
            e.printStackTrace();
        } finally {
            Stats.endTrafficStats((TSocket) tSocket);
            if (tSocket != null) {
                try {
                    tSocket.close();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
	}

	/**
	 * A failed load counts toward the total but is not added to mSuccImageSet.
	 */
	@Override
	public void onErr() {
		synchronized (mLock) {
			mCallBackTime++;
			checkCallBackTime();
		}
	}
	
	/**
	 * Called with mLock held. Nothing is stored when every load failed, so
	 * need_get_widget_resource keeps its value and WidgetProvider.onUpdate fetches again.
	 */
	private void checkCallBackTime(){
		if(mCallBackTime == mImageSize && mSuccImageSet.size()>0){
			NqLog.i("set need_get_widget_resource to false!");
			updateDb();
			// 保存是否需要获取widget资源的标志
			PreferenceDataHelper.getInstance(mContext).setBooleanValue("need_get_widget_resource", false);
			// 保存上次获取widget资源的时间
			PreferenceDataHelper.getInstance(mContext).setLongValue("last_get_widget_resource_time", System.currentTimeMillis());
		}
	}

	/**
	 * Builds a single batch for one applyBatch call. It clears the widget table when it has rows,
	 * drops every sourceType 3 row from the app, theme and wallpaper caches, then inserts a cache
	 * row tagged sourceType 3 and a widget row for each item.
	 */
	private void updateDb() {
		ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
		boolean needDelete = false;
		
		Cursor cursor = mContext.getContentResolver().query(DataProvider.WIDGET_RESOURCE_URI, null, null, null, null);
		if(cursor != null){
			int count = cursor.getCount();
			if(count > 0){
				needDelete = true;
			}
			cursor.close();
		}
		
		if(needDelete){
			ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(DataProvider.WIDGET_RESOURCE_URI);
			ops.add(builder.build());
		}
		//控件所得 app theme wallpaper 取代其原来map的资源状况
		ContentProviderOperation.Builder appBuilder = ContentProviderOperation.newDelete(DataProvider.APP_CACHE_URI).withSelection("sourceType=3", null);
		ops.add(appBuilder.build());
		ContentProviderOperation.Builder themeBuilder = ContentProviderOperation.newDelete(DataProvider.THEME_CACHE_URI).withSelection("sourceType=3", null);
		ops.add(themeBuilder.build());
		ContentProviderOperation.Builder wallpaperBuilder = ContentProviderOperation.newDelete(DataProvider.WALLPAPER_CACHE_URI).withSelection("sourceType=3", null);
		ops.add(wallpaperBuilder.build());
		
		// Widget rows are inserted in mList order, the order in which AppWidgetService walks them
		// by position. An item of any other type gets a widget row with only resourceId and type.
		for (WidgetResourceItem item : mList) {
			ContentValues value = new ContentValues();
			value.put("resourceId", item.getResourceId());
			value.put("type", item.getType());
			
			// The Daily built from the item supplies the app, wallpaper or theme written to its
			// cache table.
			Daily daily = DailyManager.getInstance(mContext).widgetResourceToDaily(item);
			// One timestamp per item, stored as the cached entry's local time.
			long localTime = new Date().getTime();
			switch (item.getType()) {
			case TYPE_APP:
				String iconUrl = item.getApp().getIconUrl();
				value.put("icon_url", iconUrl);
				// 1 only when this URL loaded, which is what AppWidgetService's get_icon = 1
				// filter selects.
				value.put("get_icon", mSuccImageSet.contains(iconUrl)?1:0);
				
				App app = daily.getApp();
				app.setLongLocalTime(localTime);
				app.setIntSourceType(3);
				ContentValues appvalues = AppManager.getInstance(mContext).appToContentValues(0, app);
				ops.add(ContentProviderOperation.newInsert(DataProvider.APP_CACHE_URI).withValues(appvalues).build());
				
				break;
			case TYPE_WALLPAPER:
				iconUrl = item.getWallpaper().getIconUrl();
				value.put("icon_url", iconUrl);
				value.put("get_icon", mSuccImageSet.contains(iconUrl)?1:0);
				
				Wallpaper wallpaper = daily.getWallpaper();
				wallpaper.setLongLocalTime(localTime);
				wallpaper.setIntSourceType(3);
				ContentValues wallpapervalues = WallpaperManager.getInstance(mContext).wallpaperToContentValues(0, wallpaper);
				ops.add(ContentProviderOperation.newInsert(DataProvider.WALLPAPER_CACHE_URI).withValues(wallpapervalues).build());
				
				break;
			case TYPE_THEME:
				iconUrl = item.getTheme().getIconUrl();
				value.put("icon_url", iconUrl);
				value.put("get_icon", mSuccImageSet.contains(iconUrl)?1:0);
				
				Theme theme = daily.getTheme();
				theme.setLongLocalTime(localTime);
				theme.setIntSourceType(3);
				ContentValues themevalues = ThemeManager.getInstance(mContext).themeToContentValues(0, theme);
				// themeToContentValues leaves sourceType out, so it is put here for the delete above.
				themevalues.put("sourceType", theme.getIntSourceType());
				ops.add(ContentProviderOperation.newInsert(DataProvider.THEME_CACHE_URI).withValues(themevalues).build());
				
				break;
			}
			ops.add(ContentProviderOperation.newInsert(DataProvider.WIDGET_RESOURCE_URI).withValues(value).build());
		}
		
		try {
			// Applied under the authority com.melrelix.live; the broadcast that follows makes
			// WidgetProvider start AppWidgetService while widget_enable is set.
			mContext.getContentResolver().applyBatch("com.melrelix.live", ops);
			
			// 更新app widget
			Intent intent = new Intent();
			intent.setAction(WidgetProvider.UPDATE_ACTION);
			mContext.sendBroadcast(intent);
			
			
			PreferenceDataHelper helper = PreferenceDataHelper.getInstance(mContext);
			
			helper.setBooleanValue("need_get_widget_resource", false);
			
			long widgetSeq = helper.getLongValue("wiget_seq");
			// wiget_seq counts every item ever stored, and last_display_index points at its last
			// position, so the next AppWidgetService pass wraps to the newest batch. Example: 10
			// plus 8 items gives 18 and index 17; the next pass tries 18 and wraps to 10. None of
			// this runs if the batch throws.
			widgetSeq+=mList.size();
			helper.setLongValue("wiget_seq", widgetSeq);
			
			helper.setLongValue("last_display_index", widgetSeq-1);
			
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (OperationApplicationException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Records the URL only when a drawable arrived, then counts the callback under mLock.
	 */
	@Override
	public void getImageSucc(String url, BitmapDrawable drawable) {
		NqLog.i("getImageSucc url="+url);
		if (drawable != null) {
			mSuccImageSet.add(url);
		}
		
		synchronized (mLock) {
			mCallBackTime++;
			checkCallBackTime();
		}
	}
}
