/*
 * Maps package names to numeric category codes loaded from a binary table, and builds launcher
 * entries for installed games and for a game-centre shortcut. A lazily created singleton holds the
 * application context and a ConcurrentHashMap keyed by a lowercase string hash. init picks either
 * the bundled raw resource or a downloaded file, and both loaders fill the table on a background
 * thread, so a lookup made before loading finishes sees a null or empty map and answers 0 or
 * false. The package scans rely on AppManager to decide which installed packages are games. The
 * shortcut methods broadcast launcher install or uninstall requests, or query the launcher's
 * favorites provider.
 */
package com.melrelix.live.common.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;

import com.melrelix.live.common.net.Utility;
import com.melrelix.live.store.logic.AppManager;
import com.melrelix.live.store.module.Game;
import com.melrelix.live.store.ui.GameActivity;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class GameUtil {

	/**
	 * Single shared instance, created on first call to getInstance under the class lock.
	 */
	private static GameUtil mInstance;

	/**
	 * Live lookup table: the key is hashCode(packageName) and the value is a category code read as
	 * an unsigned byte, so it ranges from 0 to 255.
	 */
	private ConcurrentHashMap<Integer, Integer> map;
	/**
	 * Staging table for reInit. A read that yields no records leaves map untouched, and any
	 * records read before an error are still copied over.
	 */
	private ConcurrentHashMap<Integer, Integer> tmpMap;//一个临时的map用于重新初始化

	Context context;

	static final String TAG = "GameUtil";

	private GameUtil(Context context) {
		// Only the application context is kept, so any context passed to later getInstance calls
		// is ignored.
		this.context = context.getApplicationContext();
	}

	public synchronized static GameUtil getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new GameUtil(context);
		}
		return mInstance;
	}

	//初始化
	public void init(){
		NqLog.i(TAG, "init");
		// Uses the same argument as reInit, so both methods resolve the same path.
		String stFilePath =Utility.getInstance(context).getLibFilePath(20);
		File readFile = new File(stFilePath);
		// With no lib downloaded the path names the files folder itself: the raw table is read.
		if (!readFile.isFile()) {
			initRaw();
		}else {
			reInit();
		}
	}
	public void initRaw() {
		NqLog.i(TAG, "initRaw");
		// map is created before the thread starts, so lookups see an empty rather than null map
		// while loading. Entries are added without clearing, so a map that already holds entries
		// keeps them alongside the raw ones.
		if (map == null) {
			map = new ConcurrentHashMap<Integer, Integer>();
		}
		// Loading runs on its own thread, so initRaw returns before the table is filled.
		new Thread(new Runnable() {

			@Override
			public void run() {
				InputStream in = null;
				Resources res = context.getResources();
				try {
					in = res.openRawResource(MResource.getIdByName(context, "raw", "gamebin"));
					DataInputStream dis = new DataInputStream(in);
					int i = 0;
					// Each record is 5 bytes: a 4-byte big-endian int key followed by a 1-byte
					// value. Reading continues until available() reports 0.
					while(dis.available() != 0){
						int key = dis.readInt();
						// Masking with 0xff makes the byte unsigned. For example, byte 0xC8 (-56)
						// becomes 200, which isGame later divides to get 2.
						int value = dis.readByte()&0xff;
						map.put(key,value);
						if (++i <= 16) {//只打印前16条
							NqLog.e(TAG,i +",initRaw:hashcode: "+key+",type: "+value);
						}
					}
					NqLog.i(TAG, "initRaw success and map size is "+ map.size());
					dis.close();
				} catch (Resources.NotFoundException nfe) {
					NqLog.e(TAG, "initRaw createInputStream failed "+ nfe.toString());
				} catch (Exception ex) {
					NqLog.e(TAG, "initRaw createInputStream error "+ ex.toString());
				} finally {
					if (in != null) {
						try {
							in.close();
						} catch (IOException e) {
						}
					}
				}				
			}
		}).start();		
	}

	public void reInit() {
		NqLog.i(TAG, "reInit");
		// An existing tmpMap is emptied so records from an earlier reload do not leak into this
		// one.
		if (tmpMap != null) {
			tmpMap.clear();
		}else {
			tmpMap = new ConcurrentHashMap<Integer, Integer>();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				String name = PreferenceDataHelper.getInstance(context).getStringValue("app_lib_file_name");
				// Without mounted external storage nothing is read, and map keeps its current
				// contents.
				if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					NqLog.e(TAG, name+",reInit:no sdcard!");
				}else {
					String stFilePath =Utility.getInstance(context).getLibFilePath(20);
					File readFile = new File(stFilePath);
					if (!readFile.exists()) {
						NqLog.e(TAG, name + ",reInit:not exist! path:" +stFilePath);
					}else {
						FileInputStream fis = null;
						try {
							fis = new FileInputStream(readFile);
					        DataInputStream dis = new DataInputStream(fis);
							int i = 0;
							while(dis.available() != 0){
								int key = dis.readInt();
								int value = dis.readByte()&0xff;
								tmpMap.put(key,value);
								if (++i <= 16) {//只打印前16条
									NqLog.e(TAG,i +",reinit,hashcode: "+key+",type: "+value);
								}
							} 					
							dis.close();
						} catch (Resources.NotFoundException nfe) {
							NqLog.e(TAG, "reInit:createInputStream failed "+ nfe.toString());
						} catch (Exception e) {
							NqLog.e(TAG, "reInit:createInputStream error "+ e.toString());
						} finally {
							if (fis != null) {
								try {
									fis.close();
									// The swap sits inside the close block, so it runs only if the
									// stream was opened and closed without an IOException, and
									// only if at least one record was read. map is cleared and
									// refilled in place rather than replaced.
									if (tmpMap != null && tmpMap.size() > 0) {
										if (map != null) {
											map.clear();
										}else {
											map = new ConcurrentHashMap<Integer, Integer>();
										}
										map.putAll(tmpMap);
										NqLog.i(TAG, "reInit success and map size is "+ map.size());
									}
								} catch (IOException e) {
								}
							}
						}
					}
				}		
			}
		}).start();		
	}

	/**
	 * Polynomial hash over the lowercased characters: h = 31*h + c, with int overflow wrapping.
	 * For example, "Ab" becomes "ab", giving 31*97 + 98 = 3105. Case therefore never changes the
	 * key, and an empty string gives 0.
	 */
	public int hashCode(String s) {
		int h = 0;
		int count = s.length();
		int offset = 0;
		if (h == 0) {
			int off = offset;
			if (count == 0) {
				return 0;
			}
			int end = count + offset;
			char str[] = s.toLowerCase().toCharArray();
			for (int i = off; i < end; i++) {
				h = 31 * h + str[i];
			}
		}

		return h;
	}

	//获取app的类别码
	public int getAppCode(String packageName) {
		int pkgInfo = 0;
		if (map != null && !map.isEmpty()) {
			try {
				// For an unknown package, map.get returns null and unboxing it throws
				// NullPointerException. That is caught, so the code stays 0.
				pkgInfo = map.get(hashCode(packageName));
			} catch (NullPointerException e) {
			}
		}else {
			NqLog.i(map == null?"map is null ":"map is empty");
		}
		return pkgInfo;
	}

	public boolean isGame(String packageName) {
		boolean isGame = false;
		if (map != null && !map.isEmpty()) {
			try {
				// Only the hundreds digit of the code counts. For example, 215/100 = 2 is a game
				// and 199/100 = 1 is not; since codes stop at 255, the quotient is 0, 1 or 2.
				int type = map.get(hashCode(packageName)) / 100;

				//类别码除以100为2时判定为游戏
				if (type == 2) {
					isGame = true;
				}

			} catch (NullPointerException e) {

			}
		}else {
			NqLog.i(map == null?"map is null ":"map is empty");
		}
		return isGame;
	}

	/**
	 * Installed games come first, and the ad entry, when there is one, is appended last.
	 */
	public ArrayList<Intent> getGameIntents() {
		ArrayList<Intent> gameList = new ArrayList<Intent>();
		List<Intent> installed = getInstalledGames();
		if (installed != null && !installed.isEmpty()) {
			gameList.addAll(installed);
		}
		Intent entry = getGameAdIntent();
		if (entry != null) {
			gameList.add(entry);
		}
		return gameList;
	}

	private List<Intent> getInstalledGames(){
		ArrayList<Intent> gameList = new ArrayList<Intent>();
		Intent appEntryIntent = null;

		PackageManager mPackageManager = context.getPackageManager();
		List<PackageInfo> packageLst = mPackageManager.getInstalledPackages(0);
		for(int i=0;i < packageLst.size();i++){
			PackageInfo packageInfo = packageLst.get(i);
			// Game membership here comes from AppManager, not from this class's isGame. The
			// resulting entry carries only type 0 and the package, with no launch intent.
			boolean isGame = AppManager.getInstance(context).isGame(packageInfo.packageName);
			if(isGame){
				appEntryIntent = new Intent();
				appEntryIntent.putExtra("type", 0);
				appEntryIntent.putExtra("package", packageInfo.packageName);
				NqLog.i("InstalledGames:"+ packageInfo.packageName);
				gameList.add(appEntryIntent);
			}
		}
		return gameList;
	}

	//如果有可展示的广告，那么展示唯一的游戏广告，这时的intent为展示广告的intent
	Intent getGameAdIntent(){
		Intent shortcutIntent = null;
		boolean bAddOneGameEnable = PreferenceDataHelper.getInstance(context).getBooleanValue("game_folder_add_one_enable");
		if (!bAddOneGameEnable) {//判断当前是否允许创建加号
			NqLog.i("KEY_GAME_ADD_ONE_ENABLE is false (不允许创建加号)");
		} else {//确认当前还没有创建

			boolean bAddOneGameAdded = PreferenceDataHelper.getInstance(context).getBooleanValue("game_folder_add_one_created");

			if (bAddOneGameAdded) {
				NqLog.i("KEY_GAME_ADD_ONE_CREATED is true (广告加号已创建)");

			} else {//确认有缓存
				boolean bHaveGameCache =AppManager.getInstance(context).hadAvailableAppListCashe(2);
				if(!bHaveGameCache){
					NqLog.i("hadAvailableGameListCashe is false (没有游戏广告缓存)");
				}else{
					String pkgName =context.getPackageName();
					// The entry opens this app's own GameActivity.
					shortcutIntent =createShortCutEntry(pkgName,GameActivity.class.getName());
					NqLog.i("GameActivity :"+GameActivity.class.getName());
				}
			}
		}
		return shortcutIntent;
	}

	/**
	 * Wraps a MAIN/LAUNCHER intent for the given component in an outer intent whose extras are
	 * type 0, the package, and the inner intent under "intent".
	 */
	public Intent createAppEntry(String packageName, String className) {
		Intent intent = new Intent();
		intent.setClassName(packageName, className);
		intent.setAction("android.intent.action.MAIN");
		intent.addCategory("android.intent.category.LAUNCHER");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		Intent appEntryIntent = new Intent();
		appEntryIntent.putExtra("type", 0);
		appEntryIntent.putExtra("package", packageName);
		appEntryIntent.putExtra("intent", intent);

		return appEntryIntent;
	}

	/**
	 * Builds a type 2 entry with the shortcut name, its string id, a bitmap decoded from the
	 * shortcut drawable, fixed 1 and weight 10. Unlike createAppEntry, the inner intent has no
	 * action or category.
	 */
	public Intent createShortCutEntry(String packageName, String className) {
		Intent intent = new Intent();
		intent.setClassName(packageName, className);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		Intent shortcutIntent = new Intent();
		shortcutIntent.putExtra("type", 2);
		shortcutIntent.putExtra("shortcut_name", MResource.getString(context, "nq_game_shortcut_name"));
		shortcutIntent.putExtra("shortcut_name_id", MResource.getIdByName(context, "string", "nq_game_shortcut_name"));
		shortcutIntent.putExtra("shortcut_icon_name", "nq_game_shortcut");
	    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
	    		MResource.getIdByName(context, "drawable", "nq_game_shortcut"));
	    shortcutIntent.putExtra("shortcut_icon",bitmap);
		shortcutIntent.putExtra("fixed", 1);
		shortcutIntent.putExtra("weight", 10);
		shortcutIntent.putExtra("intent", intent);

		return shortcutIntent;
	}
	
	/**
	 * The shortcut game is always appended, so the list always has at least one element, even when
	 * no games are installed.
	 */
	public ArrayList<Game> getGameList(){
		ArrayList<Game> gameList = new ArrayList<Game>();
		List<Game> installed = getAllInstalledGames();
		if (installed != null && !installed.isEmpty()) {
			gameList.addAll(installed);
		}
		Game game = createGameShortcut();
		gameList.add(game);
		return gameList;
	}	
	
	private Game createGameShortcut(){
		Game game = new Game();
		// The shortcut entry gets category 1 and fixed 1, but no package name, and its icon is
		// given by name rather than as a bitmap.
		game.setCategory(1);
		game.setClass_name(GameActivity.class.getName());
		game.setFixed(1);
		game.setShortcut_name(MResource.getString(context, "nq_game_shortcut_name"));
		game.setShortcut_icon_name("nq_game_shortcut");
		return game;
	}
	
	private ArrayList<Game> getAllInstalledGames(){
		ArrayList<Game> gameList = new ArrayList<Game>();
		
		PackageManager mPackageManager = context.getPackageManager();
		List<PackageInfo> packageLst = mPackageManager.getInstalledPackages(0);
		for(int i=0;i < packageLst.size();i++){
			PackageInfo packageInfo = packageLst.get(i);
			boolean isGame = AppManager.getInstance(context).isGame(packageInfo.packageName);
			if(isGame){
				Game tmpInfo = new Game();
				// Label and icon are loaded per package from PackageManager, and the icon Drawable
				// is converted to a Bitmap for the Game.
				tmpInfo.setApp_name(packageInfo.applicationInfo.loadLabel(mPackageManager).toString());
				tmpInfo.setPackage_name(packageInfo.packageName);
				Bitmap bmp = ImagUtil.drawableToBitmap(packageInfo.applicationInfo.loadIcon(mPackageManager));
				tmpInfo.setShortcut_icon(bmp);
				gameList.add(tmpInfo);
			}
		}
		return gameList;
	}	
	
	public void addShortcut(){
		// Asks the launcher to install a shortcut. duplicate false requests that no second copy be
		// added. Unlike createGameADShortCut, this skips the hasShortcut check, and the inner
		// intent carries its own action and CLEAR_TOP.
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, MResource.getString(context, "nq_game_shortcut_name"));
		shortcut.putExtra("duplicate",false);
		Intent shortcutIntent = new Intent("com.melrelix.live.Game");
		shortcutIntent.setClassName(context, GameActivity.class.getName());
		shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(context, MResource.getIdByName(context, "drawable", "nq_game_shortcut"));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);

		context.sendBroadcast(shortcut);
	}

	/**
	 * 创建游戏中心快捷方式图标
	 */
	public void createGameADShortCut() {
		// Broadcasts only when hasShortcut finds no favorites row whose title equals the shortcut
		// name.
		if (!hasShortcut()) {
			Intent addIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");  
			Parcelable icon = Intent.ShortcutIconResource.fromContext(context,  
					MResource.getIdByName(context,"drawable","nq_game_shortcut")); 
			// 不允许重复创建  
			addIntent.putExtra("duplicate", false);  
			Intent myIntent = new Intent(context,GameActivity.class);
			myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, MResource.getString(context, "nq_game_shortcut_name"));  
			addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);  
			addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, myIntent);  
			context.sendBroadcast(addIntent);
		}
	}

	private boolean hasShortcut() {  
		boolean isInstallShortcut = false;  
		final ContentResolver cr = context.getContentResolver();  
		final String AUTHORITY = "com.android.launcher.settings";   
		// Queries the launcher provider's favorites table by title alone, using the trimmed
		// shortcut name. A null cursor counts as no shortcut.
		final Uri CONTENT_URI = Uri.parse("content://"+AUTHORITY+"/favorites?notify=true");  
		Cursor c = cr.query(CONTENT_URI, new String[] { "title","iconResource" }, "title=?",   
				new String[] { MResource.getString(context, "nq_game_shortcut_name").trim() }, null);  
		if (c != null && c.getCount() > 0) {  
			isInstallShortcut = true;  
		}  
		// The cursor is closed whether or not a row matched.
		if (c != null) {
			c.close();
		}
		return isInstallShortcut;  
	} 
	
	//删除快捷方式
	private void delShortcut() {  
		// Asks the launcher to remove the shortcut matching this name and a MAIN intent for the
		// component built below.
		Intent shortcut = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");  
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME,MResource.getString(context, "nq_game_shortcut_name"));  
		String appClass = context.getPackageName() + "." + ((Activity)context).getLocalClassName();  
		ComponentName comp = new ComponentName(context.getPackageName(), appClass);  
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_MAIN).setComponent(comp));  
		context.sendBroadcast(shortcut);  
	} 
}
