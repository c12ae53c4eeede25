/*
 * Shows one live wallpaper's preview, download count and size, with a footer view that receives
 * the wallpaper and the source extra. In the cache path, onGetDetailSucc binds the views during
 * onCreate, before showflag is read, and each onResume binds them again. Each bind registers the
 * footer's download observer, onPause unregisters it, and onStop tells the preview it is hidden.
 * The source extra decides what extras appear: only the fragment source shows the stats and the
 * badge, and only there is the stored badge flag cleared.
 */
package com.melrelix.live.store.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrelix.live.BaseActvity;
import com.melrelix.live.common.net.Utility;
import com.melrelix.live.common.util.CommonMethod;
import com.melrelix.live.common.util.MResource;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.StringUtil;
import com.melrelix.live.common.util.Tools;
import com.melrelix.live.store.MyStoreListener;
import com.melrelix.live.store.logic.LiveWallpaperManager;
import com.melrelix.live.store.module.LiveWallpaper;

/**
 * Detail screen for one live wallpaper, taken either from the cache by id (INTENT_ACTION) or from
 * a serialized extra. Views are bound in showDetail (run on every resume), which returns early
 * while no wallpaper is known.
 */
public class LiveWallpaperDetailActivity extends BaseActvity implements View.OnClickListener, MyStoreListener.LiveWallpaperDetailListener {
    public static final String TAG = "LiveWallpaperDetailActivity";

    public static final String INTENT_ACTION = "com.melrelix.live.LiveWallpaperDetail";
    public static final String KEY_LIVEWALLPAPER_POS = "position";
    public static final String KEY_LIVEWALLPAPER = "liveWallpaper";
    public static final String KEY_LIVEWALLPAPER_ID = "liveWallpaperId";
    public static final String KEY_COLUMN = "column";
    /**
     * Extra naming the screen that opened this one; only KEY_RESOURCE_FROM_FRAGMENT makes
     * showDetail show the badge and stats.
     */
    public static final String KEY_RESOURCE_FROM= "resource_from";
    public static final String KEY_RESOURCE_FROM_DOWNLOAD = "from_download";
    public static final String KEY_RESOURCE_FROM_FRAGMENT = "from_fragment";

    private ImageView ivBack;
    private AsyncImageView mAsyncImageView;
    private ProgressBar mProgressBar;
    private ImageView ivTop;
    private ImageView ivBottom;
    private TextView tvDownloadCount;
    private TextView tvSize;
    private RelativeLayout rlDownTimes;
    private RelativeLayout rlDownSize;

    private LiveWallpaperDetailFooter rlDetailFooter;
    private TextView tvTitle;
    private LiveWallpaper mLiveWallpaper;
    /**
     * Set only from the result of request 106.
     */
    private int currentIndex;
    private boolean mFromDaily ;
    private boolean mFromPush ;
    private String mFrom;
    /**
     * Read once in onCreate and 0 if no wallpaper was found; clearing the stored flag leaves this
     * field at 1, so later resumes show the badge again.
     */
    private int showflag;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getIdByName(getApplication(), "layout", "nq_live_wallpaper_detail_activity"));
		TextView tvTitle = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "title"));
		// Stays as the title unless showDetail finds a non-empty wallpaper name.
		tvTitle.setText(MResource.getIdByName(getApplication(), "string", "nq_liveWallpaper_detail"));

		mFromDaily = getIntent().getBooleanExtra("from_daily", false);
        mFromPush = getIntent().getBooleanExtra("from_push", false);
        mFrom = getIntent().getStringExtra(KEY_RESOURCE_FROM);

		findViews();

        setListener();
        // A missing id or object is only logged, leaving mLiveWallpaper null so showDetail binds
        // nothing.
        if(INTENT_ACTION.equals(getIntent().getAction())){
            //通过LiveWallpaperId获取LiveWallpaper
            String liveWallpaperId = getIntent().getStringExtra(KEY_LIVEWALLPAPER_ID);
            if(!TextUtils.isEmpty(liveWallpaperId)){
                NqLog.i("action liveWallpaperId = "+getIntent().getStringExtra(KEY_LIVEWALLPAPER_ID));
                getLiveWallpaperDetail(liveWallpaperId);
            } else {
                 NqLog.e("liveWallpaperId is null in intent");
             }
        } else {
            mLiveWallpaper = (LiveWallpaper)getIntent().getSerializableExtra(KEY_LIVEWALLPAPER);
            if(mLiveWallpaper == null) {
                NqLog.e("liveWallpaper is null in intent");
            } else {
                 NqLog.e("liveWallpaper is "+mLiveWallpaper.toString()+" in intent");
            }
        }

        // Read after both paths have run; in the cache path, showDetail has already bound once
        // with showflag still 0.
        if(mLiveWallpaper != null) {
            showflag = LiveWallpaperManager.getInstance(getApplication()).getShowFlag(mLiveWallpaper.getResId());
        }
	}

	private void findViews() {

        ivBack = (ImageView) findViewById(MResource.getIdByName(getApplication(), "id", "iv_back"));
        mAsyncImageView = (AsyncImageView) findViewById(MResource.getIdByName(getApplication(), "id", "iv_preview"));
        mProgressBar = (ProgressBar) findViewById(MResource.getIdByName(getApplication(), "id", "loading"));

        ivTop = (ImageView) findViewById(MResource.getIdByName(getApplication(), "id", "iv_left_top"));
        ivBottom = (ImageView) findViewById(MResource.getIdByName(getApplication(), "id", "iv_bottom"));
        tvSize = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "tv_size"));
        tvDownloadCount = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "tv_down_times"));
        rlDownTimes = (RelativeLayout) findViewById(MResource.getIdByName(getApplication(), "id", "rl_down_times"));
        rlDownSize = (RelativeLayout) findViewById(MResource.getIdByName(getApplication(), "id", "rl_size"));
        rlDetailFooter = (LiveWallpaperDetailFooter) findViewById(MResource.getIdByName(getApplication(), "id", "rl_footer"));
	}

    private void setListener() {
        ivBack.setOnClickListener(this);
	}
    /**
     * Looks only in LiveWallpaperManager's cache; a miss leaves the screen empty and shows no
     * error toast.
     */
    private void getLiveWallpaperDetail(String liveWallpaperId) {
            mLiveWallpaper = LiveWallpaperManager.getInstance(this).getLiveWallpaperFromCache(liveWallpaperId);
            if(mLiveWallpaper != null ){
                onGetDetailSucc();
            }
    }
	
	@Override
	public void onClick(View v) {
        int id = v.getId();
        if(id==MResource.getIdByName(getApplication(), "id", "iv_back")){
            finish();
        }
	}

	 @Override
	protected void onPause() {
		// Pairs with registerDownloadObserver in showDetail, so the footer gets no download
		// updates while paused.
		rlDetailFooter.unregisterDownloadObserver();
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
		showDetail();
	}

	/**
	 * Uses the first preview path and the first URL, so both lists need at least one entry. The
	 * download count is floored at 10 and gets a plus sign: 3 shows as 10+, 25 as 25+.
	 */
	private void showDetail() {
        if(mLiveWallpaper == null) {
            return;
        }

		NqLog.d(TAG + ".onResume action=" + getIntent().getAction());
		
		if(mLiveWallpaper.getName()!=null && !TextUtils.isEmpty(mLiveWallpaper.getName())){
			TextView tvTitle = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "title"));
			tvTitle.setText(CommonMethod.getFUpName(mLiveWallpaper.getName()));
		}
		mAsyncImageView.loadImage(mLiveWallpaper.getPreviewPath().get(0), mLiveWallpaper.getPreview().get(0), mProgressBar,
				MResource.getIdByName(getApplication(), "drawable", "nq_load_detail_default"));
		if (!Tools.stringEquals(mFrom,KEY_RESOURCE_FROM_FRAGMENT)) { // 如果不是从LiveWallpaperFragment跳转到壁纸详情页，设置隐藏精选、次数、大小等
			rlDownTimes.setVisibility(View.GONE);
            rlDownSize.setVisibility(View.GONE);
            ivTop.setVisibility(View.GONE);
            ivBottom.setVisibility(View.GONE);
		} else { //否则设置精选标签
            //精选标签
            if(showflag == 1) {
                // Intent column 0 picks the nq_icon_badgt_new_big drawable, and any other value
                // picks the top one; clearing the stored flag means the next launch for this
                // wallpaper reads 0.
                ivTop.setVisibility(View.VISIBLE);
                if(getIntent().getIntExtra(KEY_COLUMN, 0) == 0) {
                    ivTop.setImageResource(MResource.getIdByName(getApplication(), "drawable", "nq_icon_badgt_new_big"));
                } else {
                    ivTop.setImageResource(MResource.getIdByName(getApplication(), "drawable", "nq_icon_badgt_top_big"));
                }
                //修改标识位
                LiveWallpaperManager.getInstance(getApplication()).clearShowFlag(mLiveWallpaper.getResId());
            }else {
                ivTop.setVisibility(View.GONE);
            }
		}
		//下载次数
		tvDownloadCount.setText(String.valueOf(mLiveWallpaper.getDownloadTimes()<10L?10L:mLiveWallpaper.getDownloadTimes())+"+");
		//下载大小
		tvSize.setText(StringUtil.formatSize(mLiveWallpaper.getSize()));

		// Runs on every bind, so the footer is set up again and its observer registered again on
		// each resume.
		rlDetailFooter.init(mLiveWallpaper, mFrom, this, ivTop);
		rlDetailFooter.registerDownloadObserver();

	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 106 is handled, and the show_item extra defaults to 0.
        if(requestCode == 106) {
            currentIndex = data.getIntExtra("show_item", 0);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(mAsyncImageView != null) {
            mAsyncImageView.onHide();
        }
    }

	@Override
	public void onErr() {
        // Posts the toast through runOnUiThread, whichever thread calls this listener.
        runOnUiThread(new  Runnable() {
            @Override
            public void run() {
                Utility.getInstance(getApplicationContext()).toast("nq_detail_no_data");
            }
        });
	}

	@Override
	public void onGetDetailSucc(LiveWallpaper liveWallpaper) {
        // Stored before posting, so the rebind reads this wallpaper; showflag isn't recomputed for
        // it.
        mLiveWallpaper = liveWallpaper;
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                onGetDetailSucc();
            }
        });

	}
    /**
     * Rebinds through showDetail, the same path as onResume, which reads mLiveWallpaper afresh.
     */
    public void onGetDetailSucc() {
        showDetail();
	}
}
