/*
 * Shows two color lists as pages of a two-page ViewPager, with clickable tab labels and a cursor
 * image that slides under the selected tab. Each page is built lazily by ColorPagerAdapter, which
 * stores the page's views and list adapter into per-column arrays that every other method indexes
 * by column 0 or 1. Data comes from ColorManager: getColorList shows cached colors first, then may
 * request the network, whose BasicColorListListener callbacks switch to the UI thread to update
 * the list or show the empty or no-network view. When the user stops scrolling on the last row,
 * ColorListScrollListener asks for more with an offset equal to the items already shown, and
 * isScrolling and loadedFlags stop repeated or useless requests.
 */
package com.melrelix.live.store.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nq.interfaces.launcher.ColorResource;
import com.nq.interfaces.launcher.ColorListResp;
import com.melrelix.live.common.net.Utility;
import com.melrelix.live.common.util.AnimationUtil;
import com.melrelix.live.common.util.CommonMethod;
import com.melrelix.live.common.util.MResource;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.store.MyStoreListener;
import com.melrelix.live.store.adapter.BaseListAdapter2;
import com.melrelix.live.store.logic.ColorManager;
import com.melrelix.live.store.module.Color;
import com.melrelix.live.store.module.ResData;
import com.melrelix.live.store.module.ResItem;
import com.melrelix.live.store.module.SectionListItem;
import com.melrelix.live.store.ui.AsyncImageView;
import com.melrelix.live.store.ui.ColorDetailActivity;
import com.melrelix.live.store.ui.DownloadStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for the color store; the column index used throughout is the current pager page.
 */
public class FragmentColor extends BaseFragment {
    /**
     * Column indexes; only PALTE_COLOR and PALTE_THEME get pages, since the pager reports two
     * pages and every per-column array has length 2.
     */
    public static final int PALTE_COLOR = 0;
    public static final int PALTE_THEME = 1;
    public static final int PALTE_WALLPAPER = 2;
    public static final int PALTE_LIVE_WALLPAPER = 3;

    private static final int NORMAL_SIZE = 2;
    private static final int TOP_SIZE = 2;

    private ViewPager viewPager;
    private ImageView ivCursor;
    private TextView tvColumnNew;
    private TextView tvColumnTop;

    private LinearLayout.LayoutParams lpCursor;
    /**
     * Cursor geometry: cursorWidth is half the screen and cursorLastX is the x the cursor was last
     * animated to, either 0 or cursorWidth.
     */
    private int screenWidth;
    private int cursorWidth;
    private int cursorLastX;
    /**
     * Column of the page last selected; onPageSelected updates it, and the scroll listener and
     * retry clicks use it.
     */
    private int currIndex = PALTE_COLOR;

    /**
     * These arrays are indexed by column and hold null until the pager instantiates that page.
     */
    private LinearLayout[] mLoadFailedLayout;
    private ProgressBar mLoadingView[];

    private ImageView mNoNetworkView[];
    private ImageView mEmptyView[];

    private ColorArrListAdapter[] mColorArrListAdapters;

    private boolean mPointCenterEnable;

    /**
     * Position of the last visible row per column, written by onScroll only for the current column
     * and compared with the row count when scrolling stops.
     */
    private int[] visibleLastIndex = {0, 0};
    /**
     * True once a column is known to have no more pages; it triggers the end-of-list toast and
     * blocks further page requests.
     */
    private boolean[] loadedFlags;
    /**
     * Guards against overlapping next-page requests: set before a request, cleared when
     * getColorList makes no request or when any listener callback arrives.
     */
    private boolean[] isScrolling;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NqLog.d(TAG, "onCreateView");
        View colorView = inflater.inflate(MResource.getIdByName(context, "layout", "nq_fragment_color"), container, false);

        ivCursor = (ImageView) colorView.findViewById(MResource.getIdByName(context, "id", "tv_cursor"));
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Example: a 1080 px screen gives 540; a 1081 px screen also gives 540, because integer
        // division drops the half before 0.5f is added.
        cursorWidth = (int) (screenWidth / 2 + 0.5f);

        lpCursor = new LinearLayout.LayoutParams(cursorWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Extra left padding suits the first tab; onPageSelected swaps the padding for the second
        // tab.
        ivCursor.setPadding(2*cursorPadingPx, 0, cursorPadingPx,0);
        ivCursor.setLayoutParams(lpCursor);

        tvColumnNew = (TextView) colorView.findViewById(MResource.getIdByName(context, "id", "tv_column_new_colors"));
        // The first tab is highlighted here by hand because the page listener is attached after
        // setCurrentItem(PALTE_COLOR), so no selection callback runs for the initial page.
        tvColumnNew.setTextColor(getResources().getColor(MResource.getIdByName(context, "color", "nq_text_store_column_title_selected")));

        tvColumnTop = (TextView) colorView.findViewById(MResource.getIdByName(context, "id", "tv_column_top_colors"));

        viewPager = (ViewPager) colorView.findViewById(MResource.getIdByName(context, "id", "vp_list"));
        viewPager.setAdapter(new ColorPagerAdapter());

        viewPager.setCurrentItem(PALTE_COLOR);
        viewPager.setOnPageChangeListener(new ColorOnPageChangeListener());

        // Sized 2 to match ColorPagerAdapter.getCount; instantiateItem writes into these, so they
        // must exist by the time the pager creates its pages.
        mLoadFailedLayout = new LinearLayout[2];
        mLoadingView = new ProgressBar[2];
        mNoNetworkView = new ImageView[2];
        mEmptyView = new ImageView[2];

        mColorArrListAdapters = new ColorArrListAdapter[2];

        mListView = new ListView[2];

        loadedFlags = new boolean[2];
        isScrolling = new boolean[2];

        tvColumnNew.setOnClickListener(this);
        tvColumnTop.setOnClickListener(this);

        return colorView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        NqLog.d(TAG, "onHiddenChanged: hidden= " + isHidden());
        // Reads isHidden() instead of the parameter; hiding releases both columns, showing
        // restores only the page currently displayed.
        if (isHidden()) {
            hideColumn(FragmentColor.PALTE_COLOR);
            hideColumn(FragmentColor.PALTE_THEME);
            System.gc();
        } else {
            showColumn(viewPager.getCurrentItem());
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void firstLoadData() {
    }

    @Override
    protected void initGetData(int position) {
        // Fetches the first page only for the page on screen, and only once the seed flag in the
        // PALTE_COLOR slot is set, whichever column asks.
        if (viewPager.getCurrentItem() == position && isSeedOver[PALTE_COLOR]) {
            getColorList(position, 0);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tab clicks only move the pager; the resulting onPageSelected does the highlighting and
        // loading. The retry views reload the current column from offset 0.
        if (id == MResource.getIdByName(context, "id", "tv_column_new_colors")) {
            viewPager.setCurrentItem(PALTE_COLOR);
        } else if (id == MResource.getIdByName(context, "id", "tv_column_top_colors")) {
            viewPager.setCurrentItem(PALTE_THEME);
        } else if (id == MResource.getIdByName(context, "id", "iv_nonetwork")) {
            getColorList(currIndex, 0);
        } else if (id == MResource.getIdByName(context, "id", "iv_empty")) {
            getColorList(currIndex, 0);
        }
    }

    /**
     * Creates a fresh layout for each of the two pages and registers its views in the per-column
     * arrays, so page position equals column index.
     */
    public class ColorPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key returned by instantiateItem is the layout itself, so identity is plain
            // view equality.
            return view.equals(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
             LinearLayout colorListLayout = (LinearLayout) LayoutInflater.from(context).inflate(MResource
                     .getIdByName(context, "layout", "nq_board_list2"), null);

            LinearLayout loadingLayout = (LinearLayout) colorListLayout.findViewById(MResource.getIdByName(context, "id", "ll_load_failed"));
            mLoadFailedLayout[position] = loadingLayout;

            ProgressBar loadingView = (ProgressBar) colorListLayout.findViewById(MResource.getIdByName(
                    context, "id", "iv_loading_anim"));
            mLoadingView[position] = loadingView;

            mNoNetworkView[position] = (ImageView) colorListLayout.findViewById(MResource.getIdByName(context, "id", "iv_nonetwork"));
            mEmptyView[position] = (ImageView) colorListLayout.findViewById(MResource.getIdByName(context, "id", "iv_empty"));




            // Copied to a final local so each page's retry views reload that page's own column
            // rather than whatever currIndex is at click time.
            final int column = position;
            View.OnClickListener clickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    getColorList(column, 0);
                }
            };
            mLoadFailedLayout[position].setOnClickListener(clickListener);
            mNoNetworkView[position].setOnClickListener(clickListener);
            mEmptyView[position].setOnClickListener(clickListener);

            ListView listView = (ListView)  colorListLayout.findViewById(MResource.getIdByName(context, "id", "lv_list"));
            mListView[position] = listView;
            // Each adapter gets the section list stored under its column in sectionsMap.
            mColorArrListAdapters[position] = new ColorArrListAdapter(context, listView, sectionsMap.get(position), position);
            listView.setAdapter(mColorArrListAdapters[position]);
            mListView[position].setOnScrollListener(new ColorListScrollListener());
            // When a row is recycled its tag is cast to BaseListAdapter2.ViewHolder, so every row
            // view must carry such a tag.
            mListView[position].setRecyclerListener(new AbsListView.RecyclerListener(){

                @Override
                public void onMovedToScrapHeap(View view) {
                    BaseListAdapter2.ViewHolder holder = (BaseListAdapter2.ViewHolder) view.getTag();
                    hideViewHolder(holder);
                }
            });

            container.addView(colorListLayout, 0);
            // Called after the page is registered so a page that is current when created starts
            // loading at once.
            initGetData(position);
            return colorListLayout;
        }
    }

    public class ColorOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            NqLog.d(TAG, "FragmentColor.MyOnPageChangeListener.onPageSelected() currIndex=" + position);

            // Both tab colors are reset first and only the selected one is recolored, so exactly
            // one tab looks selected.
            currIndex = position;
            Utility.getInstance(context).onAction(2,
                    currIndex == FragmentColor.PALTE_COLOR ? "Z03" : "Z02", null, 0, null);
            tvColumnNew.setTextColor(getResources().getColor(MResource.getIdByName(context, "color",
                    "nq_text_store_column_title")));
            tvColumnTop.setTextColor(getResources().getColor(MResource.getIdByName(context, "color",
                    "nq_text_store_column_title")));


            switch (currIndex) {
                case PALTE_COLOR:
                    tvColumnNew.setTextColor(getResources().getColor(MResource.getIdByName(context, "color",
                            "nq_text_store_column_title_selected")));
                    // Animates the cursor from its last x back to 0; the second case animates to
                    // cursorWidth, for example 0 to 540 on a 1080 px screen, and each case stores
                    // the new x for the next move.
                    AnimationUtil.moveTo(ivCursor, 1, cursorLastX, 0, 0, 0);
                    ivCursor.setPadding(2*cursorPadingPx, 0, cursorPadingPx,0);
                    cursorLastX = 0;
                    break;
                case PALTE_THEME:
                    tvColumnTop.setTextColor(getResources().getColor(MResource.getIdByName(context, "color",
                            "nq_text_store_column_title_selected")));
                    AnimationUtil.moveTo(ivCursor, 1, cursorLastX, cursorWidth, 0, 0);
                    ivCursor.setPadding(cursorPadingPx, 0, 2*cursorPadingPx,0);
                    cursorLastX = cursorWidth;
                    break;
                case PALTE_WALLPAPER:
                    break;
                case PALTE_LIVE_WALLPAPER:
                default:
                    break;
            }
            // A column whose adapter already holds items is not refetched on reselection; only an
            // empty one loads from offset 0.
            int offset = mColorArrListAdapters[currIndex].getItems().size();
            if (offset == 0) {
                getColorList(currIndex, offset);
            }
            showColumn(position);

        }
    }

    /**
     * Offset 0 means the first page: non-empty cached colors are shown at once. A network request
     * follows when the cache has expired, or for a first page on Wi-Fi. Example: column 1, offset
     * 0, fresh cache, mobile data shows the cache and makes no request. The request passes only
     * the column.
     */
    private void getColorList(int column, int offset) {
        NqLog.d(TAG, "getColorListFromCache: column=" + column + " offset=" + offset);
        ColorManager colorMgr = ColorManager.getInstance(context);
        boolean needToGetFromNet = colorMgr.isCacheExpired(column);
        if (offset == 0) {
            List<Color> colors = colorMgr.getColorListFromCache(column);
            log("getColorListFromCache", colors);
            if (colors != null && colors.size() > 0) {
                hideColorListLoading(column, 0);
                updateColorList(column, offset, colors);
            }
        }
        if (needToGetFromNet || (offset == 0 && CommonMethod.isWifi(context))) {
            showColorListLoading(column);
            colorMgr.getColorList(column, new BasicColorListListener(column));
        } else {
            // No request will answer, so the pending-page guard is cleared here so a later scroll
            // can try again.
            isScrolling[column] = false;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Message 10 is sent only once the current page's adapter exists, that is, after its page
        // has been instantiated.
        if (mColorArrListAdapters[currIndex] != null) {
            mHandler.sendEmptyMessage(10);
        }
    }

    /**
     * Bound to one column when the request is made, so a response updates that column even if the
     * user has switched pages meanwhile.
     */
    private class BasicColorListListener implements MyStoreListener.ColorListListener {
        private int mColumn;

        public BasicColorListListener(int column) {
            mColumn = column;
        }

        @Override
        public void onErr() {
            NqLog.d(TAG, "onErr");
            // Cleared before the activity check, so a detached fragment still allows later
            // requests. A null activity means no view work is done.
            isScrolling[mColumn] = false;
            Activity activity = getActivity();
            if (activity == null) return;
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    NqLog.d(TAG, "onErr.runOnUiThread");
                    // A column that already shows items keeps them on error; an empty one gets a
                    // failure toast and the empty view (type 1).
                    if (mColorArrListAdapters[mColumn].getItems().size() > 0) {
                        hideColorListLoading(mColumn, 0);
                    } else {
                        Utility.getInstance(context).toast("nq_connection_failed");
                        hideColorListLoading(mColumn, 1);
                    }
                }
            });
        }

        @Override
        public void onNoNetwork() {
            NqLog.d(TAG, "onNoNetwork");
            isScrolling[mColumn] = false;
            Activity activity = getActivity();
            if (activity == null) return;
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    NqLog.d(TAG, "onNoNetwork.runOnUiThread");
                    hideColorListLoading(mColumn, 2);
                }
            });
            // The no-network toast is issued from the callback's own thread, after the activity
            // check.
            Utility.getInstance(context).toast("nq_nonetwork");
        }

        @Override
        public void onColorListSucc(final ColorListResp resp) {
            isScrolling[mColumn] = false;

            // A null or empty response changes no view; only the request guard is cleared.
            if (resp != null && !resp.getColorResources().isEmpty()) {
                ColorManager clm = ColorManager.getInstance(context);
                final List<ColorResource> list = resp.getColorResources();
                final List<Color> colorList = new ArrayList<Color>();
                NqLog.i(TAG, "getColorListProtocal column = " + currIndex + " ,size= " + list.size());
                for (int index = 0; index < list.size(); index++) {
                    ColorResource res = list.get(index);
                    // Resources that ColorManager cannot convert come back null and are skipped.
                    Color color = clm.colorResourceToColor(res);
                    if (color != null) {
                        colorList.add(color);
                        NqLog.i(TAG, "getColorListProtocal " + index + " " + color.toString());
                    }
                }
                final List<Color> colors = colorList;
                Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (colors != null) {
                            // Fewer than 30 colors marks the column fully loaded; 30 or more
                            // leaves the flag as it was. Example: 12 colors sets it true, so
                            // reaching the bottom later shows the end toast and requests nothing.
                            if (colors.size() >= 30) {
                                if (!loadedFlags[mColumn]) {
                                    loadedFlags[mColumn] = false;
                                } else {
                                    loadedFlags[mColumn] = true;
                                }
                            } else {
                                loadedFlags[mColumn] = true;
                            }
                            hideColorListLoading(mColumn, 0);
                            // Offset 0 makes updateColorList refresh, replacing the column's
                            // contents with this response.
                            updateColorList(mColumn, 0, colors);
                        } else {
                            hideColorListLoading(mColumn, 1);
                        }
                    }
                });

            }
        }
    }

    /**
     * The TAG parameter shadows the field, so the caller's label prefixes each line.
     */
    private void log(String TAG, List<Color> colors) {
        if (colors != null) {
            NqLog.d(TAG + " colors.size()" + colors.size());
            for (int i = 0; i < colors.size(); i++) {
                Color color = colors.get(i);
                NqLog.d(i + " " + TAG + " , ResourceId==" + color.getResId() + ", name=" + color.getName() + " groupName="
                        + color.getGroupName());
            }
        } else {
            NqLog.d(TAG + " colors == null");
        }
    }

    /**
     * Colors are copied into a ResItem list for the shared adapter; offset 0 replaces the contents
     * and any other offset appends, then nudges the list by scrollBy pixels to show the new rows.
     */
    private void updateColorList(int column, int offset, List<Color> colors) {
        NqLog.d(TAG, "updateColorList: column=" + column + " offset=" + offset + " colors.size=" + colors.size());
        if (colors == null || colors.size() == 0) return;
        List<ResItem> items = new ArrayList<ResItem>();

        items.addAll(colors);
        boolean refresh = offset == 0;
        mColorArrListAdapters[column].setItems(items, refresh, loadedFlags[column]);
        if (offset > 0) {
            mListView[column].scrollBy(0, scrollBy);
        }
    }

    // type: 0 shows the list, 1 the empty view, 2 the no-network view
    private void hideColorListLoading(int column, int type) {
        NqLog.d(TAG, "hideColorListLoading: column=" + column);
        ProgressBar loadingView = mLoadingView[column];
        if (loadingView == null) return;
        loadingView.setVisibility(View.GONE);

        // An available cached list overrides the requested type, so the list stays visible.
        // Example: a no-network result (type 2) with cached colors still shows the list, not the
        // no-network view.
        if (ColorManager.getInstance(context).hadAvailableColorListCashe(column)) {
            type = 0;
        }
        // The failed-load container is shown for types 1 and 2 and hidden for 0; a type outside 0
        // to 2 shows it without changing the inner views.
        mLoadFailedLayout[column].setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        NqLog.d(TAG, "hideColorListLoading: newType=" + type);
        switch (type) {
            case 0:
                mEmptyView[column].setVisibility(View.GONE);
                mNoNetworkView[column].setVisibility(View.GONE);
                mListView[column].setVisibility(View.VISIBLE);
                break;
            case 1:
                mEmptyView[column].setVisibility(View.VISIBLE);
                mNoNetworkView[column].setVisibility(View.GONE);
                mListView[column].setVisibility(View.GONE);
                break;
            case 2:
                mEmptyView[column].setVisibility(View.GONE);
                mNoNetworkView[column].setVisibility(View.VISIBLE);
                mListView[column].setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Only shows the spinner; hideColorListLoading hides it. A column whose page is not yet
     * created is ignored.
     */
    private void showColorListLoading(int column) {
        NqLog.d(TAG, "showColorListLoading: column=" + column);
        ProgressBar loadingView = mLoadingView[column];
        if (loadingView == null) return;
        loadingView.setVisibility(View.VISIBLE);

    }

    /**
     * Lays rows out by section: section 0 uses the largest row with one color per row, section 1
     * the large row, and later sections the normal row, each with two per row.
     */
    private class ColorArrListAdapter extends BaseListAdapter2 {
        private int mLayoutLargest;
        private int mLayoutLarge;
        private int mLayoutNormal;

        public ColorArrListAdapter(Context context, ListView listView, ArrayList<SectionListItem> items, int currIndex) {
            super(context, listView, items, currIndex);
            mLayoutLargest = MResource.getIdByName(context, "layout", "nq_color_list_item_largest_row");
            mLayoutLarge = MResource.getIdByName(context, "layout", "nq_color_list_item_large_row");
            mLayoutNormal = MResource.getIdByName(context, "layout", "nq_color_list_item_normal_row");
        }

        @Override
        public void setData(View view, int layoutType, final ResItem resItem, int index, int pos) {
            final Color color = (Color) resItem;
            // The label joins the index with pos*2+index; example: pos 3, index 1 gives "_7",
            // which matches two colors per row.
            Utility.getInstance(FragmentColor.this.context).onAction(2,
                    "Z01", color.getResId(), 0, currIndex+"_"+(pos*2+index));
            AsyncImageView asyncImageView = (AsyncImageView) view.findViewById(MResource.getIdByName(FragmentColor.this.context,
                    "id", "iv_preview"));

            TextView tvName = (TextView) view.findViewById(MResource.getIdByName(FragmentColor.this.context,
                    "id", "tv_name"));
            // android.graphics.Color.parseColor throws IllegalArgumentException for a malformed
            // string, so each color's getHt() value must be a valid color string.
            tvName.setTextColor(android.graphics.Color.parseColor(color.getHt()));

            TextView tvDownNum = (TextView) view.findViewById(MResource.getIdByName(FragmentColor.this.context,
                    "id", "tv_downnum"));
            tvDownNum.setTextColor(android.graphics.Color.parseColor(color.getHt()));

            ImageView flagView = (ImageView) view.findViewById(MResource.getIdByName(FragmentColor.this.context, "id",
                    "iv_new"));

            DownloadStateView downloadStateView = (DownloadStateView) view.findViewById(
                    MResource.getIdByName(FragmentColor.this.context, "id", "download_layout"));
            downloadStateView.setResItem(resItem, 0, FragmentColor.this.mHandler, flagView);

            if (flagView != null) {
                int showflag = ColorManager.getInstance(FragmentColor.this.context).getShowFlag(color.getResId());
                NqLog.d("color", "currIndex:" + currIndex + ", flag:" + showflag + " color:" + color);
                // Only a flag of 1 shows a badge: the first column shows the new badge, the other
                // column shows the top badge for layout type 1 and hides it otherwise.
                if (showflag == 1) {
                    flagView.setVisibility(View.VISIBLE);
                    if (mCurrIndex == FragmentColor.PALTE_COLOR) {
                        flagView.setImageResource(MResource.getIdByName(FragmentColor.this.context, "drawable", "nq_icon_badgt_new"));
                    } else if (layoutType == 1) {
                        flagView.setImageResource(MResource.getIdByName(FragmentColor.this.context, "drawable", "nq_icon_badgt_top"));
                    }  else{
                        flagView.setVisibility(View.GONE);
                    }
                } else {
                    flagView.setVisibility(View.GONE);
                }
            }
            asyncImageView.setColors(color.getPc());
            tvName.setText(color.getName());
            if (mCurrIndex == FragmentColor.PALTE_COLOR) {
                // The first column shows a download count of at least 10: 3 becomes "10+", 250
                // stays "250+". The other column shows the converted publish time.
                tvDownNum.setText((color.getDownloadCount() < 10 ? 10 : color.getDownloadCount()) + "+ "
                        + MResource.getString(FragmentColor.this.context, "nq_label_downloaded"));
            } else {
                tvDownNum.setText(Utility.getInstance(FragmentColor.this.context).convertTime(color.getPublishtime()));
            }

            // Opening the detail screen passes the Color itself as an extra, which the Intent API
            // accepts only for Parcelable or Serializable types.
            asyncImageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Utility.getInstance(FragmentColor.this.context).onAction(2,
                            "Z04", color.getResId(), 0, null);
                    Intent intent = new Intent(FragmentColor.this.context, ColorDetailActivity.class);
                    intent.setAction("com.melrelix.live.colorDetail");
                    intent.putExtra("color_id", color.getResId());
                    intent.putExtra("color", color);
                    intent.putExtra("column", mCurrIndex);
                    intent.putExtra("resource_from","from_fragment");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    FragmentColor.this.context.startActivity(intent);
                }
            });
        }

        @Override
        protected int getLayoutBySection(int section) {
            return section == 0 ? mLayoutLargest : section == 1 ? mLayoutLarge : mLayoutNormal;
        }

        @Override
        protected int getResourceNumPerRow(int section) {
            return section == 0 ? 1 : 2;
        }

    }

    /**
     * A column counts as empty when its page has not been created yet or its adapter has no rows.
     */
    @Override
    protected boolean isEmptyCurrentAdapter(int column) {
        return mColorArrListAdapters[column] == null || mColorArrListAdapters[column].getCount() <= 0;
    }

    @Override
    protected void refreshList(int refreshIndex) {
        mColorArrListAdapters[refreshIndex].notifyDataSetChanged();
    }


    /**
     * Reacts when scrolling stops on the last row; it uses currIndex rather than the view argument
     * to pick the column.
     */
    private class ColorListScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                NqLog.d(TAG, "column=" + currIndex + ", scrolling... visible=" + visibleLastIndex[currIndex] + ", Count="
                        + view.getCount() + " loadedFlags[" + currIndex + "]=" + loadedFlags[currIndex]);

                if (visibleLastIndex[currIndex] == view.getCount()-1 && loadedFlags[currIndex]) {
                    toast("nq_list_end");
                }
                // A next page is requested only when none is pending, the last row is visible and
                // the column is not fully loaded; the guard is set first so further idle events do
                // not repeat it.
                if (!isScrolling[currIndex] && visibleLastIndex[currIndex] == view.getCount() - 1 && !loadedFlags[currIndex]) {
                    isScrolling[currIndex] = true;
                    int offset = mColorArrListAdapters[viewPager.getCurrentItem()].getItems().size();
                    List<SectionListItem> sectionListItems = mColorArrListAdapters[viewPager.getCurrentItem()].getItems();
                    // The offset is the total number of colors, not rows, because rows hold up to
                    // two colors. Example: sections holding 1 and 28 colors give offset 29.
                    offset = 0;
                    for (SectionListItem slItem : sectionListItems) {
                        ResData resData = (ResData) slItem.item;
                        offset += resData.mResItems.size();
                    }
                    NqLog.d(TAG, "loading... " + visibleLastIndex[currIndex] + ",offset=" + offset);
                    getColorList(currIndex, offset);
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Any list other than the first page's list counts as column 1; only the current
            // column's last index is tracked.
            int column = view == mListView[0]? 0 : 1;
            if (currIndex == column) {
                // Example: first visible 10 with 6 visible rows gives last index 15.
                visibleLastIndex[currIndex] = firstVisibleItem+visibleItemCount -1;
            }
        }
    }

}
