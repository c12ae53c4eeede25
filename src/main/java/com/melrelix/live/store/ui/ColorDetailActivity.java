/*
 * A detail screen for one color item, reached through INTENT_ACTION with either a serialized Color
 * or a color id in the extras. When only an id is given, the color is looked up from the
 * ColorManager cache and then from local storage. showDetail fills the title, the preview, the
 * download count and the badges from mColor, and it runs on every onResume, so the screen is
 * redrawn each time it comes back. The preview image is released in onStop through
 * AsyncImageView.onHide.
 */
package com.melrelix.live.store.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrelix.live.BaseActvity;
import com.melrelix.live.common.util.CommonMethod;
import com.melrelix.live.common.util.MResource;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.Tools;
import com.melrelix.live.store.logic.ColorManager;
import com.melrelix.live.store.module.Color;

public class ColorDetailActivity extends BaseActvity {
    public static final String TAG = "ColorDetailActivity";

    public static final String INTENT_ACTION = "com.melrelix.live.colorDetail";
    public static final String KEY_COLOR_ID = "color_id";
    public static final String KEY_COLOR = "color";
    public static final String KEY_COLORS = "colors";
    public static final String KEY_COLOR_POS = "color_pos";
    public static final String KEY_COLUMN = "column";

    /**
     * KEY_RESOURCE_FROM carries one of the two from_* values. Only the fragment value shows the
     * download count and the badge.
     */
    public static final String KEY_RESOURCE_FROM = "resource_from";
    public static final String KEY_RESOURCE_FROM_FRAGMENT = "from_fragment";
    public static final String KEY_RESOURCE_FROM_DOWNLOAD = "from_download";

    private Context context;

    private Color mColor;

    private ImageView ivBack;
    private ImageView ivTop;
    private ImageView ivBottom;
    private AsyncImageView mAsyncImageView;
    private ColorDetailFooter rlColorDetailFooter;

    private TextView tvSize;
    private TextView tvDownloadCount;
    private TextView tvTitle;

    private RelativeLayout rlDownSize;
    private RelativeLayout rlDownTimes;

    private boolean mFromDownload;

    private String mFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the activity as the Context handed to ColorManager and MResource lookups.
        this.context = ColorDetailActivity.this;

        setContentView(MResource.getIdByName(getApplication(), "layout", "nq_color_detail_activity"));
        ((TextView) findViewById(MResource.getIdByName(getApplication(), "id", "title")))
                .setText(MResource.getIdByName(getApplication(), "string", "nq_color_detail"));

        // Read before the views are filled, because showDetail and the footer both use it.
        mFrom = getIntent().getStringExtra(KEY_RESOURCE_FROM);
        findViews();
        setListener();
        final String action = getIntent().getAction();
        // Any other action leaves mColor null, and showDetail then only logs.
        if (INTENT_ACTION.equals(action)) {
            String id = getIntent().getStringExtra(KEY_COLOR_ID);
            mColor = (Color) getIntent().getSerializableExtra(KEY_COLOR);
            // A Color passed in the intent takes priority; the id lookup runs only when none was
            // passed.
            if (mColor == null && !TextUtils.isEmpty(id)) {
                getColorDetail(id);
            }
        }
    }
    
    /**
     * The memory cache is checked before local storage. When both miss, mColor stays null and
     * nothing is shown beyond the log in showDetail. A hit here makes showDetail run from
     * onCreate, and it runs again in onResume.
     */
    private void getColorDetail(String id) {
        if (!TextUtils.isEmpty(id)) {
            mColor = ColorManager.getInstance(context).getColorFromCache(id);
            if (mColor != null) {
                onGetDetailSucc();
            } else {
                mColor = ColorManager.getInstance(context).getColorFromLocal(id);
                if (mColor != null) {
                    onGetDetailSucc();
                }          
            }   
        }
    }

    protected void showDetail() {
        if (mColor == null) {
            NqLog.d("ColorDetailActivity mColors is null");
        } else {
            rlColorDetailFooter.init(mColor,mFrom,this, ivTop);
            if (!TextUtils.isEmpty(mColor.getName())) {
                tvTitle.setText(CommonMethod.getFUpName(mColor.getName()));
            }

            // A color without a pc value gets the default detail image: the empty path and null
            // url make loadImage fall through to the default drawable. Otherwise the pc string is
            // used directly as the view's background color.
            if (Tools.isEmpty(mColor.getPc())) {
                mAsyncImageView.loadImage("", null, MResource.getIdByName(context, "drawable", "nq_load_detail_default"));
            } else {
                mAsyncImageView.setColors(mColor.getPc());
            }

            // Counts below 10 are shown as "10+": 3 gives "10+", while 25 gives "25+".
            tvDownloadCount.setText(String.valueOf(mColor.getDownloadCount() >= 10 ? mColor.getDownloadCount() : 10) + "+");

            rlDownSize.setVisibility(View.GONE);

            // Any source other than the fragment, including a null mFrom, hides the download count
            // and both badges.
            if (!Tools.stringEquals(mFrom, KEY_RESOURCE_FROM_FRAGMENT)) {
                rlDownTimes.setVisibility(View.GONE);
                ivTop.setVisibility(View.GONE);
                ivBottom.setVisibility(View.GONE);
            } else {
                rlDownTimes.setVisibility(View.VISIBLE);
                ivTop.setVisibility(View.VISIBLE);
                // The badge shows only when the flag is 1, and it is cleared right after, so a
                // later showDetail in the next onResume hides it.
                if (ColorManager.getInstance(this).getShowFlag(mColor.getResId()) == 1) {
                    ivTop.setVisibility(View.VISIBLE);
                    // Column 0 (also the default when the extra is missing) shows the new badge;
                    // any other column shows the top badge.
                    if(getIntent().getIntExtra(KEY_COLUMN, 0)==0)
                        ivTop.setImageResource(MResource.getIdByName(context, "drawable", "nq_icon_badgt_new_big"));
                    else
                        ivTop.setImageResource(MResource.getIdByName(context, "drawable", "nq_icon_badgt_top_big"));
                    ColorManager.getInstance(context).clearShowFlag(mColor.getResId());
                } else {
                    ivTop.setVisibility(View.GONE);
                }
            }
        }
    }

    private void findViews() {
        ivBack = (ImageView) findViewById(MResource.getIdByName(getApplication(), "id", "iv_back"));
        tvTitle = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "title"));
        mAsyncImageView = (AsyncImageView) findViewById(MResource.getIdByName(getApplication(), "id", "iv_preview"));
        ivTop = (ImageView) findViewById(MResource.getIdByName(getApplication(), "id", "iv_left_top"));
        ivBottom = (ImageView) findViewById(MResource.getIdByName(getApplication(), "id", "iv_bottom"));
        tvSize = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "tv_size"));
        tvDownloadCount = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "tv_down_times"));

        rlDownTimes = (RelativeLayout) findViewById(MResource.getIdByName(getApplication(), "id", "rl_down_times"));
        rlDownSize = (RelativeLayout) findViewById(MResource.getIdByName(getApplication(), "id", "rl_size"));

        rlColorDetailFooter = (ColorDetailFooter) findViewById(MResource.getIdByName(getApplication(), "id", "rl_footer"));
    }

    private void setListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate has set mColor, so the screen is filled on first display and
        // refreshed on every return.
        showDetail();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Null only if findViews found no preview view; onHide drops the drawable so its bitmap is
        // no longer marked as displayed while the activity is stopped.
        if (mAsyncImageView != null) {
            mAsyncImageView.onHide();
        }
    }

    /**
     * Calls showDetail() so a late lookup result uses the same path as onResume().
     */
    public void onGetDetailSucc() {
        showDetail();
    }

}
