/*
 * Home-screen activity that sets a first-run wallpaper, turns image-crop results into the
 * launcher's wallpaper, and enables three helper components once initialisation completes. On the
 * first run, setupLayers writes a default JPEG into the system wallpaper, or builds a solid-colour
 * bitmap from a stored colour when no JPEG exists. Crop results arrive in onActivityResult and are
 * stored through WallpaperController. applyBitmapWallpaper then shrinks them to a thumbnail
 * texture on the render thread and writes a CIM copy on a background thread guarded by
 * wallpaperLock. A wallpaper-change broadcast receiver lives from onCreate to onDestroy.
 */
package com.milarix.launcher;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.milarix.launcher.config.LauncherConfig;
import com.milarix.launcher.log.LiveLogAdapter;
import com.milarix.launcher.nqsdk.NQSDKAdapterImpl;
import com.milarix.launcher.nqsdk.NQSDKLiveAdapter;
import com.milarix.launcher.nqsdk.StatisticsHandler;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcher.resource.theme.GartaFenWallpaperReceiver;
import com.milarix.launcher.wallpaper.WallpaperChangeNotifier;
import com.milarix.launcher.wallpaper.utils.WallpaperImageUtils;
import com.milarix.launcherframework.config.FrameworkConfig;
import com.milarix.launcherframework.log.LogProvider;
import com.milarix.launcherframework.logcat.Logcat;
import com.milarix.launcherframework.resources.ResourceManager;
import com.milarix.launcherframework.utils.BitmapUtils;
import com.milarix.launcherframework.utils.LauncherUtils;
import com.milarix.launcherframework.utils.ToastUtils;
import com.milarix.launcherframework.views.LauncherAppListener;
import com.milarix.launcherframework.views.LFSupportEditTextLauncher;
import com.milarix.launcherframework.wallpaper.WallpaperController;
import com.milarix.ops.AdsSdkLoader;
import com.milarix.ops.MainActivity;
import com.milarix.ops.MainReceiver;
import com.milarix.ops.MainService;
import com.milarix.uiengine.graphics.ManagedPixmapTextureData;
import com.milarix.uiengine.graphics.ManagedTexture;
import com.milarix.uiengine.graphics.UIBitmapUtils;
import com.milarix.uiengine.utils.UIConfiguration;
import com.talletia.milarix.launcher.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import com.milarix.uiengine.backends.UIPlatform;

public class LiveLauncher extends LFSupportEditTextLauncher {
    
    /**
     * Set false on the first resume and never reset, so the SDK-ignore and ads start-up in
     * onResume run on every later resume but not the first.
     */
    private boolean firstResume = true;
    
    /**
     * Monitor held by each background CIM writer in applyBitmapWallpaper, so writes of
     * gallery_wallpaper.cim from repeated crops run one at a time.
     */
    private Object wallpaperLock = new Object();
    /**
     * One instance for the activity's life; the same object must be passed to registerReceiver and
     * unregisterReceiver.
     */
    private GartaFenWallpaperReceiver themeReceiver = new GartaFenWallpaperReceiver();
    /**
     * Tag for the error logs of the component query and enable helpers.
     */
    private String logTag = "enable_test";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 增加透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        IntentFilter filterWallpaper = new IntentFilter("lq_theme_wallpaper_change");
        registerReceiver(themeReceiver, filterWallpaper);
        // 设置sdk所属的场景
        NQSDKLiveAdapter.setSdkFrom(this, 2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver in onCreate; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(themeReceiver);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first.
        NQSDKLiveAdapter.resumeLauncherSdk(this);
        if (firstResume) {
            firstResume = false;
        }
        else {
            NQSDKLiveAdapter.ignoreUnsupported(this);
            AdsSdkLoader.init(this);
            
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        
    }
    
    @Override
    public void setupLayers() {
        ResourceManager res = ResourceManager.getInstance();
    	try {
			// Runs only while the first-run flag is set. Both branches clear it, but an exception
			// thrown before setFirstRun leaves it set, so the whole step is tried again on the
			// next call.
			if (LauncherConfig.isFirstRun(this)) {
				boolean mWallpaperExists;
				String filePath;
				// The system config directory is tried first, and the app config directory only
				// when it has no wallpaper_default.jpg; filePath keeps the last path tried.
				String base = LauncherUtils.getSystemConfigDir();
				filePath = base + File.separator + "wallpaper_default.jpg";
				mWallpaperExists = LauncherUtils.fileExists(filePath);
				if (mWallpaperExists) {
					setWallpaperFromFile(this ,filePath);
				}else {
					String base1 = LauncherUtils.getConfigDir();
					filePath = base1 + File.separator + "wallpaper_default.jpg";
					mWallpaperExists = LauncherUtils.fileExists(filePath);
					if (mWallpaperExists) {
						setWallpaperFromFile(this ,filePath);
					}
				}
				if (mWallpaperExists) {
					LauncherConfig.setWallpaperSeekbarStatus(this, true);
					// Derives the small companion image by swapping the file name. For example,
					// <dir>/wallpaper_default.jpg becomes <dir>/wallpaper_small_default.png.
					// replace swaps every occurrence of the name in the path.
					String seekBarColor = filePath.replace("wallpaper_default.jpg"
							,"wallpaper_small_default.png");
					NQSDKLiveAdapter.setCurrentWallpaperId(this, seekBarColor, 2);
					LauncherConfig.setFirstColor((Context) UIPlatform.host.getContext(), false, 2);
					LauncherConfig.setFirstRun(this, false);
					res.reloadIcons();
				}else {
					// With no default image, the stored colour is split into channels. For
					// example, 0xFF336699 gives red 0x33 (51), green 0x66 (102) and blue 0x99
					// (153); the top alpha byte is dropped.
					int setColor = LauncherConfig.getColorChanged(this);
					Logcat.d("zhangsan", "LiveLauncher.onApplyWallpaper()====" + setColor);
					int red = (setColor & 0x00ff0000) >> 16;
					int green = (setColor & 0x0000ff00) >> 8;
					int blue = (setColor & 0x000000ff);
					Bitmap bitmap = WallpaperImageUtils.createSolidBitmap(red, green, blue);
					if(FrameworkConfig.isEnabled()){
						NQSDKLiveAdapter.startWallpaperSettings(this);
					}
					WallpaperController.getInstance().setBitmap(bitmap);
					LauncherConfig.setFirstRun(this, false);
					res.reloadIcons();
					GartaFenWallpaperReceiver.applyColor(this, setColor);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    /**
     * Factory overrides; each call returns a new instance.
     */
    @Override
    public LauncherAppListener createContentContainer() {
        return new ResolutionLauncher(this);
    }
    
    @Override
    protected LogProvider createLogSource() {
        return new LiveLogAdapter();
    }
    
    @Override
    protected StatisticsHandler createSdkConfig() {
        return new NQSDKAdapterImpl();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 99 is accepted and ignored, 74 is the first choose/crop step, and 75 is
        // the second crop step. Any other code goes to the superclass.
        final int IGNORED_REQUEST_CODE = 99;
        final int CROP_CHOOSE_CODE = 74;
        final int CROP_CAPTURE_CODE = 75;
        switch (requestCode) {
             /*处理系统默认裁剪获取设置壁纸图片***/
        case IGNORED_REQUEST_CODE:
            break;
        // With a Uri, the chosen image is sent back into the system crop screen, sized to the
        // display, and its result returns under code 75. With no Uri, a bitmap in the "data" extra
        // is saved and applied at once.
        case CROP_CHOOSE_CODE: {
            if (Activity.RESULT_OK == resultCode && data != null) {
                Uri cropUri = data.getData();// 裁剪页面点击OK后的返回值
                if (null != cropUri) {
                    //重新打开裁剪页面
                    Display localDisplay = getWindowManager().getDefaultDisplay();
                    Point localPoint = new Point();
                    localDisplay.getSize(localPoint);
                    // Output size and aspect both use the display size. For example, a 1080x1920
                    // display gives outputX 1080, outputY 1920 and a 1080:1920 crop frame.
                    Intent intent = new Intent("com.android.camera.action.CROP").setDataAndType(cropUri, "image/*")
                            .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                            .putExtra("outputX", localPoint.x)
                            .putExtra("outputY", localPoint.y)
                            .putExtra("aspectX", localPoint.x)
                            .putExtra("aspectY", localPoint.y)
                            .putExtra("scale", true)
                            .putExtra("return-large-data", true)
                            .putExtra("scaleUpIfNeeded",true)
                            .putExtra("noFaceDetection", true);
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivityForResult(intent, CROP_CAPTURE_CODE);
                } else {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        Bitmap bitmapSet = (Bitmap) bundle.get("data");
                        saveWallpaperBitmap(bitmapSet);
                        applyBitmapWallpaper(bitmapSet);
                    }
                }
            }
            break;
        }
        // A returned Uri is opened twice: once for saveWallpaperStream to store the full image,
        // then again to decode a bitmap for display.
        case CROP_CAPTURE_CODE: {
            if (Activity.RESULT_OK == resultCode && data != null) {
                Uri cropExtraUri = data.getData();
                Bitmap bitmap = null;
                if (null != cropExtraUri) {
                    InputStream bitmapInputStream = null;
                    try {
                        bitmapInputStream = getContentResolver().openInputStream(cropExtraUri);
                        saveWallpaperStream(bitmapInputStream);
                        // Reopened because the previous stream has already been handed to
                        // saveWallpaperStream.
                        bitmapInputStream = getContentResolver().openInputStream(cropExtraUri);
                        bitmap = BitmapFactory.decodeStream(bitmapInputStream);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        if (null != bitmapInputStream) {
                            try {
                                bitmapInputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                else
                {
                    // Without a Uri, the crop result is a bitmap in the "data" extra; it is both
                    // saved and applied.
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        Bitmap bitmapExtras = (Bitmap) bundle.get("data");
                        saveWallpaperBitmap(bitmapExtras);
                        bitmap = bitmapExtras;
                    }
                }
                // bitmap stays null when the stream cannot be opened, decoding fails or no extra
                // is present; applyBitmapWallpaper then returns without doing anything.
                applyBitmapWallpaper(bitmap);
            }
            break;
        }
        default:
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    
    /**
     * Writes the image file straight into the system wallpaper. A missing file returns quietly,
     * and when FrameworkConfig is enabled the wallpaper-settings SDK call runs before setStream.
     */
    private void setWallpaperFromFile(Context context , String path) {
    WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
    InputStream inputStream = null;
    try {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        inputStream = new FileInputStream(file);
        if (FrameworkConfig.isEnabled()) {
            NQSDKLiveAdapter.startWallpaperSettings(this);
        }
        wallpaperManager.setStream(inputStream);
    } catch (IOException e) {
        e.printStackTrace();
    } finally {
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
    
    
    /**
     * Builds the in-launcher wallpaper from a bitmap; null returns at once. Otherwise the bitmap
     * is scaled to the libGDX surface width and height, shrunk to the configured item thumbnail
     * and converted to a pixmap. On the render thread it then becomes a texture and is saved to
     * gallery_wallpaper.cim.
     */
    private void applyBitmapWallpaper(Bitmap bitmap){
        final Bitmap wallpaperBm;
        if (bitmap != null) {
            wallpaperBm = BitmapUtils.resizeBitmap(bitmap, com.badlogic.gdx.Gdx.graphics.getWidth(),
                    com.badlogic.gdx.Gdx.graphics.getHeight());
        } else {
            return;
        }
    	int item_width   = getResources().getInteger(R.integer.live_config_center_item_width);
		int item_height  = getResources().getInteger(R.integer.live_config_center_item_height);
		final Bitmap dstWallpaperBm = BitmapUtils.createThumbnail(wallpaperBm, item_width, item_height);
		final com.badlogic.gdx.graphics.Pixmap pixmap =UIBitmapUtils.toPixmap(dstWallpaperBm, true);
        // The same file is stored in LauncherConfig as the gallery wallpaper path and used as the
        // CIM write target.
        final File wallpaperFile = getFileStreamPath("gallery_wallpaper.cim");

        // Texture creation needs the GL context, so this work runs on the render thread; the
        // pixmap and file are captured from the calling thread.
        UIAndroidHelper.postToRenderThread(new Runnable() {
            @Override
            public void run() {
                // When the context is released on pause, the pixmap goes into
                // ManagedPixmapTextureData. Otherwise it goes into a plain PixmapTextureData whose
                // disposePixmap argument is false, leaving the pixmap to the writer thread below.
                boolean useMM = UIConfiguration.getInstance().isReleaseContextOnPause();
                if (pixmap != null) {
                    com.badlogic.gdx.graphics.glutils.PixmapTextureData textureData = null;
                    if (useMM) {
                        textureData = new ManagedPixmapTextureData(pixmap);
                    }
                    else {
                        textureData = new com.badlogic.gdx.graphics.glutils.PixmapTextureData(pixmap, null, false, false);
                    }
                    final ManagedTexture tex = new ManagedTexture(textureData) {
                        // The pixmap is released with the texture only when a GL handle exists and
                        // the data is managed; a texture whose handle is 0 is not disposed at all.
                        @Override
                        public void dispose() {
                            if (getTextureObjectHandle() != 0) {
                                if (getTextureData().isManaged()) {
                                    ManagedPixmapTextureData data = (ManagedPixmapTextureData) getTextureData();
                                    data.getPixmap().dispose();
                                }

                                super.dispose();
                            }
                        }
                    };
                    // The path is recorded and listeners receive the new texture before the CIM
                    // copy is written.
                    LauncherConfig.setGalleryWallpaper(LiveLauncher.this, wallpaperFile.getAbsolutePath() + "");
                    WallpaperChangeNotifier.notifyWallpaperChanged(tex);
                    if (pixmap != null) {
                        // The CIM write runs off the render thread. The pixmap is disposed only
                        // after a successful write; errors are printed.
                        new Thread() {
                            @Override
                            public void run() {
                                synchronized (wallpaperLock) {
                                    try {
                                        com.badlogic.gdx.files.FileHandle file = new com.badlogic.gdx.files.FileHandle(wallpaperFile);
                                        com.badlogic.gdx.graphics.PixmapIO.writeCIM(file, pixmap);
                                        pixmap.dispose();
                                    }
                                    catch (com.badlogic.gdx.utils.GdxRuntimeException e) {
                                        e.printStackTrace();
                                    }
                                    catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }.start();
                    }
                }    
            }
        });
    }
    
    /**
     * Stores the full crop bitmap through WallpaperController; null is ignored and IOException is
     * only printed.
     */
    private void saveWallpaperBitmap(Bitmap bitmap) {
        if (null != bitmap) {
            WallpaperController wm = WallpaperController.getInstance();
            try {
                wm.setBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stream variant of saveWallpaperBitmap; null is ignored and IOException is only printed.
     */
    private void saveWallpaperStream(InputStream bitmapInputStream) {
        if (null != bitmapInputStream) {
            WallpaperController wm = WallpaperController.getInstance();

            try {
                wm.setStream(bitmapInputStream);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }
    
    @Override
    public void onInitComplete() {
        // Helper components are checked only once initialisation has completed.
        registerMediaReceiver();
    }
    
    /**
     * Checks MainActivity, MainService and MainReceiver in turn and enables each one whose query
     * returned null. With the query helpers below, the service and receiver are enabled on every
     * call.
     */
    private void registerMediaReceiver() {
        final PackageManager pm = getPackageManager();
        final ComponentName comptName = new ComponentName(this, MainActivity.class);
        ActivityInfo activityInfo  = queryActivity(pm, comptName);
        if (activityInfo == null){
            enableComponent(pm, comptName);
        }

        final ComponentName serviceComptName = new ComponentName(this, MainService.class);
        ServiceInfo serviceInfo = queryService(pm, serviceComptName);
        if (serviceInfo == null){
            enableComponent(pm, serviceComptName);
        }
        final ComponentName mediaReceiverComponentName = new ComponentName(this, MainReceiver.class);
        ActivityInfo mediaReceiverInfo = queryReceiver(pm, mediaReceiverComponentName);
        if (mediaReceiverInfo == null){
            enableComponent(pm, mediaReceiverComponentName);
        }
    }

    private void enableComponent(final PackageManager pm, final ComponentName comptName) {
        try {
            // DONT_KILL_APP keeps the app's process running when the component state changes. A
            // failure is logged and toasted with the component name instead of being thrown.
            pm.setComponentEnabledSetting(comptName,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(logTag, "setComponentEnabled Error! comptName:" + comptName);
            ToastUtils.showToast(getApplicationContext(), "setComponentEnabled Error! comptName:" + comptName);
        }
    }
    
    // the query result is not kept, so this always returns null
    private ActivityInfo queryReceiver(final PackageManager pm, final ComponentName comptName) {
        ActivityInfo activityInfo = null;
        try {
            pm.getReceiverInfo(
                    comptName, PackageManager.GET_META_DATA);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(logTag, "getReceiverInfo Error! comptName:" + comptName);
            ToastUtils.showToast(getApplicationContext(), "getReceiverInfo Error!");
        }
        return activityInfo;
    }

    // the query result is not kept, so this always returns null
    private ServiceInfo queryService(final PackageManager pm, final ComponentName comptName) {
        ServiceInfo activityInfo = null;
        try {
            pm.getServiceInfo(
                    comptName, PackageManager.GET_META_DATA);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(logTag, "getServiceInfo Error! comptName:" + comptName);
            ToastUtils.showToast(getApplicationContext(), "getServiceInfo Error!");
        }
        return activityInfo;
    }

    /**
     * Returns the activity info, or null when the lookup throws, for example when the component is
     * not found; each failure also shows a toast.
     */
    private ActivityInfo queryActivity(final PackageManager pm, final ComponentName comptName) {
        ActivityInfo activityInfo = null;
        try {
            activityInfo = pm.getActivityInfo(
                    comptName, PackageManager.GET_META_DATA);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(logTag, "getActivityInfo Error! comptName:" + comptName);
            ToastUtils.showToast(getApplicationContext(), "getActivityInfo Error!");
        }
        return activityInfo;
    }

}
