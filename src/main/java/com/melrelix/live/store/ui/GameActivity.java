/*
 * Shows one game ad at a time in a dialog and pushes the user to install it. onCreate either
 * forwards an app-detail request and finishes, or shows the dialog at once and asks AppManager for
 * the ad list. The list callback picks a starting item from a position saved in preferences and
 * binds it through updateViews, which posts to a main-thread Handler. The change and download
 * buttons move on with getShowPos, which walks the list in a circle and records the items it skips
 * in mDownloaded. onStop saves the shown position, and dismissing the dialog finishes the
 * activity.
 */
package com.melrelix.live.store.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrelix.live.LauncherListener;
import com.melrelix.live.common.BackgroundService;
import com.melrelix.live.common.net.Utility;
import com.melrelix.live.common.util.MResource;
import com.melrelix.live.common.util.NetworkUtils;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.PreferenceDataHelper;
import com.melrelix.live.common.util.StringUtil;
import com.melrelix.live.common.util.Tools;
import com.melrelix.live.store.MyStoreListener;
import com.melrelix.live.store.logic.AppManager;
import com.melrelix.live.store.module.App;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 游戏详情页+引导安装游戏
 *
 */
public class GameActivity extends Activity implements View.OnClickListener{

    private static final String TAG = "gm";
    public static final String KEY_APP = "GAME";
    /**
     * View states for updateViews; only SHOW_VIEW binds data, while the other two just hide the
     * game layout.
     */
    private static final int SHOW_EMPTY = 0;
    private static final int SHOW_LOADING = 1;
    private static final int SHOW_VIEW = 2;

    private AsyncImageView ivIcon;
    private TextView tvName;
    private RatingBar rbRate;
    private TextView tvSize;
    private TextView tvIntro;

    private Button btnNext;
    private Button btnDownload;

    private RelativeLayout mGameRelativeLayout;
    private View mGameDetailLayout;

    private Context mContext;
    private int mDisplayWidth;
    private int mDisplayHeight;

    /**
     * The app on screen; the intent extra read into it in onCreate is replaced by a list item once
     * the ad list arrives.
     */
    private App mApp = null;
    private List<App> mAppList = null;
    /**
     * Index of mApp in mAppList; it stays -1 until the list loads, and if onStop saves that -1,
     * the next getLastPos returns 0.
     */
    private int currentIndex = -1;

    /**
     * Created in onCreate on the main thread, so runnables posted by updateViews run on the UI
     * thread; it handles no messages of its own.
     */
    private Handler mHandler;

    /**
     * Ids to skip: apps whose download was started here and apps getShowPos passed over; only
     * membership is checked, and values are always true.
     */
    private Map<String,Boolean> mDownloaded;

    /**
     * Set to null after dismissal, so finishWithToast and onDestroy each dismiss it at most once.
     */
    private Dialog dialog;

    private long startTime = 0;
    private long endTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ("com.melrelix.live.AppDetail".equals(getIntent().getAction())) {
            // An app item of the store's widget: the app is fetched by id and its page opened as
            // the store opens apps; an unknown id opens nothing.
            Utility.getInstance(this).getAppDetail(getIntent().getStringExtra("appId"), new MyStoreListener.AppDetailListener() {
                public void onGetDetailSucc(App app) {
                    if (app != null) {
                        AppManager.getInstance(getApplicationContext()).viewAppDetail(-1, app);
                    }
                }

                public void onErr() {
                }
            });
            finish();
            return;
        }
        startTime = new Date().getTime();
        useTime("startTime : " +startTime);
        mContext = this;
        Utility.getInstance(mContext).onAction(2, "1703", null, 0, null);
        mDownloaded = new ConcurrentHashMap<String,Boolean>();
        mApp = (App) this.getIntent().getSerializableExtra(KEY_APP);

        // The handler must exist before updateViews posts to it; findViews shows the dialog right
        // away, before the list request below returns.
        initHandler();
        findViews();

        useTime("AppManager.getInstance start : ");
        AppManager mAppManager = AppManager.getInstance(this.getApplicationContext());
        useTime("AppManager.getInstance end : ");
        // A failure, an empty list or an ineligible first item each close the screen with the same
        // toast.
        mAppManager.getAdvertisementList(2, 6, new LauncherListener.AdvertisementListListener() {
            @Override
            public void onErr() {
                finishWithToast(true, "nq_game_install_all");
            }

            @Override
            public void getAdvertisementListSucc(List<App> ads) {
                if(ads == null || ads.isEmpty()){
                    finishWithToast(true, "nq_game_install_all");
                    return;
                }
                useTime("getAdvertisementList ok size is "+ ads.size());
                GameActivity.this.mAppList = new ArrayList<App>();
                GameActivity.this.mAppList.addAll(ads);
                int size = GameActivity.this.mAppList.size();

                // Starts one past the saved position and wraps to 0; with three ads and 2 saved,
                // the index is 0.
                currentIndex = getLastPos();
                useTime("getLastPos "+currentIndex);

                GameActivity.this.mApp = mAppList.get(currentIndex);
                // Only the starting item is checked here; if it doesn't qualify, the screen closes
                // without searching further via getShowPos.
                if(!mDownloaded.containsKey(mApp.getStrId()) && GameActivity.this.isNotInstalled(mApp)) {
                    updateViews(2);
                } else {
                   finishWithToast(true, "nq_game_install_all");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Returns the saved index plus one, wrapping to 0 when that would reach the list size; with 5
     * ads, 1 gives 2 and 4 gives 0. mAppList must already be loaded.
     */
    protected int getLastPos() {
        int index = PreferenceDataHelper.getInstance(mContext).getIntValue("last_game_ad_show_pos");
        if(index+1 >= mAppList.size()) {
            index = -1;
        }
        index++;
        return index;
    }
    protected void setLastPos(int index) {
        PreferenceDataHelper.getInstance(mContext).setIntValue("last_game_ad_show_pos", index);
    }


    private void initHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Finds each view by resource name through MResource, then wraps the layout in a dialog and
     * shows it at once.
     */
    private void findViews() {
        DisplayMetrics display = this.mContext.getResources().getDisplayMetrics();
        mDisplayWidth = display.widthPixels;
        mDisplayHeight = display.heightPixels;

        LayoutInflater inflate = LayoutInflater.from(mContext);
        mGameDetailLayout = inflate.inflate(MResource.getIdByName(mContext, "layout", "nq_game_detail"), null);
        mGameRelativeLayout = (RelativeLayout)mGameDetailLayout.findViewById(MResource.getIdByName(this.getApplication(), "id", "rl_game"));
        ivIcon = (AsyncImageView)mGameDetailLayout.findViewById(MResource.getIdByName(this.getApplication(), "id", "iv_icon"));
        tvName = (TextView)mGameDetailLayout.findViewById(MResource.getIdByName(this.getApplication(), "id", "tv_name"));
        rbRate = (RatingBar)mGameDetailLayout.findViewById(MResource.getIdByName(this.getApplication(), "id", "rb_rate"));
        tvSize = (TextView)mGameDetailLayout.findViewById(MResource.getIdByName(this.getApplication(), "id", "tv_size"));
        tvIntro = (TextView)mGameDetailLayout.findViewById(MResource.getIdByName(this.getApplication(), "id", "tv_intro"));
        btnNext = (Button)mGameDetailLayout.findViewById(MResource.getIdByName(this.getApplication(), "id", "btn_change"));
        btnDownload = (Button)mGameDetailLayout.findViewById(MResource.getIdByName(this.getApplication(), "id", "btn_download"));

        // The content gets the full display width, while the window itself wraps its content.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mDisplayWidth,LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;

        dialog = new Dialog(mContext,MResource.getIdByName(mContext, "style", "translucent"));
        dialog.setContentView(mGameDetailLayout, lp);
        // Any dismissal, including a touch outside (enabled below) or finishWithToast, ends the
        // activity.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finish();
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) {
                // Menu and Back finish the activity; returning false still leaves the key to the
                // dialog's own handling.
                if(keyCode == KeyEvent.KEYCODE_MENU||keyCode == KeyEvent.KEYCODE_BACK){
                    finish();
                }
                return false;
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wmParams = window.getAttributes();
        wmParams.format = PixelFormat.RGBA_8888 ;  //图片格式
        wmParams.gravity = Gravity.CENTER_VERTICAL;   //  垂直居中
        wmParams.alpha = 1.0f;// 透明度，1为不透明

        //用于布局定位
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wmParams);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * mApp is read when the runnable runs, not when it is posted, so the latest assignment is what
     * gets shown.
     */
    private void updateViews(final int type){
        useTime("updateViews "+(type == SHOW_LOADING?"LOADING":(type == SHOW_VIEW?"SHOW":"EMPTY")));
        final int viewType = type;
        mHandler.post(new Runnable(){
            @Override
            public void run() {
                switch(viewType){
                case SHOW_LOADING:
                    mGameRelativeLayout.setVisibility(View.GONE);
                break;
                case SHOW_EMPTY:
                    mGameRelativeLayout.setVisibility(View.GONE);
                break;
                case SHOW_VIEW:
                    // Binds icon, name, rating, formatted size and HTML description, attaches the
                    // same click listener each time, and reports action 1704 with the app id.
                    mGameRelativeLayout.setVisibility(View.VISIBLE);

                    useTime("updateViews SHOW_VIEW ");
                    ivIcon.loadImage(mApp.getStrIconPath(), mApp.getStrIconUrl(), null,
                            MResource.getIdByName(GameActivity.this.getApplication(),"drawable","nq_icon_default"));
                    tvName.setText(mApp.getStrName());
                    rbRate.setRating(mApp.getFloatRate());
                    tvSize.setText(StringUtil.formatSize(mApp.getLongSize()));
                    tvIntro.setText(Html.fromHtml(mApp.getStrDescription()));

                    // Logs the time from onCreate to this bind; every later bind logs a larger
                    // value.
                    endTime = new Date().getTime();
                    NqLog.i(TAG, "END used " + (endTime - startTime));

                    btnNext.setOnClickListener(GameActivity.this);
                    btnDownload.setOnClickListener(GameActivity.this);
                    ivIcon.setOnClickListener(GameActivity.this);

                    String params = mApp.getStrId()+"";
                    Utility.getInstance(mContext).onAction(2, "1704", mApp.getStrId(), 0, "0");
                break;
                }

            }
        });
    }
    /**
     * Rapid repeat clicks are dropped; ids are looked up by name, the same way findViews found the
     * views.
     */
    @Override
    public void onClick(View v) {
        if(Tools.isFastDoubleClick()) {

            return ;
        }
        int id = v.getId();
        int changeBtnId = MResource.getIdByName(mContext, "id", "btn_change");
        int downloadBtnId = MResource.getIdByName(mContext, "id", "btn_download");
        int layoutId = MResource.getIdByName(mContext, "id", "rl_game");
        final int iconId = MResource.getIdByName(mContext, "id", "iv_icon");

        // Reports 1707 and moves on; when no other app qualifies, showNext(1) shows a toast but
        // keeps the screen open.
        if(id==changeBtnId){
            Utility.getInstance(mContext).onAction(2, "1707", mApp.getStrId(), 0, "0");
            showNext(1);
        }else if(id==downloadBtnId){
            Utility.getInstance(mContext).toast("nq_start_download");
            // The fourth argument is 1 for ids starting with AD_ and 0 otherwise; the success
            // report below uses 2 in place of 1.
            Utility.getInstance(mContext).onAction(2, "1706", mApp.getStrId(), mApp.getStrId().startsWith("AD_")?1:0, "0");
            // The download runs only for an eligible app, and the screen moves on afterwards
            // either way, except offline, where it returns early and stays on this app.
            if(isNotInstalled(mApp)) {

                if(!NetworkUtils.isConnected(this)){
                    Utility.getInstance(this).toast("nq_nonetwork");
                    return;
                }else{
                    Long ret = AppManager.getInstance(mContext).downloadApp(mApp);
                    // A non-null result from downloadApp adds the app to mDownloaded so later
                    // scans skip it; a null result leaves it eligible.
                    if(ret != null){
                        mDownloaded.put(mApp.getStrId(), true);
                        Utility.getInstance(mContext)
                             .onAction(2, "1708", mApp.getStrId(), mApp.getStrId().startsWith("AD_")?2:0, "0");
                    }
                }

            }
            showNext(2);

        }else if(id != layoutId && id == iconId) {//detail
            // Opens the store detail page for the current app and reports 1705 with the same AD_
            // flag.
            Utility.getInstance(mContext).onAction(2, "1705", mApp.getStrId(), mApp.getStrId().startsWith("AD_")?1:0, "0");
            AppManager.getInstance(mContext).viewAppDetail(-1, mApp);
        }
    }
    /**
     * click is 1 for the change button and 2 for download. When getShowPos returns currentIndex,
     * change only shows a toast, while download closes the screen with no toast.
     */
    private void showNext(int click){
        int nextpos = getShowPos();
        if(nextpos == currentIndex) {
            NqLog.i(TAG, "all have installed");
            if(click == 1){
                finishWithToast(false,"nq_game_change_no_next");
            }else if(click == 2){
                finishWithToast(true,null);
            }
        } else {
            currentIndex = nextpos;
            mApp = mAppList.get(currentIndex);
            updateViews(GameActivity.SHOW_VIEW);
        }
    }

    /**
     * Shows the toast whose string key is given, if any; only when finish is true does it dismiss
     * the dialog and finish.
     */
    protected void finishWithToast(boolean finish,String toast) {
        if(toast!= null && !toast.isEmpty()) {
            NqLog.i(TAG, "toast string="+ MResource.getString(mContext, toast) + ",id=" + MResource.getIdByName(mContext, "string", toast));
            Utility.getInstance(mContext).toast(toast);
        }
        if(finish){
            if(dialog!=null){
                dialog.dismiss();
                dialog = null;
            }
            finish();
        }
    }
    /**
     * Steps forward in a circle from currentIndex, at most size times, and stops at the first item
     * not in mDownloaded for which isNotInstalled is true; each item it passes is added to
     * mDownloaded. With 4 ads and currentIndex 1 it checks 2, 3, 0, then 1; if none match it ends
     * on 1, which showNext reads as no next app.
     */
    protected int getShowPos() {
        int size = mAppList.size();
        int tmp = currentIndex;
        for(int i=0 ;i<size;i++) {
            tmp++;
            tmp = tmp%mAppList.size();
            App item = mAppList.get(tmp);
            if(!mDownloaded.containsKey(item.getStrId()) && isNotInstalled(item)) {
                break;
            } else {
                mDownloaded.put(item.getStrId(), true);
            }
        }

        return tmp;
    }

    /**
     * Returns true only for status code -1 or 0 and false for every other code, whatever the local
     * variable and log text call it.
     */
    private boolean isNotInstalled(App app){
        boolean isInstalled = false;
        AppManager.Status mStatus = AppManager.getInstance(mContext).getStatus(app);
        switch(mStatus.statusCode){
            case -1:
            case 0:
                isInstalled = true;
                break;
            default:
                isInstalled = false;
                break;
        }
        NqLog.d(TAG, app.getStrName()+" is "+(isInstalled?" NOT installed":" installed"));
        return isInstalled;
    }

    /**
     * On every stop, saves the shown position for the next launch and starts BackgroundService
     * with the gameFetch action.
     */
    @Override
    protected void onStop() {
        super.onStop();
        NqLog.d(TAG, "GameActivity.onStop");
        setLastPos(currentIndex);

        Intent i = new Intent(mContext, BackgroundService.class);
        i.setAction("com.melrelix.live.BackgroundService.gameFetch");
        mContext.startService(i);
    }

    /**
     * Dismisses a dialog still showing so its window doesn't outlive the activity.
     */
    @Override
    public void onDestroy() {
		NqLog.d(TAG, "GameActivity.onDestroy");
        if(dialog!=null){
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroy();

    }

    /**
     * Logs the milliseconds since startTime at error level; the local endTime leaves the field of
     * the same name untouched.
     */
    private void useTime(String message) {
        long endTime = new Date().getTime();
        long deltTime = endTime - startTime;
        NqLog.e(GameActivity.TAG, StringUtil.nullToEmpty(message)+" :used millsec: "+deltTime);
    }
}
