/*
 * Application entry point. After the base launcher setup, it registers itself with UIAndroidHelper
 * and ContextHolder as the shared context, initialises the SDK and passes false to
 * setWallpaperChangedRegister.
 */
package com.milarix.launcher;

import com.android.launcher.sdk10.LauncherApplication;
import com.milarix.LqServiceUpdater.commons.context.ContextHolder;
import com.milarix.launcher.nqsdk.NQSDKLiveAdapter;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;

public class LiveLauncherApplication extends LauncherApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // UIAndroidHelper.getContext() is the application for the engine's and launcher's callers.
        UIAndroidHelper.setContext(this);
        ContextHolder.setMainContext(this);
        NQSDKLiveAdapter.initSdk(this);
        NQSDKLiveAdapter.setWallpaperChangedRegister(false);
    }
}
