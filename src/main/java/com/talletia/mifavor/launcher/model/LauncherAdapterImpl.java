/*
 * Implements the launcher adapter by turning each request into an Android intent. Color, wallpaper
 * and widget events go out as broadcasts that carry their values as extras. An uninstall request
 * becomes a single activity launch that carries ApplicationInfo for each package that could be
 * found. Applying a wallpaper looks up a stored intent by name and hands its component to the
 * wallpaper service. The constructor keeps the context that the broadcasts and uninstalls depend
 * on, and it classifies the device by its product string.
 */
package com.talletia.mifavor.launcher.model;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;

import com.talletia.mifavor.launcher.LauncherAdapterBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class LauncherAdapterImpl extends LauncherAdapterBase {

    /**
     * The first row holds five package names, matching the count and order of the AppType
     * constants; the second row is a five-slot array whose entries start as null.
     */
    private static String[][] APP_PACKAGES = new String[][] {
        {
            "com.android.mms",
            "com.android.contacts",
            "com.android.email",
            "com.android.calendar",
            "talletia.com.cn.alarmclock",
    }, new String[5]
    };
    /**
     * Laid out like APP_PACKAGES: five activity class names, one per package above, followed by a
     * row of five nulls.
     */
    private static String[][] APP_ACTIVITIES = new String[][] {
        {
            "com.android.mms.ui.ConversationList",
            "com.android.contacts.activities.DialtactsActivity",
            "com.android.email.activity.Welcome",
            "com.android.calendar.AllInOneActivity",
            "talletia.com.cn.alarmclock.AlarmClock",
    }, new String[5]
    };
    private static String[][] APP_LAUNCH_ACTIVITIES = new String[][] {
        {
            "com.android.mms.ui.ConversationList",
            "com.android.contacts.activities.DialtactsActivity",
            "com.android.email.activity.Welcome",
            "com.android.calendar.AllInOneActivity",
            "talletia.com.cn.alarmclock.AlarmClock",
    }, new String[5]
    };
    /**
     * Uppercased with Locale.US so that the constructor's uppercase substring checks do not depend
     * on the device's default locale.
     */
    private static final String PRODUCT = Build.PRODUCT.toUpperCase(Locale.US);
    // 0 for the products checked in the constructor, 1 for any other product
    private int productType = 0;
    /**
     * A HashSet per type means that registering the same callback twice for one AppType keeps only
     * one entry.
     */
    private HashMap<LauncherAdapterBase.AppType, HashSet<LauncherAdapterBase.IChangeCallback>> callbacks =
        new HashMap<LauncherAdapterBase.AppType, HashSet<LauncherAdapterBase.IChangeCallback>>();
    private Context context;
    /**
     * applyWallpaper reads its component from here and dereferences the result directly, so the
     * name it receives must already be a key in this map.
     */
    HashMap<String, AppIntentHolder> typeByName = new HashMap<String, AppIntentHolder>();
    WallpaperManager wallpaperManager;
    public class AppIntentHolder {
        public Intent intent;
    }

    public LauncherAdapterImpl(Context context) {
        this.context = context;
        wallpaperManager = WallpaperManager.getInstance(this.context);

        // The checks are substring matches taken in order, so a product such as "xP897S11y" takes
        // the P897S11 branch. Each of the five named ids gives 0; any other string gives 1 and is
        // logged in full.
        if (0 <= PRODUCT.indexOf("P898S10")) {
            Log.d("LauncherAdapterImpl", "the product is P898S10.");
            productType = 0;
        } else if (0 <= PRODUCT.indexOf("P897A20")) {
            Log.d("LauncherAdapterImpl", "the product is P897A20.");
            productType = 0;
        } else if (0 <= PRODUCT.indexOf("P897S10")) {
            Log.d("LauncherAdapterImpl", "the product is P897S10.");
            productType = 0;
        } else if (0 <= PRODUCT.indexOf("P897S11")) {
            Log.d("LauncherAdapterImpl", "the product is P897S11.");
            productType = 0;
        } else if (0 <= PRODUCT.indexOf("MF30")) {
            Log.d("LauncherAdapterImpl", "the product is MF30.");
            productType = 0;
        } else {
            Log.d("LauncherAdapterImpl", "the product is " + PRODUCT);
            productType = 1;
        }
    }

    @Override
    public boolean sendColorChanged(int bgColor, int HT_Color, int CC_Color, int CB_Color, int CI_Color, int MB_Color, int BB_Color, int SB_Color, int SI_Color) {
	boolean ret = false;
	Intent intent = new Intent();
	intent.setAction("com.talletia.mifavorlauncher.support.COLOR_CHANGED");
        intent.putExtra("action", "COLOR_CHANGED");
	intent.putExtra("bgColor", bgColor);
	// HT_Color goes out under "foreColor", the same key the wallpaper broadcast uses, and the
	// remaining seven colors go out as Color2 to Color8 in parameter order.
	intent.putExtra("foreColor", HT_Color);
	intent.putExtra("Color2", CC_Color);
	intent.putExtra("Color3", CB_Color);
	intent.putExtra("Color4", CI_Color);
	intent.putExtra("Color5", MB_Color);
	intent.putExtra("Color6", BB_Color);
	intent.putExtra("Color7", SB_Color);
	intent.putExtra("Color8", SI_Color);
	// A true result means only that the broadcast was handed to the system, not that anything
	// received it; with a null context nothing is sent and false is returned.
	if (null != context) {
	    context.sendBroadcast(intent);
	    ret = true;
	}
	return ret;
    }

    @Override
    public boolean sendWallpaperChanged(int bgColor, int foreColor) {
	boolean ret = false;
	Intent intent = new Intent();
	intent.setAction("com.talletia.mifavorlauncher.support.WALLPAPER_CHANGED");
	intent.putExtra("bgColor", bgColor);
	intent.putExtra("foreColor", foreColor);
	if (null != context) {
	    context.sendBroadcast(intent);
	    ret = true;
	}
	return ret;
    }

    @Override
    public boolean sendWidgetLongClick(int widgetId, String providerName) {
        boolean ret = false;
        Intent intent = new Intent();
        intent.setAction("com.talletia.mifavorlauncher.support.WIDGET_LONG_CLICK");
        intent.putExtra("widgetId", widgetId);
        intent.putExtra("providerName", providerName);
        if (null != context) {
            context.sendBroadcast(intent);
            ret = true;
        }
        return ret;
    }

    @Override
    public void uninstallApps(List<ComponentName> appNeedUninstallList) {
            // A null or empty list returns before any intent or lookup is made.
            if (appNeedUninstallList == null || appNeedUninstallList.size() == 0) {
                    return;
            }

            List<ComponentName> UninstallFailApps = new ArrayList<ComponentName>();
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(new ComponentName("com.talletia.batchuninstaller",
                "com.talletia.batchuninstaller.UninstallAppProgress"));
            android.util.Log.d("LauncherAdapterImpl", "intent :" + intent);

            ArrayList<ApplicationInfo> apps = new ArrayList<ApplicationInfo>();
            for (ComponentName comName : appNeedUninstallList) {
                    String packageName = comName.getPackageName();

                    ApplicationInfo appInfo;
                    try {
                            // Only the package part of each component is looked up, so two
                            // components from one package add that package's ApplicationInfo
                            // twice. For example, with [A/x, B/y] where B is not installed, apps
                            // becomes [A] and B goes into UninstallFailApps.
                            appInfo = context.getPackageManager().getApplicationInfo(packageName,
                                PackageManager.GET_UNINSTALLED_PACKAGES);
                            apps.add(appInfo);
                    } catch (PackageManager.NameNotFoundException e){
                            android.util.Log.d("LauncherAdapterImpl", "NameNotFoundException:" + e);
                            UninstallFailApps.add(comName);
                    }
            }

            // All found packages travel in one intent, and the activity starts only when at least
            // one lookup succeeded.
            if (apps.size() > 0) {
                    intent.putParcelableArrayListExtra(
                    "com.android.packageinstaller.applicationInfo.appsInfo",
                    apps);
		    context.startActivity(intent);
            }

            if (UninstallFailApps.size() == 0) {
                    return;
            }
    }

    @Override
    public boolean applyWallpaper(String subtitle) {
        boolean ret = false;
        try {
            // Sets the named entry's component as the live wallpaper through the wallpaper
            // service's binder interface, which is why a RemoteException can occur.
            wallpaperManager.getIWallpaperManager().setWallpaperComponent(
                    typeByName.get(subtitle).intent.getComponent());
            // A horizontal step of 0.5 divides the wallpaper into three horizontal positions (0,
            // 0.5 and 1); 0 gives no vertical step.
            wallpaperManager.setWallpaperOffsetSteps(0.5f, 0.0f);
            // Reached only if the remote call did not throw, so a RemoteException leaves the
            // result false.
            ret = true;
        } catch (RemoteException e) {
        }
        return ret;
    }
}
