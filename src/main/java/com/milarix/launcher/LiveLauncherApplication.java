package com.milarix.launcher;

import com.android.launcher.sdk10.LauncherApplication;
import com.milarix.LqServiceUpdater.commons.context.ContextHolder;
import com.milarix.launcher.nqsdk.NQSDKLiveAdapter;

public class LiveLauncherApplication extends LauncherApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        ContextHolder.setMainContext(this);
        NQSDKLiveAdapter.initSdk(this);
        NQSDKLiveAdapter.setWallpaperChangedRegister(false);
    }
}
