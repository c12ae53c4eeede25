/*
 * Single shared entry point that turns a numeric command id and its ContentValues into a concrete
 * Protocol request and runs it on the pool from PriorityExecutor. addRequest maps the id through
 * getProtocol and submits the result. Each request therefore runs off the caller's thread and
 * reports back only through its listener. cancleAll stops the pool and then takes a fresh one, so
 * the same instance stays usable after a cancel.
 */
package com.melrelix.live.common.net;

import android.content.ContentValues;
import android.content.Context;

import com.melrelix.live.common.ActiveProtocol;
import com.melrelix.live.common.FeedBackProtocol;
import com.melrelix.live.common.RegularUpdateProtocol;
import com.melrelix.live.common.UpdateProtocol;
import com.melrelix.live.common.UploadAdStatProtocol;
import com.melrelix.live.common.UploadCrashLogProtocol;
import com.melrelix.live.common.UploadLogProtocol;
import com.melrelix.live.common.UploadNewPackageProtocol;
import com.melrelix.live.common.UploadPackageActionProtocol;
import com.melrelix.live.common.app.AppTypeProtocol;
import com.melrelix.live.common.concurrent.PriorityExecutor;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.store.AppDetailProtocol;
import com.melrelix.live.store.AppListProtocol;
import com.melrelix.live.store.AppStubProtocol;
import com.melrelix.live.store.BannerListProtocol;
import com.melrelix.live.store.ColorListProtocol;
import com.melrelix.live.store.ConsumeListProtocol;
import com.melrelix.live.store.ConsumePointsProtocol;
import com.melrelix.live.store.DailyListProtocol;
import com.melrelix.live.store.GetBandgeProtocol;
import com.melrelix.live.store.GetNewLockerEngineProtocol;
import com.melrelix.live.store.GetPointsProtocol;
import com.melrelix.live.store.LiveWallpaperDetailProtocol;
import com.melrelix.live.store.LiveWallpaperListProtocol;
import com.melrelix.live.store.LockerListProtocol;
import com.melrelix.live.store.NewCountProtocol;
import com.melrelix.live.store.PushListProtocol;
import com.melrelix.live.store.RewardPointsProtocol;
import com.melrelix.live.store.ThemeDetailProtocol;
import com.melrelix.live.store.ThemeListProtocol;
import com.melrelix.live.store.WallpaperDetailProtocol;
import com.melrelix.live.store.WallpaperListProtocol;
import com.melrelix.live.store.payment.BuyResourceProtocol;
import com.melrelix.live.weather.CityProtocol;
import com.melrelix.live.weather.GetPositonProtocol;
import com.melrelix.live.weather.WeatherProtocol;
import com.melrelix.live.widget.GetWidgetResourceProtocol;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class AppRequest {

    /**
     * Kept for the singleton's lifetime and passed to every protocol it builds.
     */
    private Context mContext;

    private static AppRequest mInstance;

    private ExecutorService mExecutor; 

    /**
     * Synchronized so two threads calling for the first time at once cannot build two instances.
     */
    public static synchronized AppRequest getInstance(Context context) {
        if (mInstance == null) {
            // Only the first caller's context is kept; contexts passed on later calls are ignored.
            mInstance = new AppRequest(context);
        }
        return mInstance;
    }

    private AppRequest(Context context) {
        mContext = context;
        // This pool is the same one every PriorityExecutor user gets. cancleAll() shuts it down
        // and takes the new pool that replaces it.
        mExecutor = PriorityExecutor.getExecutor();
    }

    /**
     * 添加request到队列中
     * @param commandId
     * 		请求命令的id
     * @param params
     * 		请求参数
     * @param listener
     * 		回调接口，接口从{@link Listener}派生
     */
    public void addRequest(int commandId, ContentValues params, Listener listener) {
        Protocol protocol = getProtocol(commandId, params, listener);
        // Submission returns at once and the returned Future is not kept, so a single request
        // can't be cancelled on its own; only cancleAll stops requests.
        mExecutor.submit(protocol);
    }

    /**
     * Maps each supported command id to a new protocol built from the stored context and the
     * caller's params and listener. Ids 8 and 26, and any id outside 1 to 38, reach the default
     * branch, whose exception is caught and printed here, so the method returns null instead of
     * throwing.
     */
    private Protocol getProtocol(int commandId, ContentValues params, Listener listener) {
        Protocol protocol = null;
        try {
            switch (commandId) {
            case 1:
                protocol = new WeatherProtocol(mContext, params, listener);
                break;
            case 2:
                protocol = new AppListProtocol(mContext, params, listener);
                break;
            case 3:
                protocol = new ThemeListProtocol(mContext, params, listener);
                break;
            case 4:
                protocol = new WallpaperListProtocol(mContext, params, listener);
                break;
            case 5:
                protocol = new AppDetailProtocol(mContext, params, listener);
                break;
            case 6:
                protocol = new ThemeDetailProtocol(mContext, params, listener);
                break;
            case 7:
                protocol = new WallpaperDetailProtocol(mContext, params, listener);
                break;
            case 9:
                protocol = new UpdateProtocol(mContext, params, listener);
                break;
            case 10:
                protocol = new FeedBackProtocol(mContext, params, listener);
                break;
            case 11:
                protocol = new CityProtocol(mContext, params, listener);
                break;
            case 12: {
                protocol = new GetWidgetResourceProtocol(mContext, params, listener);
                break;
            }

            case 13:
                protocol = new BannerListProtocol(mContext, params, listener);
                break;
            case 14:
                protocol = new DailyListProtocol(mContext, params, listener);
                break;
            case 15:
                protocol = new UploadLogProtocol(mContext, params, listener);
                break;
            case 16:
                protocol = new UploadAdStatProtocol(mContext, params, listener);
                break;
            case 17:
                protocol = new UploadPackageActionProtocol(mContext, params, listener);
                break;
            case 18:
                protocol = new ActiveProtocol(mContext, params, listener);
                break;
            case 19:
                protocol = new GetPositonProtocol(mContext, params, listener);
                break;

            case 20:
            	protocol = new UploadNewPackageProtocol(mContext, params, listener);
            	break;
            case 21:
                protocol = new RegularUpdateProtocol(mContext, params, listener);
                break;
            case 22:
                protocol = new PushListProtocol(mContext, params, listener);
                break;
            case 23:
                protocol = new UploadCrashLogProtocol(mContext, params, listener);
                break;
            case 24:
                // Id 24 builds AppTypeProtocol, which requires its listener to be an
                // AppListTypeListener.
                protocol = new AppTypeProtocol(mContext, params, listener);
                break;
            case 25:
                 protocol = new LockerListProtocol(mContext, params, listener);
                 break;
            case 27:
                protocol = new RewardPointsProtocol(mContext, params, listener);
                break;

            case 28:
                protocol = new GetPointsProtocol(mContext, params, listener);
                break;
            case 29:
                protocol = new GetNewLockerEngineProtocol(mContext, params, listener);
                break;
            case 30:
                protocol= new GetBandgeProtocol(mContext, params, listener);
                break;
            case 31:
                protocol= new ConsumePointsProtocol(mContext, params, listener);
                break;
            case 32:
                protocol= new ConsumeListProtocol(mContext, params, listener);
                break;
            case 33:
                protocol= new NewCountProtocol(mContext, params, listener);
                break;
            case 34:
                protocol= new ColorListProtocol(mContext, params, listener);
                break;
            case 35:
                protocol= new LiveWallpaperListProtocol(mContext, params, listener);
                break;
            case 36:
                protocol= new LiveWallpaperDetailProtocol(mContext, params, listener);
                break;
            case 37:
                protocol= new BuyResourceProtocol(mContext, params, listener);
                break;
            case 38:
                protocol= new AppStubProtocol(mContext, params, listener);
                break;


            default:
                throw new IllegalArgumentException("Err commandId!");

            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return protocol;
    }

    /**
     * 停止全部请求
     */
    public void cancleAll() {
        NqLog.i("AppReqeust cancleAll!");
        // shutdownNow refuses new submissions, drops queued requests and interrupts running ones;
        // a protocol busy in blocking network work may not stop at once, which is why the wait
        // below can time out.
        mExecutor.shutdownNow();
        try {
            // Waits up to 60 seconds, then interrupts again and waits another 60, so this call can
            // block its caller for up to 120 seconds.
            if (!mExecutor.awaitTermination(60, TimeUnit.SECONDS)) {
                mExecutor.shutdownNow();
                // The second interrupt reaches tasks that cleared or swallowed the first one.
                if (!mExecutor.awaitTermination(60, TimeUnit.SECONDS))
                    System.err.println("Pool did not terminate");
            }
        } catch (InterruptedException ie) {
            // (Re-)Cancel if current thread also interrupted
            mExecutor.shutdownNow();
            // Preserve interrupt status
            Thread.currentThread().interrupt();
        }
        // Requests added later run on a new pool.
        mExecutor = PriorityExecutor.getExecutor();
    }
}
