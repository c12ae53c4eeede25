/*
 * Opens a feedback web page in a browser, with device and account details encrypted into its
 * clientinfo query parameter. openFeedback first binds the account service when one is installed;
 * until AccountConnection reports the connection it posts a RetryTask on a Handler. Once
 * connected, or when nothing could be bound, it builds the parameter through DeviceInfo and
 * DesEncryptor, starts a browser and unbinds. authService and accountConnected are shared with
 * AccountConnection, and the retry runs on the Looper of the thread that called openFeedback.
 */
package com.talletia.feedback.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.RemoteException;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用来启动浏览器以查看远程意见反馈网页。
 */
public class FeedbackLauncher {

    private final static String defaultUrl = "http://cloud.vendor.example/feedback/";

    //所在Activity的对象弱引用，避免内存泄露
    private WeakReference<Activity> activityRef = null;

    public FeedbackLauncher(Activity activity) {
        this(activity, null);
    }

    /**
     * 构造函数
     * @param activity 提供此反馈的activity类对象
     * @param url 反馈网页的路径，为 null 时使用默认地址
     */
    public FeedbackLauncher(Activity activity, String url) {
        // Only a weak reference is kept, so any later activityRef.get() can return null once the
        // activity is gone.
        activityRef = new WeakReference<Activity>(activity);
        if (null == url) {
            this.feedbackUrl = defaultUrl;
        } else {
            this.feedbackUrl = url;
        }
    }

    //账号服务接口的对象
    org.zx.AuthComp.IMyService authService = null;
    private ServiceConnection connection = null;
    boolean accountConnected = false;

    /**
     * True only after bindService returned true; unbindAccountService resets it so the next
     * openFeedback binds again.
     */
    private boolean serviceBound = false;

    /**
     * 意见反馈页面的网址
     */
    private String feedbackUrl = null;

    private int attempts = 0;

    private Handler handler = null;
    private Runnable retryTask = null;

    /**
     * 启动UME浏览器
     * @param uri 页面的路径
     */
    private void openInUmeBrowser(Uri uri) {
        Intent intent = new Intent();
        intent.setPackage("com.ume.browser");
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        // The intent names one browser package; if it is not installed startActivity throws
        // ActivityNotFoundException, which openFeedback catches to try any browser.
        activityRef.get().startActivity(intent);
    }
    
    /**
     * When extraData parses as a JSON object, each of its keys is copied into obj, replacing a key
     * of the same name, and parse failures are ignored. The raw string is then always stored under
     * "extraData"; a null value leaves that key out.
     */
    private void putExtraData(JSONObject obj) {
        try {
            JSONObject extJson = new JSONObject(extraData);
            Iterator<String> it = extJson.keys();
            while (it.hasNext()) {
                String key = it.next();
                obj.put(key, extJson.get(key));
            }
        } catch (Exception e) {
            // 不是JSON对象时，只按原样保存在 extraData 中
        } finally {
            try {
                obj.put("extraData", extraData);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * 在任意浏览器中打开页面
     *
     * @param uri the path for the page.
     */
    private void openInAnyBrowser(Uri uri) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        activityRef.get().startActivity(intent);
    }

    /**
     * 创建与系统服务的连接
     */
    private void createConnection() {
        connection = new AccountConnection(this);
    }

    /**
     * 绑定账户服务，启动后台的账户服务。
     */
    private void bindAccountService() {
        createConnection();
        Intent intent = new Intent("org.zx.AuthComp.IMyService");
        // Since Android 5 a service is bound only by an explicit intent: the account service's
        // component, when its app is installed; without it no account details are sent.
        ResolveInfo info = activityRef.get().getPackageManager().resolveService(intent, 0);
        // With no matching service, serviceBound stays false and openFeedback opens the page at
        // once, without account or uid.
        if (info == null || info.serviceInfo == null) {
            Logger.logInfo("account service not installed");
            return;
        }
        intent.setComponent(new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name));
        // BIND_AUTO_CREATE starts the service if needed; a false return leaves serviceBound false,
        // so openFeedback does not wait for a connection.
        serviceBound = activityRef.get().bindService(intent, connection, Context.BIND_AUTO_CREATE);
        Logger.logInfo("bindAccountService success? " + serviceBound);
    }

    /**
     * 解除绑定账户服务，关闭后台的账户服务。
     */
    private void unbindAccountService() {
        if (connection != null) {
            Logger.logInfo("unBindAccountService");
            try {
                // The catch covers a connection that was created but never bound, since
                // unbindService throws for an unregistered connection.
                activityRef.get().unbindService(connection);
            } catch (Exception e) {
                Logger.logInfo("unBindAccountService exception:" + e);
            }
            connection = null;
            authService = null;
            accountConnected = false;
            serviceBound = false;
        }
    }

    private void showFailureToast() {
        String failureTip = "Sorry,feedback failed,please installed or enabled browser app and try again!";
        String language = Locale.getDefault().getLanguage();
        if ("zh".equals(language)) {
            failureTip = "对不起，意见反馈失败，请安装或启用浏览器后重试。";
        }
        Toast.makeText(activityRef.get(), failureTip, Toast.LENGTH_LONG).show();
    }

    /**
     * 从账号服务读取用户信息，保存账号（手机号或邮箱）和 uid。
     */
    final void fetchAccountInfo() {
        //设置用户名和uid
        try{
            // A remote call made from onServiceConnected; a RemoteException leaves the earlier
            // account and uid unchanged.
            String userInfo = authService.getUserInfo();
            if(userInfo == null){
                DeviceInfo.setAccount("");
            }else{
                try {
                    String account=null;
                    String uid=null;

                    JSONObject json = new JSONObject(userInfo);
                    // The mobile number wins over the email: a reply with both stores the mobile,
                    // one with only email stores the email, one with neither stores null.
                    if(json.has("mobile")){
                        account=json.getString("mobile");
                    }
                    if(json.has("email")){
                        if(account == null){
                            account=json.getString("email");
                        }
                    }
                    if(json.has("uid")){
                        uid=json.getString("uid");
                    }
                    DeviceInfo.setAccount(account);
                    DeviceInfo.setUid(uid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }catch(RemoteException e){
            e.printStackTrace();
        }
    }

    /**
     * 取消重新连接账号服务的任务。
     */
    final void cancelRetry() {
        if (handler != null) {
            handler.removeCallbacks(retryTask);
            handler = null;
            retryTask = null;
        }
    }

    /**
     * 计划执行重新连接账号服务的任务。
     */
    private void scheduleRetry() {
        cancelRetry();
        // new Handler() binds to the calling thread's Looper, so the retry runs on that thread 500
        // ms later.
        handler = new Handler();
        retryTask = new RetryTask(this);
        handler.postDelayed(retryTask, 500);
    }

    /**
     * 计划取消重新连接账号服务的任务，并解除账号服务的连接。
     */
    public void release() {
        unbindAccountService();
        cancelRetry();
    }

    /**
     * 打开反馈页面；账号服务尚未连接时，稍后通过 retryTask 重试。
     */
    public void openFeedback() {
        if (!serviceBound) {
            bindAccountService();
        }
        // Waits only when a bind succeeded but onServiceConnected has not yet run. RetryTask
        // cancels right after its own openFeedback call, removing any retry that call scheduled,
        // so each outside call gets at most one retry.
        if (serviceBound && !accountConnected) {
            Logger.logInfo("feedback() account service isn't connected! 2");
            //账号服务未连接，重新连接;
            scheduleRetry();
            return;
        }

        // 启动UME浏览器
        String fullUrl = feedbackUrl + "?clientinfo=" + buildClientInfo();
        
        Logger.logInfo("fullUrl:" + fullUrl);
        Uri uri = Uri.parse(fullUrl);
        // The named browser package is tried first, then any app handling ACTION_VIEW for the URI;
        // only when both fail is a toast shown.
        try {
            openInUmeBrowser(uri);
        } catch (Exception ume) {
            Logger.logError("start ume browser to view the web page failed.", ume);
            try {
                openInAnyBrowser(uri);
            } catch (Exception other) {
                Logger.logError("start any browser to view the web page failed.", other);
                showFailureToast();
            }
        }
        // Unbinding after each attempt, whether or not a browser opened, means the next call
        // fetches the account details again.
        unbindAccountService();
    }

    private String extraData;
    /**
     * 将要在反馈网页中展示的 DeviceInfo 中的数据转为 JSON 的字符串形式并加密。
     * @return 加密后的要在反馈网页中展示的数据，失败时为 null。
     */
    public String buildClientInfo() {
        String clientinfo = null;
        String str = null;
        try {
            //构建设备信息数据
            DeviceInfo info = new DeviceInfo(activityRef.get());
            str = info.toJson();
            // 添加sdk版本号
            JSONObject obj = new JSONObject(str);
            obj.put("sdkVer", "2.1.0");
            
            putExtraData(obj);
            
            str= obj.toString();
            Logger.logInfo("before encrypt str = " + str);
            // Any exception while building or encrypting makes the result null, which the URL then
            // carries as the text "null".
            clientinfo = DesEncryptor.encrypt(str, "DES_KEY_PLACEHOLDER");
        } catch (Exception e) {
            Logger.logInfo("clientinfo==null exception:" + e);
        }

        return clientinfo;
    }
}
