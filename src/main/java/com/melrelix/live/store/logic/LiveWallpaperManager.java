/*
 * Keeps the store's live wallpaper data in two content-provider tables: a per-column cache of
 * fetched list pages (LIVE_WALLPAPER_URI) and a local table of started downloads
 * (LIVE_WALLPAPER_LOCAL_URI). Server resources are turned into LiveWallpaper objects whose file
 * paths under the SD card folder are fixed at conversion time, and rows are written and read back
 * through the matching ContentValues and Cursor converters. Downloads go through
 * MyDownloadManager; a successful start saves the entry to the local table on a background thread
 * and then fetches its icon and preview images. Status combines the download manager's state with
 * file existence and the current wallpaper id kept by CurrentLauncherWallpaper. Applying a
 * wallpaper and finishing a download are announced by broadcasts carrying the LiveWallpaper.
 */
package com.melrelix.live.store.logic;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import com.nq.interfaces.launcher.LiveWallpaperResource;
import com.melrelix.live.common.db.DataProvider;
import com.melrelix.live.common.image.ImageListener;
import com.melrelix.live.common.image.ImageLoader;
import com.melrelix.live.common.net.Utility;
import com.melrelix.live.common.util.CommonMethod;
import com.melrelix.live.common.util.FileUtil;
import com.melrelix.live.common.util.MResource;
import com.melrelix.live.common.util.NetworkUtils;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.PreferenceDataHelper;
import com.melrelix.live.store.MyStoreListener;
import com.melrelix.live.store.module.LiveWallpaper;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 动态壁纸管理器
 * 
 */
public class LiveWallpaperManager {
	
	/**
	 * Codes that getStatus returns in LiveWallpaperStatus.statusCode; convertStatus maps raw
	 * download states onto the first four, and STATUS_CURRENT_WALLPAPER is only reached from a
	 * downloaded state whose file exists.
	 */
	public static final int STATUS_UNKNOWN = -1;
	public static final int STATUS_NONE = 0;
	public static final int STATUS_DOWNLOADING = 1;
	public static final int STATUS_PAUSED = 2;
	public static final int STATUS_DOWNLOADED = 3;
	public static final int STATUS_CURRENT_WALLPAPER = 4;
	
	/**
	 * Filled by getStatus; the byte counts stay 0 unless the download manager reports a known
	 * download.
	 */
	public static class LiveWallpaperStatus {
		public int statusCode;
		public long downloadedBytes;
		public long totalBytes;
	}
	
	/**
	 * 显示调动的标志位
	 */
	public static final int SHOW_FLAG = 1;
	/**
	 * Values written to the cache table's "showflag" column; saveLiveWallpaperCache sets SHOW_FLAG
	 * on new or top items and the clear methods reset rows to NOT_SHOW_FLAG.
	 */
	public static final int NOT_SHOW_FLAG = 0;
	
	/**
	 * Used for the content resolver, preferences, string resources and broadcasts; in the shared
	 * instance it is the context passed to the first getInstance call.
	 */
	private Context context;
	
	/**
	 * Instances built here share no fields with the singleton; they interact only through the
	 * database, preferences and download manager.
	 */
	public LiveWallpaperManager(Context context) {
		this.context = context;
	}
	
	private static LiveWallpaperManager mInstance;
	
	/**
	 * Synchronized so concurrent first calls create a single instance; the context argument is
	 * ignored once the instance exists.
	 */
	public synchronized static LiveWallpaperManager getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new LiveWallpaperManager(context);
		}
		return mInstance;
	}
	
	/**
	 * 转换LiveWallpaperResource到LiveWallpaper
	 * @param liveWallpaperResource
	 * @return
	 */
	public LiveWallpaper liveWallpaperResourceToLiveWallpaper(LiveWallpaperResource liveWallpaperResource) {
		LiveWallpaper liveWallpaper = new LiveWallpaper();
		liveWallpaper.setResId(liveWallpaperResource.getResourceId());
		liveWallpaper.setName(liveWallpaperResource.getName());
		liveWallpaper.setAuthor(liveWallpaperResource.getAuthor());
		liveWallpaper.setDesc(liveWallpaperResource.getDescription());
		liveWallpaper.setVersion(liveWallpaperResource.getVersion());
		// A null group name leaves the field unset. "top" becomes the localized nq_top_label,
		// which saveLiveWallpaperCache later compares against; a numeric name such as "3" is
		// formatted into nq_download_title with "3" as its argument; any other name is kept as is.
		String zoneName = liveWallpaperResource.getGroupName();
		if(zoneName != null){
			if(liveWallpaperResource.getGroupName().equals("top")){
				liveWallpaper.setGroupName(MResource.getString(context, "nq_top_label"));
			}else if(Utility.isNumeric(liveWallpaperResource.getGroupName())){
				liveWallpaper.setGroupName(MResource.getString(context, "nq_download_title", liveWallpaperResource.getGroupName()));
			}else{
				liveWallpaper.setGroupName(liveWallpaperResource.getGroupName());
			}
		}
		liveWallpaper.setDailyIcon(liveWallpaperResource.getDailyIcon());
		liveWallpaper.setDownloadTimes(liveWallpaperResource.getDownloadTimes());
		liveWallpaper.setDownloadUrl(liveWallpaperResource.getDownloadUrl());
		liveWallpaper.setSize(liveWallpaperResource.getSize());
		liveWallpaper.setIconUrl(liveWallpaperResource.getIconUrl());
		liveWallpaper.setPreview(liveWallpaperResource.getPreviewUrls());
		liveWallpaper.setPublishtime(liveWallpaperResource.getPublishTime());
		
		// Base folder is the SD card path, or the one stored in preferences when that lookup
		// returns null.
		String strDir = CommonMethod
				.getSDcardPath(context);
		if (strDir == null){
			strDir = CommonMethod.getSDcardPathFromPref(context);
		}
			
		if (!TextUtils.isEmpty(liveWallpaper.getIconUrl())) {
			String strImgPath = strDir + "/LiveStore/livewallpaper/";
			// The extension is taken from the last dot of the URL, e.g. resId "42" and ".../a.png"
			// give ".../LiveStore/livewallpaper/42_icon.png"; a URL with no dot makes substring
			// throw.
			String strIconPath = strImgPath + liveWallpaper.getResId() + "_icon" + liveWallpaper.getIconUrl().substring(liveWallpaper.getIconUrl().lastIndexOf("."));
			liveWallpaper.setIconpath(strIconPath);
		}
		
		if (!TextUtils.isEmpty(liveWallpaper.getDownloadUrl())) {
			String strImgPath = strDir + "/LiveStore/livewallpaper/";
			// Same rule for the downloaded package: resId plus the download URL's extension, e.g.
			// "42" and ".../w.ext" give ".../livewallpaper/42.ext"; this path is what getStatus
			// checks and deleteLiveWallpaper removes.
			String strIconPath = strImgPath + liveWallpaper.getResId() + liveWallpaper.getDownloadUrl().substring(liveWallpaper.getDownloadUrl().lastIndexOf("."));
			liveWallpaper.setPath(strIconPath);
		}
		
		List<String> arrPreviewUrl = liveWallpaper.getPreview();
		if(arrPreviewUrl != null && arrPreviewUrl.size() > 0) {
			List<String> arrPreviewPath = new ArrayList<String>();
			String strPreviewPath = strDir + "/LiveStore/livewallpaper/";
			// The suffix uses the index in the URL list, so empty URLs are skipped but leave gaps:
			// [a.jpg, "", c.jpg] gives 42_preview0.jpg and 42_preview2.jpg, and the path list is
			// then shorter than the URL list, which makes saveImages write no previews.
			for (int i = 0; i < arrPreviewUrl.size(); i++) {
				if(!TextUtils.isEmpty(arrPreviewUrl.get(i))) {
					String strPreviewFile = strPreviewPath + liveWallpaper.getResId() + "_preview" + i + arrPreviewUrl.get(i).substring(arrPreviewUrl.get(i).lastIndexOf("."));
					arrPreviewPath.add(strPreviewFile);
				}
			}
			liveWallpaper.setPreviewPath(arrPreviewPath);
		}
		return liveWallpaper;
	}

	/**
	 * 将数据库的cursor转换成LiveWallpaper对象
	 * 
	 * @param cursor
	 * @return
	 */
	public LiveWallpaper cursorToLiveWallpaper(Cursor cursor){
		// Expects the cursor to be positioned on a row; columns are looked up by name, and the
		// stored group name is already the converted display text.
		LiveWallpaper liveWallpaper = new LiveWallpaper();
		liveWallpaper.setResId(cursor.getString(cursor.getColumnIndex("livewallpaper_id")));
		liveWallpaper.setName(cursor.getString(cursor.getColumnIndex("name")));
		liveWallpaper.setAuthor(cursor.getString(cursor.getColumnIndex("author")));
		liveWallpaper.setDesc(cursor.getString(cursor.getColumnIndex("desc")));
		liveWallpaper.setVersion(cursor.getString(cursor.getColumnIndex("version")));
		liveWallpaper.setGroupName(cursor.getString(cursor.getColumnIndex("groupname")));
		liveWallpaper.setDailyIcon(cursor.getString(cursor.getColumnIndex("dailyIcon")));
		liveWallpaper.setDownloadTimes(cursor.getLong(cursor.getColumnIndex("downloadtimes")));
		liveWallpaper.setDownloadUrl(cursor.getString(cursor.getColumnIndex("downloadUrl")));
		liveWallpaper.setSize(cursor.getInt(cursor.getColumnIndex("size")));
		liveWallpaper.setIconUrl(cursor.getString(cursor.getColumnIndex("iconUrl")));
		liveWallpaper.setIconpath(cursor.getString(cursor.getColumnIndex("iconpath")));
		liveWallpaper.setPath(cursor.getString(cursor.getColumnIndex("path")));
		liveWallpaper.setPublishtime(cursor.getLong(cursor.getColumnIndex("publishtime")));
		liveWallpaper.setDownloadtime(cursor.getLong(cursor.getColumnIndex("downTime")));
		String strPreview = cursor.getString(cursor.getColumnIndex("preview"));
		// Preview URLs and paths are stored as one ';'-joined string; an empty or null value
		// leaves the list unset rather than empty.
		if(!TextUtils.isEmpty(strPreview)) {
			String[] arriPreview = strPreview.split(";");
			List<String> arrPreview = new ArrayList<String>();
			for(int i = 0; i < arriPreview.length; i++) {
				arrPreview.add(arriPreview[i]);
			}
			liveWallpaper.setPreview(arrPreview);
		}
		String strPreviewPath = cursor.getString(cursor.getColumnIndex("previewpath"));
		if(!TextUtils.isEmpty(strPreviewPath)) {
			String[] arriPreviewPath = strPreviewPath.split(";");
			List<String> arrPreviewPath = new ArrayList<String>();
			for(int i = 0; i < arriPreviewPath.length; i++) {
				arrPreviewPath.add(arriPreviewPath[i]);
			}
			liveWallpaper.setPreviewPath(arrPreviewPath);
		}
		return liveWallpaper;
	}
	
	/**
	 * Inverse of cursorToLiveWallpaper; index is stored in "column", with saveLiveWallpaper
	 * passing -1 for the local table. "showflag" and "downState" are not set here and are added by
	 * callers.
	 */
	public ContentValues livewallpaperToContentValues(int index, LiveWallpaper liveWallpaper) {
		ContentValues values = new ContentValues();
		values.put("livewallpaper_id", liveWallpaper.getResId());
		values.put("name", liveWallpaper.getName());
		values.put("author", liveWallpaper.getAuthor());
		values.put("desc", liveWallpaper.getDesc());
		values.put("version", liveWallpaper.getVersion());
		values.put("groupname", liveWallpaper.getGroupName());
		values.put("dailyIcon", liveWallpaper.getDailyIcon());
		values.put("downloadtimes", liveWallpaper.getDownloadTimes());
		values.put("downloadUrl", liveWallpaper.getDownloadUrl());
		values.put("size", liveWallpaper.getSize());
		values.put("iconUrl", liveWallpaper.getIconUrl());
		values.put("column", index);
		values.put("iconpath", liveWallpaper.getIconpath());
		values.put("path", liveWallpaper.getPath());
		values.put("publishtime", liveWallpaper.getPublishtime());
		values.put("downTime", liveWallpaper.getDownloadtime());
		StringBuilder strPreview = new StringBuilder();
		List<String> arrPreview = liveWallpaper.getPreview();
		if(arrPreview != null && arrPreview.size() > 0) {
			for(int i = 0; i < arrPreview.size(); i++) {
				strPreview.append(arrPreview.get(i)).append(";");
			}
		}
		// Drops the trailing separator: ["a","b"] builds "a;b;" and stores "a;b"; a null or empty
		// list stores "".
		if(strPreview.length() > 1) {
			values.put("preview", strPreview.substring(0, strPreview.length() - 1));
		} else {
			values.put("preview", "");
		}
		StringBuilder strPreviewpath = new StringBuilder();
		List<String> arrPreviewpath = liveWallpaper.getPreviewPath();
		if(arrPreviewpath != null && arrPreviewpath.size() > 0) {
			for(int i = 0; i < arrPreviewpath.size(); i++) {
				strPreviewpath.append(arrPreviewpath.get(i)).append(";");
			}
		}
		if(strPreviewpath.length() > 1) {
			values.put("previewpath", strPreviewpath.substring(0, strPreviewpath.length() - 1));
		} else {
			values.put("previewpath", "");
		}
		return values;
	}
	
	/**
	 * 获取LiveWallpaperList
	 * @param column
	 * @param offset
	 * @param listener
	 */
	public void getLiveWallpaperList(final int column, final int offset, final MyStoreListener.LiveWallpaperListListener listener) {
		// A null listener means no request is made; without a network onNoNetwork is called at
		// once and Utility is not contacted.
		if(listener != null){
			if (!NetworkUtils.isConnected(context)) {
				listener.onNoNetwork();
			} else {
				Utility.getInstance(context).getLiveWallpaperList(column, offset, new MyStoreListener.LiveWallpaperListListener() {
					
					@Override
					public void onNoNetwork() {
						listener.onNoNetwork();
					}
					
					@Override
					public void onErr() {
						listener.onErr();
					}

					@Override
					public void onLiveWallpaperListSucc(int column, int more,
							List<LiveWallpaper> liveWallpapers) {
						// The result is cached before the caller hears of it; the callback's more
						// value is passed as saveLiveWallpaperCache's offset, so the column's old
						// rows are deleted only when more is 0.
						saveLiveWallpaperCache(more, column, liveWallpapers);
						listener.onLiveWallpaperListSucc(column, more, liveWallpapers);
					}
				});
			}
		}
	}
		
	/**
	 * 保存liveWallpapers数据到数据库 <br/>
	 * 
	 * offset为0时先删除数据库里面同类型的数据，再保存新的数据
	 *
	 * @param offset
	 * @param column
	 * @param liveWallpapers
	 * @return
	 */
	public boolean saveLiveWallpaperCache(int offset, int column, List<LiveWallpaper> liveWallpapers){
		// A null list writes nothing and returns false; an empty list with offset 0 still clears
		// the column and returns true.
		if(liveWallpapers == null){
			return false;
		}

		// Read before this save updates it, so "new" means published after the previous save;
		// column must be a valid index into KEY_LIVE_WALLPAPER_CACHE_TIME, and this lookup sits
		// outside the try so a bad index propagates.
		long lastgetLivewallpapertime = PreferenceDataHelper.getInstance(context).getLongValue(PreferenceDataHelper.KEY_LIVE_WALLPAPER_CACHE_TIME[column]);

		try {
			ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();


			// First page: the delete is placed ahead of the inserts in the same batch, so the
			// column's previous rows are replaced rather than appended to.
			if(offset == 0){
				ContentProviderOperation.Builder deleteOp = ContentProviderOperation.newDelete(DataProvider.LIVE_WALLPAPER_URI)
						.withSelection("column=" + column, null);
				operations.add(deleteOp.build());
			}

			ContentResolver contentResolver = context.getContentResolver();
			for (int i = 0; i < liveWallpapers.size(); i++) {
				LiveWallpaper liveWallpaper = liveWallpapers.get(i);
				if (liveWallpaper != null) {
					ContentValues values = livewallpaperToContentValues(column, liveWallpaper);
					// Flags an item when its publish time is later than the last save time (last
					// save 1000, publishtime 1500 gives SHOW_FLAG) or when it belongs to the top
					// group; otherwise showflag is left to the column's default.
					if(liveWallpaper.getPublishtime() > lastgetLivewallpapertime || MResource.getString(context, "nq_top_label").equals(liveWallpaper.getGroupName())){
						values.put("showflag", SHOW_FLAG);
					}

					ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(DataProvider.LIVE_WALLPAPER_URI)
							.withValues(values);
					operations.add(builder.build());
				}
			}
			// If the batch throws, the catch below returns false and the cache time is not
			// advanced.
			contentResolver.applyBatch("com.melrelix.live", operations);
			// Only columns 0 and 1 record a save time, and every successful page save advances it;
			// for other columns isCacheExpired keeps reading whatever value was last stored.
			if(column == 0 || column == 1){
				PreferenceDataHelper.getInstance(context).setLongValue(PreferenceDataHelper.KEY_LIVE_WALLPAPER_CACHE_TIME[column], new Date().getTime());
			}
		} catch (Exception e) {
			NqLog.e("saveLiveWallpaperCache error " + e.toString());
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * One day in milliseconds: 24*60*60*1000 = 86,400,000, small enough to compute in int without
	 * overflow.
	 */
	public static final long CACHE_MAX_TIME = 24 * 60 * 60 * 1000;
	
	/**
	 * 判断本地壁纸是否过期
	 * @param column
	 * @return
	 */
	public boolean isCacheExpired(int column){
		Long cacheStartTime = Long.valueOf(0);
		Long curTime = Long.valueOf(0);
		// Example: a save at time T is expired at T+86,400,001 but not at exactly T+86,400,000,
		// since the test below is strictly greater.
		cacheStartTime = PreferenceDataHelper.getInstance(context).getLongValue(PreferenceDataHelper.KEY_LIVE_WALLPAPER_CACHE_TIME[column]);
			curTime = new Date().getTime();
		
		return (curTime - cacheStartTime) > CACHE_MAX_TIME;
	}
	
	/**
	 * 下载壁纸
	 * @param liveWallpaper
	 * @return downloadId
	 */
	public Long downloadLiveWallpaper(LiveWallpaper liveWallpaper) {
		// Returns null for a missing wallpaper or URL, for no network (after a toast), when the
		// download manager gives no id, or on an exception.
		Long downloadId = null;
		if(liveWallpaper == null || TextUtils.isEmpty(liveWallpaper.getDownloadUrl())) {
			return null;
		}
		
		if (!NetworkUtils.isConnected(context)) {
			Utility.getInstance(context).toast("nq_nonetwork");
		} else {
			try{
				downloadId = MyDownloadManager.getInstance(context).downloadLiveWallpaper(liveWallpaper);
				if(downloadId != null){
					// Saved only once a download id exists; saveLiveWallpaper returns before its
					// own thread writes the row.
					saveLiveWallpaper(liveWallpaper);
				}
			}catch (Exception e) {
				NqLog.e(e);
			}
		}
		return downloadId;
	}
	
	/**
	 * 删除动态壁纸
	 * @param lw
	 * @return
	 */
	public boolean deleteLiveWallpaper(LiveWallpaper lw){
		NqLog.i("deleteLiveWallpaper " + lw);
		// An empty path is treated as not downloaded and nothing is removed.
		if(lw == null || TextUtils.isEmpty(lw.getPath())) {
			return false;
		}
		String id = lw.getResId();
		// Removes the download record and the local row for this id; rows in the list cache table
		// are kept, so the item still appears in store lists.
		context.getContentResolver().delete(DataProvider.DOWNLOAD_URI, "resId = ?", new String[] { id });
		context.getContentResolver().delete(DataProvider.LIVE_WALLPAPER_LOCAL_URI, "livewallpaper_id = ?", new String[] {id});
		FileUtil.delFile(lw.getPreviewPath()); 
		FileUtil.delFile(lw.getPath()); 
		FileUtil.delFile(lw.getIconpath());
		
		// Clearing to "" keeps getStatus from reporting the deleted entry as current.
		if(isCurrentWallpaper(lw)) {
			setCurrentWallpaperID("");
		}
		
		// Returns true whatever the deletes and file removals achieved.
		return true;
	}
	
	/**
	 * 注册下载监听
	 * @param liveWallpaper
	 * @param downloadObserver
	 */
	public void registerDownloadObserver(LiveWallpaper liveWallpaper, IDownloadObserver downloadObserver) {
		if(liveWallpaper == null || downloadObserver == null) {
			return;
		}
		MyDownloadManager downloader = MyDownloadManager.getInstance(context);
		// Observers are keyed by the download id matched from the download URL, so
		// unregisterDownloadObserver finds the same entry from the same URL.
		Long downloadId = downloader.getDownloadId(liveWallpaper.getDownloadUrl());
		downloader.registerDownloadObserver(downloadId, downloadObserver);
	}
	
	/**
	 * 取消注册下载监听
	 * @param liveWallpaper
	 */
	public void unregisterDownloadObserver(LiveWallpaper liveWallpaper) {
		if(liveWallpaper == null) {
			return;
		}
		MyDownloadManager downloader = MyDownloadManager.getInstance(context);
		Long downloadId = downloader.getDownloadId(liveWallpaper.getDownloadUrl());
		downloader.unregisterDownloadObserver(downloadId);
	}
	
	/**
	 * Runs on a new thread per call; failures are only logged, so callers cannot tell whether the
	 * row or images were saved.
	 */
	public void saveLiveWallpaper(final LiveWallpaper liveWallpaper) {
		new Thread(){
			@Override
			public void run() {
				try{
					ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
					// Delete-then-insert in one batch keeps one local row per id for rows written
					// here.
					ContentProviderOperation.Builder deleteOp = ContentProviderOperation.newDelete(DataProvider.LIVE_WALLPAPER_LOCAL_URI)
							.withSelection("livewallpaper_id = ?", new String[] {liveWallpaper.getResId()});
					operations.add(deleteOp.build());
					ContentValues values = livewallpaperToContentValues(-1, liveWallpaper);
					// downTime is overwritten with the current time, which is what
					// getLiveWallpaperListFromLocal sorts on.
					values.put("downState", 1);
					values.put("downTime", System.currentTimeMillis());
					ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(DataProvider.LIVE_WALLPAPER_LOCAL_URI)
							.withValues(values);
					operations.add(builder.build());
					context.getContentResolver().applyBatch("com.melrelix.live", operations);
					// Images are fetched only after the row has been written.
					saveImages(liveWallpaper);
				}catch(Exception e){
					NqLog.e(e);
				}
			}
		}.start();
	}
	
	private boolean saveImages(LiveWallpaper liveWallpaper) {
		boolean ret = false;
		// Nothing is fetched unless InitManager reports the folder is available.
		if (liveWallpaper != null && InitManager.getInstance(context).checkDir()) {
			// ret ends up reflecting only the last request made, and only whether it was started.
			ret =  saveImageToFile(liveWallpaper.getIconUrl(), liveWallpaper.getIconpath());
			List<String> previews = liveWallpaper.getPreview();
			List<String> previewPaths = liveWallpaper.getPreviewPath();
			// Previews pair URL i with path i, so both lists must have the same length.
			if(previews != null && previewPaths != null && previews.size() == previewPaths.size()){
				for(int i = 0; i < previews.size(); i++){
					ret = saveImageToFile(previews.get(i), previewPaths.get(i));
				}
			}
		}
		return ret;
	}	
	
	private boolean saveImageToFile(String image, final String destFilePath){
		boolean ret = false;
		if (!TextUtils.isEmpty(image)) {
			// The file is written later in the callback; errors and a null drawable leave no file
			// and are not reported back.
			ImageLoader.getInstance(context).getImage(image, new ImageListener() {
				@Override
				public void onErr() {
				}
				
				@Override
				public void getImageSucc(String imageUrl, BitmapDrawable drawable) {
					if (drawable != null) {
						FileUtil.writeBmpToFile(drawable.getBitmap(), new File(destFilePath));
					}
				}
			});
			// True as soon as a request is issued for a non-empty URL, before any image arrives.
			ret = true;
		}
		return ret;
	}
	
	/**
	 * Check if a liveWallpaper cache is available, verify if the liveWallpaper exists in
	 * the database.
	 * 
	 * @param column
	 * @return true if cache is available, false if cache is unavailable.
	 */
	public boolean hadAvailableLiveWallpaperListCashe(int column){
		Cursor cursor = null;
		try {
			ContentResolver contentResolver = context.getContentResolver();
			// Any cached row for the column counts as available; row freshness is checked
			// separately by isCacheExpired.
			cursor = contentResolver.query(DataProvider.LIVE_WALLPAPER_URI, new String[]{"livewallpaper_id"}, "column="+column, null, null);
			if(cursor != null && cursor.getCount() > 0) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// The try around close also absorbs the exception thrown when the query returned
				// no cursor.
				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	
	/**
	 * 查看是否含某个LiveWallpaper的缓存
	 * @param liveWallpaperId
	 * @return
	 */
	public LiveWallpaper getLiveWallpaperFromCache(String liveWallpaperId){
		LiveWallpaper liveWallpaper = null ;
		Cursor cursor = null;
		try {
			ContentResolver contentResolver = context.getContentResolver();
			// Matches the id in any column and takes the first row in provider order, since the
			// same id can be cached under several columns.
			cursor = contentResolver.query(DataProvider.LIVE_WALLPAPER_URI, null, "livewallpaper_id=?", new String[] {String.valueOf(liveWallpaperId)}, null);
			if(cursor != null && cursor.getCount() > 0) {
				liveWallpaper  = new LiveWallpaper();
				cursor.moveToFirst();
				// Replaces the object created just above; the result stays null when no row
				// matches or the query fails.
				liveWallpaper = cursorToLiveWallpaper(cursor);
			}
		} catch (Exception e) {
			NqLog.e("getLiveWallpaperFromCache " + e.toString());
		} finally{
			try {
				cursor.close();
			} catch (Exception e) {
			}
		}
		return liveWallpaper;
	}

	/**
	 * 获取某个column缓存的动态壁纸列表
	 * @param column
	 * @return
	 */
	public List<LiveWallpaper> getLiveWallpaperListFromCache(int column){
		List<LiveWallpaper> listLiveWallpapers = new ArrayList<LiveWallpaper>();
		Cursor cursor = null;
		try {
			ContentResolver contentResolver = context.getContentResolver();
			// "_id asc" returns rows in insertion order, which is the order the pages were saved.
			cursor = contentResolver.query(DataProvider.LIVE_WALLPAPER_URI, null, "column=?", new String[] {String.valueOf(column)}, "_id asc");
			
			while(cursor != null && cursor.moveToNext()) {
				LiveWallpaper lw = cursorToLiveWallpaper(cursor);
				listLiveWallpapers.add(lw);
			}
		} catch (Exception e) {
			NqLog.e("getLiveWallpaperListFromCache " + e.toString());
		}	finally{
			try {
				cursor.close();
			} catch (Exception e) {
			}
		}
		// Never null: a failed query yields an empty or partially filled list.
		return listLiveWallpapers;
	}

	/**
	 * 获取本地已下载的动态壁纸列表
	 * @return
	 */
	public List<LiveWallpaper> getLiveWallpaperListFromLocal(){
		List<LiveWallpaper> listLiveWallpapers = new ArrayList<LiveWallpaper>();
		Cursor cursor = null;
		try {
			ContentResolver contentResolver = context.getContentResolver();
			// Newest download first, by the downTime written in saveLiveWallpaper.
			cursor = contentResolver.query(DataProvider.LIVE_WALLPAPER_LOCAL_URI, null, null, null, "downTime desc");
			
			if(cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				while(!cursor.isAfterLast()){
					LiveWallpaper lw = cursorToLiveWallpaper(cursor);
					// Rows whose file is gone or whose download is unfinished are skipped; each
					// row costs one download manager lookup.
					LiveWallpaperStatus status = getStatus(lw);
					if(status.statusCode == STATUS_DOWNLOADED || status.statusCode == STATUS_CURRENT_WALLPAPER){
						listLiveWallpapers.add(lw);			
					}
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			NqLog.e("getLiveWallpaperListFromLocal " + e.toString());
		}	finally{
			try {
				cursor.close();
			} catch (Exception e) {
			}
		}
		return listLiveWallpapers;
	}
	
	public void clearShowFlag(String liveWallpaperId) {
		ContentValues values = new ContentValues();
		values.put("showflag", NOT_SHOW_FLAG);
		// Clears the flag for this id in every column it is cached under.
		context.getContentResolver().update(DataProvider.LIVE_WALLPAPER_URI, values, "livewallpaper_id = ?", new String[] {liveWallpaperId});
	}
	
	public void clearAllShowFlag(String column){
		ContentValues values = new ContentValues();
		values.put("showflag", NOT_SHOW_FLAG);
		// The column is passed as a string and bound as the selection argument.
		context.getContentResolver().update(DataProvider.LIVE_WALLPAPER_URI, values, "column =?", new String[] {column});
	}
	
	public int getShowFlag(String liveWallpaperId) {
		int ishow = NOT_SHOW_FLAG;
		Cursor c = null;
		try{
			// Unlike the other queries this one has no catch, so provider errors reach the caller;
			// with no matching row the result is NOT_SHOW_FLAG.
			c =  context.getContentResolver().query(DataProvider.LIVE_WALLPAPER_URI, null, 
					"livewallpaper_id = ?" , new String[] {liveWallpaperId}, null);
			if(c != null && c.moveToNext()) {
				ishow = c.getInt(c.getColumnIndex("showflag"));
			}
		} finally {
			if(c != null) {
				c.close();
			}
		}
		return ishow;
	}
	/**
	 * 应用动态壁纸
	 * @param liveWallpaper
	 */
	public boolean applyLiveWallpaper(LiveWallpaper liveWallpaper) {
		NqLog.i("gqf", "LiveWallpaperManager applyLiveWallpaper");
		if(liveWallpaper == null) {
			return false;
		}
		// Two broadcasts in this order: "wallpaper_setting" first, then "apply_livewallpaper"
		// carrying the wallpaper.
		Intent intent = new Intent();
		intent.setAction("wallpaper_setting");
		context.sendBroadcast(intent);
		Intent i = new Intent();
		i.setAction("apply_livewallpaper");
		i.putExtra("livewallpaper", liveWallpaper);
		context.sendBroadcast(i);
		// Recording the id makes getStatus report STATUS_CURRENT_WALLPAPER; true means the
		// broadcasts were sent, not that a receiver applied it.
		CurrentLauncherWallpaper.setCurrentWallpaperId(context, liveWallpaper.getResId());
		return true;
	}
	
	public LiveWallpaperStatus getStatus(LiveWallpaper liveWallpaper) {
		LiveWallpaperStatus liveWallpaperStatus = new LiveWallpaperStatus();
		liveWallpaperStatus.statusCode = STATUS_UNKNOWN;
		if(liveWallpaper != null) {
			MyDownloadManager downloader = MyDownloadManager.getInstance(context);
			Long downloadId = downloader.getDownloadId(liveWallpaper.getDownloadUrl());
			// As used here: [0] is 1 when the download is known, [1] the raw state, [2] downloaded
			// bytes and [3] total bytes, so sizes are limited to the int range.
			int[] bytesAndStatus = downloader.getBytesAndStatus(downloadId);
			if(bytesAndStatus[0] == 1) {
				// exist
				liveWallpaperStatus.statusCode = convertStatus(bytesAndStatus[1]);
				// 如果下载成功，是否需要检查是否存在
				if(liveWallpaperStatus.statusCode == STATUS_DOWNLOADED){
					// Example: raw state 5 with the file present and a matching current id gives
					// STATUS_CURRENT_WALLPAPER; with the file missing it gives STATUS_NONE though
					// byte counts are still copied; an empty path keeps STATUS_DOWNLOADED.
					String filePath = liveWallpaper.getPath();
					if(!TextUtils.isEmpty(filePath)){
						File tmpFile = new File(filePath);
						if(!tmpFile.exists()){
							liveWallpaperStatus.statusCode = STATUS_NONE;
						}else if(isCurrentWallpaper(liveWallpaper)) {
							liveWallpaperStatus.statusCode = STATUS_CURRENT_WALLPAPER;
						}
					}
				} 
				liveWallpaperStatus.downloadedBytes = bytesAndStatus[2];
				liveWallpaperStatus.totalBytes = bytesAndStatus[3];
			} else {
				// not exist
				liveWallpaperStatus.statusCode = STATUS_NONE;
			}
		}
		return liveWallpaperStatus;
	}
	
	public boolean isLiveWallpaperInLocal(LiveWallpaper liveWallpaper){
		if (liveWallpaper != null && !TextUtils.isEmpty(liveWallpaper.getResId())) {
			Cursor cursor = null;
			try {
				ContentResolver contentResolver = context.getContentResolver();
				// Checks only that a local row exists, not download state; the id is bound as a
				// LIKE pattern, so any % or _ in it acts as a wildcard.
				cursor = contentResolver.query(DataProvider.LIVE_WALLPAPER_LOCAL_URI,
						new String[]{"livewallpaper_id"}, "livewallpaper_id like ?", new String[] {liveWallpaper.getResId()}, null);
				if(cursor != null && cursor.getCount() > 0) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (null != cursor) {
						cursor.close();
					}
				} catch (Exception e) {
					
					e.printStackTrace();
				}
			}
		}
		return false;
	}
	/**
	 * 把下载状态转换为动态壁纸的状态编号
	 * @param downloadStatus
	 * @return
	 */
	private int convertStatus(int downloadStatus){
		// Raw states 1 and 2 both mean downloading, 0 and 4 map to none, 3 to paused, 5 to
		// downloaded, and any other value stays STATUS_UNKNOWN.
		int statusCode = STATUS_UNKNOWN;
		switch (downloadStatus) {
		case 0:
			statusCode = STATUS_NONE;
			break;

		case 1:
			statusCode = STATUS_DOWNLOADING;
			break;

		case 2:
			statusCode = STATUS_DOWNLOADING;
			break;

		case 3:
			statusCode = STATUS_PAUSED;
			break;

		case 4:
			statusCode = STATUS_NONE;
			break;

		case 5:
			statusCode = STATUS_DOWNLOADED;
			break;
		}
		return statusCode;
	}

	/**
	 * 判断是否当前手机的壁纸
	 * @param liveWallpaper
	 * @return
	 */
	public boolean isCurrentWallpaper(LiveWallpaper liveWallpaper){
		String currnetWallpaperId = getCurrentWallpaperID();
		// Needs a non-null wallpaper; a null resId compares as not current.
		if(currnetWallpaperId.equals(liveWallpaper.getResId())){
			return true;
		}
		return false;
	}

	/**
	 * 获取当前手机的壁纸ID
	 */
	public String getCurrentWallpaperID(){
		// Reads the same store that applyLiveWallpaper and setCurrentWallpaperID write.
		String strThemeId = CurrentLauncherWallpaper.getCurrentWallpaper(context);
		return strThemeId;
	}

	/**
	 * 设置当前手机的壁纸id
	 */
	public void setCurrentWallpaperID(String wallpaperId){
		// deleteLiveWallpaper passes "" here to clear the current id.
		CurrentLauncherWallpaper.setCurrentWallpaperId(context, wallpaperId);
	}
	
	public LiveWallpaper getSavedLivewallpaper(String resid) {
		LiveWallpaper liveWallpaper = null;
		Cursor cursor = null;
		try {
			ContentResolver contentResolver = context.getContentResolver();
			// "_id DESC" picks the most recently inserted local row for the id; the result is null
			// when there is none.
			cursor = contentResolver.query(DataProvider.LIVE_WALLPAPER_LOCAL_URI, null, "livewallpaper_id = ?", new String[] {resid}, "_id DESC");
			
			if(cursor != null && cursor.moveToFirst()) {
				liveWallpaper = cursorToLiveWallpaper(cursor);
			}
		} catch (Exception e) {
			NqLog.e(e);
		} finally{
			try {
				cursor.close();
			} catch (Exception e) {
				NqLog.e(e);
			}
		}
		return liveWallpaper;
	}
	
	public void OnDownloadComplete(String resId) {
		if(TextUtils.isEmpty(resId)) {
			return;
		}
		// The row comes from saveLiveWallpaper's thread; if it has not been written yet, no
		// broadcast is sent.
		LiveWallpaper liveWallpaper = getSavedLivewallpaper(resId);
		if(liveWallpaper != null) {
			// The broadcast carries the wallpaper as read back from the database, including its
			// stored file paths and download time.
			Intent i = new Intent();
			i.setAction("livewallpaper_download");
			i.putExtra("livewallpaper", liveWallpaper);
			context.sendBroadcast(i);
		}
	}
}
