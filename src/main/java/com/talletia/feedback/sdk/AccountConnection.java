/*
 * Receives the binder callbacks for the account service that FeedbackLauncher binds, writing
 * straight into its package-private fields. On connect it wraps the binder, reads the account
 * details into DeviceInfo and only then marks the launcher connected; on disconnect it clears
 * both.
 */
package com.talletia.feedback.sdk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * 账号服务连接的回调接口的实现。
 *
 */
class AccountConnection implements ServiceConnection {
    final FeedbackLauncher feedbackLauncher;

    AccountConnection(FeedbackLauncher feedbackLauncher) {
        this.feedbackLauncher = feedbackLauncher;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        Logger.logInfo("account onServiceConnected ");
        feedbackLauncher.authService = org.zx.AuthComp.IMyService.Stub.asInterface(service);
        feedbackLauncher.fetchAccountInfo();
        feedbackLauncher.accountConnected = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName arg0) {
        Logger.logInfo("account onServiceDisconnected ");
        feedbackLauncher.authService = null;
        feedbackLauncher.accountConnected = false;
    }
}
