package com.milarix.launcher;

import com.android.launcher.sdk10.LauncherApplication;
import com.milarix.launcher.nqsdk.NQSDKLiveAdapter;

public class LiveLauncherApplication extends LauncherApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        NQSDKLiveAdapter.initSdk(this);
        NQSDKLiveAdapter.setWallpaperChangedRegister(false);
    }
}
