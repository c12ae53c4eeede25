/*
 * Collects static launcher helpers that lean on shared globals from UIAndroidHelper,
 * LauncherConfig and libGDX. Storage paths resolve under a root that is external storage when
 * mounted and the app's files directory otherwise, and each directory getter creates its folder on
 * demand. Reflection wrappers turn every lookup or invoke failure into null, 0 or -999 instead of
 * throwing. Intent launches are posted through UIAndroidHelper.postRunnable, where flags are
 * normalised and SMS targets redirected, and the launch is then recorded. screenWidth and
 * screenHeight are shared static state: setScreenSize sets them, and the texture dispose overrides
 * read screenHeight; isQcomGpu stays false until initGlExtensions runs with a live Gdx.graphics.
 */
package com.milarix.launcherframework.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Telephony;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.launcher.sdk10.Launcher;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.utils.XmlReader;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.R;
import com.milarix.launcherframework.config.LauncherConfig;
import com.milarix.launcherframework.resources.ResourceManager;
import com.milarix.launcherframework.views.drawer.utils.RecentComponents;
import com.milarix.uiengine.graphics.BitmapTextureData;
import com.milarix.uiengine.graphics.ManagedTexture;
import com.milarix.uiengine.utils.UIConfiguration;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;

public class LauncherUtils {
	/**
	 * Starts and ends with a separator so that appending a folder name such as "theme/" gives a
	 * relative path that new File(root, child) joins under the storage root.
	 */
	private static final String LAUNCHER_DIR_NAME = File.separator + "lqLauncher" + File.separator;

	/**
	 * A fixed system location returned as-is by getWallpaperPath; nothing here checks that it
	 * exists.
	 */
	private static final String WALLPAPER_SYSTEM_PATH = ("/system/media/" + "config_nanj_mifavor3.0" + File.separator)
			+ "wallpaper";

	// 屏幕宽度
	public static int screenWidth = -1;
	// 屏幕高度
	public static int screenHeight = -1;
	// 初始化时是否是高通显卡
	public static boolean isQcomGpu = false;
	// 保存是否已经启动过 app
	public static boolean hasLaunchedComponent = false;

	private static HashMap<String, String> stringCache = new HashMap<String, String>(1620);

	/**
	 * 判断包是否已经安装
	 * @param context
	 * @param appPackageName
	 * @return
	 */
	public static boolean isPackageInstalled(Context context, String appPackageName) {
		// getPackageInfo throws NameNotFoundException for a package that is not installed, and
		// that is mapped to false.
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(appPackageName, 0);
			return (info != null);
		} catch (PackageManager.NameNotFoundException e) {
		}
		return false;
	}

	public static boolean isExternalStorageMounted() {
		// Only the exact MEDIA_MOUNTED state counts, so a read-only mount reports false and paths
		// fall back to internal storage.
		if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}

	/**
	 * 获取手机内部空间大小
	 * 
	 * @return 大小， Byte为单位
	 */
	@SuppressWarnings("deprecation")
	public static long[] getRomSpaceInfo() {
		// Index 0 holds the total bytes and index 1 the available bytes, both for the data
		// partition.
		long[] romInfo = new long[2];
		romInfo[0] = getRomTotalSize();

		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());

		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		// The int block size widens to long on assignment, so the product is computed in long; for
		// example 4096 × 1,000,000 blocks gives 4,096,000,000 without int overflow.
		romInfo[1] = blockSize * availableBlocks;
		return romInfo;
	}

	public static long getRomTotalSize() {
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		return blockSize * totalBlocks;
	}

	/**
	 * 获取根目录，由于存在手机内部空间和SDCard两种模式，所以根目录将有两种
	 * 
	 * @return
	 */
	public static String getRootDirPath() {
		// Relies on UIAndroidHelper already holding a context, which is only used when external
		// storage is not mounted.
		return getStorageRootPath(UIAndroidHelper.getContext());
	}

	public static String getStorageRootPath(Context context) {
		File f;
		// Returns null only if the chosen File is null; the string is the directory path without a
		// trailing separator.
		if (isExternalStorageMounted()) {
			f = Environment.getExternalStorageDirectory();
		} else {
			f = context.getFilesDir();
		}
		return f == null ? null : f.toString();
	}

	/**
	 * 获取ThemeDir
	 * 
	 * @return
	 */
	public static String getThemeDir() {
		String root = getRootDirPath();
		String path = null;
		if (root != null) {
			// Yields root + "/lqLauncher/theme"; the result of mkdirs is not checked, so the path
			// is returned even if creation failed.
			File dir = new File(root, LAUNCHER_DIR_NAME + "theme/");
			if (!dir.exists()) {
				dir.mkdirs();
			}
			path = dir.getAbsolutePath();
		}
		return path;
	}

	/**
	 * 返回 app icon 的尺寸
	 * 
	 * @param activityManager
	 * @param defaultSize     如果找不到，默认 icon size
	 * @return
	 */
	public static int getLargeIconDensity(ActivityManager activityManager, int defaultSize) {
		// On API 11+ the method is called through reflection; the reported value is used only if
		// it comes back as an Integer, and any reflection failure yields null and so defaultSize.
		// activityManager must be non-null, since getClass is not guarded.
		if (Build.VERSION.SDK_INT >= 11) {
			Object objSize = invokeMethod(activityManager, "getLauncherLargeIconDensity");
			if (objSize != null && objSize instanceof Integer) {
				return (Integer) objSize;
			}
		}

		return defaultSize;
	}

	/**
	 * 从资源中获取图片
	 * @param resource
	 * @param id
	 * @param flag
	 * @return
	 */
	@SuppressLint("NewApi")
	public static Drawable getDrawableForDensity(Resources resource, int id, int flag) {
		// Returns null below API 11 or when invokeMethodWithArgs swallows a failure, so callers
		// must handle a null Drawable.
		if (Build.VERSION.SDK_INT >= 11) {
			Object objDrawable = invokeMethodWithArgs(resource, "getDrawableForDensity",
					new Class[] { int.class, int.class }, new Object[] { id, flag });
			return (Drawable) objDrawable;
		}

		return null;
	}

	/*
	 * 绑定appwidget id 到系统中
	 */
	public static boolean bindAppWidgetId(Object appWdigetManager, int appWidgetId, ComponentName provider) {
		// Looks up a public bindAppWidgetId(int, ComponentName) on the runtime class of the passed
		// manager. It returns true only when the invoke finishes without throwing; a missing
		// method, or an exception from the target (wrapped in InvocationTargetException), gives
		// false.
		try {
			Class<?>[] parameterTypes = new Class<?>[] { int.class, ComponentName.class };
			Object[] values = new Object[] { appWidgetId, provider };
			Method method = appWdigetManager.getClass().getMethod("bindAppWidgetId", parameterTypes);
			method.invoke(appWdigetManager, values);
			return true;
		} catch (SecurityException e) {
			return false;
		} catch (RuntimeException e) {
			return false;
		} catch (Exception e) {
			return false;
		}
	}

	/*
	 * 执行一个对象的方法，包括参数信息
	 */
	public static Object invokeMethodWithArgs(Object object, String name, Class<?>[] parameterTypes, Object[] values) {
		// object must be non-null because getClass is outside the try. A null result is ambiguous:
		// it may be the method's real return value or any swallowed failure, including exceptions
		// thrown by the target itself.
		Class<?> cls = object.getClass();
		Method method;
		try {
			method = cls.getMethod(name, parameterTypes);
			return method.invoke(object, values);
		} catch (IllegalArgumentException e) {
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
		} catch (SecurityException e) {
		} catch (NoSuchMethodException e) {
		} catch (android.content.res.Resources.NotFoundException e) {
		}
		return null;
	}

	/*
	 * 执行一个对象的无参数方法
	 */
	public static Object invokeMethod(Object object, String name) {
		// Same contract as invokeMethodWithArgs for a no-argument public method: failures of any
		// listed kind come back as null.
		Class<?> cls = object.getClass();
		Method method;
		try {
			method = cls.getMethod(name);
			return method.invoke(object);
		} catch (IllegalArgumentException e) {
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
		} catch (SecurityException e) {
		} catch (NoSuchMethodException e) {
		}
		return null;
	}

	/**
	 * 根据类和域名称获取field
	 * 
	 * @param cls
	 * @param name
	 * @return
	 */
	public static Field findField(Class<?> cls, String name) {
		// Class.getField finds only public fields, including inherited ones; anything else, or any
		// exception, gives null.
		Field f = null;
		try {
			f = cls.getField(name);
		} catch (Exception e) {
			// Ignored
		}

		return f;
	}

	/**
	 * 获取int的域值
	 * @param obj
	 * @param cls
	 * @param name
	 * @return
	 */
	public static int getIntField(Object obj, Class<?> cls, String name) {
		Field f = findField(cls, name);
		// -999 marks a missing or unreadable field, so a real field value of -999 cannot be told
		// apart from failure.
		int value = -999;
		if (f != null) {
			try {
				value = f.getInt(obj);
			} catch (IllegalArgumentException e) {
			} catch (IllegalAccessException e) {
			}
		}

		return value;
	}

	/**
	 * 获取Long的域值
	 * @param obj
	 * @param cls
	 * @param name
	 * @return
	 */
	public static long getLongField(Object obj, Class<?> cls, String name) {
		Field f = findField(cls, name);
		// A missing field and a field whose value is 0 both yield 0.
		long value = 0;
		if (f != null) {
			try {
				value = f.getLong(obj);
			} catch (IllegalArgumentException e) {
			} catch (IllegalAccessException e) {
			}
		}

		return value;
	}

	/**
	 * 获取String类型的field
	 * @param obj
	 * @param cls
	 * @param name
	 * @return
	 */
	public static String getStringField(Object obj, Class<?> cls, String name) {
		Field f = findField(cls, name);
		String value = null;
		if (f != null) {
			try {
				value = (String) f.get(obj);
			} catch (IllegalArgumentException e) {
			} catch (IllegalAccessException e) {
			}
		}

		return value;
	}

	/**
	 * 获取widget provider 中指定的预览图
	 * @param widgetInfo
	 * @return
	 */
	public static int getPreviewImageId(AppWidgetProviderInfo widgetInfo) {
		// Converts the -999 sentinel to 0, so 0 means no preview image resource.
		int id = getIntField(widgetInfo, AppWidgetProviderInfo.class, "previewImage");
		return id == -999 ? 0 : id;
	}

	/**
	 * 重新启动 Launcher
	 */
	public static void restartLauncher() {
		// With no context nothing happens. Otherwise the method never returns normally, because
		// the process is killed after the start request.
		Context context = UIAndroidHelper.getContext();
		if (context != null) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_FORWARD_RESULT
					| Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			try {
				// First asks for a HOME activity inside this package; if none resolves, it retries
				// with the explicit Launcher component.
				intent.setPackage(context.getPackageName());
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				intent.setComponent(new ComponentName(context, Launcher.class));
				context.startActivity(intent);
			}
			// The start request is sent before the process is killed, so the home activity comes
			// back in a fresh process.
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	/**
	 * 重新启动当前 Activity
	 * @param activity
	 */
	public static void restartActivity(Activity activity) {
		if (activity != null) {
			// Relaunches the activity with its own original intent, then ends the process through
			// UIAndroidHelper.
			activity.startActivity(activity.getIntent());
			UIAndroidHelper.terminateProcess();
		}
	}

	/**
	 * 卸载指定包名的程序
	 * 
	 * @param packageName
	 */
	public static void uninstallPackage(String packageName) {
		// isSystemApp treats updated system apps as system and unknown packages as non-system, so
		// an unknown package still reaches the uninstall intent.
		if (isSystemApp(packageName)) {
			// 如果是系统应用，有toast提示，不能卸载
			UIAndroidHelper.postRunnable(new Runnable() {

				@Override
				public void run() {
					int toastRes = R.string.uninstall_system_app_text;
					Toast.makeText(UIAndroidHelper.getContext(), toastRes, Toast.LENGTH_SHORT).show();
				}
			});
		} else {
			// A "package:" URI with ACTION_DELETE opens the system uninstaller. NEW_TASK allows
			// starting from a non-Activity context, and EXCLUDE_FROM_RECENTS keeps the uninstaller
			// out of the recents list.
			Uri uri = Uri.parse("package:"+packageName);
			Intent uninstallIntent = new Intent(Intent.ACTION_DELETE,uri);
			uninstallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			UIAndroidHelper.startActivitySafely(uninstallIntent);
		}
	}

	/**
	 * 安全的启动app。
	 * 
	 * @param intent
	 */
	public static void startIntent(final Intent intent){
		startIntentWithTag(intent, null);
	}

	public static void startIntentWithTag(final Intent intent,Object tag){
		launchIntent(intent, tag);
	}

	/**
	 * 启动intent进程
	 * 
	 * @param intent
	 * @param tag
	 */ 
	public static void launchIntent(final Intent intent, Object tag) {
		// The launch work runs later inside the posted Runnable, while the frequency count further
		// down runs immediately on the calling thread, so the count is taken before the launch
		// happens. The caller's Intent object is modified in place.
		try {
			UIAndroidHelper.postRunnable(new Runnable() {
				public void run() {
					// flag keeps the caller's original flags unless they were 0. For example,
					// flags 0 become NEW_TASK|RESET_TASK_IF_NEEDED, and for a component in this
					// package the reset bit is stripped again below, leaving NEW_TASK.
					int flag = intent.getFlags();
					if (flag == 0) {
						flag = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED;
						intent.setFlags(flag);
					}
					// NEW_TASK is forced in every case; adding it does not change the
					// RESET_TASK_IF_NEEDED bit tested next.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					// 启动本应用自身的组件时去掉 RESET_TASK_IF_NEEDED 标志
					if ((flag & Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED) == Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED) {
						// The target package comes from the explicit package, or else from the
						// component. If both are absent packName stays null, equals returns false,
						// and the flags are left alone.
						String packName = intent.getPackage();
						if (packName == null || packName.trim().equals("")) {
							ComponentName cName = intent.getComponent();
							if (cName != null) {
								packName = cName.getPackageName();
							}
						}
						if (UIAndroidHelper.getContext().getPackageName().equals(packName)) {
							intent.setFlags(intent.getFlags()
									& (~Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED));
						}
					}

					// When the component equals the saved SMS component, a copy of the intent is
					// retargeted to the current default SMS app's launch component. If no default
					// can be resolved (below API 19, no default app, or no launch intent), the
					// original intent is started unchanged.
					if (isSmsIntent(intent)) {
						Intent SMSstart = getDefaultSmsIntent(intent);
						if (null != SMSstart) {
							UIAndroidHelper.startActivitySafely(SMSstart);
						} else {
							UIAndroidHelper.startActivitySafely(intent);
						}
					} else {
						UIAndroidHelper.startActivitySafely(intent);
					}
					//记录最近启动的APP
					if(intent != null && intent.getComponent() != null){
						RecentComponents.saveRecentComponent(intent.getComponent());
						LauncherUtils.hasLaunchedComponent = true;
					}
				}

			});
			
			//记录对应应用的启动次数
			if(intent != null && intent.getComponent() != null){
				// Frequency is keyed by the full flattenToString form, whereas isSmsIntent
				// compares the short form; the two formats differ for the same component.
				LauncherConfig.incrementFrequency(UIAndroidHelper.getContext(), intent.getComponent().flattenToString());
			}
			
		} catch (ActivityNotFoundException e) {
			Context context = UIAndroidHelper.getContext();
			ToastUtils.showBottomToast(context, context.getString(R.string.activity_not_found));
			
		} catch (SecurityException e) {
			Context context = UIAndroidHelper.getContext();
			ToastUtils.showBottomToast(context, context.getString(R.string.activity_not_found));
		}
	}

	/**
	 * The saved SMS component must be stored in flattenToShortString form (package/.Class when the
	 * class lies inside the package) for the comparison to match.
	 */
	private static boolean isSmsIntent(Intent intent) {
		Context context = UIAndroidHelper.getContext();
		if (intent != null) {
			ComponentName component = intent.getComponent();
			if (component != null) {
				String comp = component.flattenToShortString();
				String savedComp = LauncherConfig.getSmsComponentName(context);
				if (savedComp != null && savedComp.equals(comp)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * The returned copy keeps the original intent's action, extras and flags through the Intent
	 * copy constructor; only the component is replaced.
	 */
	private static Intent getDefaultSmsIntent(Intent intent) {
		Context context = UIAndroidHelper.getContext();
		PackageManager pk = context.getPackageManager();
		String defaultPackage = null;

		if (Build.VERSION.SDK_INT >= 19) {
			defaultPackage = Telephony.Sms.getDefaultSmsPackage(context);
			if (null != defaultPackage) {
				Intent intentDefault = pk.getLaunchIntentForPackage(defaultPackage);
				if (null != intentDefault) {
					ComponentName component = intentDefault.getComponent();
					if (null != component) {
						Intent newIntent = new Intent(intent);
						newIntent.setComponent(component);
						return newIntent;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Toast提示
	 * 
	 * @param messageId 提示信息id
	 * @param length 长度
	 */
	public static void showToastById(final int messageId, final int length) {
		// The toast is shown from the posted Runnable using UIAndroidHelper's context, not on the
		// caller's thread.
		UIAndroidHelper.postRunnable(new Runnable() {
			@Override
			public void run() {
				Context context = UIAndroidHelper.getContext();
				ToastUtils.showToastResId(context, messageId);
			}
		});
	}

	/**
	 * Creates root/lqLauncher/backup/<package> so that each package gets its own folder; null when
	 * no storage root is available.
	 */
	public static String getBackupDir(Context context) {
		String root = getRootDirPath();
		String path = null;
		if (root != null) {
			File dir = new File(root, LAUNCHER_DIR_NAME + "backup" + File.separator
					+ context.getPackageName());
			if (!dir.exists()) {
				dir.mkdirs();
			}
			path = dir.getAbsolutePath();
		}
		return path;
	}

	/**
	 * Same layout as the backup directory, under "debug".
	 */
	public static String getDebugDir(Context context) {
		String root = getRootDirPath();
		String path = null;
		if (root != null) {
			File dir = new File(root, LAUNCHER_DIR_NAME + "debug" + File.separator
					+ context.getPackageName());
			if (!dir.exists()) {
				dir.mkdirs();
			}
			path = dir.getAbsolutePath();
		}
		return path;
	}

	/**
	 * Uses UIAndroidHelper's context for the package name, so that context must already be set.
	 */
	public static String getXmlDir() {
		String root = getRootDirPath();
		String path = null;
		if (root != null) {
			File dir = new File(root, LAUNCHER_DIR_NAME + "xml" + File.separator
					+ UIAndroidHelper.getContext().getPackageName());
			if (!dir.exists()) {
				dir.mkdirs();
			}
			path = dir.getAbsolutePath();
		}
		return path;
	}

	/**
	 * Unlike the backup, debug and xml folders, crash logs share one folder that is not split by
	 * package.
	 */
	public static String getCrashLogDir() {
		String root = getRootDirPath();
		String path = null;
		if (root != null) {
			File dir = new File(root, LAUNCHER_DIR_NAME + "CrashLog" + File.separator);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			path = dir.getAbsolutePath();
		}
		return path;
	}

	/**
	 * mkdir creates only the last segment, so it succeeds only when root/lqLauncher already
	 * exists; the path is returned either way.
	 */
	public static String getConfigDirInStorage(Context context) {
		String root = getStorageRootPath(context);
		String path = null;
		if (root != null) {
			File dir = new File(root, LAUNCHER_DIR_NAME + "config_nanj_mifavor3.0");
			if (!dir.exists()) {
				dir.mkdir();
			}
			path = dir.getAbsolutePath();
		}
		return path;
	}

	/**
	 * 判断文件是否存在
	 * @param path
	 * @return
	 */
	public static boolean fileExists(String path) {
		// A null path makes new File throw a NullPointerException, which is caught and reported as
		// false.
		boolean ret = false;
		try {
			File file = new File(path);
			if (file.exists()) {// 文件存在
				ret = true;
			} else {
				ret = false;
			}
		} catch (Exception e) {
			ret = false;
		}
		return ret;
	}

	/**
	 * Uses the given context's storage root rather than UIAndroidHelper's, so it works before the
	 * helper context is set.
	 */
	public static String getWallpaperDir(Context context) {
		String root = getStorageRootPath(context);
		String path = null;
		if (root != null) {
			File dir = new File(root, LAUNCHER_DIR_NAME +
							"config_nanj_mifavor3.0" + File.separator + "wallpaper");
			if (!dir.exists()) {
				// mkdirs, so missing parent folders are created as well.
				dir.mkdirs();
			}
			path = dir.getAbsolutePath();
		}
		return path;
	}

	public static String getWallpaperPath() {
		return WALLPAPER_SYSTEM_PATH;
	}

	public static String getConfigDir() {
		return getConfigDirInStorage(UIAndroidHelper.getContext());
	}

	/**
	 * A fixed system path that is not checked for existence; it is the parent of
	 * WALLPAPER_SYSTEM_PATH.
	 */
	public static String getSystemConfigDir() {
		return "/system/media" + "/" + "config_nanj_mifavor3.0";
	}

	/**
	 * Matches the folder name getWidgetDir creates under the launcher directory.
	 */
	public static String getWidgetPrefix() {
		return "lqwidget/";
	}

	/**
	 * Calling getWidgetDir creates the widget folder as a side effect; the file itself is neither
	 * created nor checked, and the result is null when no root exists.
	 */
	public static String getWidgetFilePath(String fileName) {
		String path = getWidgetDir();
		String filePath = null;
		if (path != null) {
			File file = new File(path, fileName);
			filePath = file.getAbsolutePath();
		}

		return filePath;
	}

	public static String getWidgetDir() {
		String root = getRootDirPath();
		String path = null;
		if (root != null) {
			File dir = new File(root, LAUNCHER_DIR_NAME + "lqwidget" + File.separator);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			path = dir.getAbsolutePath();
		}
		return path;
	}

	// 4.1 以下的平台只有系统应用支持，4.1 及以上的都支持
	public static boolean isFeatureSupported() {
		// SDK_INT > 15 means API 16 or later; on older releases support depends on this app
		// carrying FLAG_SYSTEM.
		boolean supported = (Build.VERSION.SDK_INT > 15);
		if (!supported) {
			supported = ((UIAndroidHelper.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) != 0);
		}
		return supported;
	}

	/**
	 * 给字符串拼接后缀，已有该后缀时不再拼接
	 * @param text
	 * @param suffix
	 * @return
	 */
	public static String appendSuffix(String text, String suffix) {
		// text must be non-null. An empty suffix always matches, so text is returned unchanged;
		// for example ("a", ".png") gives "a.png" and ("a.png", ".png") gives "a.png".
		if (text.endsWith(suffix)) {
			return text;
		}

		return text + suffix;
	}

	/**
	 * 输出 Intent信息
	 * @param intent
	 * @return
	 */
	public static String intentToString(Intent intent) {
		// Produces text such as "Intent { act=X cat=[A,B] pkg=P cmp=P/.C }", with data masked
		// because secure is passed as true.
		StringBuilder intentString = new StringBuilder(128);

		intentString.append("Intent { ");
		appendIntentDetails(intent, intentString, true, true, true);
		intentString.append(" }");

		return intentString.toString();
	}

	private static void appendIntentDetails(Intent intent, StringBuilder sb, boolean secure, boolean comp,
			boolean extras) {
		// first records whether anything has been written yet, so a single space goes before every
		// field except the first. The fields always appear in the order act, cat, dat, typ, pkg,
		// cmp.
		boolean first = true;

		if (intent.getAction() != null) {
			sb.append("act=").append(intent.getAction());
			first = false;
		}
		if (intent.getCategories() != null) {
			if (!first) {
				sb.append(' ');
			}
			first = false;
			sb.append("cat=[");
			Iterator<String> i = intent.getCategories().iterator();
			boolean didone = false;
			while (i.hasNext()) {
				if (didone)
					sb.append(",");
				didone = true;
				sb.append(i.next());
			}
			sb.append("]");
		}
		if (intent.getData() != null) {
			if (!first) {
				sb.append(' ');
			}
			first = false;
			sb.append("dat=");
			if (secure) {
				sb.append(secureUri(intent.getData()));
			} else {
				sb.append(intent.getData());
			}
		}
		if (intent.getType() != null) {
			if (!first) {
				sb.append(' ');
			}
			first = false;
			sb.append("typ=").append(intent.getType());
		}
		if (intent.getPackage() != null) {
			if (!first) {
				sb.append(' ');
			}
			first = false;
			sb.append("pkg=").append(intent.getPackage());
		}
		if (comp && intent.getComponent() != null) {
			if (!first) {
				sb.append(' ');
			}
			sb.append("cmp=").append(intent.getComponent().flattenToShortString());
		}

	}

	private static String secureUri(Uri uri) {
		String scheme = uri.getScheme();
		String schemeSpecific = uri.getSchemeSpecificPart();
		if (scheme != null
				&& (scheme.equalsIgnoreCase("tel") || scheme.equalsIgnoreCase("sip")
						|| scheme.equalsIgnoreCase("sms") || scheme.equalsIgnoreCase("smsto") || scheme
							.equalsIgnoreCase("mailto"))) {
			StringBuilder sb = new StringBuilder(64);
			sb.append(scheme);

			sb.append(':');
			if (schemeSpecific != null) {
				for (int i = 0; i < schemeSpecific.length(); i++) {
					char c = schemeSpecific.charAt(i);
					if (c == '-' || c == '@' || c == '.') {
						sb.append(c);
					} else {
						sb.append('x');
					}
				}
			}
			return sb.toString();
		} else {
			StringBuilder sb = new StringBuilder(64);
			if (scheme != null) {
				sb.append(scheme);
				sb.append(':');
			}
			if (schemeSpecific != null) {
				sb.append(schemeSpecific);
			}
			return sb.toString();
		}
	}

	/**
	 * Besides storing the size, a height of 0 here stops the texture dispose overrides from
	 * releasing anything.
	 */
	public static void setScreenSize(int width, int height) {
		screenWidth = width;
		screenHeight = height;
	}

	/**
	 * Needs an initialised Gdx.graphics, because the GL extension string is queried here; the
	 * result is also persisted through LauncherConfig.
	 */
	public static void initGlExtensions() {
		// 判断是不是高通的GPU
		isQcomGpu = Gdx.graphics.supportsExtension("GL_QCOM");
		LauncherConfig.setQcom(UIAndroidHelper.getContext(), isQcomGpu);
	}

	/**
	 * 创建基本纹理
	 * 
	 * @param bitmap
	 * @return
	 */
	public static Texture createTexture(Bitmap bitmap) {
		return createManagedTexture(bitmap, true);
	}

	/**
	 * 创建managed纹理
	 * 
	 * @param bitmap
	 * @param recycle
	 * @return
	 */
	public static Texture createManagedTexture(Bitmap bitmap, final boolean recycle) {
		// managed is true when the GL context is released on pause (the texture must reload from
		// its bitmap) or when the caller keeps the bitmap. With recycle=true and no
		// release-on-pause the bitmap is recycled right after upload; with recycle=true and
		// release-on-pause it is kept until dispose; with recycle=false it is never recycled here.
		boolean managed = UIConfiguration.getInstance().isReleaseContextOnPause() || !recycle;
		TextureData data = new BitmapTextureData(bitmap, managed, false);
		Texture texture = new Texture(data) {
			@Override
			public void dispose() {

				// While screenHeight is 0, dispose skips both recycling the bitmap and freeing the
				// GL texture.
				if (screenHeight != 0) {
					if (this.getTextureData().isManaged()) {
						Bitmap bitmap = ((BitmapTextureData) this.getTextureData()).getBitmap();
						if (!bitmap.isRecycled() && recycle) {
							bitmap.recycle();
						}
					}
					super.dispose();
				}
			}
		};

		// By this point the Texture constructor has already uploaded the bitmap, so an unmanaged
		// texture no longer needs it.
		if (recycle && !managed && !bitmap.isRecycled()) {
			bitmap.recycle();
		}

		// Linear filtering is applied on both minification and magnification for every texture
		// created here.
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		return texture;
	}

	/**
	 * 创建基础UITexture
	 * 
	 * @param bitmap
	 * @return
	 */
	public static Texture createUiTexture(Bitmap bitmap) {
		return createManagedUiTexture(bitmap, true);
	}

	/**
	 * 创建时自动监管回收的ui texture
	 * 
	 * @param bitmap
	 * @param recycle
	 * @return
	 */
	public static ManagedTexture createManagedUiTexture(Bitmap bitmap, final boolean recycle) {
		// Follows the same managed and recycle rules as createManagedTexture, but returns a
		// ManagedTexture; the two methods need to stay in step.
		boolean managed = UIConfiguration.getInstance().isReleaseContextOnPause() || !recycle;
		TextureData data = new BitmapTextureData(bitmap, managed, false);
		ManagedTexture texture = new ManagedTexture(data) {
			@Override
			public void dispose() {
				if (screenHeight != 0) {
					if (this.getTextureData().isManaged()) {
						Bitmap bitmap = ((BitmapTextureData) this.getTextureData()).getBitmap();
						if (!bitmap.isRecycled() && recycle) {
							bitmap.recycle();
						}
					}
					super.dispose();
				}
			}
		};

		if (recycle && !managed && !bitmap.isRecycled()) {
			bitmap.recycle();
		}

		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		return texture;
	}

	/**
	 * 判断是否时系统app(3方的系统app也一起判定了)
	 * 
	 * @param packageName 包名
	 * @return
	 */
	public static boolean isSystemApp(String packageName) {

		// Starts as true and becomes false only when neither FLAG_SYSTEM nor
		// FLAG_UPDATED_SYSTEM_APP is set or the package is not found, so updated system apps count
		// as system.
		Context context = UIAndroidHelper.getContext();
		boolean isSystem = true;
		PackageManager packageManager = context.getPackageManager();
		try {
			int flag = packageManager.getApplicationInfo(packageName, 0).flags;
			if ((flag & ApplicationInfo.FLAG_SYSTEM) == 0
					&& (flag & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0) {
				isSystem = false;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			isSystem = false;
		}

		return isSystem;
	}

	/**
	 * 安装apk
	 * 
	 * @param file
	 * @return
	 */
	public static boolean installApk(File file) {
		// Always returns true; any exception from startActivity reaches the caller instead.
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		UIAndroidHelper.getGlobalContext().startActivity(intent);

		return true;
	}

	/**
	 * 获取localized string
	 * 
	 * @param context
	 * @param folderPath
	 * @param mKey
	 * @param isSDcardHome
	 * @return
	 */
	public static String getLocalizedString(Context context, String folderPath, String mKey,boolean isSDcardHome) {
		// The language "zh", "de" or "bo" selects that folder, and anything else selects "en". For
		// example, "de" with folderPath "/t" and isSDcardHome true reads the absolute file
		// "/t/strings/de/strings.xml". A missing key makes libGDX's Element.get throw, so the
		// generic catch returns mKey itself, or R.string.unknown when mKey is empty.
		String value = null;
		// 取本地保存的语言
		String localLanguage = ResourceManager.getInstance().getStringByName("language");
		XmlReader mxmlParse = new XmlReader();
		try {
			String targetFolder = "en"; // 目标语言文件夹
			if(localLanguage.equals("zh")){
				targetFolder = "zh";
			} else if (localLanguage.equals("de")) {
				targetFolder = "de";
			} else if (localLanguage.equals("bo")) {
				targetFolder = "bo";
			} else {	
				targetFolder = "en";
			}
			FileHandle fh;
			if (isSDcardHome) {
				fh = Gdx.files.getFileHandle(folderPath + "/strings/" + targetFolder
						+ "/strings.xml", Files.FileType.Absolute);
			} else {
				fh = Gdx.files.internal(folderPath + "/strings/" + targetFolder + "/strings.xml");
			}
			InputStream is = fh.read();
			XmlReader.Element resource;
			resource = mxmlParse.parse(new java.io.InputStreamReader(is, "UTF-8"));
			value = resource.get(mKey);
			
			// Reached when the element exists but its text is empty; it falls back to the app's
			// "unknown" string.
			if (TextUtils.isEmpty(value)) {
				value = context.getString(R.string.unknown);
			}
		} catch (com.badlogic.gdx.utils.SerializationException e) {

			if (TextUtils.isEmpty(value) && !TextUtils.isEmpty(mKey)) {
				value = mKey;
			} else {
				value = context.getString(R.string.unknown);
			}

			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {

			if (TextUtils.isEmpty(value) && !TextUtils.isEmpty(mKey)) {
				value = mKey;
			} else {
				value = context.getString(R.string.unknown);
			}

			e.printStackTrace();
		} catch (IOException e) {

			if (TextUtils.isEmpty(value) && !TextUtils.isEmpty(mKey)) {
				value = mKey;
			} else {
				value = context.getString(R.string.unknown);
			}

			e.printStackTrace();
		} catch (Exception e) {

			if (TextUtils.isEmpty(value) && !TextUtils.isEmpty(mKey)) {
				value = mKey;
			} else {
				value = context.getString(R.string.unknown);
			}

			e.printStackTrace();
		}
		return value;
	}

	/**
	 * 去掉首尾空格
	 * 
	 * @param str 字符串
	 */
	public static String trimString(String str) {
		if (str != null) {
			return str.replaceAll("^[\\s　]*|[\\s　]*$", "");
		} else {
			return str;
		}
	}

	/**
	 * 获取通知栏高度
	 * 
	 * @param context
	 * @return
	 */
	public static int getStatusBarHeight(Context context) {
		// Reads the status_bar_height resource id through reflection on the internal R$dimen
		// class. Any of the caught failures leaves the result at 0.
		int statusHeight = 0;
		if (statusHeight == 0) {
			try {
				Class<?> c = Class.forName("com.android.internal.R$dimen");
				Object obj = c.newInstance();
				Field field = c.getField("status_bar_height");
				int temp = Integer.parseInt(field.get(obj).toString());
				statusHeight = context.getResources().getDimensionPixelSize(temp);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}
		}

		return statusHeight;
	}

	/**
	 * 获取去掉通知栏后的屏幕的大小
	 * @param context
	 * @return
	 */
	public static int[] getScreenSizeWithoutStatusBar(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// getRealMetrics on API 17+ measures the full display, including system bars; older
		// releases fall back to getMetrics.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			wm.getDefaultDisplay().getRealMetrics(dm);
		} else {
			wm.getDefaultDisplay().getMetrics(dm);
		}

		// 保证：[0]是width，[1]是height
		if (dm.widthPixels > dm.heightPixels) {
			int tmp = dm.widthPixels;
			dm.widthPixels = dm.heightPixels;
			dm.heightPixels = tmp;
		}
		int[] ret = new int[] { dm.widthPixels, dm.heightPixels - getStatusBarHeight(context) };
		return ret;
	}

	/**
	 * 判断当前地区是不是藏族区域，待扩展
	 * 
	 * @return
	 */
	public static boolean isTibetanLocale() {
		// Compares the lang string resource, which varies with the active resource configuration,
		// against "bo-CN".
		if ("bo-CN".equals(UIAndroidHelper.getContext().getString(R.string.lang))) {
			return true;
		}
		return false;
	}

	/**
	 * 获取 App Name
	 * @param context
	 * @param info
	 * @return
	 */
	public static String getLocalizedAppName(Context context, ResolveInfo info) {
		// Builds the long form package/fully.qualified.Class, not the short flattened form, as the
		// key passed to LanguageNameManager.
		String compName = info.activityInfo.packageName + "/" + info.activityInfo.name;
		return LanguageNameManager.getLanguageName(context, compName);
	}
}
