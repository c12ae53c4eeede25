/*
 * Queues statistics events onto one background HandlerThread and handles them there in message
 * order. onAction sends ad events to processAdStat, which uploads them directly and retries
 * failures with growing delays. All other events go to processNormalStat, which inserts a row
 * through the content provider. checkStatLine then starts a log upload once that table holds
 * enough rows on Wi-Fi, and mIsUploadingLog stops a second upload from starting while one is
 * running.
 */
package com.melrelix.live.common;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.melrelix.live.common.db.DataProvider;
import com.melrelix.live.common.net.Utility;
import com.melrelix.live.common.util.CommonMethod;
import com.melrelix.live.common.util.NqLog;

import java.util.ArrayList;

public class StatManager {
	
	public static final int ACTION_DISPLAY = 0;
	public static final int ACTION_CLICK = 1;
	public static final int ACTION_DOWNLOAD = 2;

	public static final int TYPE_LAUNCHER_ACTION = 0;
	public static final int TYPE_LAUNCHER_LAYOUT = 1;
	public static final int TYPE_STORE_ACTION = 2;
	public static final int TYPE_AD_STAT = 3;
	
	/**
	 * Indexed by the TYPE_ constants 0 to 2; TYPE_AD_STAT events never reach checkStatLine, so no
	 * fourth entry is read.
	 */
	private static final Uri URIS[] = new Uri[] {
		DataProvider.LAUNCHER_STAT_URI, DataProvider.LAUNCHER_SETTINGS_URI, DataProvider.STORE_STAT_URI
	};
	
	/**
	 * Retry delays in milliseconds: 1, 5 and 10 minutes.
	 */
	private static final long UPLOAD_DELAY[] = new long[] {1*60*1000, 5*60*1000, 10*60*1000};
	/**
	 * Ad uploads run with retry counts 0 to 4, so at most five attempts; a message carrying 5 is
	 * ignored by processAdStat.
	 */
	private static final int MAX_TRY = 4;
	private static final int MAX_LINE = 100;
	private static StatManager mInstance = null;
	private static final int MSG_UPLOAD_AD_STAT = 0;
	private static final int MSG_UPLOAD_NORMAL_STAT = 1;
	private static final String TAG = "StatManager";
	
	private Context mContext;
    private boolean mIsUploadingLog;
	private Handler mHandler;
	private HandlerThread mThread;
	
	private StatManager(Context context) {
		mContext = context;
		
		mThread = new HandlerThread(TAG);
		mThread.start();
		mHandler = new RequestHandler(mThread.getLooper());
	}
	
	/**
	 * Created on the first call and kept in a static field, so the context passed on that first
	 * call is the one every later call uses.
	 */
	public static StatManager getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new StatManager(context);
		}
		return mInstance;
	}

	public void onAction(StatEvent event) {
		NqLog.i("ACTIONLOG", "onAction event=" + event);
		Message msg = mHandler.obtainMessage();
		// arg2 starts the ad retry count at 0; arg1 carries the type that processNormalStat uses
		// to choose the table.
		msg.arg1 = event.type;
		msg.arg2 = 0;
		msg.obj = event;
		msg.what = (event.type == TYPE_AD_STAT) ? MSG_UPLOAD_AD_STAT : MSG_UPLOAD_NORMAL_STAT;
		mHandler.sendMessage(msg);
	}
	
	private void processAdStat(final int retryTime, final StatEvent event) {
		if (retryTime <= MAX_TRY) {
			Utility.getInstance(mContext).uploadAdStat(new UploadAdStatListener() {

				@Override
				public void onErr() {
					// The retry count picks the delay: the first failure waits 1 minute, the
					// second 5 minutes, and the third and later 10 minutes.
					int retrytime = retryTime + 1;
					Message msg = mHandler.obtainMessage();
					msg.arg1 = TYPE_AD_STAT;
					msg.arg2 = retrytime;
					msg.obj = event;
					msg.what = MSG_UPLOAD_AD_STAT;
					// later retries reuse the longest delay
					mHandler.sendMessageDelayed(msg, UPLOAD_DELAY[Math.min(retrytime-1, UPLOAD_DELAY.length-1)]);
				}

				@Override
				public void onUploadSucc() {
					NqLog.i("onUploadAdStatSucc!");
				}
				
			}, event);
		}

	}
	
	/**
	 * Builds a single insert for the event type: launcher actions store desc under action, layout
	 * events store desc, and store events also record resourceId, scene and the current time.
	 */
	private void processNormalStat(int type, StatEvent event) {
        try {
        	ContentProviderOperation op = null;
        	switch (type) {
        		case TYPE_LAUNCHER_ACTION:
                    ContentValues Actionvalue = new ContentValues();
                    Actionvalue.put("action", event.desc);
                    ContentProviderOperation.Builder b = ContentProviderOperation.newInsert(DataProvider.LAUNCHER_STAT_URI).withValues(Actionvalue);
                   	op = b.build();
        		    break;
        		case TYPE_LAUNCHER_LAYOUT:
                    ContentValues Layoutvalue = new ContentValues();
                    Layoutvalue.put("desc", event.desc);
                    b = ContentProviderOperation.newInsert(DataProvider.LAUNCHER_SETTINGS_URI).withValues(Layoutvalue);
                   	op = b.build();
        			break;
        		case TYPE_STORE_ACTION:
                    ContentValues Storevalue = new ContentValues();
                    Storevalue.put("desc", event.desc);
                    Storevalue.put("resourceId", event.resourceId);
                    Storevalue.put("scene", event.scene);
                    Storevalue.put("time", System.currentTimeMillis());
                    b = ContentProviderOperation.newInsert(DataProvider.STORE_STAT_URI).withValues(Storevalue);
                   	op = b.build();
        			break;
        		default :
        			break;	
        	}
            ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
            ops.add(op);
            mContext.getContentResolver().applyBatch("com.melrelix.live", ops);
            
            // The row count is checked only after the insert is applied; an exception from either
            // step is printed, and the event is not retried.
            checkStatLine(type);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	private void checkStatLine(int type) {
		int nLine = 0;
		Cursor c = mContext.getContentResolver().query(URIS[type], null, null, null, null);
		if (c != null) {
			nLine = c.getCount();
			c.close();
		}
		// All three conditions must hold: at least 100 rows, Wi-Fi connected, and no upload
		// already running. The flag is set before uploadLog and cleared by either callback.
		if (nLine >= MAX_LINE && CommonMethod.isWifi(mContext) && !mIsUploadingLog) {
			NqLog.i(TAG, "startUploadLog");
			mIsUploadingLog = true;
			Utility.getInstance(mContext).uploadLog(type, new UploadLogListener() {

				@Override
				public void onUploadLogSucc() {
					mIsUploadingLog = false;
				}

				@Override
				public void onErr() {
					mIsUploadingLog = false;
				}
			});
		}
	}

    private class RequestHandler extends Handler {

        public RequestHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Runs on mThread, so inserts and uploads stay off the caller of onAction, and events
            // are handled one at a time in queue order.
            switch(msg.what) {
                case MSG_UPLOAD_AD_STAT:
                    NqLog.i("retry=" + msg.arg2 + " event=" + (StatEvent)msg.obj);
                    processAdStat(msg.arg2, (StatEvent)msg.obj);
                    break;
                case MSG_UPLOAD_NORMAL_STAT:
                	processNormalStat(msg.arg1, (StatEvent)msg.obj);
                    break;
            }
        }
    }
}
