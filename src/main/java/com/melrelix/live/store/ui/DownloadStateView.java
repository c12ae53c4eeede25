/*
 * Shows a store resource's download state as an icon or a circular progress ring, and turns taps
 * into apply, download or purchase actions. setResItem binds a color, wallpaper, icon theme or
 * live wallpaper together with a caller Handler and an optional top view, then registers the view
 * as that item's download observer. Every refresh goes through updateView, which asks getStatus to
 * turn the matching manager's status code into one of four local states and redraws to suit.
 * onClick branches on the last computed state. Paid themes go through PaymentManager, whose
 * replies arrive on mPayHandler and can lead to consumeTheme and then downloadTheme.
 */
package com.melrelix.live.store.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nq.interfaces.launcher.ConsumePointsResp;
import com.melrelix.live.common.net.Utility;
import com.melrelix.live.common.util.MResource;
import com.melrelix.live.common.util.NetworkUtils;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.PreferenceDataHelper;
import com.melrelix.live.store.MyStoreListener;
import com.melrelix.live.store.fragment.StoryMainACTF;
import com.melrelix.live.store.logic.ColorManager;
import com.melrelix.live.store.logic.IDownloadObserver;
import com.melrelix.live.store.logic.LiveWallpaperManager;
import com.melrelix.live.store.logic.PointsManager;
import com.melrelix.live.store.logic.ThemeManager;
import com.melrelix.live.store.logic.WallpaperManager;
import com.melrelix.live.store.module.Color;
import com.melrelix.live.store.module.LiveWallpaper;
import com.melrelix.live.store.module.ResItem;
import com.melrelix.live.store.module.Theme;
import com.melrelix.live.store.module.Wallpaper;
import com.melrelix.live.store.payment.PaymentManager;

/**
 * 资源下载提前显示及进度头
 *
 */
@SuppressLint("NewApi")
public class DownloadStateView extends LinearLayout implements View.OnClickListener, IDownloadObserver{
    
    private static final String TAG = DownloadStateView.class.getSimpleName();
    
    /**
     * Chooses which manager serves mResItem, and the class mResItem is cast to in every switch;
     * callers pass one of these to setResItem.
     */
    public static final int TYPE_COLOR = 0;
    public static final int TYPE_WALLPAPER = 1;
    public static final int TYPE_ICON = 2;
    public static final int TYPE_LIVEWALLPAPER = 3;
    private int mType;
    
    /**
     * States local to this view; getStatus maps the manager codes -1 to 4 onto them, and
     * updateView and onClick switch on them.
     */
    private static final int STATE_CURRENT = 0;
    private static final int STATE_DOWNLOAD_COMPLETE = 1;
    private static final int STATE_NOT_DOWNLOAD = 2;
    private static final int STATE_DOWNLOADING = 3;
    
    private CircleProgressDownloadView mProgressView;
    private ImageView mStateView;
    private ResItem mResItem;
    /**
     * Holds the status code from the last updateView; it starts at -1 so the first update always
     * differs from it.
     */
    private int mLastStateCode = -1;
    /**
     * Handler supplied by the caller; this view sends it the empty messages 10 and 12 and posts
     * the points-consume results onto it.
     */
    Handler mHandler;
    /**
     * Optional view hidden once a download finishes while observed; it may be null.
     */
    View mTopView;
    /**
     * Status snapshot from the latest updateView; onClick reads it, and it is set before the click
     * listener is attached.
     */
    private Status mStatus;
    private long mDownloadedBytes;
    
    private Dialog mConfirmDialog;
    private ProgressDialog mWaitDialog;
    
    /**
     * A new PaymentManager is created on each tap of a paid, unpurchased theme.
     */
    private PaymentManager mPayManager;
    private Context mContext;
    
    public DownloadStateView(Context context) {
        super(context);
        mContext = context;
    }
    
    public DownloadStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }
    
    public DownloadStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    /**
     * findView must run before updateView, because updateView touches both child views. The click
     * listener is attached only after updateView has set mStatus, so onClick never sees a null
     * status. Colors register no observer: they are refreshed by the delayed update in onClick.
     */
    public void setResItem(ResItem item, int type, Handler handler, View topView) {
        mType = type;
        mResItem = item;
        mHandler = handler;
        mTopView = topView;
        findView();
        //综合判断状态
        updateView(false);
        setOnClickListener(this);
        switch (type) {
            case TYPE_COLOR:
                break;
            case TYPE_WALLPAPER:
                WallpaperManager.getInstance(getContext()).registerDownloadObserver((Wallpaper) item, this);
                break;
            case TYPE_ICON:
                ThemeManager.getInstance(getContext()).registerDownloadObserver((Theme) item, this);
                break;
            case TYPE_LIVEWALLPAPER:	
            	LiveWallpaperManager.getInstance(getContext()).registerDownloadObserver((LiveWallpaper) item, this);
            	break;
        }
    }
    
    /**
     * Child ids are resolved by resource name at run time, so the layout must hold views named
     * downState and progressView before setResItem is called.
     */
    private void findView() {
        mStateView = (ImageView) findViewById(MResource.getIdByName(mContext, "id", "downState"));
        mProgressView = (CircleProgressDownloadView) findViewById(MResource.getIdByName(mContext, "id", "progressView"));
    }

    /**
     * Gets a fresh Status and redraws. fromObserver is true only when a manager's change callback
     * or the delayed color update triggers the call, and only then are the show flags cleared, the
     * top view hidden and message 12 sent. On the first call from setResItem it is false, so an
     * item that is already complete just shows its icon.
     */
    private void updateView(boolean fromObserver) {
        mStatus = getStatus();
        if (mStatus.statusCode != mLastStateCode) {
            mLastStateCode = mStatus.statusCode;
        }
        NqLog.d(TAG, "statusCode=" + mStatus.statusCode + ",downloadedBytes=" +mStatus.downloadedBytes + ",totalBytes" + mStatus.totalBytes);
        switch (mStatus.statusCode) {
        case STATE_CURRENT:
            mProgressView.setVisibility(View.GONE);
            mStateView.setVisibility(View.VISIBLE);
            mStateView.setImageDrawable(MResource.getDrawable(mContext, "nq_current_icon"));
            break;
        // On completion the view stops observing the item. For wallpapers, themes and live
        // wallpapers it unregisters here even on the first, non-observer call.
        case STATE_DOWNLOAD_COMPLETE:
            mProgressView.setVisibility(View.GONE);
            mStateView.setVisibility(View.VISIBLE);
            mStateView.setImageDrawable(MResource.getDrawable(mContext, "nq_downloadcomplete_icon"));
            //清除标记信息
            switch (mType) {
            case TYPE_COLOR:
                ColorManager colorManager = ColorManager.getInstance(mContext);
                if(fromObserver){
                    colorManager.clearShowFlag(((Color) mResItem).getResId());
                }
                break;
            case TYPE_WALLPAPER:
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(getContext());
                wallpaperManager.unregisterDownloadObserver((Wallpaper) mResItem);
                if(fromObserver){
                    wallpaperManager.clearShowFlag(((Wallpaper) mResItem).getStrId());
                }
                break;
            case TYPE_ICON:
                ThemeManager themeManager = ThemeManager.getInstance(getContext());
                themeManager.unregisterDownloadObserver((Theme) mResItem);
                if(fromObserver){
                    themeManager.clearShowFlag(((Theme) mResItem).getStrId());
                }
                break;
            case TYPE_LIVEWALLPAPER:
                LiveWallpaperManager liveWallpaperManager = LiveWallpaperManager.getInstance(getContext());
                liveWallpaperManager.unregisterDownloadObserver((LiveWallpaper) mResItem);
                if(fromObserver){
                    liveWallpaperManager.clearShowFlag(((LiveWallpaper) mResItem).getResId());
                }
                break;
            }
            // Needs mHandler to be non-null here, unlike onClick, which checks for null before
            // sending.
            if(fromObserver){
            	if(mTopView!=null){
            		mTopView.setVisibility(View.GONE);//如果topView存在，隐藏
            	}
                //通知更新UI
                mHandler.sendEmptyMessage(12);
            }
            break;
        case STATE_NOT_DOWNLOAD:
            mProgressView.setVisibility(View.VISIBLE);
            mProgressView.setProgress(0);
            mStateView.setVisibility(View.GONE);
            break;
        case STATE_DOWNLOADING:
            // Colors never fill in byte counts, so totalBytes stays 0 and this guard skips the
            // progress update for them. A count outside 0..totalBytes is ignored the same way.
            if((mStatus.totalBytes > 0) && (mStatus.downloadedBytes >=0) && (mStatus.downloadedBytes <= mStatus.totalBytes)){
                // Adding 0.01 turns the division into floating point before truncation. For
                // example 500 of 1000 bytes gives 500.01/1000*100 = 50.001, which becomes 50, and
                // 1000 of 1000 gives 100.001, which becomes 100.
                int percentage = (int)((0.01 + mStatus.downloadedBytes)/mStatus.totalBytes*100);
                NqLog.d(TAG, "percentage:" + percentage);
                // Values of 7 or less are not applied, so the ring keeps its previous value, which
                // is 0 when the state began as not downloaded.
                if (percentage > 7) {
                    mProgressView.setProgress(percentage);
                }
                // Shows the success toast on every downloading update that computes 100, so
                // repeated callbacks at full size repeat it.
                if (percentage == 100) {
                    Utility.getInstance(getContext()).toast("nq_label_download_success");
                }
            }
            break;
        }
    }
    
    /**
     * Reads the current status code from the manager that matches mType. Codes -1 and 0 give not
     * downloaded, 1 and 2 give downloading, 3 gives complete and 4 gives current. Any other code,
     * or a type outside 0..3, leaves statusCode at its default 0, which is STATE_CURRENT.
     */
    private Status getStatus() {
        Status result = new Status();
        switch (mType) {
        case TYPE_COLOR:
            Color color = (Color) mResItem;
            ColorManager.ColorStatus colorStatus = ColorManager.getInstance(mContext).getStatus(color);
            // The color branch copies no byte counts, so downloadedBytes and totalBytes stay 0 for
            // colors.
            switch (colorStatus.statusCode) {
            case -1:
            case 0:
                result.statusCode = STATE_NOT_DOWNLOAD;
                break;
            case 1:
            case 2:
                result.statusCode = STATE_DOWNLOADING;
                break;
            case 3:
                result.statusCode = STATE_DOWNLOAD_COMPLETE;
                break;
            case 4:
                result.statusCode = STATE_CURRENT;
                break;
            }
            break;
        case TYPE_WALLPAPER:
            Wallpaper wallpaper = (Wallpaper) mResItem;
            WallpaperManager.WallpaperStatus wallpaperStatus = WallpaperManager.getInstance(mContext).getStatus(wallpaper);
            switch (wallpaperStatus.statusCode) {
            case -1:
            case 0:
                result.statusCode = STATE_NOT_DOWNLOAD;
                break;
            case 1:
            case 2:
                result.statusCode = STATE_DOWNLOADING;
                result.totalBytes = wallpaperStatus.totalBytes;
                result.downloadedBytes = wallpaperStatus.downloadedBytes;
                break;
            case 3:
                result.statusCode = STATE_DOWNLOAD_COMPLETE;
                break;
            case 4:
                result.statusCode = STATE_CURRENT;
                break;
            }
            break;
        case TYPE_ICON:
            Theme theme = (Theme) mResItem;
            ThemeManager.ThemeStatus status = ThemeManager.getInstance(mContext).getStatus(theme);
            switch (status.statusCode) {
            case -1:
            case 0:
                result.statusCode = STATE_NOT_DOWNLOAD;
                break;
            case 1:
            case 2:
                result.statusCode = STATE_DOWNLOADING;
                result.totalBytes = status.totalBytes;
                result.downloadedBytes = status.downloadedBytes;
                break;
            case 3:
                result.statusCode = STATE_DOWNLOAD_COMPLETE;
                break;
            case 4:
                result.statusCode = STATE_CURRENT;
                break;
            }
            break;
        case TYPE_LIVEWALLPAPER:
        	LiveWallpaper livewallpaper = (LiveWallpaper) mResItem;
            LiveWallpaperManager.LiveWallpaperStatus liveStatus = LiveWallpaperManager.getInstance(mContext).getStatus(livewallpaper);
            switch (liveStatus.statusCode) {
            case -1:
            case 0:
                result.statusCode = STATE_NOT_DOWNLOAD;
                break;
            case 1:
            case 2:
                result.statusCode = STATE_DOWNLOADING;
                result.totalBytes = liveStatus.totalBytes;
                result.downloadedBytes = liveStatus.downloadedBytes;
                break;
            case 3:
                result.statusCode = STATE_DOWNLOAD_COMPLETE;
                break;
            case 4:
                result.statusCode = STATE_CURRENT;
                break;
            }
            break;
        }
        return result;
    }

    /**
     * Posting to the view's message queue runs updateView on the UI thread, whatever thread the
     * manager calls onChange from.
     */
    @Override
    public void onChange() {
        post(new Runnable() {           
            @Override
            public void run() {
                updateView(true);
            }
        });

    }
    
    /**
     * Builds a points confirmation dialog showing the stored user_points value and the cost passed
     * in as point. Download starts consumeTheme and then dismisses; cancel only dismisses.
     */
    private void showConfirmDialog(int point){
        View view = LayoutInflater.from(getContext()).inflate(MResource.getIdByName(getContext(), "layout", "nq_consume_theme_confirm"), null);
        TextView currentTv = (TextView) view.findViewById(MResource.getIdByName(getContext(), "id", "current_point"));
        int currentPoint = PreferenceDataHelper.getInstance(getContext()).getIntValue("user_points");
        currentTv.setText(MResource.getString(getContext(), "nq_current_points",currentPoint));
        
        TextView consumePoint = (TextView) view.findViewById(MResource.getIdByName(getContext(), "id", "consume_point"));
        consumePoint.setText(MResource.getString(getContext(), "nq_consume_theme_confirm_msg",point));
        
        view.findViewById(MResource.getIdByName(getContext(), "id", "cancel")).setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View view) {
                mConfirmDialog.dismiss();                
            }
        });
        view.findViewById(MResource.getIdByName(getContext(), "id", "download")).setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View view) {
                consumeTheme(getContext());
                mConfirmDialog.dismiss();
            }
        });
        // The dialog is assigned to mConfirmDialog before show, so both button listeners can
        // dismiss it by reading the field.
        mConfirmDialog = new Dialog(getContext(), MResource.getIdByName(getContext(), "style", "translucent"));
        mConfirmDialog.setContentView(view);
        mConfirmDialog.setCanceledOnTouchOutside(true);
        mConfirmDialog.show();
    }
    
    /**
     * A non-cancelable wait dialog; each call replaces mWaitDialog, and dismissAppLoading closes
     * only the latest one.
     */
    private void showAppLoading(){
        mWaitDialog = new ProgressDialog(getContext());
        mWaitDialog.setMessage(getContext().getString(MResource.getIdByName(getContext(), "string", "nq_label_loading")));
        mWaitDialog.setProgress(1);
        mWaitDialog.setCancelable(false);
        mWaitDialog.show();   
    }
    
    /**
     * Requires showAppLoading to have run first, or mWaitDialog is null.
     */
    private void dismissAppLoading() {
        mWaitDialog.dismiss();
    }
    
    /**
     * Receives replies from PaymentManager. what 1 tries to pay with points through consumeTheme,
     * what 2 sends 10 to the caller's handler and starts the theme download, and any other value
     * is ignored.
     */
    private Handler mPayHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                consumeTheme(mContext);
            } else if(msg.what == 2) {
                mHandler.sendEmptyMessage(10);
                downloadTheme(mContext);
            }
        };
    };

    /**
     * Needs mResItem to be a Theme. The wait dialog is shown before the request, and both
     * callbacks dismiss it before doing anything else. UI work from the callbacks is posted to
     * mHandler.
     */
    private void consumeTheme(final Context context) {
        showAppLoading();
        PointsManager.getInstance(context).consumePoints(((Theme) mResItem).getStrId(), new MyStoreListener.ConsumePointsListener() {
            @Override
            public void onComsumeSucc(ConsumePointsResp resp) {
                dismissAppLoading();
                
                int code = resp.getCode();
                NqLog.i("gqf", "consumeTheme code=" + code);
                // Code 0 toasts and downloads on the handler thread, while the consumed and
                // purchased flags are written at once on the callback thread, without waiting for
                // the posted download.
                if (code == 0) {
                    mHandler.post(new Runnable() {
                        
                        @Override
                        public void run() {
                            Utility.getInstance(context).toast("nq_consume_succ");
                            downloadTheme(context);
                        }
                    });
                    PointsManager.getInstance(context).flagPointThemeConsume(((Theme) mResItem).getStrId());
                    ThemeManager.getInstance(context).flagPurchasedTheme(((Theme) mResItem).getStrId());
                } else if (code == 1) {
                    mHandler.post(new Runnable() {
                        
                        @Override
                        public void run() {
                            downloadTheme(context);
                        }
                    });
                } else {
                	// Any other code opens PointAppDialog for this theme instead of downloading.
                	mHandler.post(new Runnable() {						
						@Override
						public void run() {
							PointAppDialog dialog = new PointAppDialog(context, MResource.getIdByName(context, "style", "translucent"), ((Theme) mResItem).getStrId());
	                        dialog.show();							
						}
					});
                }
            }
            
            @Override
            public void onErr() {
                dismissAppLoading();
                NqLog.i("gqf", "consumeTheme onEr");
                mHandler.post(new Runnable() {
                    
                    @Override
                    public void run() {
                        Utility.getInstance(getContext()).toast("nq_update_nonetwork");
                    }
                });
                
            }
        });
    }
    
    /**
     * The observer is registered whether or not downloadTheme returned an id. Only the start toast
     * depends on a non-null id.
     */
    private void downloadTheme(final Context context) {
        ThemeManager themeManager = ThemeManager.getInstance(context);
        Long downloadId = themeManager.downloadTheme((Theme) mResItem);
        if (downloadId != null) {
            Utility.getInstance(getContext()).toast("nq_start_download");
        }
        themeManager.registerDownloadObserver((Theme)mResItem, this);
    }
    
    /**
     * Taps in the current or downloading state do nothing. A complete item is applied, and a not
     * downloaded item is downloaded or, for paid themes, sent to payment.
     */
    @Override
    public void onClick(View view) {
        boolean apply = false;
        switch (mStatus.statusCode) {
        case STATE_CURRENT:
            break;
        case STATE_DOWNLOAD_COMPLETE:
            switch (mType) {
            case TYPE_COLOR:
                apply = ColorManager.getInstance(mContext).applyColor((Color) mResItem);
                break;
            case TYPE_WALLPAPER:
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(mContext);
                // StoryMainACTF.FROM chooses between the two wallpaper apply calls and is passed
                // on to both; only the value 2 takes applyWallpaper.
                if(StoryMainACTF.FROM == 2){
                    apply = wallpaperManager.applyWallpaper((Wallpaper) mResItem, true, StoryMainACTF.FROM);
                }else {
                    apply = wallpaperManager.applyLockerWallpaper((Wallpaper) mResItem, StoryMainACTF.FROM);
                }
                break;
            case TYPE_ICON:
                apply = ThemeManager.getInstance(mContext).applyTheme((Theme) mResItem);
                break;
            case TYPE_LIVEWALLPAPER:
            	apply = LiveWallpaperManager.getInstance(mContext).applyLiveWallpaper((LiveWallpaper) mResItem);
            	break;
            }
            // Message 10 is sent only when the manager reports a successful apply and a handler
            // was supplied.
            if(apply && mHandler != null) {
                mHandler.sendEmptyMessage(10);
            }
            break;
        case STATE_NOT_DOWNLOAD:
            switch (mType) {
            case TYPE_COLOR:
                // The success toast appears right after downloadColor returns. The view then
                // refreshes 300 ms later with fromObserver set to true, because colors have no
                // download observer.
                ColorManager.getInstance(mContext).downloadColor((Color) mResItem);
                Utility.getInstance(getContext()).toast("nq_label_download_success");
                postDelayed(new Runnable() {
                    
                    @Override
                    public void run() {
                        updateView(true);
                    }
                }, 300);
                break;
            case TYPE_WALLPAPER:
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(mContext);
                Long downloadId = wallpaperManager.downloadWallpaper((Wallpaper) mResItem);
                if (downloadId != null) {
                    Utility.getInstance(getContext()).toast("nq_start_download");
                }
                wallpaperManager.registerDownloadObserver((Wallpaper) mResItem, this);
                break;
            case TYPE_ICON:
                Theme theme = (Theme) mResItem;
                int point = theme.getConsumePoints();
                // Double.valueOf throws if the price string is null or not numeric. A parsed NaN
                // fails price>0, so !(price>0) treats it as free.
                double price = Double.valueOf(theme.getPrice());
                boolean isPurchased = ThemeManager.getInstance(getContext()).isThemePurchased(theme.getStrId());
                // A theme downloads at once only when it costs no points and its price is not
                // above zero. For example 0 points with price 0.0 downloads, while 0 points with
                // price 1.5 goes on to the purchase checks.
                if (point<=0 && !(price>0)) {
                    downloadTheme(getContext());
                } else {
                    if(!isPurchased) {
                        // An unpurchased paid theme needs a network connection before payment
                        // starts. Without one the method toasts and returns with nothing else
                        // changed.
                        if (!NetworkUtils.isConnected(getContext())) {
                            Utility.getInstance(getContext()).toast("nq_nonetwork");
                            return;
                        }
                        
                        // PaymentManager gets the raw price string and mPayHandler, so its result
                        // comes back as message 1 or 2 handled above.
                        mPayManager = new PaymentManager(mContext, ((Theme) mResItem).getPrice(), mPayHandler);
                        mPayManager.buyResource(((Theme) mResItem).getStrId(), 100);
                    } else {
                        downloadTheme(getContext());
                    }
                } 
                break;
            case TYPE_LIVEWALLPAPER:
            	LiveWallpaperManager livewallpaper = LiveWallpaperManager.getInstance(mContext);
                Long downloadId2 = livewallpaper.downloadLiveWallpaper((LiveWallpaper) mResItem);
                if (downloadId2 != null) {
                    Utility.getInstance(getContext()).toast("nq_start_download");
                }
                livewallpaper.registerDownloadObserver((LiveWallpaper) mResItem, this);
                break;
            }
            break;
        case STATE_DOWNLOADING:
            break;
        }
    }
    
    /**
     * Value holder filled by getStatus. Its fields default to 0, so an unmatched code reads as
     * STATE_CURRENT with no bytes.
     */
    private class Status {
        public int statusCode;
        public long downloadedBytes;
        public long totalBytes;
    }
    
}
