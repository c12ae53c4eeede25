/*
 * Binds to a system account service over an AIDL interface and mirrors its signed-in user and
 * token into preferences under "zte_account" and "zte_token". bindZteService resolves and binds
 * the service. Only after onServiceConnected sets mService can refreshAccount, getAccount,
 * getToken and the intent getters reach it; before that they return empty strings or null.
 * refreshAccount sets the login flag from whether a token exists, and raises "is_first_login" when
 * a user appears where none was stored. The shared instance keeps the first Context it was given,
 * for both binding and preferences.
 */
package com.melrelix.live.store.logic;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.PreferenceDataHelper;

import org.json.JSONException;
import org.json.JSONObject;
import org.zx.AuthComp.IMyService;

public class ZteAccountManager {
    private static ZteAccountManager mInstance;
    private Context context;
    /**
     * Set in onServiceConnected; onServiceDisconnected clears only mServiceAlive, so mService
     * keeps the last binder.
     */
    private IMyService mService;
    private boolean mServiceAlive;
    private ServiceConnection mConnection;
    /**
     * Reflects the last refreshAccount or setLogOut; it is held only in memory and starts false.
     */
    private boolean mIsLogin;
    private PreferenceDataHelper mHelper;

    public ZteAccountManager(Context context) {
        this.context = context;
        mHelper = PreferenceDataHelper.getInstance(context);
    }

    /**
     * Synchronized lazy creation; later calls get the first instance regardless of the Context
     * they pass.
     */
    public static synchronized ZteAccountManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ZteAccountManager(context);
        }
        return mInstance;
    }

    public boolean isServiceAlive() {
        return mServiceAlive;
    }

    /** Whether bindZteService bound the account service (unbindZteService releases it). */
    private boolean mBound;

    public void bindZteService() {
        NqLog.i("ZteAccount", "bindZteService");
        Intent intent = new Intent("org.zx.AuthComp.IMyService");
        // Each call releases any earlier binding before replacing mConnection.
        unbindZteService();
        mConnection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                NqLog.i("ZteAccount", "ZteAccountManager onServiceDisconnected");
                mServiceAlive = false;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                NqLog.i("ZteAccount", "ZteAccountManager onServiceConnected");
                mServiceAlive = true;
                mService = IMyService.Stub.asInterface(service);
            }
        };
        // Since Android 5 a service is bound only by an explicit intent: the account service's
        // component, when its app is installed. Without it the user stays signed out. Only the
        // system's account service is trusted with the user and token, not any app that declares
        // the action.
        ResolveInfo info = context.getPackageManager().resolveService(intent, 0);
        if (info == null || info.serviceInfo == null
                || (info.serviceInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
            NqLog.i("ZteAccount", "account service not installed");
            return;
        }
        intent.setComponent(new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name));
        // bindService returns false when the binding cannot start; mBound then stays false, so
        // unbindZteService skips the unbind call.
        mBound = context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }
    
    public void unbindZteService() {
        NqLog.i("ZteAccount", "unbindZteService");
        // unbindService on a connection that is not bound throws IllegalArgumentException, and
        // this flag avoids it, including on the first bind when mConnection is still null.
        if (mBound) {
            context.unbindService(mConnection);
            mBound = false;
        }
    }
    public void clearCacheAccount() {
        NqLog.i("ZteAccount", "clearCacheAccount");
        // Clears only the stored values; mIsLogin and the binding are left as they are.
        mHelper.setStringValue("zte_account", "");
        mHelper.setStringValue("zte_token", "");
    }

    public void refreshAccount() {
        NqLog.i("ZteAccount", "refreshAccount");
        if (mService != null) {
            try {
                // Both values are read before anything is stored, so a RemoteException from either
                // call leaves the preferences and mIsLogin unchanged.
                String jsonStr = mService.getUser();
                String token = mService.getToken();
                NqLog.i("ZteAccount", "refreshAccount hasToken=" + !TextUtils.isEmpty(token));

                if (!TextUtils.isEmpty(jsonStr)) {
                    String account = getAccountFromJson(jsonStr);
                    NqLog.i("ZteAccount", "refreshAccount account=" + account);
                    // 验证是否第一次登录
                    checkNewAccount(account);
                    // Must follow checkNewAccount, which compares against the previously stored
                    // value; storing first would make it compare the new account with itself.
                    mHelper.setStringValue("zte_account", account);
                } else {
                    mHelper.setStringValue("zte_account", "");
                }
                // Login state follows the token alone: a user JSON without a token still leaves
                // mIsLogin false.
                if (!TextUtils.isEmpty(token)) {
                    NqLog.i("ZteAccount", "set mIsLogin=true");
                    mIsLogin = true;
                    mHelper.setStringValue("zte_token", token);
                } else {
                    NqLog.i("ZteAccount", "set mIsLogin=false");
                    mIsLogin = false;
                    mHelper.setStringValue("zte_token", "");
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * For user JSON such as {"uid":"abc"} this returns "abc"; malformed JSON or a missing uid key
     * makes getString throw JSONException, and the result stays empty.
     */
    private String getAccountFromJson(String jsonStr) {
        String account = "";
        try {
            JSONObject json = new JSONObject(jsonStr);
            account = json.getString("uid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NqLog.i("ZteAccount", "getAccountFromJson result=" + account);
        return account;
    }

    /**
     * Returns the raw user JSON from the service, not the uid that refreshAccount extracts; empty
     * when not connected or when the call fails.
     */
    public String getAccount() {
        String jsonStr = "";
        if (mService != null) {
            try {
                jsonStr = mService.getUser();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return jsonStr;
    }
    public String getToken() {
        String token = "";
        if (mService != null) {
            try {
                token = mService.getToken();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return token;
    }
    private void checkNewAccount(String new_account) {
        String old_account = mHelper.getStringValue("zte_account");
        NqLog.i("ZteAccount","checkNewAccount old="+old_account+" new="+new_account);
        // A stored "" with a new "abc" sets is_first_login to true, while a stored "abc" with a
        // new "xyz" leaves it untouched; nothing here sets it back to false.
        if (TextUtils.isEmpty(old_account) && !TextUtils.isEmpty(new_account)) {
            mHelper.setBooleanValue("is_first_login", true);
        } 
    }
    public boolean isLogin() {
        return mIsLogin;
    }
    public void setLogOut() {
        NqLog.i("ZteAccount","set mIsLogin=false");
        // Changes only the in-memory flag; the stored account and token remain, and the next
        // refreshAccount that finds a token sets it true again.
        mIsLogin = false;
    }
    public Intent getAddAcountIntent() {
        Intent intent = null;
        if (mService != null) {
            try {
                // The service returns a Bundle whose "intent" entry is the Intent to launch; the
                // result is null when not connected or when the call fails.
                Bundle b = mService.getAddAccountBundle();
                intent = (Intent)b.getParcelable("intent");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return intent;
    }
    public Intent getAccountManagerIntent() {
        Intent intent = null;
        if (mService != null) {
            try {
                // Same Bundle contract as getAddAcountIntent, for the account management screen.
                Bundle b = mService.getAccountManagerBundle();
                intent = (Intent)b.getParcelable("intent");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return intent;
    }
}
