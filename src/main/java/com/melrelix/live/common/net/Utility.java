/*
 * Acts as a single front door, shared per process, for network requests and device tasks. Most
 * public methods pack their arguments into a ContentValues under fixed keys and queue them on
 * AppRequest with a command id and an optional listener. Others work locally: toasts, shortcuts,
 * package checks, local theme and locker lists, and the download-manager update of the app itself.
 * The game-folder methods read preference flags and FolderUtil's folder status, then either queue
 * an app-list request with column 2 or create the folder. Library upgrades run upgradeLibFile,
 * then needUpgrade, then downloadFile, keeping versions, file names, URLs and in-progress flags in
 * PreferenceDataHelper.
 */
package com.melrelix.live.common.net;

import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.melrelix.live.LauncherListener;
import com.melrelix.live.LauncherSDK;
import com.melrelix.live.common.FeedBackListener;
import com.melrelix.live.common.StatEvent;
import com.melrelix.live.common.StatManager;
import com.melrelix.live.common.UploadAdStatListener;
import com.melrelix.live.common.UploadLogListener;
import com.melrelix.live.common.app.AppTypeInfo;
import com.melrelix.live.common.db.DataProvider;
import com.melrelix.live.common.image.ImageListener;
import com.melrelix.live.common.image.ImageLoader;
import com.melrelix.live.common.util.CommonMethod;
import com.melrelix.live.common.util.FileUtil;
import com.melrelix.live.common.util.FolderUtil;
import com.melrelix.live.common.util.GameUtil;
import com.melrelix.live.common.util.MD5;
import com.melrelix.live.common.util.MResource;
import com.melrelix.live.common.util.NetworkUtils;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.PreferenceDataHelper;
import com.melrelix.live.common.util.StringUtil;
import com.melrelix.live.store.MyStoreListener;
import com.melrelix.live.store.logic.AppManager;
import com.melrelix.live.store.logic.AppStubManager;
import com.melrelix.live.store.logic.BandgeManager;
import com.melrelix.live.store.logic.LockerManager;
import com.melrelix.live.store.logic.ThemeManager;
import com.melrelix.live.store.module.App;
import com.melrelix.live.store.module.Bandge;
import com.melrelix.live.store.module.LockerEngine;
import com.melrelix.live.weather.CityListener;
import com.melrelix.live.weather.GetPositionListener;
import com.melrelix.live.weather.WeatherListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;
import java.util.zip.ZipException;

public class Utility {

	// 以下是请求网络的命令id
	public static final int CMD_ID_WEATHER = 1;
	/**
	 * Command ids passed to AppRequest.addRequest. The values are distinct but not in declaration
	 * order (26–28 sit among the single digits), so a new id must be checked against all of them,
	 * not just the last one.
	 */
	public static final int CMD_ID_GET_APP_LIST = 2;
	public static final int CMD_ID_GET_THEME_LIST = 3;
	public static final int CMD_ID_GET_WALLPAPER_LIST = 4;
	public static final int CMD_ID_GET_APP_DATAIL = 5;
	public static final int CMD_ID_GET_THEME_DATAIL = 6;
	public static final int CMD_ID_GET_WALLPAPER_DATAIL = 7;
	public static final int CMD_ID_GET_LOCKER_DATAIL = 26;
	public static final int CMD_ID_REWARD_POINTS = 27;
	public static final int CMD_ID_GET_POINTS = 28;
	public static final int CMD_ID_UPDATE = 9;
	public static final int CMD_ID_FEEDBACK = 10;
	public static final int CMD_ID_CITY = 11;

	public static final int CMD_ID_GET_WIDGET_RESOURCE = 12;
	public static final int CMD_ID_GET_BANNER_LIST = 13;
	public static final int CMD_ID_GET_DAILY_LIST = 14;
	public static final int CMD_ID_UPLOAD_LAUNCHER_STAT = 15;

	public static final int CMD_ID_UPLOAD_AD_STAT = 16;
	public static final int CMD_ID_UPLOAD_PACKAGE_ACTION = 17;
	public static final int CMD_ID_ACTIVE = 18;
	public static final int CMD_ID_GETPOSITION = 19;
	public static final int CMD_ID_UPLOAD_NEW_PACKAGE = 20;

	public static final int CMD_ID_REGULAR_UPDATE = 21;
    public static final int CMD_ID_GET_PUSH_LIST = 22;
	public static final int CMD_ID_UPLOAD_CRASH_LOG = 23;
	public static final int CMD_ID_GET_APP_LIST_TYPE = 24;
	public static final int CMD_ID_GET_LOCKER_LIST_TYPE = 25;
	
	//get locker engine
	public static final int CMD_ID_GET_LOCKER_ENGINE = 29;
	//get bandge
	public static final int CMD_ID_GET_BANDGE = 30;
	//consume points
	public static final int CMD_ID_CONSUME_POINTS = 31;
	public static final int CMD_ID_CONSUME_LIST = 32;
	//get latest counts of store
	public static final int CMD_ID_NET_COUNT = 33;
	//get color list
	public static final int CMD_ID_COLOR_LIST = 34;
	//get live wallpaer listS
	public static final int CMD_ID_LIVE_WALLPAPER_LIST = 35;
	public static final int CMD_ID_LIVEW_WALLPAPER_DETAIL = 36;
	public static final int CMD_ID_BUY_RESOUCE = 37;
	public static final int CMD_ID_APP_STUB = 38;

	
	//LIB parm
	private static final int CONNECT_TIMEOUT = 10*1000;
	/**
	 * Both timeouts are 10 * 1000 = 10,000 ms. They apply only to the HttpURLConnection in
	 * downloadFile; queued requests use whatever AppRequest sets.
	 */
	private static final int READ_TIMEOUT = 10*1000;
	/**
	 * Library selectors for upgradeLibFile, needUpgrade, getLibFilePath and downloadFile. Each
	 * value picks its own set of preference keys (version, server version, file name, URL, MD5,
	 * wifi flag, in-progress flag). Any other value matches none of the branches.
	 */
	public static final int LIB_APP = 20;
	public static final int LIB_ENGINE_LD = 0;
	public static final int LIB_ENGINE_LF = 1;
	/**
	 * Return values of getUpgradeType; UPGRADE_NORMAL is the fallback when no other case applies.
	 */
	public static final int UPGRADE_LITE = 0;
	public static final int UPGRADE_LIVE = 1;
	public static final int UPGRADE_INSTALL = 2;
	public static final int UPGRADE_NORMAL = -1;
	/**
	 * Return values of getNetWorkConnectState.
	 */
	public static final int NETWORK_UNKNOWN = 0;
	public static final int NETWORK_WIFI = 1;
	public static final int NETWORK_MOBILE = 2;
	
	/**
	 * Created on the first getInstance call and then kept, so the Context given on that first call
	 * is the one every later call uses.
	 */
	private static Utility mInstance;
	private AppRequest mAppRequest;
	private StatManager mStatManager;
	private Context mContext;
	/**
	 * Static, so every caller shares them. toast() uses them to tell whether a new message repeats
	 * the one last shown and to cancel that toast before showing the new one.
	 */
	private static String hint = "";
	private static Toast toast = null;

	/**
	 * Runs once per process. It grabs the AppRequest and StatManager singletons and makes sure the
	 * asset named by Protocol.FILE_NAME has been copied into the app's files directory.
	 */
	private Utility(Context context) {
		mContext = context;
		mAppRequest = AppRequest.getInstance(context);
		mStatManager = StatManager.getInstance(context);
		copyFile2Dest(context, Protocol.FILE_NAME);
	}

	/**
	 * Synchronized so two threads calling it at the same moment cannot each build an instance. The
	 * context argument is ignored once an instance exists.
	 */
	public synchronized static Utility getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new Utility(context);
		}
		return mInstance;
	}
	
    /**
     * Copies an asset of the same name into getFilesDir() using a 1 KB buffer. IOExceptions are
     * printed and swallowed, so callers never learn whether the copy worked.
     */
    private void copyFile2Dest(Context context, String filename) {
    	try {
    		String outFileName = context.getFilesDir() + "/" + filename;
    		File file = new File(outFileName);
    		// Any file already at the target path, whatever its size or contents, makes the method
    		// return without copying. The copy therefore happens only on the first run that finds
    		// no file there.
    		if(!file.exists()) {
    			file.createNewFile();
    		} else {
    			return ;
    		}
			
			InputStream myInput = context.getAssets().open(filename);
			OutputStream myOutput = null;
			try {
				myOutput = new FileOutputStream(file);
				byte[] buffer = new byte[1024];
				int length;
				// InputStream.read returns -1 at end of stream; the loop also stops on a 0-byte
				// read.
				while ((length = myInput.read(buffer)) > 0) {
					myOutput.write(buffer, 0, length);
				}
				myOutput.flush();
			} finally {
				// Close the streams
				try {
					// The nested finally closes the asset stream even when closing the output
					// stream throws.
					if (myOutput != null) {
						myOutput.close();
					}
				} finally {
					myInput.close();
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

    }

	// Active
	public void active() {
		NqLog.i("Utility active!");
		// Queued with no parameters and no listener, so nobody is called back with the outcome.
		mAppRequest.addRequest(CMD_ID_ACTIVE, null, null);

	}

	// /////////weather
	/**
	 * 获取天气信息
	 * 
	 * @param cityId
	 * @param days
	 * @param hours
	 * @param l
	 */
	public void getWeather(String cityId, String language, int days, int hours,
			WeatherListener l) {
		ContentValues values = new ContentValues();
		// A null or empty cityId leaves the key out of the request instead of sending an empty
		// value; days and hours are always sent.
		if (!TextUtils.isEmpty(cityId)) {
			values.put("cityId", cityId);
		}
		values.put("days", days);
		values.put("hours", hours);
		mAppRequest.addRequest(CMD_ID_WEATHER, values, l);
	}

	/**
	 * 获取城市信息
	 * 
	 * @param keyword
	 * @param l
	 */
	public void getCity(String keyword, String language, CityListener l) {
		ContentValues values = new ContentValues();
		values.put("keyword", keyword);
		mAppRequest.addRequest(CMD_ID_CITY, values, l);
	}

	public void loadImage(String url, ImageListener l) {
		ImageLoader.getInstance(mContext)
				.getImage(url, l);
	}

	// 检测版本更新
	public void checkUpdate(UpdateListener l) {
		ContentValues values = new ContentValues();
		// Sends an empty ContentValues rather than null, unlike active() and the other
		// parameterless calls.
		mAppRequest.addRequest(CMD_ID_UPDATE, values, l);
	}
	
	/**
	 * 上传Log
	 * 
	 * @param type
	 * @param l
	 */
	public void uploadLog(int type, UploadLogListener l) {
		ContentValues values = new ContentValues();
		// The type is sent as "log_type" under the launcher-stat command, not the crash-log
		// command.
		values.put("log_type", type);
		mAppRequest.addRequest(CMD_ID_UPLOAD_LAUNCHER_STAT, values, l);
	}

	public void feedback(String contract_info, String content, FeedBackListener l) {
		// Empty or null content queues nothing. In that case the crash-log upload that follows a
		// successful feedback is skipped as well.
		if (!TextUtils.isEmpty(content)) {
			ContentValues values = new ContentValues();
			values.put("content", content);
			values.put("contract_info", contract_info);
			mAppRequest.addRequest(CMD_ID_FEEDBACK, values, l);
			// 此处顺势吧上次异常的数据上传
			uploadCrashLog();
		}
	}

	public void cancleAll() {
		// Forwards to AppRequest, the only holder of the queue; the spelling must match that
		// method's name.
		mAppRequest.cancleAll();
	}

	/************************* Launcher **************************/

	public void getAppList(int column, int offset, MyStoreListener.AppListListener l) {
		ContentValues values = new ContentValues();
		NqLog.d("Utility.getAppList() column="+column);
		// getAdvertisementList below uses the same command id, but sends "size" where this method
		// sends "offset".
		values.put("column", column);
		values.put("offset", offset);
		mAppRequest.addRequest(CMD_ID_GET_APP_LIST, values, l);
	}

	public void getAdvertisementList(int column, int size, MyStoreListener.AppListListener l) {
		ContentValues values = new ContentValues();
		NqLog.d("Utility.getAdvertisementList() column="+column);
		values.put("column", column);
		values.put("size", size);
		mAppRequest.addRequest(CMD_ID_GET_APP_LIST, values, l);
	}

	public void getThemeList(int column, int offset, MyStoreListener.ThemeListListener l) {
		ContentValues values = new ContentValues();
		values.put("column", column);
		values.put("offset", offset);
		mAppRequest.addRequest(CMD_ID_GET_THEME_LIST, values, l);
	}
	
	public void getBannerList(int plate, MyStoreListener.BannerListListener l) {
		ContentValues values = new ContentValues();
		NqLog.d("Utility.getBannerList() plate="+plate);
		values.put("plate", plate);
		mAppRequest.addRequest(CMD_ID_GET_BANNER_LIST, values, l);
	}
	
	public void getDailyList(LauncherListener.DailyListListener l) {
		ContentValues values = new ContentValues();
		NqLog.d("Utility.getDailyList()");
		mAppRequest.addRequest(CMD_ID_GET_DAILY_LIST, values, l);
	}
	
	/**
	 * 获取本地主题
	 * @param l
	 */

	public void getLocalThemeList(LauncherListener.ThemeListListener l){
		// Runs synchronously on the caller's thread and calls the listener before returning; no
		// network request is made.
		l.onGetThemeListSucc(ThemeManager.getInstance(mContext).getThemeListFromLocal());
	}
	/**
	 * 获取本地锁屏
	 * @param l
	 */
	public void getLocalLockerList(LauncherListener.LockerListListener l){
		l.onGetLockerListSucc(LockerManager.getInstance(mContext).getLockerListFromLocal());
	}
	public void getWallpaperList(int column, int offset, MyStoreListener.WallpaperListListener l) {
		ContentValues values = new ContentValues();
		values.put("column", column);
		values.put("offset", offset);
		mAppRequest.addRequest(CMD_ID_GET_WALLPAPER_LIST, values, l);
	}

	public void getLockerList(int type, int offset, MyStoreListener.LockerListListener l) {
		ContentValues values = new ContentValues();
		// The type argument is sent under the key "column".
		values.put("column", type);
		values.put("offset", offset);
		mAppRequest.addRequest(CMD_ID_GET_LOCKER_LIST_TYPE, values, l);
	}
	
	/**
	 * get locker engine
	 * @param lib_type : engine type
	 * @param version : current version.
	 */
	public void getNewLockerEngine(int lib_type,int version, MyStoreListener.NewLockerEngineListener l){
		ContentValues values = new ContentValues();
		// type is one of the LIB_ENGINE_* values; version is the engine version currently held,
		// sent so the server can compare.
		values.put("type", lib_type);
		values.put("version", version);
		mAppRequest.addRequest(CMD_ID_GET_LOCKER_ENGINE, values, l);
		
	}
	public void getAppDetail(String appId, MyStoreListener.AppDetailListener l) {
		ContentValues values = new ContentValues();
		values.put("id", appId);
		mAppRequest.addRequest(CMD_ID_GET_APP_DATAIL, values, l);
	}

	public void getThemeDetail(String id, String language,
			MyStoreListener.ThemeDetailListener l) {
		ContentValues values = new ContentValues();
		values.put("id", id);
		mAppRequest.addRequest(CMD_ID_GET_THEME_DATAIL, values, l);
	}

	public void getWallpaperDetail(String id, String language,
			MyStoreListener.WallpaperDetailListener l) {
		ContentValues values = new ContentValues();
		values.put("id", id);
		mAppRequest.addRequest(CMD_ID_GET_WALLPAPER_DATAIL, values, l);
	}
	
	public void getLockerDetail(String id, String language,
			MyStoreListener.LockerDetailListener l) {
		ContentValues values = new ContentValues();
		values.put("id", id);
		mAppRequest.addRequest(CMD_ID_GET_LOCKER_DATAIL, values, l);
	}

	public void getWidgetResource() {
		// Fire-and-forget: neither parameters nor a listener are given.
		mAppRequest.addRequest(CMD_ID_GET_WIDGET_RESOURCE, null, null);
	}
	
	/**
	 * 上传广告点击、可见
	 * 
	 * @param event
	 */
	public void uploadAdStat(UploadAdStatListener l, StatEvent event) {
		ContentValues values = new ContentValues();
		// Only resourceId, actionType and scene are taken from the event; its type and desc are
		// not sent.
		values.put("resourceId", event.resourceId);
		values.put("actionType", event.actionType);
		values.put("scene", event.scene);
		mAppRequest.addRequest(CMD_ID_UPLOAD_AD_STAT, values, l);
	}

	/**
	 * Starts an APK download through DownloadManager into the public Downloads folder, using the
	 * URL and file name stored in preferences. A background download is limited to Wi-Fi and shows
	 * no running notification. Its id is stored under "back_download_refer"; a foreground id goes
	 * under "download_refer".
	 */
	public void downloadApp(boolean isBackDownload) {
		DownloadManager downloadManager = (DownloadManager) mContext
				.getSystemService(Context.DOWNLOAD_SERVICE);
		PreferenceDataHelper helper = PreferenceDataHelper.getInstance(mContext);
		long backRefer = helper.getLongValue("back_download_refer");
		NqLog.i("backRefer=" + backRefer);
		// Zero is what the helper returns when no background download has been recorded. Any
		// earlier background download is removed and its partial file deleted, so the existence
		// check below sees only a finished foreground download.
		if(backRefer!=0L){
			downloadManager.remove(backRefer);
			String updateName = helper.getStringValue("update_file_name");
			File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), updateName);
			if(file.exists()){
				file.delete();
			}
		}
        NqLog.i("downloadUrl=" + helper.getStringValue("download_url"));
        Uri uri = Uri.parse(helper.getStringValue("download_url"));
		try{
	        // DownloadManager.Request rejects URIs whose scheme is not http or https with an
	        // IllegalArgumentException. That exception is caught below, so a bad stored URL just
	        // logs and does nothing.
	        DownloadManager.Request request = new DownloadManager.Request(uri);
	        request.setMimeType("application/vnd.android.package-archive");
	        String updateName = helper.getStringValue("update_file_name");
	        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), updateName);
	        // A file already at the destination is taken as a finished download: the flag is set
	        // to true and nothing is queued.
	        if(file.exists()){
	        	NqLog.i("file exists!");
	            helper.setBooleanValue("download_finish", true);
	        }
	        else{
	            request.setDestinationUri(Uri.fromFile(file));
		        if(isBackDownload){
			        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI); 
		        }
		        request.setShowRunningNotification(!isBackDownload);
		        long reference = downloadManager.enqueue(request);
		        NqLog.i("reference=" + reference);
		        // Both branches reset "download_finish" to false; they differ only in which
		        // preference key keeps the enqueue id.
		        if(isBackDownload){
		        	helper.setBooleanValue("download_finish", false);
		        	helper.setLongValue("back_download_refer", reference);
		        }
		        else{
		        	helper.setBooleanValue("download_finish", false);
		        	helper.setLongValue("download_refer", reference);
		        }
	        }
		}catch(IllegalArgumentException e){
			e.printStackTrace();
		}
	}
	
	public int getNetWorkConnectState(){
		ConnectivityManager connMger = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The arguments are ConnectivityManager.TYPE_WIFI (1) and TYPE_MOBILE (0).
		NetworkInfo networkinfoWifi = connMger.getNetworkInfo(1);
		NetworkInfo networkinfoMobile = connMger.getNetworkInfo(0);
		int state = NETWORK_UNKNOWN;
		// wifi
		if (networkinfoWifi != null && networkinfoWifi.isConnected()) {
			state = NETWORK_WIFI;
		}
		// Checked after Wi-Fi, so when both networks report connected the result is
		// NETWORK_MOBILE. NETWORK_UNKNOWN means neither is connected.
		if (networkinfoMobile != null && networkinfoMobile.isConnected()){
			state = NETWORK_MOBILE;
		}
		return state;
	}

	/**
	 * 上传其他事件
	 * 
	 * @param type
	 * @param message
	 * @param resourceId
	 * @param actionType
	 * @param scene
	 */
	public void onAction(int type, String message, String resourceId,
			int actionType, String scene) {
		StatEvent event = new StatEvent();
		event.type = type;
		event.desc = message;
		event.resourceId = resourceId;
		// Any resourceId starting with "AD_" overrides the caller's type with 3 before the event
		// reaches StatManager. A null id keeps the given type.
		if (event.resourceId != null && event.resourceId.startsWith("AD_")) {
			event.type = 3;
		}
		event.actionType = actionType;
		event.scene = scene;
		mStatManager.onAction(event);
	}

	public void uploadPackageAction() {
		mAppRequest.addRequest(CMD_ID_UPLOAD_PACKAGE_ACTION, null, null);
	}

	public void uploadNewPackage() {
		mAppRequest.addRequest(CMD_ID_UPLOAD_NEW_PACKAGE, null, null);
	}

	/**
	 * 在后台线程记录新安装的包名并上传
	 * 
	 * @param packageName
	 */
	public void addNewPackage(final String packageName) {
		// The row is written to DataProvider before the upload is queued on the same background
		// thread, so the upload request is added only after the insert returns.
		new Thread() {
			public void run() {
                NqLog.i("Utility addNewPackage packageName="+packageName);
				ContentValues cv = new ContentValues();
				cv.put("packageName", packageName);
				mContext.getContentResolver().insert(
						DataProvider.NEW_PACKAGE_URI, cv);
				uploadNewPackage();
			};
		}.start();
	}

	/**
	 * The argument is used as a resource name for MResource.getString, not shown as-is. Calls made
	 * off the main thread re-post themselves there and return at once, so the toast shows later
	 * and in posting order.
	 */
	public void toast(final String text) {
		// A toast needs a looper: from any other thread it is shown on the main one.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					toast(text);
				}
			});
			return;
		}
		// The comparison ignores case. A repeated message replaces the visible toast instead of
		// queueing another; a different message leaves the old toast to finish on its own.
		if (hint.equalsIgnoreCase(text)) {
			if (toast != null) {
				toast.cancel();
			}
		}
		hint = text;
		toast = Toast.makeText(mContext, MResource.getString(mContext, text),
				Toast.LENGTH_SHORT);
		toast.show();
	}

	public void getPosition(GetPositionListener l) {
		mAppRequest.addRequest(CMD_ID_GETPOSITION, null, l);
	}
	
	/**
	 * 立即触发一次更新游戏广告 1.游戏文件夹未删除 2.有网络 3.游戏一加一开关ON
	 */
	public void processUpdateGameAdNow() {
		NqLog.i("start processUpdateGameAdNow");
		PreferenceDataHelper mHelper = PreferenceDataHelper.getInstance(mContext);
		// Rejects when the folder status is 2, when there is no active network, or when both
		// add-one flags are false. Unlike processUpdateGameAd, it does not require status 1 and
		// applies no time interval.
		if (FolderUtil.getInstance(mContext).getFolderStatus(-1000L) == 2
				|| !CommonMethod.hasActiveNetwork(mContext) 
				|| (!mHelper.getBooleanValue("game_folder_add_one_enable")
						&& !mHelper.getBooleanValue("game_folder_add_one_created"))) {
			NqLog.i(
					"folder status:"+FolderUtil.getInstance(mContext).getFolderStatus(-1000L)+
					",hasActiveNetwork is:"+CommonMethod.hasActiveNetwork(mContext)+
					",KEY_GAME_ADD_ONE_ENABLE is "+mHelper.getBooleanValue("game_folder_add_one_enable")+
					",KEY_GAME_ADD_ONE_CREATED is "+mHelper.getBooleanValue("game_folder_add_one_created")
					);
			return;
		} 
		else{
			ContentValues values = new ContentValues();
			values.put("column", 2);
			// Column 2 with a null listener: whatever the response does is left to AppRequest's
			// handling of CMD_ID_GET_APP_LIST.
			mAppRequest.addRequest(CMD_ID_GET_APP_LIST, values, null);
		}
	}
	
	/**
	 * 触发一次更新游戏广告 1.游戏文件夹已创建 2.有网络 3.游戏一加一开关ON
	 * 3.1 在WIFI下按WIFI周期更新  3.2 在非WIFI下按移动网络周期更新
	 */
	public void processUpdateGameAd() {
		NqLog.i("start processUpdateGameAd");
		PreferenceDataHelper mHelper = PreferenceDataHelper.getInstance(mContext);
		// Only status 1, which the log text elsewhere calls created, goes on to the interval
		// check; 0 and 2 return here.
		if (FolderUtil.getInstance(mContext).getFolderStatus(-1000L) != 1) {
			NqLog.i("游戏文件夹创建还未创建");
			return;
		} 
		else{
			boolean needUpdate = false;
			long now = System.currentTimeMillis();
			//lastTime若为0,则条件成立
			long lastTime = mHelper.getLongValue("last_get_game_ad_time");
            long wififq =  mHelper.getLongValue("game_freq_wifi");
            long mobilefq =  mHelper.getLongValue("game_freq_3g");
			if(CommonMethod.hasActiveNetwork(mContext)&&
					(mHelper.getBooleanValue("game_folder_add_one_enable")||
					 mHelper.getBooleanValue("game_folder_add_one_created"))){
				if(CommonMethod.isWifi(mContext)){
					// A frequency of 0 (unset) falls back to 24*3600*1000 = 86,400,000 ms on Wi-Fi
					// and 7*24*3600*1000 = 604,800,000 ms on mobile. Both fit in an int. Example:
					// last fetch at 1,000 ms, now 90,000,000 ms, Wi-Fi, unset frequency →
					// 89,999,000 ≥ 86,400,000, so the request is queued.
					if(now-lastTime>=(wififq==0?24*3600*1000:wififq)){
						needUpdate = true;
					}
				}
				else{
					if(now-lastTime>=(mobilefq==0?7*24*3600*1000:mobilefq)){
						needUpdate = true;
					}
				}
			}
			if (needUpdate) {
				ContentValues values = new ContentValues();
				values.put("column", 2);
				mAppRequest.addRequest(CMD_ID_GET_APP_LIST, values, null);
			}
			else{
				NqLog.i(
						"folder status:"+FolderUtil.getInstance(mContext).getFolderStatus(-1000L)+
						",hasActiveNetwork is:"+CommonMethod.hasActiveNetwork(mContext)+
						",KEY_GAME_ADD_ONE_ENABLE is "+mHelper.getBooleanValue("game_folder_add_one_enable")+
						",KEY_GAME_ADD_ONE_CREATED is "+mHelper.getBooleanValue("game_folder_add_one_created")
						);
				return;
			}
		}
	}

	public String getShareLink() {
		// The channel id from CommonMethod is passed with the "nq_share_link" key, so it can fill
		// a placeholder in that string.
		String cityName=CommonMethod.getChannelId(((ContextWrapper)mContext));
		String shareLink = MResource.getString(mContext, "nq_share_link", cityName);
		return shareLink;	}

	public void regularUpdate() {
		// -1 is sent as the content type when none is given.
		regularUpdate(-1);
	}
	
	public void regularUpdate(int contentType) {
		// Sends only the "type" value, with no listener, under the regular-update command.
		ContentValues values = new ContentValues();
		values.put("type", contentType);
		mAppRequest.addRequest(CMD_ID_REGULAR_UPDATE, values, null);
	}
	/**
	 * 创建游戏文件夹
	 * 1.KEY_GAME_FOLDER_ENABLE
	 */
	public void createGameFolder(String startPackageName) {
		// Copied to a final local so the anonymous listener below can use it.
		final String tmpPackagename = startPackageName;
		PreferenceDataHelper mHelper = PreferenceDataHelper.getInstance(mContext);
		boolean KEY_GAME_FOLDER_ENABLE = mHelper.getBooleanValue("game_folder_enable");
		int KEY_GAME_FOLDER_STATUS = FolderUtil.getInstance(mContext).getFolderStatus(-1000L);
		// Status values follow the log text: 0 uncreated, 1 created, 2 deleted. A deleted folder
		// is never recreated here. When the feature is disabled, only a folder that was never
		// created blocks the call; a folder that already exists passes.
		if ((!KEY_GAME_FOLDER_ENABLE&&KEY_GAME_FOLDER_STATUS==0)
				|| KEY_GAME_FOLDER_STATUS==2) {
			NqLog.i(
					"不允许创建游戏文件夹 KEY_GAME_FOLDER_ENABLE is "
							+KEY_GAME_FOLDER_ENABLE+" KEY_GAME_FOLDER_STATUS[0:uncreate,1:created,2:deleted]= "
							+KEY_GAME_FOLDER_STATUS
					);
			return;
		} 
		else{
			//此应用是否为游戏App
			boolean isGameApp = false;
			isGameApp = AppManager.getInstance(mContext).isGame(startPackageName);
			int appCode = GameUtil.getInstance(mContext).getAppCode(startPackageName);
			// The server is asked only when the local check says not a game and GameUtil's code is
			// below 100. A non-game with code 100 or more falls through both branches and nothing
			// happens.
			if(!isGameApp&&appCode<100){
				// 联网取以下GameApp的Type判断
				List<String> packages = new ArrayList<String>();
				packages.add(startPackageName);
				NqLog.i(	startPackageName+" is NOT game app in local lib");
				LauncherListener.AppListTypeListener mListener = new LauncherListener.AppListTypeListener() {

					public void onNoNetwork() {
						NqLog.i(tmpPackagename+" is not game app on server:onNoNetwork");
					}

					public void onErr() {
						NqLog.i(tmpPackagename+" is not game app on server:onErr");
					}

					public void getAppListTypeSucc(List<AppTypeInfo> appTypeInfos) {
						if(appTypeInfos == null || appTypeInfos.isEmpty()){
							return;
						}
						for (AppTypeInfo appInfo : appTypeInfos) {
							NqLog.i(appInfo.getPackageName() + " 's app type[0unknown 100~199soft 200~299game] is "
									+ appInfo.getCode());
							// A code counts as a game when integer division by 100 gives 2, so
							// 200–299 qualify. For example, 215/100 = 2 qualifies and 199/100 = 1
							// does not. A null package name from the server is compared as an
							// empty string.
							if ((tmpPackagename).equals(StringUtil.nullToEmpty(appInfo
									.getPackageName()))
									&& appInfo.getCode() / 100 == 2) {
								NqLog.i(tmpPackagename+" is game app on server");
								FolderUtil.getInstance(mContext).createGameFolder(tmpPackagename);
								processUpdateGameAd();
							}
						}

					}
				};
				// 服务器端判断是否为game app
				AppManager.getInstance(mContext).getAppType(packages, mListener);
			//已为GameApp
			} else if (isGameApp) {
				//首个联网相关App安装会触发，不创建文件夹
				if(!mHelper.getBooleanValue("game_first_app_installed")){
					// The flag is set before the update runs, so only the very first game app
					// takes this path. Every later game app creates the folder directly.
					mHelper.setBooleanValue("game_first_app_installed", true);
					//假如是第一个App则安装时马上触发一加一机制
					processUpdateGameAd();
				}
				else{
					FolderUtil.getInstance(mContext).createGameFolder(startPackageName);
				}
			}
		}
	}
	/**
	 * 启动游戏文件夹
	 * 1.KEY_GAME_FOLDER_ENABLE
	 * 2.游戏文件夹未创建过
	 * 3.有网络且游戏一加一开关ON时，立即刷新游戏文件夹一加一广告
	 */
	public void launcherGameFolder(String startPackageName) {
		// Opens the flow only while the feature is enabled and the folder status is 0. Any created
		// or deleted folder makes it return.
		PreferenceDataHelper mHelper = PreferenceDataHelper.getInstance(mContext);
		boolean KEY_GAME_FOLDER_ENABLE = mHelper.getBooleanValue("game_folder_enable");
		int KEY_GAME_FOLDER_STATUS = FolderUtil.getInstance(mContext).getFolderStatus(-1000L);
		if (!KEY_GAME_FOLDER_ENABLE||KEY_GAME_FOLDER_STATUS!=0) {
			NqLog.i(
					"不允许创建游戏文件夹 KEY_GAME_FOLDER_ENABLE is "
							+KEY_GAME_FOLDER_ENABLE+" or folder has been created before, KEY_GAME_FOLDER_STATUS" +
							"[0:uncreate,1:created,2:deleted]= "
							+KEY_GAME_FOLDER_STATUS
					);
			return;
		} 
		else{
			//此应用是否为游戏App
			boolean isGameApp = AppManager.getInstance(mContext).isGame(startPackageName);
			if(!isGameApp){
				NqLog.i(startPackageName+" is NOT game app launching");
			}else{
				//触发一次更新游戏广告 3. 游戏一加一开关ON有网络
				if(CommonMethod.hasActiveNetwork(mContext)&&
						(mHelper.getBooleanValue("game_folder_add_one_enable")||
								mHelper.getBooleanValue("game_folder_add_one_created"))){
					// With network and either add-one flag set, it queues an immediate ad refresh
					// instead of creating the folder. Otherwise the folder is created at once.
					processUpdateGameAdNow();
				}else{
					FolderUtil.getInstance(mContext).createGameFolder(startPackageName);
				}
			}
		}
	}
    
    public void getPushList(){
    	ContentValues values = new ContentValues();
    	mAppRequest.addRequest(CMD_ID_GET_PUSH_LIST, values, null);
    }
    public void getAppListType(List<String> packages,
    		 LauncherListener.AppListTypeListener l){
		 ContentValues values = new ContentValues();
		 // Every name is followed by a comma, so ["a","b"] is sent as "a,b," and an empty list as
		 // "". The key is spelled "packge_list" and must stay that way to match what the request
		 // reads.
		 StringBuilder sb = new StringBuilder();
		NqLog.d("Utility.getAppListType() start");
		for (String p : packages) {
			NqLog.d("Utility.getAppListType() packages="+p);
			sb.append(p).append(",");
		}
		 values.put("packge_list", sb.toString());
		 mAppRequest.addRequest(CMD_ID_GET_APP_LIST_TYPE, values, l);
	 }
	/**
	 * 上次log上传
	 */
	public void uploadCrashLog(){
		mAppRequest.addRequest(CMD_ID_UPLOAD_CRASH_LOG, null, null);
	}
	
	/**
	 * 更新lib文件接口
	 * @param lib LIB_APP 更新应用库lib，LIB_ENGINE_LD / LIB_ENGINE_LF 更新引擎库lib
	 */
	public boolean upgradeLibFile(int lib) {
		// Runs synchronously, doing the network work in downloadFile, so callers must not be on
		// the main thread. Returns true only when the download and MD5 check passed. Only then is
		// the server version copied into the local version key.
		boolean isSucc = false;
		PreferenceDataHelper mHelper = PreferenceDataHelper.getInstance(mContext);
		if(!needUpgrade(lib)){
			NqLog.e("upgradeLibFile NO latest engine lib ,lockerEngineType="+lib);
			return isSucc;
		}
		isSucc = downloadFile(lib);
		if(!isSucc){
			NqLog.e("upgradeLibFile download failed");
			return isSucc;
		}
		//已经下载成功才置版本
		if(LIB_APP == lib){
			// GameUtil re-initialises from the newly written library before the local version is
			// recorded.
			GameUtil.getInstance(mContext).reInit();
			mHelper.setStringValue("app_lib_ver", 
					mHelper.getStringValue("app_lib_ser_ver"));
		}else if(lib == LIB_ENGINE_LD){
			mHelper.setStringValue("engine_lib_ld_ver", 
					mHelper.getStringValue("engine_lib_ld_ser_ver"));
			LockerEngine engine = new LockerEngine();
			engine.setType(LIB_ENGINE_LD);
			// Integer.parseInt needs the stored server version to be a plain decimal that fits in
			// an int.
			engine.setVersion(Integer.parseInt(mHelper.getStringValue("engine_lib_ld_ser_ver")));
			engine.setPath(getLibFilePath(LIB_ENGINE_LD));
			LauncherSDK.getInstance(mContext).upgLocker(engine);
		}else if(LIB_ENGINE_LF == lib){
			mHelper.setStringValue("engine_lib_lf_ver", 
					mHelper.getStringValue("engine_lib_lf_ser_ver"));
			LockerEngine engine = new LockerEngine();
			engine.setType(LIB_ENGINE_LF);
			engine.setVersion(Integer.parseInt(mHelper.getStringValue("engine_lib_lf_ser_ver")));
			engine.setPath(getLibFilePath(LIB_ENGINE_LF));
			LauncherSDK.getInstance(mContext).upgLocker(engine);
		}
		return isSucc;
		
	}



	/**
	 * Compares the locally recorded version with the server's for the chosen library. For any lib
	 * value other than the three constants, both strings stay null and the method returns true.
	 */
	private boolean needUpgrade(int lib){
		boolean upgrade = false;
		PreferenceDataHelper mHelper = PreferenceDataHelper.getInstance(mContext);
		String serVer = null;
		String localVer = null;
		if(LIB_APP == lib){
			serVer = mHelper.getStringValue("app_lib_ser_ver");
			localVer = mHelper.getStringValue("app_lib_ver");
			NqLog.i("LIB APP local ver is: "+localVer+" ,serVer is: "+serVer);
		}else if(lib == LIB_ENGINE_LD){
			serVer = mHelper.getStringValue("engine_lib_ld_ser_ver");
			localVer = mHelper.getStringValue("engine_lib_ld_ver");
			NqLog.i("LIB ENGINE LD local ver is: "+localVer+" ,serVer is: "+serVer);
		}else if(LIB_ENGINE_LF == lib){
			serVer = mHelper.getStringValue("engine_lib_lf_ser_ver");
			localVer = mHelper.getStringValue("engine_lib_lf_ver");
			NqLog.i("LIB ENGINE LF local ver is: "+localVer+" ,serVer is: "+serVer);
		}
		// No local version means nothing has been installed yet, so an upgrade is always wanted,
		// even if the server version is empty.
		if(localVer==null||localVer.isEmpty()){
			upgrade = true;
			return upgrade;
		}
		if(serVer==null||serVer.isEmpty()){
			//服务器没有版本号，无需更新
			return upgrade;
		}
		// 版本号前8位为日期，其后为序号
		int lDate = Integer.parseInt(localVer.substring(0, Math.min(localVer.length(), 8)));
		int sDate = Integer.parseInt(serVer.substring(0, Math.min(serVer.length(), 8)));
		int lNum = 0;
		if(localVer.length() > 8){
			lNum = Integer.parseInt(localVer.substring(8));
		}
		int sNum = 0;
		if(serVer.length() > 8){
			sNum = Integer.parseInt(serVer.substring(8));
		}
		// The leading part decides first; the sequence number breaks ties only when they are
		// equal. Equal versions return false.
		if(lDate>sDate){
			return upgrade;
		}else if(lDate<sDate){
			upgrade = true;
			return upgrade;
		}else {
			if(lNum>=sNum){
				return upgrade;
			}else{
				upgrade = true;
				return upgrade;
			}
		}
	}
	
	/**
	 * 获取lib文件路径
	 * @param type
	 * @return
	 */
	public String getLibFilePath(int type){
		// Joins the files directory with the stored file name. An unset name or an unmatched type
		// appends the text "null", as string concatenation does with a null reference.
		PreferenceDataHelper mHelper = PreferenceDataHelper.getInstance(mContext);
		String updateName = null;
		if(type == LIB_APP){
			updateName = mHelper.getStringValue("app_lib_file_name");
		}else if(type==LIB_ENGINE_LD){
			updateName = mHelper.getStringValue("engine_lib_ld_file_name");
		}else if(type==LIB_ENGINE_LF){
			updateName = mHelper.getStringValue("engine_lib_lf_file_name");
		}
		String strLibParentPath = mContext.getFilesDir().getAbsolutePath()
				+ "/";
		String strLibPath = strLibParentPath + updateName;
		return strLibPath;
	}
	
	/**
	 * Extracts the app library from the "LiveStore/lib/" folder on external storage into that same
	 * folder. It returns false when storage is not mounted, the file is missing, or unzipping
	 * throws.
	 */
	private boolean unzipAppLib() {
		boolean succ = false;
		PreferenceDataHelper mHelper = PreferenceDataHelper.getInstance(mContext);
		try {
			String stats = Environment.getExternalStorageState();// 取存储卡是否存在
			if (!stats.equals(Environment.MEDIA_MOUNTED)) {
				succ =  false;
			} else {
				String updateName = mHelper.getStringValue("app_lib_file_name");
				String sdPath = CommonMethod.getSDcardPath(mContext);
				if(sdPath==null){
					sdPath = CommonMethod.getSDcardPathFromPref(mContext);
				}
				String strLibParentPath = sdPath + "/LiveStore/lib/";
				String strLibPath = strLibParentPath + updateName;
				File file = new File(strLibPath);
				if (!file.exists()) {
					NqLog.e("unzipAppLib file not exist");
					return false;
				}
				FileUtil.upZipFile(file, strLibParentPath);
				succ =  true;
			}
		} catch (ZipException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return succ;
	}

	
	/**
	 * Canonical paths resolve ".." segments and symbolic links before the prefix test. The
	 * trailing separator keeps a sibling folder whose name begins with "files" from passing.
	 * Example: a stored name "../x" resolves outside the directory and returns false.
	 */
	private boolean isInFilesDir(String path) {
		try {
			String base = mContext.getFilesDir().getCanonicalPath() + File.separator;
			return new File(path).getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	private boolean downloadFile(int lib){
		boolean result = false;
		PreferenceDataHelper mHelper = PreferenceDataHelper.getInstance(mContext);
		// Rejects a stored file name whose resolved path leaves the files directory, before any
		// flag is touched or any file renamed.
		if (!isInFilesDir(getLibFilePath(lib))) {
			NqLog.e("download lib file name is invalid, lib=" + lib);
			return result;
		}
		// For the engine libraries, a server-set Wi-Fi requirement blocks mobile downloads. Each
		// library has a persisted in-progress flag: a second call while the flag is true returns
		// false, otherwise the flag is set. The flag is cleared after the attempt below, whatever
		// the outcome.
		switch(lib){
			case LIB_ENGINE_LD :
				if(mHelper.getBooleanValue("engine_lib_ld_ser_need_wifi")&& !CommonMethod.isWifi(mContext)){
					//lib 强制wifi更新
					NqLog.i("download LD EngineLib can't start cause no wifi");
					return result;
				}else{
					if(mHelper.getBooleanValue("engine_lib_ld_down_start")){
						NqLog.i("download LD EngineLib in progress,no need to start twice");
						return result;
					}else{
						mHelper.setBooleanValue("engine_lib_ld_down_start", true);
					}
				}
				break;
			case LIB_ENGINE_LF :
				if(mHelper.getBooleanValue("engine_lib_lf_ser_need_wifi")&& !CommonMethod.isWifi(mContext)){
					//lib 强制wifi更新
					NqLog.i("download LF EngineLib can't start cause no wifi");
					return result;
				}else{
					if(mHelper.getBooleanValue("engine_lib_lf_down_start")){
						NqLog.i("download LF EngineLib in progress,no need to start twice");
						return result;
					}else{
						mHelper.setBooleanValue("engine_lib_lf_down_start", true);
					}
				}
				break;
			case LIB_APP :
				if(mHelper.getBooleanValue("app_lib_down_start")){
					NqLog.i("download AppLib in progress,no need to start twice");
					return result;
				}else{
					mHelper.setBooleanValue("app_lib_down_start", true);
				}
				break;
			default :
				break;
		}

		String strLibPath = getLibFilePath(lib);
		File file = new File(strLibPath);
		File bakFile = new File(strLibPath + ".bak");

		// An existing library is moved to "<path>.bak" so it can be restored if the new download
		// fails or does not match its MD5. When there is no old file, an empty placeholder is
		// created instead.
		if (file.exists()) {
			file.renameTo(bakFile);
		}else{
			try {
				file.createNewFile();
				NqLog.i("download LibFile create new empty file: " + strLibPath);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		
		String url = null;
		
		if(LIB_APP == lib){
			url = mHelper.getStringValue("app_lib_ser_url");
		}else if(LIB_ENGINE_LD == lib){
			url = mHelper.getStringValue("engine_lib_ld_ser_url");
		}else if(LIB_ENGINE_LF == lib){
			url = mHelper.getStringValue("engine_lib_lf_ser_url");
		}
		
		NqLog.i("LibFileUrl=" + url);
		HttpURLConnection conn = null;
		try {
			URL libUrl = new URL(url);
			conn = (HttpURLConnection) libUrl.openConnection();
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setInstanceFollowRedirects(true);
			InputStream is = null;
			// Only HTTP 200 yields a stream. Any other code leaves it null, which the else branch
			// turns into an exception handled by the outer catch, so the result stays false.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				is = conn.getInputStream();
			}
			int len = 0;
			if (is != null) {
				OutputStream os = null;
				try {
					os = new FileOutputStream(strLibPath);
					byte data[] = new byte[1024];
					while ((len = is.read(data)) != -1) {
						os.write(data, 0, len);
					}
					os.close();
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (os != null) {
						try {
							os.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				is.close();
				result = true;
			} else {
				// Thrown inside the try, so the catch below reports it as a failed download rather
				// than letting it escape.
				throw new RuntimeException("lib stream is null");
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
		
		// Runs after every download attempt that got past the flag checks, so the in-progress flag
		// is cleared and the expected MD5 read whether the download succeeded or not.
		String md5 = null;
		if(lib==LIB_APP){
			mHelper.setBooleanValue("app_lib_down_start", false);
			md5 = mHelper.getStringValue("app_lib_ser_md5");
		}else if(lib==LIB_ENGINE_LD){
			mHelper.setBooleanValue("engine_lib_ld_down_start", false);
			md5 = mHelper.getStringValue("engine_lib_ld_ser_md5");
		}else if(lib==LIB_ENGINE_LF){
			mHelper.setBooleanValue("engine_lib_lf_down_start", false);
			md5 = mHelper.getStringValue("engine_lib_lf_ser_md5");
		}
		// Success needs both a completed write and MD5.checkMD5 agreeing with the stored hash. On
		// failure the backup, if one exists, is renamed back over the new file. On success the
		// backup is deleted.
		if (!(result&&MD5.checkMD5(md5, file))) {
			NqLog.i("download lib file failed or md5 check failed: download result is "+result);
			if (bakFile.exists()) {
				bakFile.renameTo(file);
			}
			result =false;
		} else if(bakFile.exists()){
			 bakFile.delete();
		}
		return result;
		
	}
	
	/**
	 * 兑换积分上传奖励积分
	 * @param trackid
	 * @param l
	 */
	public void rewardPoints(String trackid, MyStoreListener.RewardPointsListener l) {
		ContentValues values = new ContentValues();
		// The track id is sent under "trackid" for the reward-points command.
		values.put("trackid", trackid);
		mAppRequest.addRequest(CMD_ID_REWARD_POINTS, values, l);
	}

	/**
	 * 获取积分
	 * @param l
	 */
	public void getPoints(MyStoreListener.GetPointsListener l) {
		mAppRequest.addRequest(CMD_ID_GET_POINTS, null, l);
	}
	 
	/**
	 * 消耗积分
	 * @param resId
	 * @param l
	 */
	public void consumePoints(String resId, MyStoreListener.ConsumePointsListener l) {
		ContentValues values = new ContentValues();
		// The resource id is sent under the lowercase key "resid".
		values.put("resid", resId);
		mAppRequest.addRequest(CMD_ID_CONSUME_POINTS, values, l);
	}
	
	public void getBandge(MyStoreListener.BandgeListener l) {
		ContentValues values = new ContentValues();
		// Sends an empty ContentValues with the caller's listener.
		mAppRequest.addRequest(CMD_ID_GET_BANDGE, values, l);
	}
	
	/**
	 * 取 Bandge
	 */
	public void processGetBandge() {
		// Errors are ignored. A successful result is handed to BandgeManager, which is the only
		// consumer here.
		this.getBandge(new MyStoreListener.BandgeListener() {

			@Override
			public void onGetBandgeSucc(Bandge result) {
				BandgeManager.getInstance(mContext).onBandgeDown(result);
			}

			@Override
			public void onErr() {
				
			}

		});
	}

	
	public void getConsumeList(Context context, MyStoreListener.ConsumeListListener l) {
		// The only request method in this class that checks connectivity itself. Without a
		// connection, the listener's onNoNetwork is called synchronously and nothing is queued.
		if (!NetworkUtils.isConnected(context)) {
			l.onNoNetwork();
			return;
		}
		mAppRequest.addRequest(CMD_ID_CONSUME_LIST, null, l);
		}
	
	public void getColorList(int offset, MyStoreListener.ColorListListener l) {
		ContentValues values = new ContentValues();
		// The offset argument is sent under the key "column".
		values.put("column", offset);
		mAppRequest.addRequest(CMD_ID_COLOR_LIST, values, l);
		}
	
	public void getLiveWallpaperList(int type, int column,
			MyStoreListener.LiveWallpaperListListener l) {
		ContentValues values = new ContentValues();
		// The type argument goes under "column" and the column argument under "offset".
		values.put("column", type);
		values.put("offset", column);
		mAppRequest.addRequest(CMD_ID_LIVE_WALLPAPER_LIST, values, l);
	}
	
	public void getNewCount(){
		// Queued with neither parameters nor a listener.
		mAppRequest.addRequest(CMD_ID_NET_COUNT, null, null);
	}
	
	public void getLiveWallpaperDetail(String id, MyStoreListener.LiveWallpaperDetailListener l) {
		ContentValues values = new ContentValues();
		// Uses CMD_ID_LIVEW_WALLPAPER_DETAIL, whose name differs by one letter from the list
		// command above.
		values.put("id", id);
		mAppRequest.addRequest(CMD_ID_LIVEW_WALLPAPER_DETAIL, values, l);
	}
	
	
	public CharSequence convertTime(long time) {
		Date date = new Date(time);
		
		// When the platform language code equals "31", the pattern with escaped characters is
		// used; any other code uses "MMM d,yyyy". The date is formatted in the device's default
		// time zone and locale.
		boolean isZh = CommonMethod.getPlatformLanguage().equals("31");
		SimpleDateFormat formatter = new SimpleDateFormat(
				isZh ? "MM\u6708d\u65e5yyyy\u5e74" : "MMM d,yyyy");
		String str = formatter.format(date);
		return str;
	}
	
	/**
	 * Accepts only strings made entirely of ASCII digits: "123" gives true, while "-1", "1.0" and
	 * " 1" give false. The empty check comes first because "[0-9]*" would match an empty string.
	 */
	public static boolean isNumeric(String str) {
		if(StringUtil.isNullOrEmpty(str)){
			return false;
		}
		Pattern pattern = Pattern.compile("[0-9]*");
		return pattern.matcher(str).matches();
	}

    public void getAppStub(MyStoreListener.AppStubListener l) {
		mAppRequest.addRequest(CMD_ID_APP_STUB, null, l);
    }

    public void processGetAppStub() {
        // The enabled check only chooses which log line is written. The stub list is requested
        // either way.
        if ( AppStubManager.getInstance(mContext).isAppStubEnabled() ) {
            NqLog.i("appstub", "Utility com.milarix.launcher.appstub start get");
        } else{
            NqLog.i("appstub", "Utility AppStub is not Enabled or Expired");
        }
        getAppStub(new MyStoreListener.AppStubListener() {
            @Override
            public void onGetAppStubSucc(List<App> result) {
                // Each non-null App in the result is sent in its own "appstub_add" broadcast under
                // the extra "stub_app". An empty or null result sends nothing.
                if ( result != null && result.size() != 0 ) {
                    for (App app : result) {
                        if ( app != null ) {
                            NqLog.d("get AppStub=" + app.toString());
                            Intent i = new Intent();
                            i.setAction("appstub_add");
                            i.putExtra("stub_app", app);
                            mContext.sendBroadcast(i);
                        }
                    }
                }
            }

            @Override
            public void onErr() {
            }
        });
    }

    /**
     * @return
     * -1 正常启动
     * 0 从LITE升级
     * 1 LIVE升级
     * 2 安装
     */
    public int getUpgradeType() {
    	// The checks run in order and the first match wins. Example: current 5 and last 4 →
    	// UPGRADE_LIVE. Last 0 with the lite settings file present → UPGRADE_LITE. Last 0, no
    	// file, first-install flag false → UPGRADE_INSTALL. Otherwise UPGRADE_NORMAL, which
    	// includes last equal to current.
    	int type = UPGRADE_NORMAL;
    	PreferenceDataHelper mHelper = PreferenceDataHelper
				.getInstance(mContext);
    	int ver_c = mHelper.getIntValue("sdk_current_version");
    	int ver_l = mHelper.getIntValue("sdk_last_version");
    	boolean first_install = mHelper.getBooleanValue("sdk_first_install");
    	if(ver_l != 0 && (ver_c != ver_l)){
    		type = UPGRADE_LIVE;
    	}  else if(ver_l == 0 && isLiteXMLExist()){//liveSDK第一次升级litesdk
    		type = UPGRADE_LITE;
    	} else if(first_install != true){
    		type = UPGRADE_INSTALL;
    	}
    	return type;
    }
    
    private boolean isLiteXMLExist(){
    	boolean bExist = false;
    	// The parent of getFilesDir() is the app's data directory, where SharedPreferences keep
    	// their XML files under "shared_prefs".
    	String strXmlParentPath = mContext.getFilesDir().getParent() + File.separator + "shared_prefs" + File.separator;
    	String strXmlPath = strXmlParentPath + "LiteSDKSettings.xml" ;
    	File xml = new File(strXmlPath);
		if(xml.exists()){
			bExist = true;
		}
		return bExist;
    }
	public void createStoreEntry() {
		// Asks the launcher, through the INSTALL_SHORTCUT broadcast, to add a home-screen
		// shortcut. "duplicate" false asks it not to add a second copy. The shortcut starts
		// StoreMainActivity with fragment index 1.
		Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, MResource.getString(mContext, "nq_label_store"));
		shortcutIntent.putExtra("duplicate", false);
		Intent newIntent = new Intent();
    	newIntent.setAction(Intent.ACTION_MAIN);
    	newIntent.setClassName(mContext.getPackageName(), "com.melrelix.live.store.ui.StoreMainActivity");
    	newIntent.putExtra("fragment_index_to_show", 1);
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, newIntent);
		Intent.ShortcutIconResource icon = Intent.ShortcutIconResource.fromContext(mContext,
				MResource.getIdByName(mContext, "drawable", "ic_launcher_localtheme"));
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
		mContext.sendBroadcast(shortcutIntent);
	}
	
	public void runApp(String packageName){
		try{
            PackageManager pm=mContext.getPackageManager();
            // getLaunchIntentForPackage returns null for a package that is missing or has no
            // launcher activity. The resulting exception from startActivity, like any other, is
            // printed and swallowed, so the call silently does nothing.
            Intent intent=pm.getLaunchIntentForPackage(packageName);
            mContext.startActivity(intent);
        }catch (Exception e) {
        	e.printStackTrace();
        }
	}
	
	public boolean isExistPackages(String packagename){
		// Fetches the full installed-package list on each call and scans it linearly for an exact,
		// case-sensitive name match.
		List<PackageInfo> pInfos = mContext.getPackageManager().getInstalledPackages(PackageManager.GET_PERMISSIONS);
		return isExistPackages(packagename, pInfos);
	}
	
	private boolean isExistPackages(String packagename,List<PackageInfo> packageInfos){
        for (int i = 0; i < packageInfos.size(); i++)
        {
            if (packagename.equals(packageInfos.get(i).packageName))
            {
                return true;
            }
        }
        return false;
        
	}
}
